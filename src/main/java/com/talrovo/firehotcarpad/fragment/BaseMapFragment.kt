/*
 * Abstract base for map screens. initView builds the AMap view, styles the blue location dot,
 * turns on traffic and registers this fragment with the shared navigator. The lifecycle methods
 * pass each stage on to the MapView. The first location fix centres the camera, and every non-null
 * fix updates currentPosition, which toMyLocation uses. The zoom helpers step the camera one level
 * at a time within a range. Most navigation callbacks are empty, so subclasses override only the
 * ones they need. aMap and mAMapNavi are set only in initView, so the helpers must not be called
 * before it.
 */
package com.talrovo.firehotcarpad.fragment

import android.graphics.BitmapFactory
import android.location.Location
import android.os.Bundle

import com.amap.api.maps.AMap
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.MapView
import com.amap.api.maps.UiSettings
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.CameraPosition
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.MyLocationStyle
import com.amap.api.maps.model.Polyline
import com.amap.api.navi.AMapNavi
import com.amap.api.navi.AMapNaviListener
import com.amap.api.navi.model.AMapCalcRouteResult
import com.amap.api.navi.model.AMapLaneInfo
import com.amap.api.navi.model.AMapModelCross
import com.amap.api.navi.model.AMapNaviCameraInfo
import com.amap.api.navi.model.AMapNaviCross
import com.amap.api.navi.model.AMapNaviLocation
import com.amap.api.navi.model.AMapNaviRouteNotifyData
import com.amap.api.navi.model.AMapNaviTrafficFacilityInfo
import com.amap.api.navi.model.AMapServiceAreaInfo
import com.amap.api.navi.model.AimLessModeCongestionInfo
import com.amap.api.navi.model.AimLessModeStat
import com.amap.api.navi.model.NaviInfo
import com.aries.library.fast.basis.BasisFragment
import com.aries.library.fast.manager.LoggerManager
import com.talrovo.firehotcarpad.R
import com.google.gson.Gson

/**
 * Acts as its own location, navigation and polyline-click listener. initView registers it for all
 * three, so subclasses get those events by overriding the methods.
 */
