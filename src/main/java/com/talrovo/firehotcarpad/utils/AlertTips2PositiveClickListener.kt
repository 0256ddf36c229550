/*
 * Positive-button handler for a DialogInterface dialog. It dismisses the dialog first, then runs
 * the callback, and ignores which.
 */
package com.talrovo.firehotcarpad.utils

import android.content.DialogInterface

//提示确认事件
internal class AlertTips2PositiveClickListener constructor(private val positiveCallBack: () -> Unit) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        dialog!!.dismiss()
        positiveCallBack()
    }
}
