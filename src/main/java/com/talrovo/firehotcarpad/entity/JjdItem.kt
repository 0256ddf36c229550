/*
 * Gson model for one element of a Jjd list, with four nullable strings read by their
 * SerializedName keys.
 */
package com.talrovo.firehotcarpad.entity

import com.google.gson.annotations.SerializedName

data class JjdItem(
    @SerializedName("bhlx")
    val bhlx: String?,
    @SerializedName("id")
    val id: String?,
    @SerializedName("mc")
    val mc: String?,
    @SerializedName("xy")
    val xy: String?
)
