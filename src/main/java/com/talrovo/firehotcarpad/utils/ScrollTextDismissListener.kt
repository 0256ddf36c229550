/*
 * Runs the supplied callback on each dismissal and ignores the dialog argument, which may be null.
 */
package com.talrovo.firehotcarpad.utils

import android.content.DialogInterface

internal class ScrollTextDismissListener(private val callback: () -> Unit) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface?) {
        callback.invoke()
    }
}
