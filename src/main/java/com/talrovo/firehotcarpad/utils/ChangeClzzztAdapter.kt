/*
 * Binds each JSONObject item to a row's radioBtn. The check state comes from isChecked and the
 * label from mc.
 */
package com.talrovo.firehotcarpad.utils

import android.widget.RadioButton

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.talrovo.firehotcarpad.R

import org.json.JSONObject

//弹窗列表显示
class ChangeClzzztAdapter(layoutResId: Int) : BaseQuickAdapter<JSONObject, BaseViewHolder>(layoutResId){
    override fun convert(helper: BaseViewHolder, item: JSONObject?) {
        helper.getView<RadioButton>(R.id.radioBtn).apply {
            // A missing isChecked leaves the button unchecked, and a missing mc gives an empty
            // label.
            this.isChecked = item!!.optBoolean("isChecked", false)
            this.text = item.optString("mc")
        }
    }
}
