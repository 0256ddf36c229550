/*
 * Gson model of one JSON object whose properties are read by their SerializedName keys; the nested
 * jsdw object is parsed into Jsdw with its values list.
 */
package com.talrovo.firehotcarpad.entity

import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable, so a missing key gives null. The Any? properties accept any JSON
 * shape, which Gson turns into a String, Double, Boolean, map or list, so callers must check the
 * type before use.
 */
data class InstructionListEntity(
    @SerializedName("dwid")
    val dwid: String?,
    @SerializedName("jsdw")
    val jsdw: Jsdw?,
    @SerializedName("type")
    val type: Int?,
    @SerializedName("zlzt")
    val zlzt: String?,
    @SerializedName("bz")
    val bz: Any?,
    @SerializedName("dsfssj")
    val dsfssj: Any?,
    @SerializedName("fsdwid")
    val fsdwid: Any?,
    @SerializedName("fsdwmc")
    val fsdwmc: Any?,
    @SerializedName("fsrid")
    val fsrid: Any?,
    @SerializedName("fsrmc")
    val fsrmc: Any?,
    @SerializedName("fssj")
    val fssj: String?,
    @SerializedName("id")
    val id: String?,
    @SerializedName("is_deleted")
    val isDeleted: Int?,
    @SerializedName("jsdwmcj")
    val jsdwmcj: Any?,
    @SerializedName("lzlxdm")
    val lzlxdm: Any?,
    @SerializedName("sfzyy")
    val sfzyy: Int?,
    @SerializedName("zlfj")
    val zlfj: String?,
    @SerializedName("zlmc")
    val zlmc: String?,
    @SerializedName("zlnr")
    val zlnr: String?,
    @SerializedName("dwzlzt")
    val dwzlzt: String?,
    @SerializedName("zqid")
    val zqid: String?,
)
