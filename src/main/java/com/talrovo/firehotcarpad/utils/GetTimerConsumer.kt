package com.talrovo.firehotcarpad.utils

import io.reactivex.functions.Consumer

import kotlin.jvm.internal.Ref

//每次计时累加计数并回调
internal class GetTimerConsumer<T> constructor(private val count: Ref.IntRef, private val callback: (Int) -> Unit) : Consumer<Long>{
    override fun accept(it: Long?) {
        // Increments before calling back, so the first tick reports 1; the emitted value is
        // ignored.
        count.element++
        callback(count.element)
    }
}
