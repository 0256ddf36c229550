/*
 * Binds each AroundWaterEntity.DataBeanXX.DataBeanX item to one item_around_water row through the
 * convert callback of BaseQuickAdapter.
 */
package com.talrovo.firehotcarpad.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.talrovo.firehotcarpad.R
import com.talrovo.firehotcarpad.entity.AroundWaterEntity

class AroundWaterAdapter(data: List<AroundWaterEntity.DataBeanXX.DataBeanX>?) : BaseQuickAdapter<AroundWaterEntity.DataBeanXX.DataBeanX, BaseViewHolder>(R.layout.item_around_water, data) {

    override fun convert(helper: BaseViewHolder?, item: AroundWaterEntity.DataBeanXX.DataBeanX?) {
        // The name label joins mc and sylx with three spaces, and the distance label joins xcsj1
        // and zxjl1 with one space.
        helper!!.setText(com.talrovo.vehicleterminal.R.id.tv_name, item!!.mc +"   "+item.sylx).setText(R.id.tvAddress, item.dz)
                .setText(R.id.tvDistance, item.xcsj1 + " " + item.zxjl1)
    }
}
