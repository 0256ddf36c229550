/*
 * Wraps one nullable value of any type, stored as upclxx.
 */
package com.talrovo.firehotcarpad.entity

data class SetCLZTBean(
    val upclxx: Any?
)
