/*
 * Swallows volume key presses while CarEquipmentKeyStatus.isChangeGroup() holds true. Every other
 * key, and every key at other times, goes to normal handling.
 */
package com.talrovo.firehotcarpad.dialog

import android.content.Context
import android.view.KeyEvent
import androidx.appcompat.app.AppCompatDialog
import com.talrovo.firehotcarpad.helper.CarEquipmentKeyStatus

open class DcDialog(context: Context, theme: Int): AppCompatDialog(context,theme) {

    constructor(context: Context):this(context,0)

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (CarEquipmentKeyStatus.isChangeGroup().value == true) {
            //屏蔽dialog音量按键事件
            if (keyCode == KeyEvent.KEYCODE_VOLUME_UP || keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
                // Returning true marks the event as handled, so it does not reach the default
                // volume handling.
                return true
            }
        }
        return super.onKeyDown(keyCode, event)
    }

}
