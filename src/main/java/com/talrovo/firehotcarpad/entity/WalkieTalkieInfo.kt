/*
 * Gson record read from the id, pdh and dept_name keys.
 */
package com.talrovo.firehotcarpad.entity

import com.google.gson.annotations.SerializedName

/**
 * isSelected is a mutable var defaulting to false, so it can be toggled after parsing.
 */
data class WalkieTalkieInfo (
    @SerializedName("id")
    val id: String?,
    @SerializedName("pdh")
    val pdh: String?,
    @SerializedName("dept_name")
    val dept_name: String?,
    var isSelected:Boolean? = false, // 是否被选中
)
