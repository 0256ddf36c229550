/*
 * Shows DisasterInfoEntity records as numbered rows of text fields, each with a type icon picked
 * from endAddressZT by ajlx.
 */
package com.talrovo.firehotcarpad.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.talrovo.firehotcarpad.R
import com.talrovo.firehotcarpad.entity.DisasterInfoEntity
import com.talrovo.firehotcarpad.manager.endAddressZT

class DisasterListAdapter(data: List<DisasterInfoEntity>?) : BaseQuickAdapter<DisasterInfoEntity, BaseViewHolder>(R.layout.item_disaster_list, data) {
    override fun convert(helper: BaseViewHolder?, item: DisasterInfoEntity?) {
        // Row numbers start at 1, so adapterPosition 0 shows 1.
        helper?.setText(R.id.tv_num, "${helper.adapterPosition+1}")
        // xzqmc, ajdjmc and ajlxmc are joined with no separator. A null item or field appears as
        // the text null.
        helper?.setText(com.talrovo.vehicleterminal.R.id.tv_name, "${item?.xzqmc}${item?.ajdjmc}${item?.ajlxmc}")
        helper?.setText(R.id.tv_address, item?.sfdz)
        helper?.setText(com.talrovo.vehicleterminal.R.id.tv_time, item?.bjsj)
        helper?.setText(R.id.tv_jigou, item?.deptname)
        helper?.setText(R.id.rtv_zt, item?.ajztmc)
        // ajlx codes 10000 to 50000 map to endAddressZT indices 1 to 5. Any other code, null
        // included, uses index 6, so endAddressZT needs at least seven entries.
        when (item?.ajlx) {
            "10000" -> helper?.setImageResource(R.id.iv_ajlx, endAddressZT[1])
            "20000" -> helper?.setImageResource(R.id.iv_ajlx, endAddressZT[2])
            "30000" -> helper?.setImageResource(R.id.iv_ajlx, endAddressZT[3])
            "40000" -> helper?.setImageResource(R.id.iv_ajlx, endAddressZT[4])
            "50000" -> helper?.setImageResource(R.id.iv_ajlx, endAddressZT[5])
            else -> helper?.setImageResource(R.id.iv_ajlx, endAddressZT[6])
        }

    }
}
