/*
 * A single-method callback that receives one untyped, nullable result.
 */
package com.talrovo.firehotcarpad.widget

interface CommonCallBack {
    fun call(any: Any?)
}
