/*
 * Adds one to its count on each emitted tick, ignoring the value, and reports the new total, so a
 * start of 0 reports 1 first.
 */
package com.talrovo.firehotcarpad.utils

import io.reactivex.functions.Consumer

//每次计时累加计数并回调
internal class GetTimerConsumer constructor(private var count: Int, private val callback: (Int) -> Unit) : Consumer<Long>{
    override fun accept(it: Long?) {
        count++
        callback(count)
    }
}
