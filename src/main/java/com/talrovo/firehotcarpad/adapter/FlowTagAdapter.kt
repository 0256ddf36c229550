/*
 * Shows search history entries as text tags in a FlowLayout. It copies tag selection into each
 * view's selected state.
 */
package com.talrovo.firehotcarpad.adapter

import android.content.Context
import android.view.View
import android.widget.TextView
import com.talrovo.firehotcarpad.R
import com.talrovo.firehotcarpad.entity.SearchHistoryEntity
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter

class FlowTagAdapter(private val context: Context, datas: List<SearchHistoryEntity>) : TagAdapter<SearchHistoryEntity>(datas) {
    /**
     * Holds the same list that was given to TagAdapter. getView and getCount read from this
     * reference.
     */
    private val datalist: List<SearchHistoryEntity> = datas
    override fun getView(parent: FlowLayout, position: Int, entity: SearchHistoryEntity?): View {
        // A new TextView is inflated on every call. The entity parameter is ignored, and the text
        // comes from datalist[position] instead.
        var tv = View.inflate(context, R.layout.item_flowlayout_tv, null) as TextView
        var item = datalist[position]
        // Joins ajdjmc, ajlxmc and keyword with single spaces.
        tv.text = "${item?.ajdjmc} ${item?.ajlxmc} ${item?.keyword}"
        return tv

    }

    override fun getCount(): Int {
        return datalist.size
    }

    override fun onSelected(position: Int, view: View) {
        // Sets the view's selected flag before the library callback runs. unSelected clears it in
        // the same order.
        view.isSelected = true
        super.onSelected(position, view)
    }

    override fun unSelected(position: Int, view: View) {
        view.isSelected = false
        super.unSelected(position, view)
    }
}
