/*
 * Tick action like CarOutTickAction, but it does not log and uses a label the caller supplies for
 * the confirm button.
 */
package com.talrovo.firehotcarpad.utils

import android.view.View
import com.aries.ui.view.radius.RadiusTextView
import com.talrovo.firehotcarpad.R

class DownTimeTickAction(private val countDown: Int, private val view: View,private val confirmText:String):(Int) -> Unit{
    override fun invoke(it: Int) {
        if (it == countDown) {
            //自动点击确定按钮
            view.findViewById<RadiusTextView>(R.id.dialog_confirm).tag = true
            view.findViewById<RadiusTextView>(R.id.dialog_confirm).performClick()
        }
        // With confirmText "OK" and countDown 5, tick 2 shows OK(3), and tick 5 clicks first and
        // then shows OK(0).
        view.findViewById<RadiusTextView>(R.id.dialog_confirm).text = "$confirmText(${countDown - it})"
    }
}
