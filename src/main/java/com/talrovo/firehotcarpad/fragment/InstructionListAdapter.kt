/*
 * Binds each InstructionListEntity to a row with its title, send time and signed/unsigned badge,
 * and registers the row container for child clicks.
 */
package com.talrovo.firehotcarpad.fragment

import com.aries.ui.view.radius.RadiusTextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.talrovo.firehotcarpad.R
import com.talrovo.firehotcarpad.entity.InstructionListEntity
import com.talrovo.firehotcarpad.utils.StringUtils
import java.text.DecimalFormat

class InstructionListAdapter(private var format: DecimalFormat = DecimalFormat("0.#")) :
    BaseQuickAdapter<InstructionListEntity, BaseViewHolder>(
        R.layout.item_layout_instruction_list
    ) {
    override fun convert(helper: BaseViewHolder, item: InstructionListEntity) {
        // Shows zlmc unless StringUtils reports it empty, otherwise zlnr. The badge reads 已签收 only
        // when dwzlzt parses to 3, as "3" or "03" do; null or "1" give 未签收. A non-numeric dwzlzt
        // makes parseInt throw.
        helper.setText(com.talrovo.vehicleterminal.R.id.tv_name, if (!StringUtils.isEmpty(item.zlmc)) item.zlmc else item.zlnr)
            .setText(com.talrovo.vehicleterminal.R.id.tv_time, item.fssj.toString()).setText(
                R.id.rtv_zt,
                if (null != item.dwzlzt && Integer.parseInt(item.dwzlzt) == 3) "已签收" else "未签收"
            )
        val rtvZt = helper.getView<RadiusTextView>(R.id.rtv_zt)
        // Same test as the label, so the selected state and the text stay in step.
        rtvZt.isSelected = null != item.dwzlzt && Integer.parseInt(item.dwzlzt) == 3
        helper.addOnClickListener(R.id.container)
    }
}
