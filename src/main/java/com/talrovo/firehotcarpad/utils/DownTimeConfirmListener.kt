/*
 * Confirm click handler that disposes the subscription, dismisses the dialog, and passes the
 * callback a flag for an automatic click.
 */
package com.talrovo.firehotcarpad.utils

import android.view.View
import androidx.appcompat.app.AlertDialog
import io.reactivex.disposables.Disposable

class DownTimeConfirmListener (private val d: Disposable, private val dialog: AlertDialog, private val positiveCallBack: (isDirectOpen:Boolean) -> Unit):View.OnClickListener {
    override fun onClick(it: View) {
        d.dispose()
        dialog.dismiss()
        // DownTimeTickAction sets this tag to true before its automatic click, so that case passes
        // true, while a null tag passes false.
        if (it.tag != null && it.tag as Boolean) {
            positiveCallBack.invoke(true)
        } else {
            positiveCallBack.invoke(false)
        }
    }
}
