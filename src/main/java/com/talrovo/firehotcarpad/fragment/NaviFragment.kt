/*
 * Hosts an AMap turn-by-turn navigation view and fills a custom panel with the next turn, current
 * speed, remaining distance and time, remaining traffic lights and arrival time. beforeInitView
 * shows a loading dialog unless navigation was already started, and registers the fragment with
 * three event pools. initView binds the shared AMapNavi instance, configures the view and starts
 * GPS navigation. A destination from onChangeNaviEvent is converted to GCJ-02. If it matches the
 * end of App.navPathGroup's main path, it is handed to NavActivity. Otherwise a route is
 * calculated independently, and its success callback restarts navigation on that path. onDestroy
 * stops navigation and undoes every registration.
 */
package com.talrovo.firehotcarpad.fragment

import android.graphics.Bitmap
import android.os.Bundle
import android.util.Log
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.amap.api.location.AMapLocation
import com.amap.api.maps.AMap
import com.amap.api.maps.AMapUtils
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.Marker
import com.amap.api.maps.model.animation.Animation
import com.amap.api.maps.model.animation.ScaleAnimation
import com.amap.api.navi.AMapNavi
import com.amap.api.navi.AMapNaviIndependentRouteListener
import com.amap.api.navi.AMapNaviListener
import com.amap.api.navi.AMapNaviView
import com.amap.api.navi.AMapNaviViewListener
import com.amap.api.navi.model.AMapCalcRouteResult
import com.amap.api.navi.model.AMapLaneInfo
import com.amap.api.navi.model.AMapModelCross
import com.amap.api.navi.model.AMapNaviCameraInfo
import com.amap.api.navi.model.AMapNaviCross
import com.amap.api.navi.model.AMapNaviLocation
import com.amap.api.navi.model.AMapNaviPath
import com.amap.api.navi.model.AMapNaviPathGroup
import com.amap.api.navi.model.AMapNaviRouteNotifyData
import com.amap.api.navi.model.AMapNaviTrafficFacilityInfo
import com.amap.api.navi.model.AMapServiceAreaInfo
import com.amap.api.navi.model.AimLessModeCongestionInfo
import com.amap.api.navi.model.AimLessModeStat
import com.amap.api.navi.model.NaviInfo
import com.amap.api.navi.model.NaviLatLng
import com.amap.api.navi.model.NaviPoi
import com.amap.api.navi.view.DriveWayView
import com.amap.api.navi.view.NextTurnTipView
import com.aries.library.fast.basis.BasisFragment
import com.aries.library.fast.manager.LoggerManager
import com.aries.library.fast.util.SPUtil
import com.aries.library.fast.util.ToastUtil
import com.aries.ui.widget.progress.UIProgressView
import com.cn.talrovo.chinafree.utils.ConvertUtils
import com.talrovo.firehotcarpad.R
import com.talrovo.firehotcarpad.base.App
import com.talrovo.firehotcarpad.fragment.DisasterListInfoEntity
import com.talrovo.firehotcarpad.entity.MapEvent
import com.talrovo.firehotcarpad.fragment.WaterSourceEntity
import com.talrovo.firehotcarpad.model.HandleDisasterViewModel
import com.talrovo.firehotcarpad.moudle.MainActivity
import com.talrovo.firehotcarpad.moudle.NavActivity
import com.talrovo.firehotcarpad.utils.AlertDialogUtil
import com.talrovo.firehotcarpad.utils.Converter

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

import org.json.JSONObject

import unnamed.LocationPool
import unnamed.MapOperationEventPool
import unnamed.NewMessagePool

/**
 * Many listener callbacks are left empty. Only location, marker clicks, navigation events,
 * independent route results and navi info updates do work.
 */
