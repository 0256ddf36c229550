package com.talrovo.firehotcarpad.fragment

import com.google.gson.annotations.SerializedName

/**
 * @description：灾害列表
 */
data class DisasterListInfoEntity(
    @SerializedName("ajdjbh")
    val ajdjbh: String?,
    @SerializedName("ajdjmc")
    val ajdjmc: String?,
    @SerializedName("ajlx")
    val ajlx: String?,
    @SerializedName("ajlxmc")
    val ajlxmc: String?,
    @SerializedName("ajztbh")
    val ajztbh: String?,
    @SerializedName("ajztmc")
    val ajztmc: String?,
    @SerializedName("bjsj")
    val bjsj: String?,
    @SerializedName("gis_x")
    val gisX: String?,
    @SerializedName("gis_y")
    val gisY: String?,
    @SerializedName("id")
    val id: String?,
    @SerializedName("lasj")
    val lasj: String?,
    @SerializedName("lxdh")
    val lxdh: String?,
    @SerializedName("sfdz")
    val sfdz: String?,
    @SerializedName("xzqdm")
    val xzqdm: String?,
    @SerializedName("xzqmc")
    val xzqmc: String?,
    @SerializedName("zgdw")
    val zgdw: String?
)
