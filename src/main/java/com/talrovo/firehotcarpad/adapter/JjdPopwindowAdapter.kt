/*
 * Lists JjdItem entries as SuperTextView rows that show mc. Each tap is reported, with the item
 * and its adapter position, to the listener stored by setOnJjdClick.
 */
package com.talrovo.firehotcarpad.adapter

import android.app.Activity
import com.allen.library.SuperTextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.talrovo.firehotcarpad.R
import com.talrovo.firehotcarpad.entity.JjdItem

class JjdPopwindowAdapter(context: Activity, data: MutableList<JjdItem>?) : BaseQuickAdapter<JjdItem, BaseViewHolder>(R.layout.item_jjd_pop, data) {

    /**
     * Stays null until setOnJjdClick is called, and taps are dropped until then.
     */
    private var onClickLisenter: OnJjdClickLisenter? = null

    override fun convert(helper: BaseViewHolder?, item: JjdItem?) {
        helper?.getView<SuperTextView>(R.id.stv_jjd)?.setCenterString(item?.mc)
        // A listener is attached on every bind. It reads onClickLisenter and adapterPosition only
        // at tap time, so a listener set after binding still receives taps.
        helper?.getView<SuperTextView>(R.id.stv_jjd)?.setOnSuperTextViewClickListener(object : SuperTextView.OnSuperTextViewClickListener {
            override fun onClickListener(it: SuperTextView?) {
                if (onClickLisenter != null && item != null && helper != null) {
                    onClickLisenter!!.setOnclick(item, helper.adapterPosition)
                }
            }
        })

    }

    fun setOnJjdClick(onClick: OnJjdClickLisenter) {
        this.onClickLisenter = onClick
    }

}
