/*
 * Maps a JSON values array to a nullable list of DdclxxBean entries.
 */
package com.talrovo.firehotcarpad.entity

import com.google.gson.annotations.SerializedName

data class Ddclxx(
    @SerializedName("values")
    val values: List<DdclxxBean>?
)
