/*
 * Gson wrapper that reads the "nameValuePairs" JSON object into a nullable NameValuePairsZl.
 */
package com.talrovo.firehotcarpad.entity

import com.google.gson.annotations.SerializedName

data class MessageZlEntity (
    @SerializedName("nameValuePairs")
    val nameValuePairs: NameValuePairsZl?
)
