/*
 * Cancel click handler that disposes the given subscription, dismisses the dialog, and then runs
 * the negative callback.
 */
package com.talrovo.firehotcarpad.utils

import android.view.View
import androidx.appcompat.app.AlertDialog
import io.reactivex.disposables.Disposable

class DownTimeCancelListener(private val d: Disposable, private val dialog: AlertDialog, private val negativeCallBack: () -> Unit):View.OnClickListener {
    override fun onClick(it: View) {
        d.dispose()
        dialog.dismiss()
        negativeCallBack.invoke()
    }
}
