/*
 * Plans driving routes with the AMapNavi singleton and draws the results on the given AMap.
 * Callers set endpoints through planRoute, which converts the avoid flags in strategyValue into a
 * strategy code and starts the calculation while status moves to loading. The result comes back
 * through listener, which replaces every overlay in routeOverlays (keyed by route id) and selects
 * the lowest-keyed one. init registers that listener and restores the saved dcStrategy, and the
 * owner's ON_DESTROY unregisters it and clears the map.
 */
package com.talrovo.firehotcarpad.helper

import android.content.Context
import android.util.Log
import android.util.SparseArray
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import com.amap.api.maps.AMap
import com.amap.api.maps.AMapException
import com.amap.api.navi.AMapNavi
import com.amap.api.navi.model.AMapCalcRouteResult
import com.amap.api.navi.model.AMapCarInfo
import com.amap.api.navi.model.AMapNaviPath
import com.amap.api.navi.model.NaviLatLng
import com.amap.api.navi.view.RouteOverLay
import com.aries.library.fast.basis.BasisFragment
import com.aries.library.fast.util.SPUtil
import com.cn.talrovo.chinafree.exptensions.notifyUpdate
import com.talrovo.firehotcarpad.BuildConfig
import com.talrovo.firehotcarpad.base.App
import com.talrovo.firehotcarpad.listener.DefaultAMapNaviListener

/**
 * 本类相当于AMap的一个适配类
 */
open class MapRouteHelper {
    /**
     * Values posted to status: normal at start, loading once a calculation is requested, then
     * success or failure from the listener callbacks.
     */
    companion object {
        const val STATUS_NORMAL = 0
        const val STATUS_LOADING = 1
        const val STATUS_SUCCESS = 2
        const val STATUS_FAIL = 3
    }

    /**
     * 先提交，然后主动调用 planRoute() 规划路线
     */
    private var start: NaviLatLng? = null
    /**
     * 先提交，然后主动调用 planRoute() 规划路线
     */
    private var end: NaviLatLng? = null

    /**
     * 0: 无
     * 1: 躲避拥堵
     * 2: 躲避高速
     * 3: 避免收费
     */
    var dcStrategy: Int = 0
        set(value) {
            // resetStrategy runs first, so only one avoid option is ever active; any value outside
            // 1..3 (for example 5) clears every flag and stores 0. Changing it does not re-plan,
            // so call planRoute() afterwards.
            field = value
            resetStrategy()
            when(value) {
                //躲避拥堵
                1 -> avoidCongestion(true)
                //躲避高速
                2 -> avoidHighway(true)
                //避免收费
                3 -> strategyValue[2] = true
                else -> field = 0
            }
            // The resolved value is saved, so init restores the same choice for the next helper
            // created.
            SPUtil.put(context, "TAG_AVOID_STRATEGY", field)
        }

    /**
     * A process-wide instance built from the application context, so route ids and naviPaths
     * belong to whatever calculation ran last on it.
     */
    private val aMapNavi: AMapNavi = AMapNavi.getInstance(App.INSTANCE)
    /**
     * strategy
     * 0、躲避拥堵
     * 1、避免高速
     * 2、避免费用
     * 3、高速优先
     */
    private val strategyValue = booleanArrayOf(false, false, false, false, false)

    /**
     * key：路径id
     * value: 路线图层
     */
    val routeOverlays = MutableLiveData<SparseArray<RouteOverLay>>(SparseArray())
    /**
     * 选中路线
     */
    var selectedRoute: MutableLiveData<RouteOverLay> = MutableLiveData()
    /**
     * Posted with postValue, so observers see the change asynchronously on the main thread.
     */
    val status: MutableLiveData<Int> = MutableLiveData(STATUS_NORMAL)

    private val context: Context
    private val aMap: AMap
    private val lifecycle: Lifecycle

    @Throws(AMapException::class)
    constructor(aMap: AMap, context: FragmentActivity) {
        this.aMap = aMap
        this.context = context
        lifecycle = context.lifecycle
        init()
    }

    constructor(aMap: AMap, fragment: BasisFragment) {
        this.aMap = aMap
        this.context = fragment.requireContext()
        lifecycle = fragment.lifecycle
        init()
    }

    /**
     * Each overlay is removed from the map and destroyed before the array is emptied; skipping
     * this would leave old polylines drawn.
     */
    fun clearRoute() {
        routeOverlays.value?.run {
            for (i in 0 until this.size()) {
                val key = this.keyAt(i)
                val value = this.valueAt(i)
                value.removeFromMap()
                value.destroy()
            }
        }
        // The array is cleared rather than replaced, which drawRoutes relies on when it
        // dereferences value with !!.
        routeOverlays.value?.clear()
        routeOverlays.notifyUpdate()
        selectedRoute.value = null
    }

    fun resetStrategy() {
        for(index in strategyValue.indices) {
            strategyValue[index] = false
        }
    }

    /**
     * strategy
     * 0、躲避拥堵
     * 1、避免高速
     * 2、避免费用
     * 3、高速优先
     */
    fun avoidCongestion(v: Boolean) {
        strategyValue[0] = v
    }

    /**
     * Turning highway avoidance on cancels highway priority (index 3), because the two conflict;
     * turning it off leaves index 3 untouched.
     */
    fun avoidHighway(v: Boolean) {
        strategyValue[1] = v
        if (v) {
            strategyValue[3] = false
        }
    }

    /**
     * Highway priority cancels both avoid-highway and avoid-toll, mirroring avoidHighway.
     */
    fun prioritiseHighway(v: Boolean) {
        strategyValue[3] = v
        if (v) {
            strategyValue[1] = false
            strategyValue[2] = false
        }
    }

