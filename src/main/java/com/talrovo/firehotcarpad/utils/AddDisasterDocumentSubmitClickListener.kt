/*
 * Submits the typed text as a document for id with a null attachment list. Empty input shows a
 * toast and saves nothing.
 */
package com.talrovo.firehotcarpad.utils

import android.text.TextUtils
import android.view.View
import android.widget.EditText

import com.aries.library.fast.util.ToastUtil
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity

//点击提交事件
internal class AddDisasterDocumentSubmitClickListener constructor(private val editTextView: EditText, private val activity: RxAppCompatActivity, private val id: String) : View.OnClickListener {
    override fun onClick(v: View?) {
        val content = editTextView.text.toString()
        // Only zero-length text is rejected, so text made only of spaces is still submitted.
        if (TextUtils.isEmpty(content)) {
            ToastUtil.show("您未输入任何内容，请输入内容后提交")
        } else {
            AlertDialogUtil.saveDocument(activity, id, content, null)
        }
    }
}
