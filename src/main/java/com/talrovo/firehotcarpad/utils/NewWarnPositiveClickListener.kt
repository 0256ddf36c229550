/*
 * Confirm-button handler for the warning dialog: it dismisses the dialog first, then runs the
 * positive callback.
 */
package com.talrovo.firehotcarpad.utils

import android.view.View
import androidx.appcompat.app.AlertDialog

/**
 *  警告弹窗 确定按钮点击事件
 */
internal class NewWarnPositiveClickListener(private val dialog: AlertDialog, private val positiveCallBack: () -> Unit) : View.OnClickListener {
    override fun onClick(v: View) {
        dialog.dismiss()
        positiveCallBack.invoke()
    }
}
