/*
 * Carries one Boolean that Gson reads from key chkval; it is null when the key is missing.
 */
package com.talrovo.firehotcarpad.entity

import com.google.gson.annotations.SerializedName

data class CheckLogin(
    @SerializedName("chkval")
    val chkval: Boolean?
)
