/*
 * Wraps the instruction list that Gson reads from a nameValuePairs key.
 */
package com.talrovo.firehotcarpad.entity

import com.google.gson.annotations.SerializedName

data class Data(
    @SerializedName("nameValuePairs")
    val nameValuePairs: InstructionListEntity?
)
