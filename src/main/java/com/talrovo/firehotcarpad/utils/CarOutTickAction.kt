/*
 * Countdown tick action that logs each tick, relabels the confirm button with the seconds left,
 * and clicks that button itself when the tick reaches countDown.
 */
package com.talrovo.firehotcarpad.utils

import android.view.View
import com.aries.library.fast.manager.LoggerManager
import com.aries.ui.view.radius.RadiusTextView
import com.talrovo.firehotcarpad.R

class CarOutTickAction(private val countDown: Int, private val view: View):(Int) -> Unit {
    override fun invoke(it: Int) {
        LoggerManager.e("倒计时时间 $it")
        if (it == countDown) {
            //自动点击确定按钮
            view.findViewById<RadiusTextView>(R.id.dialog_confirm).tag = true
            view.findViewById<RadiusTextView>(R.id.dialog_confirm).performClick()
        }
        // With countDown 10, tick 3 shows 确定（7s）; at tick 10 the click fires first and the label
        // then reads 确定（0s）.
        view.findViewById<RadiusTextView>(R.id.dialog_confirm).text = "确定（${countDown - it}s）"
    }

}
