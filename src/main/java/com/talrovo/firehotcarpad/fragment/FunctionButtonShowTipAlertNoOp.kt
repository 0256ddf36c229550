/*
 * An empty Function0: calling invoke changes nothing and returns Unit.
 */
package com.talrovo.firehotcarpad.fragment

/** 无操作（showTipAlert 的空回调） */
private class FunctionButtonShowTipAlertNoOp : Function0<Unit> {
    override fun invoke() {}
}
