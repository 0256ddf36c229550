/*
 * Lets an observer skip the value already stored before it subscribed. observeNoSticky registers
 * the observer normally, then uses reflection on LiveData internals to set that observer's wrapper
 * to the LiveData's current version, so only later value changes reach it.
 */
package com.talrovo.firehotcarpad.model.liveData

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

class NoStickyLiveData<T> : MutableLiveData<T> {
    constructor() : super()

    constructor(data: T) : super(data)

    fun observeNoSticky(owner: LifecycleOwner, observer: Observer<in T>) {
        // Registration must come first, because hook looks up the wrapper that observe creates.
        super.observe(owner, observer)
        hook(observer)
    }

    private fun hook(observer: Observer<in T>) {
        try {
            val mLiveDataClass = LiveData::class.java
            //获取到Map类型的mObservers
            val fieldmObservers = mLiveDataClass.getDeclaredField("mObservers")
            fieldmObservers.isAccessible = true
            val mObservers = fieldmObservers.get(this)
            val mObserversClass = mObservers.javaClass

            //获取到集合中存放 Observe 的容器
            val methodget = mObserversClass.getDeclaredMethod("get", Any::class.java)
            methodget.isAccessible = true
            // mObservers is keyed by the observer, and the value of the returned entry is its
            // wrapper.
            val objectWrapperEntry = methodget.invoke(mObservers, observer) as Map.Entry<*, *>
            val objectWrapper = objectWrapperEntry.value!!
            // mLastVersion is declared on the wrapper's superclass, not on the wrapper class
            // itself.
            val mObserverClass: Class<*>? = objectWrapper.javaClass.superclass
            val mLastVersion = mObserverClass?.getDeclaredField("mLastVersion")
                    ?: return
            mLastVersion.isAccessible = true
            //获取到这个成员变量的值
            val mVersionField = mLiveDataClass.getDeclaredField("mVersion")
            mVersionField.isAccessible = true
            val mVersionValue = mVersionField.get(this)
            //把它然后赋值给mLastVersion
            mLastVersion[objectWrapper] = mVersionValue
        } catch (e: Exception) {
            // Any reflection failure is only logged, leaving the observer with normal sticky
            // delivery.
            e.printStackTrace()
        }
    }
}
