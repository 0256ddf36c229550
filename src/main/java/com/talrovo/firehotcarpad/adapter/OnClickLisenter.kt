/*
 * Callback that receives the CarDetailEntity of a clicked CarConfigAdapter row.
 */
package com.talrovo.firehotcarpad.adapter

import com.talrovo.firehotcarpad.entity.CarDetailEntity

interface OnClickLisenter {

    fun setOnclick(detail: CarDetailEntity)
}
