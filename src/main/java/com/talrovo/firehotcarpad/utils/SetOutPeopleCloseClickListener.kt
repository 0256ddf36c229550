/*
 * Close-button handler for the people-count dialog; it only dismisses the dialog and sends
 * nothing.
 */
package com.talrovo.firehotcarpad.utils

import android.view.View
import androidx.appcompat.app.AlertDialog

/**
 * 出动人数选择弹窗关闭按钮事件
 */
internal class SetOutPeopleCloseClickListener(private val dialog: AlertDialog) : View.OnClickListener {
    override fun onClick(v: View) {
        dialog.dismiss()
    }
}
