/*
 * Binds each FunEntity to a RadiusTextView button in item_main_operation, showing its title and
 * choosing colors from its enable flag. Enabled items get the mainColor fill with white text.
 * Disabled items get the button_1 fill, button_2 text and a 2-wide button_3 stroke.
 */
package com.talrovo.firehotcarpad.fragment

import android.graphics.Color
import com.aries.ui.view.radius.RadiusTextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.talrovo.firehotcarpad.R
import com.talrovo.firehotcarpad.entity.FunEntity

class MainButtonAdapter(data: List<FunEntity>) :
    BaseQuickAdapter<FunEntity, BaseViewHolder>(R.layout.item_main_operation, data) {
    override fun convert(helper: BaseViewHolder, item: FunEntity) {
        val radiusTextView = helper.getView<RadiusTextView>(R.id.rtv_text)
        val delegate = radiusTextView.delegate
        radiusTextView.text = item.title
        // Both branches set the fill and text color, so a recycled view takes on the colors of the
        // item now bound to it.
        if (item.enable.not()) {
            delegate.backgroundColor = mContext.resources.getColor(R.color.button_1)
            delegate.textColor = mContext.resources.getColor(R.color.button_2)
            delegate.strokeWidth = 2
            delegate.strokeColor= mContext.resources.getColor(R.color.button_3)
        } else {
            delegate.backgroundColor =  mContext.resources.getColor(R.color.mainColor)
            delegate.textColor = Color.WHITE
        }
    }
}
