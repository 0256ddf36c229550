/*
 * Save-button handler: it dismisses the dialog, then records a document entry for zqid through
 * AlertDialogUtil.saveDocument.
 */
package com.talrovo.firehotcarpad.utils

import android.view.View
import androidx.appcompat.app.AlertDialog
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity

internal class ScrollTextSaveClickListener(private val dialog: AlertDialog, private
val context: RxAppCompatActivity, private val zqid: String?) : View.OnClickListener {
    override fun onClick(v: View) {
        dialog.dismiss()
        // zqid must be non-null; !! throws here after the dialog has already closed.
        AlertDialogUtil.saveDocument(context, zqid!!, "" + "，查看了安全提示。", null)
    }
}
