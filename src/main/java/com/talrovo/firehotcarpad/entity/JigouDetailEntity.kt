package com.talrovo.firehotcarpad.entity

import com.google.gson.annotations.SerializedName

/**
 * An organisation node; the no-argument form is the blank first entry of a spinner.
 */
data class JigouDetailEntity(
    @SerializedName("id")
    val id: String? = null,
    @SerializedName("dept_name")
    val dept_name: String? = null
)
