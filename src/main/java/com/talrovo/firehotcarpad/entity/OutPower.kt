/*
 * Holds eight non-null, immutable strings; two instances are equal only when every field matches.
 */
package com.talrovo.firehotcarpad.entity

data class OutPower(
    val id: String,
    val clmc: String,
    val clid: String,
    val dept_id: String,
    val clzzzt: String,
    val cf_cjxx_id: String,
    val cf_zqxx_id: String,
    val cphm: String,
)
