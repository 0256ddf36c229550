/*
 * Fills the editor with preset template text when tags are picked in the FlowTagLayout.
 */
package com.talrovo.firehotcarpad.utils

import android.widget.EditText

import com.talrovo.firehotcarpad.entity.Template
import com.talrovo.firehotcarpad.widget.taglayout.FlowTagLayout
import com.talrovo.firehotcarpad.widget.taglayout.OnTagSelectListener

//预设文字选择事件
internal class AddDisasterDocumentTagSelectListener constructor(private val editTextView: EditText, private val templates: List<Template>) : OnTagSelectListener {
    /**
     * Each selected index replaces the text in turn, so the selection [0, 2] leaves only
     * templates[2].mb. Indices must lie within templates.
     */
    override fun onItemSelect(parent: FlowTagLayout?, selectedList: MutableList<Int>?) {
        selectedList!!.forEach {
            editTextView.setText(templates[it].mb)
        }
    }
}
