/*
 * Holds a mutable place name with latitude and longitude as doubles.
 */
package com.talrovo.firehotcarpad.entity

data class DcAddress(
    var name: String?,
    var lat: Double,
    var lng: Double
)
