/*
 * Confirm click handler that disposes the subscription, dismisses the dialog, and then runs the
 * callback.
 */
package com.talrovo.firehotcarpad.utils

import android.view.View
import androidx.appcompat.app.AlertDialog
import io.reactivex.disposables.Disposable

class InstructionConfirmListener(private val d: Disposable, private val dialog: AlertDialog, private val callback: () -> Unit):View.OnClickListener {
    override fun onClick(it: View) {
        d.dispose()
        dialog.dismiss()
        callback.invoke()
    }
}
