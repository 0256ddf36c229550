/*
 * Gson fills three nullable strings from dept_id, id and mc; absent keys stay null.
 */
package com.talrovo.firehotcarpad.entity

import com.google.gson.annotations.SerializedName

data class Zzbxx(
    @SerializedName("dept_id")
    val deptId: String?,
    @SerializedName("id")
    val id: String?,
    @SerializedName("mc")
    val mc: String?,
)
