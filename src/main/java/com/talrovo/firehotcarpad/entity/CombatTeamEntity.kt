/*
 * Holds one team record parsed by Gson from named JSON keys, plus a mutable selection flag that
 * maps to no key.
 */
package com.talrovo.firehotcarpad.entity

import com.google.gson.annotations.SerializedName

data class CombatTeamEntity(
    @SerializedName("id")
    val id: String?,
     @SerializedName("mc")
    val mc: String?,
     @SerializedName("hh")
    val hh: String?,
     @SerializedName("pdh")
    val pdh: String?,
     @SerializedName("lxdh")
    val lxdh: String?,
    //自定义字段
    var isChoice:Boolean = false
)
