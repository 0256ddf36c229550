/*
 * Implements Function0 with an empty body, so invoking it has no effect.
 */
package com.talrovo.firehotcarpad.fragment

/** 无操作（showAlert 的空回调） */
private class FunctionButtonShowAlertNoOp : Function0<Unit> {
    override fun invoke() {}
}
