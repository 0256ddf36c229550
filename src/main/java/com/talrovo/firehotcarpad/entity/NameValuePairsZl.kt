/*
 * Gson model for the "nameValuePairs" object in MessageZlEntity, with a nullable Data payload plus
 * sendUserId and sendUserName strings.
 */
package com.talrovo.firehotcarpad.entity

import com.google.gson.annotations.SerializedName

data class NameValuePairsZl(
    @SerializedName("data")
    val `data`: Data?,
    @SerializedName("sendUserId")
    val sendUserId: String?,
    @SerializedName("sendUserName")
    val sendUserName: String?
)
