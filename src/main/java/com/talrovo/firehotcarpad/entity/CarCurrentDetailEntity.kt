/*
 * Pairs the nullable clxx and zzbxx objects parsed from one JSON response.
 */
package com.talrovo.firehotcarpad.entity

import com.google.gson.annotations.SerializedName

data class CarCurrentDetailEntity(
    @SerializedName("clxx")
    val clxx: CarState?,
    @SerializedName("zzbxx")
    val zzbxx: Zzbxx?
)
