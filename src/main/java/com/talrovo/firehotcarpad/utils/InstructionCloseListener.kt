/*
 * Close click handler that disposes the given subscription and then dismisses the dialog, with no
 * callback.
 */
package com.talrovo.firehotcarpad.utils

import android.view.View
import androidx.appcompat.app.AlertDialog
import io.reactivex.disposables.Disposable

class InstructionCloseListener(private val d: Disposable, private val dialog: AlertDialog):View.OnClickListener {
    override fun onClick(it: View?) {
        d.dispose()
        dialog.dismiss()
    }

}
