/*
 * Close click handler that only dismisses the given dialog and runs no callback.
 */
package com.talrovo.firehotcarpad.utils

import android.view.View
import androidx.appcompat.app.AlertDialog

class CarStateCloseListener(private val alertDialog: AlertDialog):View.OnClickListener {
    override fun onClick(it: View?) {
        alertDialog.dismiss()
    }
}
