/*
 * Gson wrapper holding one nullable nameValuePairs object of type NameValuePairsX.
 */
package com.talrovo.firehotcarpad.entity

import com.google.gson.annotations.SerializedName

data class Zdtocjid(
    @SerializedName("nameValuePairs")
    val nameValuePairs: NameValuePairsX?
)
