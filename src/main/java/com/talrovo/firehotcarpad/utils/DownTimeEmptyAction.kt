/*
 * No-op function object for places that need a callback without arguments.
 */
package com.talrovo.firehotcarpad.utils

object DownTimeEmptyAction:()->Unit {
    override fun invoke() {}
}
