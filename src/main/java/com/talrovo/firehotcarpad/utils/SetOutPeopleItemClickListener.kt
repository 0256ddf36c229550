/*
 * Keeps the people-count list single-choice: a tap clears isChoice on the other rows, marks the
 * tapped row, and redraws the whole list.
 */
package com.talrovo.firehotcarpad.utils

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.talrovo.firehotcarpad.entity.PeopleCountEntity

/**
 * 选人数弹窗 选项点击事件
 */
internal class SetOutPeopleItemClickListener(
        private val mAdapter: BaseQuickAdapter<PeopleCountEntity, BaseViewHolder>) : BaseQuickAdapter.OnItemClickListener {
    override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, position: Int) {
        // Clears only indices 0 to 5, so the adapter needs at least six rows.
        repeat(6) {
            if (it != position) mAdapter.data[it].isChoice = false
        }
        mAdapter.data[position].isChoice = true
        mAdapter.notifyDataSetChanged()
    }
}
