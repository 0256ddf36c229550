/*
 * Click handler that dismisses the given AlertDialog before running the positive callback, so the
 * callback runs with the dialog already closed.
 */
package com.talrovo.firehotcarpad.utils

import android.view.View

import androidx.appcompat.app.AlertDialog

//提示确认事件
internal class AlertTipsPositiveClickListener constructor(private val dialog: AlertDialog, private val positiveCallBack: () -> Unit) : View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.dismiss()
        positiveCallBack()
    }
}