    /**
     * Called from both constructors after aMap, context and lifecycle are assigned, because the
     * dcStrategy setter below needs context.
     */
    private fun init() {
        aMapNavi.addAMapNaviListener(listener)
        lifecycle.addObserver(object : LifecycleObserver {
            @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            fun onDestroy() {
                aMapNavi.removeAMapNaviListener(listener)
                clearRoute()
            }
        })
        // Going through the setter rebuilds strategyValue from the saved number; 0 is the default
        // when nothing was saved.
        dcStrategy = SPUtil[context, "TAG_AVOID_STRATEGY", 0] as Int
    }

    private fun log(msg: String) {
        if (BuildConfig.DEBUG) {
            (Log.e("MapRouteHelper", msg))
        }
    }

    /**
     * 计划路线，监听需要在原始的 AMapNavi.getInstance
     */
    fun planRoute(start: NaviLatLng, end: NaviLatLng) {
        this.start = start
        this.end = end
        planRoute()
        log("planRoute")
    }

    /**
     * Does nothing until both endpoints have been submitted.
     */
    fun planRoute() {
        val start = this.start
        val end = this.end
        if (start == null || end == null) {
            return
        }
        // If strategyConvert throws, the calculation still runs with strategy 0.
        var strategy = 0
        try {
            /**
             * strategy
             * 0、躲避拥堵
             * 1、避免高速
             * 2、避免费用
             * 3、高速优先
             */
            strategy = aMapNavi.strategyConvert(
                strategyValue[0],
                strategyValue[1],
                strategyValue[2],
                strategyValue[3],
                strategyValue[4])
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Vehicle info is set before each calculation so the route respects the size and load
        // limits from buildCarInfo.
        aMapNavi.setCarInfo(buildCarInfo())
        aMapNavi.calculateDriveRoute(arrayListOf(start), arrayListOf(end), arrayListOf(), strategy)
        status.postValue(STATUS_LOADING)
    }

    /**
     * Open so a subclass can describe another vehicle; every value is passed as a string.
     */
    open fun buildCarInfo(): AMapCarInfo {
        val aMapCarInfo = AMapCarInfo()
        aMapCarInfo.carType = "0" //设置车辆类型
        aMapCarInfo.vehicleSize = "4" //设置车辆大小(1:微型车; 2:小型车; 3:中型车; 4:大型车; 5:加长型车 )
        aMapCarInfo.vehicleLoad = "100" // 设置车辆容量
        aMapCarInfo.vehicleWeight = "99" //设置车辆重量
        aMapCarInfo.vehicleLength = "25" //设置车辆长度
        aMapCarInfo.vehicleWidth = "3" //设置车辆宽度
        aMapCarInfo.vehicleHeight = "4" //设置车辆高度
        aMapCarInfo.vehicleAxis = "6" //设置车轴数量
        aMapCarInfo.isVehicleLoadSwitch = true//设置是否考虑车辆载重的限制
        aMapCarInfo.isRestriction = false//是否按照路径规划接口的是否限行

        return aMapCarInfo
    }

    /**
     * 绘制路线
     */
    private fun drawRoutes(routeId: Int, path: AMapNaviPath) {
        // Observers are not notified per route; the success callback notifies once after all paths
        // are drawn.
        val routeOverLay = RouteOverLay(aMap, path, context)
        routeOverLay.setTrafficLine(false)
        routeOverLay.addToMap()
        routeOverlays.value!!.put(routeId, routeOverLay)
    }

    /**
     * 选择路线
     * 会自动将其他的路线至暗
     */
    fun chooseRoute(route: RouteOverLay) {
        // Stays null if route is not in routeOverlays, in which case every line is dimmed and the
        // selection is cleared.
        var newR: RouteOverLay? = null
        routeOverlays.value?.run {
            for (i in 0 until this.size()) {
                val key = this.keyAt(i)
                val value = this.valueAt(i)
                if (route == value) {
                    value.setTransparency(1f)
                    value.setZindex(3)
                    // Tells the navigator which calculated route to use, keeping it in step with
                    // the highlighted overlay.
                    aMapNavi.selectRouteId(key)
                    newR = value
                } else {
                    value.setTransparency(0.4f)
                    value.setZindex(1)
                }
            }
        }
        selectedRoute.value = newR
    }

    /**
     * Registered in init; both constructors call init, so callbacks cannot arrive before setup.
     */
    val listener: DefaultAMapNaviListener = object : DefaultAMapNaviListener() {
        override fun onCalculateRouteSuccess(routeIds: IntArray?) {
            status.postValue(STATUS_SUCCESS)
            log("onCalculateRouteSuccess")
            // With a null id array the status still reads success, but the old routes stay drawn.
            routeIds?.run {
                clearRoute()
                log("route size ${this.size} ")
                //绘制所有路线
                aMapNavi.naviPaths.forEach { (routeID, path) ->
                    drawRoutes(routeID, path)
                }
                routeOverlays.notifyUpdate()
                // SparseArray keeps keys sorted, so valueAt(0) is the route with the lowest id,
                // e.g. ids 12 and 15 select 12.
                if (routeOverlays.value?.size() != 0) {
                    //选中第一条路线
                    routeOverlays.value?.run {
                        chooseRoute(this.valueAt(0))
                    }
                }
            }
        }

        override fun onCalculateRouteFailure(errorCode: Int) {
            status.postValue(STATUS_FAIL)
            log("onCalculateRouteFailure $errorCode")
        }

        // This overload posts no status itself; the failure state comes from the errorCode
        // overload above.
        override fun onCalculateRouteFailure(result: AMapCalcRouteResult?) {
            super.onCalculateRouteFailure(result)
            log("onCalculateRouteFailure $result")
        }
    }

}