class NaviFragment:BasisFragment(), LocationPool.LocationChangeObserver, AMap.OnMarkerClickListener, AMapNaviIndependentRouteListener,
    AMapNaviListener, MapOperationEventPool.MapOperationEventObserver, NewMessagePool.NewMessageObserverObserver {
    private var mAMapNaviView: AMapNaviView? = null
    /**
     * Assigned in initView. startNavi checks isInitialized because it may be called before the
     * view exists.
     */
    protected lateinit var mAMapNavi :AMapNavi
    private var tvLkjl: TextView? = null
    private var tvLkmc: TextView? = null
    private var tvSh: TextView? = null
    private var ivSh: ImageView? = null
    private var tvCurrentSpeed: TextView? = null
    /**
     * Holds the last destination passed to calculatePath. In this class it is only written, never
     * read.
     */
    private var currentNavPoint: LatLng? = null
    /**
     * The marker whose info window is open. onMarkerClick reads it to animate the previous
     * selection before replacing it.
     */
    private var showInfoMarker: Marker? = null
    private var tvSylc: TextView? = null
    private var tvYjddsj: TextView? = null
    private var tvhldsl: TextView? = null
    private lateinit var loadProgress: UIProgressView
    private var mNaviFragmentListener : NaviFragmentListener? = null
    /**
     * Set by startNavi. If startNavi runs before the view is built, beforeInitView skips showing
     * the loading dialog, because no later callback would dismiss it.
     */
    private var isPlanedRoute = false

    lateinit var handleViewModel: HandleDisasterViewModel

    override fun beforeInitView() {
        // Created before the view because onChangeNaviEvent, startNav and the route callbacks all
        // show or dismiss it. Being lateinit, it must exist before any of them runs.
        loadProgress = UIProgressView(requireContext(), 2).setMessage("加载中...")
        loadProgress.setCanceledOnTouchOutside(false)
        if (!isPlanedRoute){
            loadProgress.show()
        }
        super.beforeInitView()
        // These three registrations are matched one-for-one by the unregister calls in onDestroy.
        // Adding a pool here without removing it there leaves the fragment receiving events after
        // destruction.
        NewMessagePool.get().registerNewMessageObserver(this)
        MapOperationEventPool.get().registerMapOperationEventObserver(this)
        LocationPool.get().registerLocationObserver(this)
    }
    override fun getContentLayout(): Int {
        return R.layout.fragment_navi
    }

    override fun initView(savedInstanceState: Bundle?) {
        // AMapNavi is a process-wide singleton on the application context. The listener added next
        // is removed again in onDestroy.
        mAMapNavi = AMapNavi.getInstance(requireContext().applicationContext)//初始化 AMapNavi 类。
        mAMapNavi.addAMapNaviListener(this)
        mAMapNavi.setUseInnerVoice(true, true)
        mAMapNaviView = findViewById<AMapNaviView>(com.talrovo.vehicleterminal.R.id.navView)!!
        // The view's lifecycle begins here. onResume, onPause, onSaveInstanceState and onDestroy
        // below forward the remaining lifecycle calls to it.
        mAMapNaviView?.onCreate(savedInstanceState)
        // Hides the view's built-in guidance layout. The TextViews bound below and the lazy lane
        // and turn views show guidance instead.
        mAMapNaviView?.getViewOptions()?.setLayoutVisible(false)
        mAMapNaviView?.getViewOptions()?.setRouteListButtonShow(false)
        mAMapNaviView?.getViewOptions()?.setTrafficBarEnabled(false)
        mAMapNaviView?.getViewOptions()?.setCompassEnabled(false)
        mAMapNaviView?.getViewOptions()?.setModeCrossDisplayShow(true)
        mAMapNaviView?.getViewOptions()?.setAutoChangeZoom(true)
        // The SDK drives these layout views with lane information and next-turn icons.
        mAMapNaviView?.setLazyDriveWayView(findViewById<DriveWayView>(R.id.driveWayView))
        mAMapNaviView?.setLazyNextTurnTipView(findViewById<NextTurnTipView>(R.id.nextTurnTipView))
        mAMapNaviView?.setAMapNaviViewListener(object :AMapNaviViewListener{
            override fun onScanViewButtonClick() {
            }

            override fun onLockMap(isLock: Boolean) {
            }

            override fun onNaviCancel() {
                (requireActivity() as MainActivity).onBackPressed()
            }

            override fun onNaviSetting() {
            }

            override fun onNaviMapMode(mode: Int) {
            }

            override fun onNaviTurnClick() {
            }

            override fun onNextRoadClick() {
            }

            override fun onNaviViewLoaded() {
            }

            override fun onMapTypeChanged(mapType: Int) {
            }

            override fun onNaviViewShowMode(showMode: Int) {
            }

            override fun onNaviBackClick(): Boolean {
                return false
            }
        })
        tvLkjl = findViewById(R.id.tv_lkjl)
        tvLkmc = findViewById(R.id.tv_lkmc)
        tvSh = findViewById(R.id.tv_sh)
        ivSh = findViewById(R.id.iv_sh)
        tvCurrentSpeed = findViewById(R.id.tv_speed)
        tvSylc = findViewById(R.id.tv_sylc)
        tvhldsl = findViewById(R.id.tv_hldsl)
        tvYjddsj = findViewById(R.id.tv_yjddsj)
        // Asks for confirmation first. Only the confirm callback reports action "0" to the
        // listener; this fragment does not stop navigation itself here.
        findViewById<LinearLayout>(R.id.ll_finish_nav)?.setOnClickListener {
            AlertDialogUtil.alertTips(requireContext(),"提示","确定要退出当前导航？",{},{
                mNaviFragmentListener?.onNaviStatusChanged("0")
            })
        }
        startNavi()
    }

    fun setNaviFragmentListener(naviFragmentListener: NaviFragmentListener){
        mNaviFragmentListener = naviFragmentListener
    }
     /**
      * The 1 selects GPS (real) navigation, as the inline comment says. When called before
      * initView, only the flag is set, and initView then starts navigation itself.
      */
     fun startNavi() {
        if (this::mAMapNavi.isInitialized){
            mAMapNavi.startNavi(1) // GPS 导航
        }
        isPlanedRoute = true
        if (this::loadProgress.isInitialized){
            loadProgress.dismiss()
        }
    }

    companion object {
        fun newInstance(): NaviFragment {
            return NaviFragment()
        }
    }


    override fun onMapOperationEvent(event: MapEvent) {

    }

    override fun onAddAroundWaterMakers(points: MutableList<WaterSourceEntity>?, page: Int) {
    }

    override fun onShowAroundWaterMakers() {
    }

    override fun onAddDisasterMakers(points: MutableList<DisasterListInfoEntity>?, page: Int) {
    }

    override fun onShowDisasterMakers() {
    }

    override fun onRemoveMakers() {
    }

    override fun onChangeNaviEvent(address:String?, latitude: Double?, longitude: Double?,extraData:JSONObject?){
        // Exact class comparison: the event is ignored when the host is any other activity,
        // including a subclass of MainActivity.
        if (requireActivity()::class.java == MainActivity::class.java){
            LoggerManager.e("onChangeNaviEvent:" + address +"--" + latitude + "," +longitude)
            // Shows the dialog only when it is not already visible and both coordinates are
            // present. This avoids a second show while a route request is still pending.
            if (!loadProgress.isShowing && latitude != null && longitude != null){
                Log.e("ffffffffffff","ffffggg3")
                loadProgress.show()
            }
            // Both coordinates must be non-null; if either is missing no dialog is shown and
            // no route is requested.
            latitude?.let {
                longitude?.let { it1 ->
                    val gaoPoint = Converter.toGCJ02Point_latlon(it, it1)
                    startNav(gaoPoint)
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        mAMapNaviView?.onResume()
    }

    override fun onPause() {
        super.onPause()
        mAMapNaviView?.onPause()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        mAMapNaviView?.onSaveInstanceState(outState)
    }

    override fun onDestroy() {
        super.onDestroy()
        mAMapNavi.stopNavi()
        mAMapNavi.removeAMapNaviListener(this)
        mAMapNaviView?.onDestroy()
        NewMessagePool.get().unRegisterNewMessageObserver(this)
        LocationPool.get().unRegisterLocationObserver(this)
        MapOperationEventPool.get().unRegisterMapOperationEventObserver(this)
    }


    private fun startNav(endLatLng: LatLng) {
        // App.navPathGroup is a route group shared through the application object. Only its main
        // path's end point is compared with the new destination.
        if (App.navPathGroup != null) {
            val aMapNaviPathGroup = App.navPathGroup!!
            val aMapNaviRoute: AMapNaviPath = aMapNaviPathGroup.mainPath
            val naviLatLng: NaviLatLng = aMapNaviRoute.endPoint
            val endLat = naviLatLng.latitude
            val endLng = naviLatLng.longitude
            // The distance is in metres. For example, 3 m counts as the same destination and goes
            // to NavActivity, while 12 m triggers a new calculation.
            val distance = AMapUtils.calculateLineDistance(endLatLng, LatLng(endLat, endLng))
            if (distance < 5) {
                // Dismissed here because this branch fires no route callback that would otherwise
                // close the dialog.
                loadProgress.dismiss()
                NavActivity.startNavActivity(requireContext(), endLatLng.latitude, endLatLng.longitude, false)

            } else {
                alertChoicePathTips(endLatLng)
            }
        } else {
            alertChoicePathTips(endLatLng)
        }
    }

    private fun alertChoicePathTips(endLatLng: LatLng) {
        // Only delegates; no choice dialog is shown, so each call goes straight to route
        // calculation.
        calculatePath(endLatLng)
    }


    private fun calculatePath(endLatLng: LatLng) {
        // Stops whatever navigation is running before requesting the new route, so guidance on the
        // old path ends immediately.
        mAMapNavi.stopNavi()
        currentNavPoint = endLatLng
        val endPoint = NaviPoi("终点", endLatLng, "")
        // Each routing preference is read from stored settings with a default. Smart
        // recommendation defaults to true, and the three avoid options default to false.
        val smartRecom = SPUtil[context, "TAG_SMART_RECOM", true] as Boolean
        val noHigh = SPUtil[context, "TAG_NO_HIGH_SPEED", false] as Boolean
        val avoidCharges = SPUtil[context, "TAG_AVOID_CHARGES", false] as Boolean
        val avoidCongestion = SPUtil[context, "TAG_AVOID_CONGESTION", false] as Boolean
        // With smart recommendation on, the avoid-highway, avoid-tolls and avoid-congestion
        // settings are ignored and a fixed flag set is used. Otherwise the three settings are
        // passed in congestion, highway, charges order.
        val strategy: Int = if (smartRecom) {
            mAMapNavi.strategyConvert(true, false, true, true, true)
        } else {
            mAMapNavi.strategyConvert(avoidCongestion, noHigh, avoidCharges, false, false)
        }
        // The result comes back through onIndependentCalculateSuccess or
        // onIndependentCalculateFail, because this fragment is passed as the listener.
        mAMapNavi.independentCalculateRoute(null, endPoint, null, strategy, 1, this)
    }

    override fun onChange(location: AMapLocation) {
        // Converts m/s to km/h and truncates. For example, 12.5 m/s gives 45, and 12.9 m/s gives
        // 46.44, shown as 46.
        tvCurrentSpeed?.text = "" + (location.speed * 3600 / 1000).toInt()
    }

    override fun onMarkerClick(marker: Marker?): Boolean {
        // The previous marker must be animated before showInfoMarker is reassigned, because both
        // animation helpers act on whatever showInfoMarker holds at call time.
        if (showInfoMarker != null) {
            setNotClickedMarkerAnim()
            showInfoMarker?.startAnimation()
        }
        showInfoMarker = marker
        setClickedMarkerAnim()
        marker?.startAnimation()
        marker?.showInfoWindow()
        // Returning false does not mark the click as consumed by this listener.
        return false
    }

    private fun setClickedMarkerAnim() {
        if (showInfoMarker != null) {
            // Zero duration makes the change immediate. The newly clicked marker goes from scale
            // 1.2 to 1.0.
            val markerAnimation: Animation = ScaleAnimation(1.2f, 1.0f, 1.2f, 1.0f)
            markerAnimation.setDuration(0)
            markerAnimation.setFillMode(1)
            this.showInfoMarker?.setAnimation(markerAnimation)
        }
    }

    private fun setNotClickedMarkerAnim() {
        if (showInfoMarker != null) {
            // The previously selected marker goes from scale 1.0 to 1.2, also with zero duration.
            val markerAnimation: Animation = ScaleAnimation(1.0f, 1.2f, 1.0f, 1.2f)
            markerAnimation.setDuration(0)
            markerAnimation.setFillMode(1)
            this.showInfoMarker?.setAnimation(markerAnimation)
        }
    }


    override fun onIndependentCalculateSuccess(naviPathGroup: AMapNaviPathGroup) {
        // Replaces any running guidance with GPS navigation along the group just calculated by
        // calculatePath.
        mAMapNavi.stopNavi()
        mAMapNavi.startNaviWithPath(1, naviPathGroup)
        loadProgress.dismiss()
    }

    private fun addPathOnMap(naviPathGroup: AMapNaviPathGroup) {}


    override fun onIndependentCalculateFail(calcRouteResult: AMapCalcRouteResult) {
        // Navigation was already stopped in calculatePath, so after this failure no route is being
        // followed until a new event arrives.
        ToastUtil.show("获取路线出现错误")
        loadProgress.dismiss()
    }

    override fun onHintAroundWaterMakers() {
    }

    override fun onHintDisasterMakers() {
    }

    override fun onImitateClickMarker(points: WaterSourceEntity) {
    }

    override fun onUploadBiaoHuiMessage(zqId: String) {
    }

    override fun onCalculateRouteSuccess(aMapCalcRouteResult: AMapCalcRouteResult?) {
        // Reached through the AMapNaviListener route callback, not the independent one. It starts
        // GPS navigation on the singleton and closes the dialog.
        AMapNavi.getInstance(requireContext().applicationContext).startNavi(1)
        loadProgress.dismiss()
    }

    override fun onCalculateRouteSuccess(routeIds: IntArray?) {}
    override fun onCalculateRouteFailure(errorCode: Int) {}
    override fun onCalculateRouteFailure(aMapCalcRouteResult: AMapCalcRouteResult?) {}
    override fun onInitNaviFailure() {}
    override fun onInitNaviSuccess() {}
    override fun onStartNavi(naviType: Int) {}
    override fun onTrafficStatusUpdate() {}
    override fun onLocationChange(aMapNaviLocation: AMapNaviLocation?) {}
    override fun onGetNavigationText(type: Int, text: String?) {}
    override fun onGetNavigationText(text: String?) {}
    override fun onEndEmulatorNavi() {}
    override fun onArriveDestination() {}
    override fun onReCalculateRouteForYaw() {}
    override fun onReCalculateRouteForTrafficJam() {}
    override fun onArrivedWayPoint(wayPointIndex: Int) {}
    override fun onGpsOpenStatus(enabled: Boolean) {}
    /**
     * Runs on every guidance update and rewrites the whole panel: step distance, next road, turn
     * icon, remaining distance and time, lights and arrival time.
     */
    override fun onNaviInfoUpdate(naviInfo: NaviInfo?) {
        tvLkjl?.text = naviInfo?.curStepRetainDistance.toString() + "米"
        tvLkmc?.text = naviInfo?.nextRoadName ?: ""
        tvSh?.text = naviInfo?.nextRoadName ?: ""
        val bm: Bitmap? = naviInfo?.iconBitmap
        // The turn icon is replaced only when a bitmap arrives, so the last icon stays visible
        // otherwise.
        if (bm != null) {
            ivSh?.setImageBitmap(bm)
        }
        var stringBuilder = StringBuilder()
        // Metres are divided by 1000.0 before formatting to one decimal. For example, 12345 m
        // gives 12.345 as input.
        stringBuilder.append(ConvertUtils.saveDecimals(1, (naviInfo?.pathRetainDistance ?: 0) / 1000.0))
        stringBuilder.append("公里")
        // Integer division truncates seconds to whole minutes. For example, 599 s gives 9, and
        // under 60 s gives 0.
        val sylcTime = (naviInfo?.pathRetainTime ?: 0) / 60
        stringBuilder.append(sylcTime)
        stringBuilder.append("分钟")
        tvSylc?.text = stringBuilder.toString()
        tvhldsl?.text = "" + (naviInfo?.routeRemainLightCount ?: 0)
        val now = Date()
        val calendar = Calendar.getInstance()
        calendar.time = now
        // Arrival time is now plus the truncated minutes. For example, 14:50 with 9 minutes left
        // shows 14:59.
        calendar.add(Calendar.MINUTE, sylcTime)
        val calTime = calendar.time
        val tempTime = calTime.time
        // Clearing the calendar does not change tempTime, which was already copied out as a long.
        calendar.clear()
        val dateFormat = SimpleDateFormat("HH:mm")
        tvYjddsj?.text = dateFormat.format(tempTime) + "到达"
    }

    override fun updateCameraInfo(aMapNaviCameraInfos: Array<AMapNaviCameraInfo>?) {}
    override fun updateIntervalCameraInfo(aMapNaviCameraInfo: AMapNaviCameraInfo?, aMapNaviCameraInfo1: AMapNaviCameraInfo?, status: Int) {}
    override fun onServiceAreaUpdate(aMapServiceAreaInfos: Array<AMapServiceAreaInfo>?) {}
    override fun showCross(aMapNaviCross: AMapNaviCross?) {}
    override fun hideCross() {}
    override fun showModeCross(aMapModelCross: AMapModelCross?) {}
    override fun hideModeCross() {}
    override fun showLaneInfo(aMapLaneInfos: Array<AMapLaneInfo>?, laneBackgroundInfo: ByteArray?, laneRecommendedInfo: ByteArray?) {}
    override fun showLaneInfo(aMapLaneInfo: AMapLaneInfo?) {}
    override fun hideLaneInfo() {}
    override fun notifyParallelRoad(parallelRoadType: Int) {}
    override fun OnUpdateTrafficFacility(aMapNaviTrafficFacilityInfos: Array<AMapNaviTrafficFacilityInfo>?) {}
    override fun OnUpdateTrafficFacility(aMapNaviTrafficFacilityInfo: AMapNaviTrafficFacilityInfo?) {}
    override fun updateAimlessModeStatistics(aimLessModeStat: AimLessModeStat?) {}
    override fun updateAimlessModeCongestionInfo(aimLessModeCongestionInfo: AimLessModeCongestionInfo?) {}
    override fun onPlayRing(type: Int) {}
    override fun onNaviRouteNotify(aMapNaviRouteNotifyData: AMapNaviRouteNotifyData?) {}
    override fun onGpsSignalWeak(isWeak: Boolean) {}


    /**
     * Lets the host react to navigation status changes. In this class only action "0" is sent,
     * when the user confirms leaving navigation.
     */
    interface NaviFragmentListener{
        fun onNaviStatusChanged(action:String?,extraData:JSONObject? = null)
    }
}
