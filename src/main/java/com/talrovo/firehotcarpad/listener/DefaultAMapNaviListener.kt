package com.talrovo.firehotcarpad.listener

import com.amap.api.navi.SimpleNaviListener
import com.amap.api.navi.model.AMapCalcRouteResult

/**
 * 导航回调的空实现 (AMap's SimpleNaviListener), 子类只重写需要的回调
 */
open class DefaultAMapNaviListener : SimpleNaviListener() {

    /**
     * Hands the failure on to the error-code callback.
     */
    override fun onCalculateRouteFailure(result: AMapCalcRouteResult?) {
        // A missing result is reported as error code -1, so subclasses always get a code.
        onCalculateRouteFailure(result?.errorCode ?: -1)
    }
}
