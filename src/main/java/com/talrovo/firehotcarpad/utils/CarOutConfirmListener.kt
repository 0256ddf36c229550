/*
 * Confirm click handler that disposes the subscription, dismisses the dialog, and tells the
 * callback whether the click was marked as automatic.
 */
package com.talrovo.firehotcarpad.utils

import android.view.View
import androidx.appcompat.app.AlertDialog
import io.reactivex.disposables.Disposable

class CarOutConfirmListener(private val d: Disposable, private val dialog: AlertDialog, private val confirmCallback: (isCarOut: Boolean) -> Unit):View.OnClickListener {
    override fun onClick(it: View) {
        d.dispose()
        dialog.dismiss()
        // CarOutTickAction sets this tag to true before its automatic click, so that case passes
        // true, while a null tag passes false.
        if (it.tag != null && it.tag as Boolean) {
            confirmCallback.invoke(true)
        } else {
            confirmCallback.invoke(false)
        }
    }
}
