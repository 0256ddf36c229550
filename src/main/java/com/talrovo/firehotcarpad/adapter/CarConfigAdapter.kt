/*
 * Shows CarDetailEntity vehicles as SuperTextView rows and keeps one highlighted row across
 * clicks. convert styles each row from its item and attaches a click listener to it. That listener
 * moves the mainColor highlight through the shared currentView field. It then passes the item to
 * the OnClickLisenter that setOnClick stored most recently.
 */
package com.talrovo.firehotcarpad.adapter

import android.app.Activity
import com.allen.library.SuperTextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.talrovo.firehotcarpad.R
import com.talrovo.firehotcarpad.entity.CarDetailEntity
import com.talrovo.firehotcarpad.utils.StringUtils

/**
 * 应急车配置适配器
 */
class CarConfigAdapter(context: Activity, data: List<CarDetailEntity>?) : BaseQuickAdapter<CarDetailEntity, BaseViewHolder>(R.layout.item_car_config, data) {

    /**
     * Receives the clicked CarDetailEntity. While it is null, a click only changes the highlight.
     */
    private var onClickLisenter: OnClickLisenter? = null

    /**
     * Holds the row that last got the mainColor background. Every row's listener shares it, so a
     * click turns the previous row white before it highlights the new one.
     */
    private var currentView: SuperTextView? = null

    override fun convert(helper: BaseViewHolder?, item: CarDetailEntity?) {

        item?.run {
            // isEnabled is true when account is empty. The view is then disabled, labelled (无权限)
            // and given the text_aaa background. Otherwise it is enabled, labelled (正常) and set to
            // white.
            var isEnabled = StringUtils.isEmpty(this.account)
            helper?.getView<SuperTextView>(R.id.stv_detail)!!.isEnabled = isEnabled.not()
            helper?.getView<SuperTextView>(R.id.stv_detail)!!
                .setCenterTopString(item.clmc)
                    .setCenterString("${item.cljc}${if (isEnabled)"(无权限)" else "(正常)"}")
                    .setCenterBottomString(item.cphm)
            if (isEnabled)
                helper?.getView<SuperTextView>(R.id.stv_detail)?.setBackgroundResource(R.color.text_aaa)
            else
                helper?.getView<SuperTextView>(R.id.stv_detail)?.setBackgroundResource(R.color.white)

            helper?.getView<SuperTextView>(R.id.stv_detail)?.setOnSuperTextViewClickListener(object : SuperTextView.OnSuperTextViewClickListener {
                override fun onClickListener(it: SuperTextView?) {
                    when {
                        // A click on the row that is already highlighted changes nothing. A click
                        // on a different row takes over the highlight and returns the old row to
                        // white.
                        currentView != null -> if (currentView != it) {
                            currentView?.setBackgroundResource(R.color.white)
                            it?.setBackgroundResource(R.color.mainColor)
                            currentView = it
                        }
                        else -> {
                            it?.setBackgroundResource(R.color.mainColor)
                            currentView = it
                        }
                    }
                    if (onClickLisenter != null) {
                        // this@run is the CarDetailEntity that was bound when convert ran for this
                        // row.
                        onClickLisenter?.setOnclick(this@run)
                    }
                }
            })
        }
    }

    fun setOnClick(onClick: OnClickLisenter) {
        this.onClickLisenter = onClick
    }

}
