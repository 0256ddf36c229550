/*
 * Confirm click handler that dismisses the dialog first and then runs the ensure callback.
 */
package com.talrovo.firehotcarpad.utils

import android.view.View
import androidx.appcompat.app.AlertDialog

class CarStateEnsureListener(private val alertDialog: AlertDialog,private val ensure: () -> Unit) : View.OnClickListener {
    override fun onClick(it: View) {
        alertDialog.dismiss()
        ensure.invoke()
    }
}
