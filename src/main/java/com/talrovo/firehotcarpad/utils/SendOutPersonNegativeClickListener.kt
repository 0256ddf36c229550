/*
 * Cancel-button handler for the dispatch-personnel dialog: it dismisses the dialog, then runs the
 * negative callback.
 */
package com.talrovo.firehotcarpad.utils

import android.view.View
import androidx.appcompat.app.AlertDialog

/**
 *  出动人员弹窗 取消按钮点击事件
 */
internal class SendOutPersonNegativeClickListener(private val dialog: AlertDialog, private val negativeCallBack: () -> Unit) : View.OnClickListener {
    override fun onClick(v: View) {
        dialog.dismiss()
        negativeCallBack.invoke()
    }
}
