/*
 * Countdown tick action that logs each tick, shows the seconds left on the confirm button, and
 * clicks that button itself at countDown.
 */
package com.talrovo.firehotcarpad.utils

import android.view.View
import com.aries.library.fast.manager.LoggerManager
import com.aries.ui.view.radius.RadiusTextView
import com.talrovo.firehotcarpad.R

class InstructionTickAction(private val countDown: Int, private val view: View,private val confirmText:String) :(Int) -> Unit{
    override fun invoke(it: Int) {
        LoggerManager.e("倒计时时间 $it")
        // No tag is set before this click, and InstructionConfirmListener reads none, so an
        // automatic click and a tap run the same callback.
        if (it == countDown) {
            //自动点击确定按钮
            view.findViewById<RadiusTextView>(R.id.dialog_confirm).performClick()
        }
        view.findViewById<RadiusTextView>(R.id.dialog_confirm).text = "$confirmText(${countDown - it})"
    }
}
