package com.talrovo.firehotcarpad.manager

import com.talrovo.firehotcarpad.R
import com.talrovo.firehotcarpad.utils.CommonUtils

/**
 * 案件类型 (10000 火灾扑救 … 50000 社会救助, 其他) 的图标, index 1..6 in that order.
 */
val endAddressZT = listOf(
    R.drawable.icon_hz2,
    R.drawable.icon_ajlx_hzpj,
    R.drawable.icon_ajlx_qxjy,
    R.drawable.icon_ajlx_fkpb,
    R.drawable.icon_ajlx_gwzq,
    R.drawable.icon_ajlx_shjz,
    R.drawable.icon_ajlx_qt
)

/**
 * Both methods pass true, so the detail icon is the same as the map icon; a null ajlx is passed on
 * as it is.
 */
object MapDataRec {

    /**
     * 地图上灾情点的图标 (decoded as a bitmap)
     */
    fun getCaseIconMap(flag: String): Int = CommonUtils.getIconByAjlx(flag, true)

    /**
     * 详情中的案件类型图标
     */
    fun getCaseIcon(ajlx: String?): Int = CommonUtils.getIconByAjlx(ajlx, true)
}
