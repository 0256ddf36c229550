/*
 * This class has no SerializedName annotations, so Gson matches JSON keys to property names; id
 * and sxxx are declared non-null.
 */
package com.talrovo.firehotcarpad.entity

data class CjXx(
    val id: String,
    val sfdz: String?,
    val sxxx: List<Sxxx>
)
