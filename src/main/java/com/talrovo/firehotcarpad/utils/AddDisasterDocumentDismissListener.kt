/*
 * When the dialog is dismissed, shows the FloatWindow again only if isShowFloatView was true at
 * construction.
 */
package com.talrovo.firehotcarpad.utils

import android.content.DialogInterface

import com.yhao.floatwindow.FloatWindow

internal class AddDisasterDocumentDismissListener constructor(private val isShowFloatView : Boolean) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface?) {
        if (isShowFloatView)
            FloatWindow.get().show()
    }
}
