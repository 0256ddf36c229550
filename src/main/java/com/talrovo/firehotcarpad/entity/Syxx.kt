/*
 * Gson record whose @SerializedName keys, such as gis_x and gis_y, bind JSON fields to these
 * Kotlin properties.
 */
package com.talrovo.firehotcarpad.entity

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable, and kyzt is Any?, so it takes whatever JSON type arrives.
 */
data class Syxx(
    @SerializedName("gis_x")
    val gisX: String?,
    @SerializedName("gis_y")
    val gisY: String?,
    @SerializedName("id")
    val id: String?,
    @SerializedName("kyzt")
    val kyzt: Any?,
    @SerializedName("sydz")
    val sydz: String?,
    @SerializedName("sylx")
    val sylx: String?,
    @SerializedName("symc")
    val symc: String?
)
