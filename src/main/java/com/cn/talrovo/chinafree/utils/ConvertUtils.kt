package com.cn.talrovo.chinafree.utils

import java.math.BigDecimal
import java.math.RoundingMode

/**
 * Number conversions.
 */
object ConvertUtils {

    /**
     * value rounded half-up to digits decimal places.
     */
    fun saveDecimals(digits: Int, value: Double): Double {
        // BigDecimal.valueOf goes through the double's shortest decimal text, so saveDecimals(2,
        // 2.675) gives 2.68. A negative digits rounds left of the point: saveDecimals(-1, 125.0)
        // gives 130.0. NaN or infinity throws NumberFormatException.
        return BigDecimal.valueOf(value).setScale(digits, RoundingMode.HALF_UP).toDouble()
    }
}
