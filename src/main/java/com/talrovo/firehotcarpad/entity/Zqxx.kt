/*
 * Holds one record parsed by Gson, with each property filled from the JSON key named in its
 * SerializedName annotation; only gis_x and gis_y differ from their Kotlin names. Every property
 * is a nullable String, so an absent key leaves it null, and times and coordinates stay as text
 * for callers to parse.
 */
package com.talrovo.firehotcarpad.entity

import com.google.gson.annotations.SerializedName

/**
 * Being a data class, equality, hashCode and copy cover all twenty properties.
 */
data class Zqxx(
    @SerializedName("ajdjbh")
    val ajdjbh: String?,
    @SerializedName("ajdjmc")
    val ajdjmc: String?,
    @SerializedName("ajlx")
    val ajlx: String?, // 警情类型
    @SerializedName("ajlxmc")
    val ajlxmc: String?,
    @SerializedName("ajztbh")
    val ajztbh: String?,
    @SerializedName("ajztmc")
    val ajztmc: String?,
    @SerializedName("bjsj")
    val bjsj: String?, // 报警时间
    @SerializedName("gis_x")
    val gisX: String?,
    @SerializedName("gis_y")
    val gisY: String?,
    @SerializedName("id")
    val id: String?,
    @SerializedName("lasj")
    val lasj: String?, // 立案时间
    @SerializedName("lxdh")
    val lxdh: String?,
    @SerializedName("lyxx")
    val lyxx: String?,
    @SerializedName("sfdz")
    val sfdz: String?, // 是否调中队
    @SerializedName("xzqdm")
    val xzqdm: String?, // 行政区域代码
    @SerializedName("xzqmc")
    val xzqmc: String?, // 行政区名称
    @SerializedName("zgdw")
    val zgdw: String?, // 主管单位
    @SerializedName("zysx")
    val zysx: String?,
    @SerializedName("slyid")
    val slyid: String?,
    @SerializedName("zxczlx")
    val zxczlx: String?,
)
