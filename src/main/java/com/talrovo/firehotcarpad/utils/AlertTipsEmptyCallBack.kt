/*
 * Empty () -> Unit callback that does nothing when invoked.
 */
package com.talrovo.firehotcarpad.utils

//提示弹窗默认的空回调
internal object AlertTipsEmptyCallBack : () -> Unit {
    override fun invoke() {

    }
}
