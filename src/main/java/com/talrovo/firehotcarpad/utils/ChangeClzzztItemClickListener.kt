/*
 * Item click handler for the list dialog. It dismisses the dialog if there is one, then reads the
 * clicked item as a JSONObject and hands its strings to the callback.
 */
package com.talrovo.firehotcarpad.utils

import android.view.View
import androidx.appcompat.app.AlertDialog

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

import org.json.JSONObject

//选择列表进行切换
internal  class ChangeClzzztItemClickListener constructor(private val dialog: AlertDialog?, private val positiveCallBack: (value: String, key: String) -> Unit) : BaseQuickAdapter.OnItemClickListener{
    override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>?, view: View?, position: Int) {
        dialog?.dismiss()
        // Items must be JSONObject. zt goes to the value parameter and mc to key, and either one
        // arrives as an empty string when missing.
        adapter?.getItem(position)!!.apply {
            val jsonObj = (this as JSONObject)
            positiveCallBack(jsonObj.optString("zt"), jsonObj.optString("mc"))
        }
    }
}
