/*
 * Dial callback for the tip dialog: it builds an ACTION_DIAL intent for tel:phone and starts it
 * from the current activity held by FastStackUtil.
 */
package com.talrovo.firehotcarpad.utils

import android.content.Intent
import android.net.Uri
import com.aries.library.fast.util.FastStackUtil
import com.aries.library.fast.util.ToastUtil

/**
 * 提示弹窗 拨打电话回调
 */
internal class TipAlertDialCallback(private val phone: String) : () ->Unit{
    override fun invoke ( ) {
        val intent = Intent(Intent.ACTION_DIAL)
        val data = Uri.parse("tel:$phone")
        intent.data = data
        // ACTION_DIAL opens the dialer with the number filled in but does not place the call. Any
        // exception, such as having no dialer, becomes a toast.
        try {
            FastStackUtil.getInstance().current.startActivity(intent)
        } catch (ex: Exception) {
            ToastUtil.show("设备不支持拨打电话，请检查拨号功能是否正常")
        }
    }

}
