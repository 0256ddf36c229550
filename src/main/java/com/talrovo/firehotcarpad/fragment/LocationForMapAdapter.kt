/*
 * Binds each LocationForMapEntity to an item_location_for_map row, showing its name, address and
 * distance, and reports clicks on the row container and the navigation icon as child clicks.
 */
package com.talrovo.firehotcarpad.fragment

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.talrovo.firehotcarpad.R

class LocationForMapAdapter : BaseQuickAdapter<LocationForMapEntity, BaseViewHolder>(R.layout.item_location_for_map) {

    override fun convert(helper: BaseViewHolder?, item: LocationForMapEntity?) {
        // A missing address or distance is shown as empty text rather than left unset.
        helper!!.setText(com.talrovo.vehicleterminal.R.id.tv_name, item!!.lxmc.toString())
            .setText(R.id.tv_address, item.address ?: "")
            .setText(R.id.tvDistance, item.distance ?: "")
            .addOnClickListener(R.id.container)
            .addOnClickListener(R.id.ivNav)
    }
}
