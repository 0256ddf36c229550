/*
 * Creates a new DefaultTagView for each position and labels it with the TagBean's name.
 * convertView is not reused, and a null parent throws.
 */
package com.talrovo.firehotcarpad.adapter

import android.view.View
import android.view.ViewGroup
import com.github.solvenix.tagflowlayout.TagAdapter
import com.github.solvenix.tagflowlayout.bean.TagBean
import com.github.solvenix.tagflowlayout.tags.DefaultTagView

class FeedBackTagAdapter : TagAdapter<TagBean>() {

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        var tags = DefaultTagView(parent!!.context)
        tags.text = (getItem(position) as TagBean).name
        return tags
    }
}
