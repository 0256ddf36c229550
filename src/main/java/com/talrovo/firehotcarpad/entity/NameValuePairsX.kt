/*
 * Gson reads one JSON field, under its exact key, into a single nullable string.
 */
package com.talrovo.firehotcarpad.entity

import com.google.gson.annotations.SerializedName

data class NameValuePairsX(
    @SerializedName("333282988351489bb1f07872cf3f3893")
    val bb1f07872cf3f3893: String?
)
