/*
 * Click handler that dismisses the given AlertDialog before running the negative callback, so the
 * callback runs with the dialog already closed.
 */
package com.talrovo.firehotcarpad.utils

import android.view.View

import androidx.appcompat.app.AlertDialog

//提示取消事件
internal class AlertTipsNegativeClickListener constructor(private val dialog: AlertDialog, private val negativeCallBack: () -> Unit) : View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.dismiss()
        negativeCallBack()
    }
}
