/*
 * Holds lx, a text that can be reassigned, and a list of SxhLx pairs.
 */
package com.talrovo.firehotcarpad.entity

data class SxhNr(
    val lx: String,
    var text: String,
    val links: List<SxhLx>
)
