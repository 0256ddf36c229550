/*
 * Callback that receives a tapped JjdItem and its adapter position from JjdPopwindowAdapter.
 */
package com.talrovo.firehotcarpad.adapter

import com.talrovo.firehotcarpad.entity.JjdItem

interface OnJjdClickLisenter {

    fun setOnclick(data: JjdItem, position: Int)
}