abstract class BaseMapFragment : BasisFragment(), AMap.OnMyLocationChangeListener,
    AMapNaviListener, AMap.OnPolylineClickListener {
    /**
     * Both are null until initView runs. Most methods use aMap!!, so calling them earlier throws.
     */
    protected var mapView: MapView? = null
    protected var aMap: AMap? = null
    protected lateinit var mUiSettings: UiSettings
    /**
     * This flag is true until the first non-null fix. After that, new fixes only update
     * currentPosition and leave the camera where it is.
     */
    private var isFirst = true
    protected lateinit var mAMapNavi: AMapNavi

    /**
     * Holds the latest non-null fix. While it is null, toMyLocation does nothing.
     */
    protected var currentPosition: Location? = null
    override fun initView(savedInstanceState: Bundle?) {
        mapView = findViewById<MapView>(R.id.mapView)!!
        // The MapView must get onCreate with the saved state before its map is read. The overrides
        // below pass it resume, pause, save and destroy.
        mapView?.onCreate(savedInstanceState)
        aMap = mapView!!.map
        mUiSettings = aMap!!.uiSettings
        mUiSettings.isZoomControlsEnabled = false
        mUiSettings.isMyLocationButtonEnabled = false
        mUiSettings.logoPosition = 1
        //设置定位蓝点的Style
        val myLocationStyle = MyLocationStyle()
        //连续定位、蓝点不会移动到地图中心点，定位点依照设备方向旋转，并且蓝点会跟随设备移动
        myLocationStyle.myLocationType(5)
        myLocationStyle.strokeColor(resources.getColor(R.color.mainColor))// 设置圆形的边框颜色
        myLocationStyle.radiusFillColor(resources.getColor(R.color.fillColor))// 设置圆形的填充颜色
        myLocationStyle.myLocationIcon(
            BitmapDescriptorFactory.fromBitmap(
                BitmapFactory.decodeResource(
                    resources,
                    R.drawable.navi_map_gps_locked
                )
            )
        )
        // 30 * 1000 = 30000 milliseconds between continuous location fixes.
        myLocationStyle.interval(30 * 1000)
        aMap!!.setMyLocationStyle(myLocationStyle)
        // This turns on the location dot and its updates, which arrive in onMyLocationChange once
        // the listener on the line two below is set.
        aMap!!.isMyLocationEnabled = true
        aMap!!.isTrafficEnabled = true
        aMap!!.setOnMyLocationChangeListener(this)
        //初始化导航
        mAMapNavi = AMapNavi.getInstance(requireContext().applicationContext)
        mAMapNavi.addAMapNaviListener(this)
        // The listener stays registered until onDestroy removes it.
        mAMapNavi.setUseInnerVoice(true, true)
        aMap!!.setOnPolylineClickListener(this)
    }


    /**
     * Null fixes are ignored, which keeps the previous currentPosition.
     */
    override fun onMyLocationChange(location: Location?) {
        if (location != null) {
            currentPosition = location
            if (isFirst) {
                // Targets zoom 15 with tilt 0 and bearing 0, so the first view is flat, faces
                // north and shows a street-level area.
                val cameraPosition = CameraPosition(
                    LatLng(
                        location.latitude,
                        location.longitude
                    ), 15f, 0f, 0f
                )
                val cameraUpdateFactory = CameraUpdateFactory.newCameraPosition(cameraPosition)
                aMap!!.animateCamera(cameraUpdateFactory)
                isFirst = false
            }
        }
    }

    override fun onResume() {
        super.onResume()
        mapView?.onResume()
    }

    override fun onPause() {
        super.onPause()
        mapView!!.onPause()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        mapView?.onSaveInstanceState(outState)
    }

    /**
     * Stops any running navigation once initView has set mAMapNavi; a fragment destroyed before
     * its view was made (a restored one that its activity replaces) has none.
     */
    override fun onDestroy() {
        super.onDestroy()
        mapView?.onDestroy()
        if (::mAMapNavi.isInitialized) {
            mAMapNavi.stopNavi()
            mAMapNavi.removeAMapNaviListener(this)
        }
    }

    /**
     * 回到当前位置
     */
    fun toMyLocation() {
        currentPosition?.let {
            // Each call recentres and also zooms in one level from the current zoom. From 15 the
            // camera moves to 16, and a second call takes it to 17.
            var zoom = aMap!!.cameraPosition.zoom
            zoom += 1
            val cameraPosition = CameraPosition(
                LatLng(
                    it.latitude,
                    it.longitude
                ), zoom, 0f, 0f
            )
            val cameraUpdateFactory = CameraUpdateFactory.newCameraPosition(cameraPosition)
            aMap!!.animateCamera(cameraUpdateFactory)
        }

    }

    /**
     * 地图放大
     */
    fun zoomOut() {
        // Raises the zoom level by one and skips the step if the result is over 19. From 18 the
        // camera goes to 19. From 18.5 the target would be 19.5, so nothing happens and the camera
        // stays at 18.5 rather than clamping.
        var zoom = aMap!!.cameraPosition.zoom
        zoom += 1
        if (zoom <= 19) {
            val zoomTo = CameraUpdateFactory.zoomTo(zoom)
            aMap!!.animateCamera(zoomTo)
        }
    }

    /**
     * 地图缩小
     */
    fun zoomIn() {
        // Lowers the zoom level by one and skips the step below 3. From 4 the camera goes to 3.
        // From 3.5 the target is 2.5, so the camera stays where it is.
        var zoom = aMap!!.cameraPosition.zoom
        zoom -= 1
        if (zoom >= 3) {
            val zoomTo = CameraUpdateFactory.zoomTo(zoom)
            aMap!!.animateCamera(zoomTo)
        }
    }

    /**
     * 导航初始化成功回调。
     */
    override fun onInitNaviSuccess() {
    }

    /**
     * 导航初始化失败时会回调此方法。
     */
    override fun onInitNaviFailure() {
    }

    /**
     * 开始导航回调
     */
    override fun onStartNavi(type: Int) {
    }

    override fun onTrafficStatusUpdate() {
    }

    /**
     * 当GPS位置有更新时，会回调此方法。
     * @param location 位置信息。定位SDK中的定位信息。
     * @see AMapNaviLocation
     */
    override fun onLocationChange(location: AMapNaviLocation?) {

    }

    /**
     * 通过导航路口时语音播报时会回调此方法
     * @param type 播报类型
     * @param text 播报文字
     */
    override fun onGetNavigationText(type: Int, text: String?) {
    }

    /**
     * 导航播报信息回调函数。
     * @param text 导航播报信息。
     */
    override fun onGetNavigationText(text: String?) {
    }

    /**
     * 结束模拟导航回调。
     */
    override fun onEndEmulatorNavi() {
    }

    /**
     * 到达目的地后回调函数
     */
    override fun onArriveDestination() {
    }

    /**
     * 路线计算失败通知
     * @param errorCode 错误码
     */
    override fun onCalculateRouteFailure(errorCode: Int) {
    }

    /**
     * 路线计算失败通知。
     * @param result 算路结果对象
     */
    override fun onCalculateRouteFailure(result: AMapCalcRouteResult?) {
        // Writes the whole route result to the error log as JSON through Gson, so the failure
        // details can be read there.
        LoggerManager.e("onCalculateRouteFailure_货车路径规划失败：" + Gson().toJson(result))
    }

    /**
     * 模拟导航的时候，如果线路偏航，之后会重新计算路线，此时会回调此方法。
     */
    override fun onReCalculateRouteForYaw() {
    }

    /**
     * 拥堵后重新算路会回调该接口
     */
    override fun onReCalculateRouteForTrafficJam() {
    }

    /**
     * 驾车实时导航若要进行分段算路，会到达每一个分段点的时候会回调该接口
     * @param wayPointIndex 到达的途经点（起点和终点也作为分段点，包含在回调参数内）索引：0代表起点，以此类推，最后一个代表终点
     */
    override fun onArrivedWayPoint(wayPointIndex: Int) {
    }

    /**
     * GPS开关状态回调
     */
    override fun onGpsOpenStatus(enabled: Boolean) {
    }

    /**
     * 导航引导信息回调
     */
    override fun onNaviInfoUpdate(naviinfo: NaviInfo?) {
    }

    /**
     * 摄像头信息更新
     */
    override fun updateCameraInfo(p0: Array<out AMapNaviCameraInfo>?) {
    }

    /**
     * 显示区间测速之间的距离
     */
    override fun updateIntervalCameraInfo(
        p0: AMapNaviCameraInfo?,
        p1: AMapNaviCameraInfo?,
        p2: Int
    ) {
    }

    /**
     * 服务区信息更新回调
     */
    override fun onServiceAreaUpdate(p0: Array<out AMapServiceAreaInfo>?) {
    }

    /**
     * The crossing and lane display callbacks are empty here; a subclass shows this guidance by
     * overriding them.
     */
    override fun showCross(p0: AMapNaviCross?) {
    }

    override fun hideCross() {
    }

    override fun showModeCross(p0: AMapModelCross?) {
    }

    override fun hideModeCross() {
    }

    override fun showLaneInfo(
        p0: Array<out AMapLaneInfo>?,
        p1: ByteArray?,
        p2: ByteArray?
    ) {
    }

    override fun showLaneInfo(p0: AMapLaneInfo?) {
    }

    override fun hideLaneInfo() {
    }

    /**
     * This id-only success callback does nothing; the overload below receives the full route
     * result.
     */
    override fun onCalculateRouteSuccess(routeIds: IntArray?) {
    }

    /**
     * 在通过：onCalculateRouteSuccess判断算路成功的情况下，可以通过该接口获取路径的详细信息。
     */
    override fun onCalculateRouteSuccess(aMapCalcRouteResult: AMapCalcRouteResult?) {
        AMapNavi.getInstance(requireContext().applicationContext).naviPaths
    }

    /**
     * 并行道路的通知回调类
     * SERVICE_LAND_TO_NORMAL_LAND 从桥上或桥下的辅路切换到桥下或桥上的主路
     * NORMAL_LAND_TO_SERVICE_LAND 从桥上或桥下的主路切换到桥下或桥上的辅路
     */
    override fun notifyParallelRoad(p0: Int) {
    }

    /**
     * 路况资中心感器信息更新回调。
     */
    override fun OnUpdateTrafficFacility(aMapNaviTrafficFacilityInfo: Array<out AMapNaviTrafficFacilityInfo>?) {
    }

    /**
     * 路况资中心感器信息更新回调。
     */
    override fun OnUpdateTrafficFacility(p0: AMapNaviTrafficFacilityInfo?) {
    }

    /**
     * 无目的地导航实时统计信息
     */
    override fun updateAimlessModeStatistics(aimLessModeStat: AimLessModeStat?) {
    }

    /**
     * 无目的地导航的巡航路段拥堵信息。
     */
    override fun updateAimlessModeCongestionInfo(aimLessModeCongestionInfo: AimLessModeCongestionInfo?) {
    }


    /**
     * 需要播放电子狗提示的回调
     * @param type 播放类型
     */
    override fun onPlayRing(type: Int) {
    }

    /**
     * 偏航后进行重算路线时的通知。
     * @param aMapNaviRouteNotifyData 偏航算路触发条件对应的线段和点
     */
    override fun onNaviRouteNotify(aMapNaviRouteNotifyData: AMapNaviRouteNotifyData?) {
    }

    /**
     * GPS信号强弱回调
     * @param weak 是否为弱GPS信号
     */
    override fun onGpsSignalWeak(weak: Boolean) {
    }

    /**
     * Clicks on polylines come here once initView has registered this fragment. A subclass reacts
     * to chosen routes by overriding this method.
     */
    override fun onPolylineClick(polyline: Polyline?) {
    }


}
