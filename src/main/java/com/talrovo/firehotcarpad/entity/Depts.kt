/*
 * Has the same shape as Dddepts, a nullable string list under values.
 */
package com.talrovo.firehotcarpad.entity

import com.google.gson.annotations.SerializedName

data class Depts(
    @SerializedName("values")
    val values: List<String>?
)
