/*
 * Gson record read from the id, mc, mb and tymbbs keys.
 */
package com.talrovo.firehotcarpad.entity

import com.google.gson.annotations.SerializedName

/**
 * tymbbs is a non-nullable Int, while the other three fields are nullable strings.
 */
data class Template(
    @SerializedName("id")
    val id: String?,
    @SerializedName("mc")
    val mc: String?,
    @SerializedName("mb")
    val mb: String?,  // 模板内容
    @SerializedName("tymbbs")
    val tymbbs: Int
)
