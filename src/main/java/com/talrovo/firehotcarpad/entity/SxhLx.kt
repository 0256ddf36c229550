/*
 * Holds one immutable key and value string pair; SxhNr keeps a list of these.
 */
package com.talrovo.firehotcarpad.entity

data class SxhLx(
    val key: String,
    val value: String
)
