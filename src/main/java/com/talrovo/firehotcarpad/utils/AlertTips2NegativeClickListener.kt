/*
 * Negative-button handler for a DialogInterface dialog. It dismisses the dialog first, then runs
 * the callback, and ignores which.
 */
package com.talrovo.firehotcarpad.utils

import android.content.DialogInterface

//提示取消事件
internal class AlertTips2NegativeClickListener constructor(private val negativeCallBack: () -> Unit) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        dialog!!.dismiss()
        negativeCallBack()
    }
}
