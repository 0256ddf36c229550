/*
 * Maps a JSON values array of strings to a nullable list.
 */
package com.talrovo.firehotcarpad.entity

import com.google.gson.annotations.SerializedName

data class Dddepts(
    @SerializedName("values")
    val values: List<String>?
)
