/*
 * Dialog button handler that reads the trimmed text field and, when it matches the expected code,
 * opens CarConfigActivity for a result on the login activity. Any other non-empty input shows a
 * toast.
 */
package com.talrovo.firehotcarpad.moudle

import android.content.DialogInterface
import android.content.Intent

import com.aries.library.fast.util.ToastUtil
import com.aries.ui.view.radius.RadiusEditText
import com.talrovo.firehotcarpad.utils.StringUtils

internal class ManagerPasswordListener(private val activity: LoginActivity, private val editText: RadiusEditText) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        val pw = editText.text.toString().trim()
        if (StringUtils.isEmpty(pw)) return
        if (pw == "119"){
            // 10000 equals LoginActivity.REQUEST_CODE_CAR_CONFIG, so the reply is handled by that
            // activity's onActivityResult.
            activity.startActivityForResult(Intent(activity,CarConfigActivity::class.java), 10000)
        }else{
            ToastUtil.show("请输入正确密码")
        }
    }
}
