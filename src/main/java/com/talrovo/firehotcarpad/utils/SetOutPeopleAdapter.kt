/*
 * Binds each PeopleCountEntity to its row's radioBtn view, showing the count text and marking the
 * chosen row.
 */
package com.talrovo.firehotcarpad.utils

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.talrovo.firehotcarpad.R
import com.talrovo.firehotcarpad.entity.PeopleCountEntity

/**
 *  出动人数选择列表
 */
internal class SetOutPeopleAdapter(layoutResId: Int) : BaseQuickAdapter<PeopleCountEntity, BaseViewHolder>(layoutResId) {
    override fun convert(helper: BaseViewHolder, item: PeopleCountEntity) {
        helper.getView<TextView>(R.id.radioBtn).apply {
            // The chosen row is marked through isEnabled, not a checked state, and
            // SetOutPeopleItemClickListener keeps a single row chosen.
            isEnabled = item.isChoice
            // A null title is shown as the text "null".
            text = item.title.toString()
        }
    }
}
