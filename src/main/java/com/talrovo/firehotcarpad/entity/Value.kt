/*
 * Gson wrapper holding one nested nameValuePairs object, which may be null.
 */
package com.talrovo.firehotcarpad.entity

import com.google.gson.annotations.SerializedName

data class Value(
    @SerializedName("nameValuePairs")
    val nameValuePairs: NameValuePairsXX?
)
