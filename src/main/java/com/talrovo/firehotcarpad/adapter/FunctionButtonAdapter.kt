/*
 * Styles each FunEntity as a RadiusTextView button whose colours depend on its enable and common
 * flags.
 */
package com.talrovo.firehotcarpad.adapter

import android.graphics.Color
import com.aries.ui.view.radius.RadiusTextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.talrovo.firehotcarpad.R
import com.talrovo.firehotcarpad.entity.FunEntity

class FunctionButtonAdapter(data: List<FunEntity>?) : BaseQuickAdapter<FunEntity, BaseViewHolder>(R.layout.item_function_button, data) {
    override fun convert(helper: BaseViewHolder?, item: FunEntity?) {
        var rtvText = helper!!.getView<RadiusTextView>(R.id.rtv_text)
        var delegate=rtvText.delegate
        rtvText.text = item!!.title
        // A disabled entry gets button_1 background, button_2 text and a width-2 button_3 stroke,
        // whatever common says. An enabled entry that is not common uses a sendItemColor
        // background. An enabled common entry uses mainColor. Both enabled cases use white text.
        if(item.enable.not()){
            delegate.backgroundColor= mContext.resources.getColor(R.color.button_1)
            delegate.textColor=mContext.resources.getColor(R.color.button_2)
            delegate.strokeWidth= 2
            delegate.strokeColor= mContext.resources.getColor(R.color.button_3)
        }else if (item.common.not()) {
            delegate.backgroundColor= mContext.resources.getColor(R.color.sendItemColor)
            delegate.textColor=Color.WHITE
        }else{
            delegate.backgroundColor= mContext.resources.getColor(R.color.mainColor)
            delegate.textColor=Color.WHITE
        }
    }
}
