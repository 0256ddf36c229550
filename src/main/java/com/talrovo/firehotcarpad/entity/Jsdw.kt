/*
 * Wraps the JSON "values" array; a missing key leaves values null, not empty.
 */
package com.talrovo.firehotcarpad.entity

import com.google.gson.annotations.SerializedName

data class Jsdw(
    @SerializedName("values")
    val values: List<Value>?
)
