/*
 * Holds one record parsed from JSON by Gson. Each property is bound to the key in its
 * SerializedName, and an absent key leaves it null.
 */
package com.talrovo.firehotcarpad.entity

import com.google.gson.annotations.SerializedName

data class ExamineEntity(
    @SerializedName("id")
    val id: String?,
    @SerializedName("pid")
    val pid: String?,
    @SerializedName("shxx")
    val shxx: String?,
    @SerializedName("lx")
    val lx: Int?,
    @SerializedName("bt")
    val bt: String?,
    @SerializedName("nr")
    val nr: String?,
    @SerializedName("shzt")
    val shzt: Int?
)
