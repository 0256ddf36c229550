/*
 * Holds one water-source record as parsed by Gson, with each property filled from the JSON key
 * named in its SerializedName annotation. Many fields are typed Any?, so the adapter shows them
 * through string templates. The adapter uses kyzt, zxjl, sylx and the name fields for layout and
 * styling. Equality depends on id alone, and the hash is built from kyzt and zxjl.
 */
package com.talrovo.firehotcarpad.fragment

import android.text.TextUtils
import com.google.gson.annotations.SerializedName

data class WaterSourceEntity(
    @SerializedName("bz")
    val bz: Any?,
    @SerializedName("dept_id")
    val deptId: Any?,
    @SerializedName("dept_name")
    val deptName: Any?,
    @SerializedName("fwtb")
    val fwtb: Any?,
    @SerializedName("fwtd")
    val fwtd: Any?,
    @SerializedName("fwtn")
    val fwtn: Any?,
    @SerializedName("fwtx")
    val fwtx: Any?,
    @SerializedName("gis_x")
    val gisX: String?,
    @SerializedName("gis_y")
    val gisY: String?,
    @SerializedName("id")
    val id: String?,
    @SerializedName("jzsj")
    val jzsj: Any?,
    @SerializedName("kyzt")
    val kyzt: Int?,
    @SerializedName("qsxs")
    val qsxs: String?,
    @SerializedName("qysj")
    val qysj: Any?,
    @SerializedName("sybh")
    val sybh: Any?,
    @SerializedName("sydz")
    val sydz: String?,
    @SerializedName("sylx")
    val sylx: String?,
    @SerializedName("sylxmc")
    val sylxmc: String?,
    @SerializedName("symc")
    val symc: String?,
    @SerializedName("wbdw")
    val wbdw: Any?,
    @SerializedName("wbdwdh")
    val wbdwdh: Any?,
    @SerializedName("xz")
    val xz: String?,
    @SerializedName("xzmc")
    val xzmc: String?,
    @SerializedName("xzqhdm")
    val xzqhdm: Any?,
    @SerializedName("zpslt")
    val zpslt: Any?,
    @SerializedName("zpwjurl")
    val zpwjurl: Any?,
    @SerializedName("clsyqk")
    val clsyqk: Any?,
    @SerializedName("sybgc")
    val sybgc: Any?,
    @SerializedName("rl")
    val rl: Any?,
    @SerializedName("ll")
    val ll: Any?,
    @SerializedName("yl")
    val yl: Any?,
    @SerializedName("zj")
    val zj: Any?,
    @SerializedName("cls")
    val cls: Any?,
    @SerializedName("cldata")
    val cldata: List<CarEntity>?,
    @SerializedName("zxjl")
    val zxjl: Int?,
    @SerializedName("gwxs")
    val gwxs: String?,
    @SerializedName("gwxsmc")
    val gwxsmc: String?
){
    // Two entities are equal when their ids match, whatever their other fields hold.
    // TextUtils.equals also treats two null ids as equal, and an object that is not a
    // WaterSourceEntity is never equal.
    override fun equals(other: Any?): Boolean {
        if (other is WaterSourceEntity){
            return TextUtils.equals(other.id, this.id)
        }else{
            return false
        }
    }

    // Returns kyzt when it is non-null, otherwise zxjl, or 0 when both are null. For example, a
    // null kyzt with zxjl 350 gives 350, while a kyzt of 1 gives 1 whatever the distance.
    override fun hashCode(): Int {
        return kyzt ?: (0 + (zxjl ?: 0))
    }
}
