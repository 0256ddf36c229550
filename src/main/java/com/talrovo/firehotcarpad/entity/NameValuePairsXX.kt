/*
 * Gson model holding two nullable strings, read from the "jsdwid" and "jsdwmc" keys.
 */
package com.talrovo.firehotcarpad.entity

import com.google.gson.annotations.SerializedName

data class NameValuePairsXX(
    @SerializedName("jsdwid")
    val jsdwid: String?,
    @SerializedName("jsdwmc")
    val jsdwmc: String?
)
