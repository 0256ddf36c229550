/*
 * Maps case-type codes (ajlx) to icon and color resource ids, case-status codes (ajzt) to one of
 * three status colors, and vehicle-status strings to LocationType entries. Each function is a pure
 * lookup with a fallback: an unknown or null case type gets the "qt" resources, an unknown status
 * gets the "fd" color, and an unknown vehicle status gives null.
 */
package com.talrovo.firehotcarpad.utils

import com.talrovo.firehotcarpad.R

/**
 *  图标、颜色及车辆状态的转换工具方法
 */
object CommonUtils {
    /**
     * isBig picks the 76-suffixed drawable set. Both branches cover the same five codes, "10000"
     * to "50000", and anything else, including null, gets the qt icon; for example,
     * getIconByAjlx("30000", true) returns icon_ajlx_fkpb_76.
     */
    fun getIconByAjlx(ajlx: String?, isBig: Boolean = false) = if (isBig) when (ajlx) {
        "10000" -> R.drawable.icon_ajlx_hzpj_76
        "20000" -> R.drawable.icon_ajlx_qxjy_76
        "30000" -> R.drawable.icon_ajlx_fkpb_76
        "40000" -> R.drawable.icon_ajlx_gwzq_76
        "50000" -> R.drawable.icon_ajlx_shjz_76
        else -> R.drawable.icon_ajlx_qt_76
    } else {
        when (ajlx) {
            "10000" -> R.drawable.icon_ajlx_hzpj
            "20000" -> R.drawable.icon_ajlx_qxjy
            "30000" -> R.drawable.icon_ajlx_fkpb
            "40000" -> R.drawable.icon_ajlx_gwzq
            "50000" -> R.drawable.icon_ajlx_shjz
            else -> R.drawable.icon_ajlx_qt
        }
    }

    /**
     * Uses the same five codes as the icon lookup, so an icon and its color always agree; null
     * falls back to ajlx_color_qt.
     */
    fun getColorByAjlx(ajlx: String?) = when (ajlx) {
        "10000" -> R.color.ajlx_color_hzpj
        "20000" -> R.color.ajlx_color_qxjy
        "30000" -> R.color.ajlx_color_fkpb
        "40000" -> R.color.ajlx_color_gwzq
        "50000" -> R.color.ajlx_color_shjz
        else -> R.color.ajlx_color_qt
    }

    /**
     * Two LocationType flags map to the tz color and five to the cd color; every other value,
     * including null and the remaining LocationType flags, maps to fd.
     */
    fun getColorByAjzt(ajzt: String?) = when (ajzt) {
        LocationType.CAR_AWAIT_ORDERS.flag, LocationType.CAR_NOTICE.flag -> R.color.ajzt_color_tz
        LocationType.CAR_SET_OUT.flag, LocationType.CAR_EN_ROUTE.flag, LocationType.CAR_BE_PRESENT.flag, LocationType.CAR_WATER_START.flag, LocationType.CAR_WATER_STOP.flag -> R.color.ajzt_color_cd
        else -> R.color.ajzt_color_fd
    }

    /**
     * Checks the flags in order, so the first match wins, and returns null when nothing matches.
     * Callers must handle that nullable result.
     */
    fun getClztBuyClztCode(clzt: String) = when {
        clzt == LocationType.CAR_NOTICE.flag -> LocationType.CAR_NOTICE
        clzt == LocationType.CAR_AWAIT_ORDERS.flag -> LocationType.CAR_AWAIT_ORDERS
        clzt == LocationType.CAR_SET_OUT.flag -> LocationType.CAR_SET_OUT
        clzt == LocationType.CAR_EN_ROUTE.flag -> LocationType.CAR_EN_ROUTE
        clzt == LocationType.CAR_BE_PRESENT.flag -> LocationType.CAR_BE_PRESENT
        clzt == LocationType.CAR_WATER_START.flag -> LocationType.CAR_WATER_START
        clzt == LocationType.CAR_WATER_STOP.flag -> LocationType.CAR_WATER_STOP
        clzt == LocationType.CAR_RETURN_TEAM.flag -> LocationType.CAR_RETURN_TEAM
        clzt == LocationType.CAR_TRAIN.flag -> LocationType.CAR_TRAIN
        clzt == LocationType.CAR_FUEL_FILL.flag -> LocationType.CAR_FUEL_FILL
        clzt == LocationType.CAR_TEST_RUN.flag -> LocationType.CAR_TEST_RUN
        clzt == LocationType.CAR_ACCEPTANCE_CHECK.flag -> LocationType.CAR_ACCEPTANCE_CHECK
        clzt == LocationType.CAR_OFFICIAL_BUSINESS.flag -> LocationType.CAR_OFFICIAL_BUSINESS
        clzt == LocationType.CAR_REPAIR.flag -> LocationType.CAR_REPAIR
        clzt == LocationType.CAR_MAINTAIN.flag -> LocationType.CAR_MAINTAIN
        clzt == LocationType.CAR_SCRAP.flag -> LocationType.CAR_SCRAP
        clzt == LocationType.CAR_DRILL.flag -> LocationType.CAR_DRILL
        clzt == LocationType.CAR_OTHER.flag -> LocationType.CAR_OTHER
        else -> null
    }
}
