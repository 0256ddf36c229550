/*
 * Tag selection handler that copies the mb text of a selected template into the edit field.
 */
package com.talrovo.firehotcarpad.utils

import android.widget.EditText
import com.talrovo.firehotcarpad.entity.Template
import com.talrovo.firehotcarpad.widget.taglayout.FlowTagLayout
import com.talrovo.firehotcarpad.widget.taglayout.OnTagSelectListener

class CarBackTagSelectListener(private val editTextView: EditText,private val templates: List<Template>):OnTagSelectListener {
    override fun onItemSelect(tagLayout: FlowTagLayout, selectedList: MutableList<Int>) {
        // Each selected position overwrites the field in turn, so only the last one's text stays,
        // and an empty list leaves the field as it is.
        for ((_, i) in selectedList.withIndex()) {
            editTextView.setText(templates[i].mb)
        }
    }
}
