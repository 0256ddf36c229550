/*
 * Function0 whose invoke body is empty; calling it does nothing.
 */
package com.talrovo.firehotcarpad.fragment

/** 无操作（showZqxxError 的空回调） */
private class FunctionButtonShowZqxxErrorNoOp : Function0<Unit> {
    override fun invoke() {}
}
