/*
 * Holds one record read by Gson, with each JSON key bound through @SerializedName and only
 * create_time renamed, to createTime.
 */
package com.talrovo.firehotcarpad.entity

import com.google.gson.annotations.SerializedName

data class BiaohuiEntity(
    @SerializedName("bhdxlxdm")
    val bhdxlxdm: String?,
    @SerializedName("bhlx")
    val bhlx: String?,
    @SerializedName("bhys")
    val bhys: String?,
    @SerializedName("bhzbs")
    val bhzbs: String?,
    @SerializedName("bz")
    val bz: Any?,
    @SerializedName("create_time")
    val createTime: String?,
    @SerializedName("glid")
    val glid: Any?,
    @SerializedName("id")
    val id: String?,
    @SerializedName("lx")
    val lx: String?,
    @SerializedName("mc")
    val mc: String?,
    @SerializedName("ms")
    val ms: String?,
    @SerializedName("ssbhid")
    val ssbhid: Any?,
    @SerializedName("sszqid")
    val sszqid: String?
)
