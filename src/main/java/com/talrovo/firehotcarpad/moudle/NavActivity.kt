/*
 * Shows turn-by-turn navigation to a destination passed in the launching Intent. It either drives
 * a path group cached in App.navPathGroup or plans a new driving route from the current position.
 * initView sets up the view, fills endLatLng and toPint, then calls startNav to pick between the
 * two; planning results return through the listener methods below.
 */
package com.talrovo.firehotcarpad.moudle

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.amap.api.maps.model.LatLng
import com.amap.api.navi.AMapNavi
import com.amap.api.navi.AMapNaviIndependentRouteListener
import com.amap.api.navi.AMapNaviView
import com.amap.api.navi.AMapNaviViewOptions
import com.amap.api.navi.model.AMapCalcRouteResult
import com.amap.api.navi.model.AMapNaviPathGroup
import com.amap.api.navi.model.NaviPoi
import com.aries.library.fast.manager.LoggerManager
import com.aries.library.fast.util.SPUtil
import com.aries.library.fast.util.ToastUtil
import com.aries.ui.view.title.TitleBarView
import com.talrovo.firehotcarpad.R
import com.talrovo.firehotcarpad.base.App
import com.talrovo.firehotcarpad.utils.Converter

class NavActivity : BaseNaviActivity(), AMapNaviIndependentRouteListener {
    companion object {
        /**
         * toPint defaults to true here, which makes startNav plan a fresh route instead of using
         * any cached group.
         */
        fun startNavActivity(context: Context, endLat: Double, endLon: Double, toPint: Boolean = true) {
            val intent = Intent(context, NavActivity::class.java).apply {
                putExtra("lat", endLat)
                putExtra("lon", endLon)
                putExtra("toPint", toPint)
            }
            context.startActivity(intent)
        }
    }

    private var toPint = false
    private lateinit var endLatLng: LatLng

    override fun getContentLayout(): Int {
        return R.layout.activity_nav
    }

    override fun setTitleBar(titleBar: TitleBarView?) {
        titleBar?.visibility = View.GONE
    }

    override fun initView(savedInstanceState: Bundle?) {
        mAMapNaviView = findViewById<View>(R.id.navView) as AMapNaviView
        mAMapNaviView!!.onCreate(savedInstanceState)
        mAMapNaviView!!.setAMapNaviViewListener(this)
        val naviViewOptions = AMapNaviViewOptions()
        naviViewOptions.isAutoLockCar = true
        mAMapNaviView!!.viewOptions = naviViewOptions
        // Both fields must be set before startNav, which reads them; missing extras fall back to
        // 0.0.
        val lat = intent.getDoubleExtra("lat", 0.0)
        val lon = intent.getDoubleExtra("lon", 0.0)
        endLatLng = Converter.toGCJ02Point_latlon(lat, lon)
        toPint = intent.getBooleanExtra("toPint", false)
        startNav()
    }

    private fun startNav() {
        val startPath: AMapNaviPathGroup? = App.navPathGroup

        // A route is planned when toPint is true or nothing is cached; otherwise any running
        // navigation is stopped and the cached group is driven directly.
        if (toPint || startPath == null) {
            // The product is 0.0 when either converted coordinate is 0.0, e.g. (0.0, 116.4), so
            // such a point gets a toast and no route.
            if (endLatLng.latitude * endLatLng.longitude == 0.0) {
                ToastUtil.show("未传经纬度")
                return
            }
            calculatePathAndNav()
        } else {
            mAMapNavi.stopNavi()
            mAMapNavi.startNaviWithPath(1, startPath)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clearing the cache means a later launch with toPint false still plans a route unless a
        // new group is stored first.
        App.navPathGroup = null
    }

    /**
     * 计算路线后开始导航
     */
    private fun calculatePathAndNav() {
        val endPoint = NaviPoi("终点", endLatLng, "")
        val smartRecom = SPUtil.get(this, "TAG_SMART_RECOM", true) as Boolean
        val noHigh = SPUtil.get(this, "TAG_NO_HIGH_SPEED", false) as Boolean
        val avoidCharges = SPUtil.get(this, "TAG_AVOID_CHARGES", false) as Boolean
        val noTMC = SPUtil.get(this, "TAG_AVOID_CONGESTION", false) as Boolean
        // Smart recommendation is on by default and uses fixed flags that ignore the saved avoid
        // settings; otherwise those three settings fill the first three flags.
        val s: Int = if (smartRecom) {
            mAMapNavi.strategyConvert(true, false, true, true, true)
        } else {
            //按设置中的躲避拥堵、不走高速、避免收费计算策略
            mAMapNavi.strategyConvert(noTMC, noHigh, avoidCharges, false, false)
        }
        //驾车路径规划，起点传null默认以当前位置
        mAMapNavi.independentCalculateRoute(null, endPoint, null, s, 1, this)
    }

    //路线规划监听器
    override fun onIndependentCalculateSuccess(pathGroup: AMapNaviPathGroup) {
        // The first route in the group is the one driven.
        pathGroup.selectRouteWithIndex(0)
        mAMapNavi.startNaviWithPath(1, pathGroup)
    }

    override fun onIndependentCalculateFail(result: AMapCalcRouteResult) {
        ToastUtil.show("导航规划出现错误")
        LoggerManager.e("NavActivity", "${result.errorCode} -- ${result.errorDetail}")
    }

    /**
     * Fires for routes calculated through the navigator's own methods, not
     * independentCalculateRoute, and starts navigation on the shared AMapNavi instance.
     */
    override fun onCalculateRouteSuccess(aMapCalcRouteResult: AMapCalcRouteResult) {
        super.onCalculateRouteSuccess(aMapCalcRouteResult)
        AMapNavi.getInstance(this).startNavi(1)
    }

}
