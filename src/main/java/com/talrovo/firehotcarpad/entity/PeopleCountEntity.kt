/*
 * Holds a title read from the "title" JSON key and a mutable isChoice flag that starts false.
 */
package com.talrovo.firehotcarpad.entity

import com.google.gson.annotations.SerializedName

data class PeopleCountEntity(
    @SerializedName("title")
    val title: String?,
    var isChoice:Boolean = false
)
