/*
 * Feeds a Spinner from a mutable list of organisation entities. The closed view and the dropdown
 * rows each inflate a stock Android spinner layout through bind, which reuses a recycled row when
 * it is given one. Each row shows the entity's dept_name, or empty text when that is null.
 */
package com.talrovo.firehotcarpad.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import com.talrovo.firehotcarpad.entity.JigouDetailEntity

/**
 * 机构下拉列表, each row showing the organisation's name; a blank entity shows as an empty row.
 */
class MySpinnerAdapter(private val context: Context, var sinnerData: MutableList<JigouDetailEntity>) : BaseAdapter() {

    fun setNewList(list: MutableList<JigouDetailEntity>) {
        this.sinnerData = list
    }

    /**
     * index runs from 0 to the list size; 0 puts the item first and shifts the rest down by one.
     */
    fun addDataIndex(item: JigouDetailEntity, index: Int) {
        sinnerData.add(index, item)
    }

    override fun getCount(): Int = sinnerData.size

    override fun getItem(position: Int): JigouDetailEntity = sinnerData[position]

    override fun getItemId(position: Int): Long = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        return bind(android.R.layout.simple_spinner_item, position, convertView, parent)
    }

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup?): View {
        return bind(android.R.layout.simple_spinner_dropdown_item, position, convertView, parent)
    }

    private fun bind(layout: Int, position: Int, convertView: View?, parent: ViewGroup?): View {
        // The cast holds because both stock spinner layouts have a TextView as their root view.
        val view = convertView ?: LayoutInflater.from(context).inflate(layout, parent, false)
        (view as TextView).text = sinnerData[position].dept_name ?: ""
        return view
    }
}
