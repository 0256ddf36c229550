/*
 * Submit click handler that reads the edit field and either asks for input or closes the shared
 * alert and sends isSubmit true with the content.
 */
package com.talrovo.firehotcarpad.utils

import android.view.View
import android.widget.EditText
import com.aries.library.fast.util.ToastUtil
import com.talrovo.firehotcarpad.widget.CommonCallBack
import org.json.JSONObject

class CarBackSubmitListener(private val editTextView: EditText,private val callBack: CommonCallBack):View.OnClickListener {
    override fun onClick(it: View?) {
        val content = editTextView.text.toString()
        // Text made only of spaces is not empty here, so it is submitted.
        if (content.isEmpty()) {
            ToastUtil.show("您未输入任何内容，请输入内容后提交")
        } else {
            AlertDialogUtil.alert?.dismiss()
            val jsonObject = JSONObject()
            jsonObject.put("isSubmit", true)
            jsonObject.put("content", content)
            callBack.call(jsonObject)
        }
    }
}
