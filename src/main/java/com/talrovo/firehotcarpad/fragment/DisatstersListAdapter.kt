/*
 * Binds each DisasterListInfoEntity to item_layout_disaster_list, filling in name, address, time
 * and status text, with colors and an icon that CommonUtils picks from the case type and status
 * codes.
 */
package com.talrovo.firehotcarpad.fragment

import android.content.Context
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.talrovo.firehotcarpad.R
import com.talrovo.firehotcarpad.utils.CommonUtils
import com.talrovo.firehotcarpad.utils.ResourceUtil

class DisatstersListAdapter(val context: Context, data: List<DisasterListInfoEntity>?) :
    BaseQuickAdapter<DisasterListInfoEntity, BaseViewHolder>(R.layout.item_layout_disaster_list, data) {

    override fun convert(helper: BaseViewHolder?, item: DisasterListInfoEntity?) {
        // The non-null assertions throw if the adapter is given a null holder or item. The address
        // line joins xzqmc, ajdjmc and ajlxmc with no separator. The name color follows ajlx,
        // while the status color follows ajztbh.
        helper!!
        item!!
        helper
            .setText(com.talrovo.vehicleterminal.R.id.tv_name, item.sfdz.toString())
            .setTextColor(
                com.talrovo.vehicleterminal.R.id.tv_name,
                ResourceUtil.getColor(context, CommonUtils.getColorByAjlx(item.ajlx))
            )
            .setText(R.id.tv_address, (item.xzqmc + item.ajdjmc + item.ajlxmc))
            .setText(com.talrovo.vehicleterminal.R.id.tv_time, item.bjsj.toString())
            .setText(R.id.rtv_zt, item.ajztmc.toString())
            .setTextColor(
                R.id.rtv_zt,
                ResourceUtil.getColor(context, CommonUtils.getColorByAjzt(item.ajztbh))
            )
            .setImageResource(R.id.iv_icon, CommonUtils.getIconByAjlx(item.ajlx, true))
    }

}
