/*
 * A Gson-mapped record of one map location, holding its type, name, address, coordinates and
 * distance as nullable fields bound to their JSON keys.
 */
package com.talrovo.firehotcarpad.fragment

import com.talrovo.firehotcarpad.utils.LocationType
import com.google.gson.annotations.SerializedName

data class LocationForMapEntity(
    @SerializedName("id")
    val id: String?,
    @SerializedName("lx")
    val lx: LocationType?,
    @SerializedName("lxmc")
    val lxmc: String?,
    @SerializedName("address")
    val address: String?,
    @SerializedName("gis_x")
    val gisX: String?,
    @SerializedName("gis_y")
    val gisY: String?,
    @SerializedName("distance")
    val distance: String?
)
