/*
 * Holds seven immutable strings; two instances are equal only when all seven match.
 */
package com.talrovo.firehotcarpad.entity

data class Sxxx(
    val czlx: String,
    val id: String,
    val jqxxly: String,
    val sxhbt: String,
    val time: String,
    val ly:String,
    val content: String
)
