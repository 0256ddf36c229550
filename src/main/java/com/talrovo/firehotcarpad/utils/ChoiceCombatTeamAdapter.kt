/*
 * Binds each CombatTeamEntity to a row's radio button, which is checked when isChoice is set.
 */
package com.talrovo.firehotcarpad.utils

import android.widget.RadioButton

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.talrovo.firehotcarpad.R
import com.talrovo.firehotcarpad.entity.CombatTeamEntity

//选择战斗班（组）适配器
class ChoiceCombatTeamAdapter constructor(layoutResId: Int) : BaseQuickAdapter<CombatTeamEntity, BaseViewHolder>(layoutResId) {

    override fun convert(helper: BaseViewHolder, item: CombatTeamEntity) {
        helper.getView<RadioButton>(R.id.radioBtn).apply {
            this.isChecked = item.isChoice
            // Without hh the label is mc alone. Otherwise the call sign is appended in brackets,
            // so mc "A" with hh "12" shows "A(呼号12)".
            this.text = if (item.hh == null) item.mc.toString() else item.mc + "(呼号" + item.hh + ")"
        }
    }
}
