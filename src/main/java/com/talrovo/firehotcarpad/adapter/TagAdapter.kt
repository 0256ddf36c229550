/*
 * Supplies the tag views for a flow layout from a list it owns. onlyAddAll appends items and
 * redraws. getView builds a padded TextView whose background and text colour follow selector
 * resources, and labels it with a Template's mc or any other item's toString. isSelectedPosition
 * answers false for every position, so the layout starts with nothing selected.
 */
package com.talrovo.firehotcarpad.adapter

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.aries.library.fast.util.SizeUtil
import com.talrovo.firehotcarpad.R
import com.talrovo.firehotcarpad.entity.Template
import com.talrovo.firehotcarpad.widget.taglayout.OnInitSelectedPosition

/**
 * Tags for FlowTagLayout: one text tag per item, a template showing its name. No tag starts
 * selected.
 */
class TagAdapter<T>(private val context: Context) : BaseAdapter(), OnInitSelectedPosition {

    private val dataList = mutableListOf<T>()

    /**
     * Appends the items and redraws the tags.
     */
    fun onlyAddAll(list: List<T>) {
        // Items are only appended: nothing in this class removes or replaces them.
        dataList.addAll(list)
        notifyDataSetChanged()
    }

    override fun getCount(): Int = dataList.size

    override fun getItem(position: Int): T = dataList[position]

    override fun getItemId(position: Int): Long = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        // A recycled view is reused only if it is a TextView; otherwise a new one is built, and
        // the styling below is applied only at creation.
        val tv = convertView as? TextView ?: TextView(context).apply {
            gravity = Gravity.CENTER
            textSize = 14f
            setPadding(SizeUtil.dp2px(12f), SizeUtil.dp2px(6f), SizeUtil.dp2px(12f), SizeUtil.dp2px(6f))
            setBackgroundResource(R.drawable.bg_tag_selector)
            setTextColor(ContextCompat.getColorStateList(context, R.color.tag_text_selector))
            // 4dp margins on every side keep neighbouring tags apart.
            layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                setMargins(SizeUtil.dp2px(4f), SizeUtil.dp2px(4f), SizeUtil.dp2px(4f), SizeUtil.dp2px(4f))
            }
        }
        val item = dataList[position]
        // For example, a String item "abc" shows abc, while a Template shows its mc.
        tv.text = if (item is Template) item.mc else item.toString()
        return tv
    }

    override fun isSelectedPosition(position: Int): Boolean = false
}
