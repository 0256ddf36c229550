/*
 * Cancel handler for the combat team dialog: closes the dialog, then runs the cancel callback.
 */
package com.talrovo.firehotcarpad.utils

import android.view.View

import androidx.appcompat.app.AlertDialog

//点击取消事件
internal class ChoiceCombatTeamCancelClickListener constructor(private val alertDialog: AlertDialog, private val cancel: () -> Unit) : View.OnClickListener {
    override fun onClick(v: View?) {
        alertDialog.dismiss()
        cancel()
    }
}
