package com.talrovo.firehotcarpad.fragment

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.talrovo.firehotcarpad.R
import com.talrovo.firehotcarpad.entity.FunEntity

class MainOperationAdapter(data: List<FunEntity>) :
    BaseQuickAdapter<FunEntity, BaseViewHolder>(R.layout.item_main_operation, data) {
    override fun convert(helper: BaseViewHolder, item: FunEntity) {
        // The title is padded with one space on each side before it is set.
        helper.setText(R.id.rtv_title, " ${item.title} ")
        helper.setImageResource(R.id.iv_content, item.icon)
        // The iv_jz view is shown for items whose enable is false and hidden otherwise.
        helper.setGone(R.id.iv_jz, item.enable.not())
    }
}
