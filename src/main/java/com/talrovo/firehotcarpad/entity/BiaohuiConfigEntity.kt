package com.talrovo.firehotcarpad.entity

import com.google.gson.annotations.SerializedName

/**
 * A plot's style (the JSON text in BiaohuiEntity.bhys): marker image name, line width and the
 * line and fill colours as Color.parseColor text.
 */
data class BiaohuiConfigEntity(
    @SerializedName("imgNo")
    val imgNo: String?,
    @SerializedName("lineWidth")
    val lineWidth: String?,
    @SerializedName("lineColor")
    val lineColor: String?,
    @SerializedName("fillColor")
    val fillColor: String?
)
