/*
 * Cancel click handler that disposes the given subscription, dismisses the dialog, and then runs
 * the cancel callback.
 */
package com.talrovo.firehotcarpad.utils

import android.view.View
import androidx.appcompat.app.AlertDialog
import io.reactivex.disposables.Disposable

class CarOutCancelListener(private val d: Disposable, private val dialog: AlertDialog,private val cancelCallback: () -> Unit):View.OnClickListener{
    override fun onClick(it: View) {
        d.dispose()
        dialog.dismiss()
        cancelCallback.invoke()
    }
}
