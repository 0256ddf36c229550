/*
 * Extensions on MutableLiveData: one makes observers fire again, the other throws
 * NullPointerException, carrying the given text, when the receiver or its value is null or a blank
 * String.
 */
package com.cn.talrovo.chinafree.exptensions

import androidx.lifecycle.MutableLiveData

inline fun <T: Any?> MutableLiveData<T>.notifyUpdate() {
    // Setting the same value again counts as a new update, so observers are called again.
    value = value
}

/**
 * 如果对象是空，就抛出异常。给UI使用需要检查是否为空的livedata用
 * isBlank的话，自动用string的isBlank
 */
inline fun <T: Any> MutableLiveData<T>?.checkNull(toastText:String? = null) {
    if(this?.value != null){
        val t = this?.value
        if(t is String&& !t.isBlank()){
            return // 证明不是空，直接退出
        }else if(t !is String){
            return
        }
    }
    throw NullPointerException(toastText)
}
