package com.talrovo.firehotcarpad.utils

/**
 *  出动人员弹窗 默认空回调
 */
internal object SendOutPersonEmptyCallback :() -> Unit{
    /**
     * A single shared instance serves wherever a button needs no extra action.
     */
    override fun invoke() {
        //nothing to do
    }
}
