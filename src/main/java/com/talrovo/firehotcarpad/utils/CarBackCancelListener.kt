/*
 * Click handler that dismisses the shared alert in AlertDialogUtil, if one is set, and reports a
 * cancel to the callback as JSON with isSubmit false.
 */
package com.talrovo.firehotcarpad.utils

import android.view.View
import com.talrovo.firehotcarpad.widget.CommonCallBack
import org.json.JSONObject

class CarBackCancelListener(private val callBack: CommonCallBack):View.OnClickListener {
    override fun onClick(it: View?) {
        AlertDialogUtil.alert?.dismiss()
        val jsonObject = JSONObject()
        jsonObject.put("isSubmit", false)
        callBack.call(jsonObject)
    }
}
