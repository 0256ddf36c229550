/*
 * Each line looks up the top activity from FastStackUtil again. It hands back that activity's own
 * intent as result data, then finishes it.
 */
package com.talrovo.firehotcarpad.fragment

import com.aries.library.fast.util.FastStackUtil

/** showZqxxError 回调：以结果码 16 结束当前页面 */
private class FunctionButtonShowZqxxErrorFinish : Function0<Unit> {
    override fun invoke() {
        val intent = FastStackUtil.getInstance().current.intent
        FastStackUtil.getInstance().current.setResult(16, intent)
        FastStackUtil.getInstance().current.finish()
    }
}
