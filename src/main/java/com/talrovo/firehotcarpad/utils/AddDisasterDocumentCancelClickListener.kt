/*
 * Handles the cancel button by dismissing AlertDialogUtil.alert, and does nothing when it is null.
 */
package com.talrovo.firehotcarpad.utils

import android.view.View

//点击取消按钮事件
internal object AddDisasterDocumentCancelClickListener : View.OnClickListener {
    override fun onClick(v: View?) {
        AlertDialogUtil.alert?.dismiss()
    }
}
