/*
 * Binds one water-source record to each list row of the item_around_water layout. It turns the
 * entity's raw fields into a name line, an address, a distance, small labelled chips and a
 * usability status. BaseQuickAdapter calls convert for each row it shows and may pass a recycled
 * view holder, so each chip's text and visibility are set on every bind instead of being left over
 * from an earlier row. The source type in sylx decides which measurement chips appear, distances
 * switch from metres to kilometres above 1000, and kyzt chooses between normal and greyed styling.
 * Taps on the row container and the navigation icon go to the adapter's child-click listener.
 */
package com.talrovo.firehotcarpad.fragment

import android.view.View
import androidx.core.content.ContextCompat
import com.aries.ui.view.radius.RadiusTextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.talrovo.firehotcarpad.R
import com.talrovo.firehotcarpad.utils.StringUtils
import java.text.DecimalFormat

/**
 * The format is used only for the kilometre distance. The default "0.#" keeps at most one decimal
 * and drops a trailing zero, so 2000 m reads "2km".
 */
class WaterSourceAdapter(private var format: DecimalFormat = DecimalFormat("0.#")) :
    BaseQuickAdapter<WaterSourceEntity, BaseViewHolder>(R.layout.item_around_water) {
    override fun convert(helper: BaseViewHolder, item: WaterSourceEntity) {
        // The name line shows symc alone when sylxmc is null or empty, and "symc - sylxmc"
        // otherwise. The pipe-diameter, pressure and flow chips are filled with their labels and
        // units and then all three are hidden, so any type not matched below shows no measurement
        // chips.
        helper.setText(
            com.talrovo.vehicleterminal.R.id.tv_name, if (item.sylxmc.isNullOrEmpty()) "${item.symc}" else "${item.symc} - ${item.sylxmc}"
        ).setText(R.id.tvAddress, item.sydz)
            .setText(R.id.tvDistance, "${item.zxjl}m")
            .setText(R.id.rtv_gj, "管径" + StringUtils.getNoNullString("${item.zj}", "0") + "mm").setVisible(R.id.rtv_gj, false)
            .setText(R.id.rtv_sy, "水压" + StringUtils.getNoNullString("${item.yl}", "0") + "Mpa").setVisible(R.id.rtv_sy, false)
            .setText(R.id.rtv_ll, "流量" + StringUtils.getNoNullString("${item.ll}", "0") + "L/S").setVisible(R.id.rtv_ll, false)
        // For type XFSC the first chip becomes standard height difference and the second shows
        // capacity, read from rl.
        if (item.sylx.equals("XFSC")){
            helper.setText(R.id.rtv_gj, "标准高差" + StringUtils.getNoNullString("${item.sybgc}", "0") + "m")
                .setVisible(R.id.rtv_gj, true)
                .setText(R.id.rtv_sy, "容量" + StringUtils.getNoNullString("${item.rl}", "0") + "m³")
                .setVisible(R.id.rtv_sy, true)
                .setText(R.id.rtv_ll, "流量" + StringUtils.getNoNullString("${item.ll}", "0") + "L/S")
                .setVisible(R.id.rtv_ll, false)
        }else if (item.sylx.equals("XFMT")){
            // This branch sets the same texts as the XFSC branch, but only the height-difference
            // chip is made visible, while capacity and flow stay hidden.
            helper.setText(R.id.rtv_gj, "标准高差" + StringUtils.getNoNullString("${item.sybgc}", "0") + "m")
                .setVisible(R.id.rtv_gj, true)
                .setText(R.id.rtv_sy, "容量" + StringUtils.getNoNullString("${item.rl}", "0") + "m³")
                .setVisible(R.id.rtv_sy, false)
                .setText(R.id.rtv_ll, "流量" + StringUtils.getNoNullString("${item.ll}", "0") + "L/S")
                .setVisible(R.id.rtv_ll, false)
        }
        // Above 1000 m the metre text set earlier is replaced by kilometres: 2300 becomes 2.3 and
        // reads "2.3km". A distance of exactly 1000 stays "1000m".
        if (item.zxjl != null && item.zxjl > 1000) {
            helper.setText(R.id.tvDistance, format.format(item.zxjl / 1000.0) + "km")
        }
        val masterTextView = helper.getView<RadiusTextView>(R.id.rtv_syqk)
        masterTextView.visibility = View.VISIBLE

        var ms = ""
        if (StringUtils.isEmpty("${item.cls}")) {
            masterTextView.visibility = View.GONE
        } else {
            // A cls of "0" gives "暂无车辆使用" with the chip unselected. Any other value, such as "3",
            // gives "3车在使用" with the chip selected.
            if ("${item.cls}" == "0") {
                ms = "暂无车辆使用"
                masterTextView.isSelected = false
                masterTextView.isSelected = false
            } else {
                ms = "${item.cls}车在使用"
                masterTextView.isSelected = true
            }
        }
        helper.setText(R.id.rtv_syqk, ms)
        masterTextView.visibility = View.GONE
        val rtvXz = helper.getView<RadiusTextView>(R.id.rtv_xz)
        // The xzmc and gwxsmc chips appear only when their text is non-null and non-empty.
        // Otherwise they are hidden explicitly, so a recycled row does not keep a chip from the
        // row it showed before.
        if (item.xzmc.isNullOrEmpty()) {
            rtvXz.visibility = View.GONE
        } else {
            rtvXz.visibility = View.VISIBLE
            rtvXz.text = item.xzmc
        }
        val rtv_gwxs = helper.getView<RadiusTextView>(R.id.rtv_gwxs)
        if (item.gwxsmc.isNullOrEmpty()) {
            rtv_gwxs.visibility = View.GONE
        } else {
            rtv_gwxs.visibility = View.VISIBLE
            rtv_gwxs.text = item.gwxsmc
        }
        val rtvKyzt = helper.getView<RadiusTextView>(R.id.rtv_kyzt)
        // A null kyzt hides the status chip and leaves the text colours unchanged. A kyzt of 1
        // enables the chip, labels it "正常" and draws the name, address and distance in white. Any
        // other value disables the chip, labels it "不可用" and draws those three in grayText. Both
        // branches make the container background transparent.
        if (item.kyzt == null) {
            rtvKyzt.visibility = View.GONE
        } else {
            rtvKyzt.visibility = View.VISIBLE
            if (item.kyzt == 1) {
                rtvKyzt.isEnabled = true
                rtvKyzt.text = "正常"
                helper
                    .setBackgroundColor(R.id.container, ContextCompat.getColor(mContext, R.color.transparent))
                    .setTextColor(com.talrovo.vehicleterminal.R.id.tv_name, ContextCompat.getColor(mContext, R.color.white))
                    .setTextColor(R.id.tvAddress, ContextCompat.getColor(mContext, R.color.white))
                    .setTextColor(R.id.tvDistance, ContextCompat.getColor(mContext, R.color.white))
            } else {
                rtvKyzt.isEnabled = false
                rtvKyzt.text = "不可用"
                helper
                    .setBackgroundColor(R.id.container, ContextCompat.getColor(mContext, R.color.transparent))
                    .setTextColor(com.talrovo.vehicleterminal.R.id.tv_name, ContextCompat.getColor(mContext, R.color.grayText))
                    .setTextColor(R.id.tvAddress, ContextCompat.getColor(mContext, R.color.grayText))
                    .setTextColor(R.id.tvDistance, ContextCompat.getColor(mContext, R.color.grayText))
            }
        }
        // Registers the container and ivNav as child-click targets, so the child-click listener
        // attached to this adapter receives taps on them.
        helper.addOnClickListener(R.id.container).addOnClickListener(R.id.ivNav)
    }
}
