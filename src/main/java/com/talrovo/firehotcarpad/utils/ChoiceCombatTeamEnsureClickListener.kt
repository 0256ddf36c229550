/*
 * Confirm handler for the combat team dialog: closes the dialog, then runs the ensure callback.
 */
package com.talrovo.firehotcarpad.utils

import android.view.View

import androidx.appcompat.app.AlertDialog

//点击确认事件
internal class ChoiceCombatTeamEnsureClickListener constructor(private val alertDialog: AlertDialog, private val ensure: () -> Unit) : View.OnClickListener {
    override fun onClick(v: View?) {
        alertDialog.dismiss()
        ensure()
    }
}
