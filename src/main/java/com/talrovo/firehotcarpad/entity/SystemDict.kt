/*
 * Holds three immutable strings: dict_key, dict_value and code.
 */
package com.talrovo.firehotcarpad.entity

data class SystemDict(
    val dict_key: String,
    val dict_value: String,
    val code:String
)
