/*
 * Shows a fire-incident map: it draws water-source, incident, plotting and location markers, plans
 * driving routes and launches navigation. The fragment registers with three observer pools in
 * initView and unregisters from them in onDestroy; those callbacks feed markers and map events
 * into the map. Inside HandleDisasterActivity it also observes HandleDisasterViewModel for the
 * current incident id and its plotting overlays. A destination goes through calculatePath to the
 * navigation SDK, which calls back onIndependentCalculateSuccess or onIndependentCalculateFail.
 * The drawn route's polyline or a matching end point then opens NavActivity.
 */
package com.talrovo.firehotcarpad.fragment

import android.location.Location
import android.os.Bundle
import android.util.SparseArray
import android.view.View
import android.widget.CheckBox
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.util.forEach
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import com.amap.api.location.AMapLocation
import com.amap.api.maps.AMap
import com.amap.api.maps.AMapUtils
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.model.Circle
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.Marker
import com.amap.api.maps.model.MarkerOptions
import com.amap.api.maps.model.Polygon
import com.amap.api.maps.model.Polyline
import com.amap.api.maps.model.animation.ScaleAnimation
import com.amap.api.navi.AMapNaviIndependentRouteListener
import com.amap.api.navi.model.AMapCalcRouteResult
import com.amap.api.navi.model.AMapNaviPathGroup
import com.amap.api.navi.model.NaviLatLng
import com.amap.api.navi.model.NaviPoi
import com.amap.api.navi.view.RouteOverLay
import com.aries.library.fast.manager.LoggerManager
import com.aries.library.fast.util.SPUtil
import com.aries.library.fast.util.ToastUtil
import com.aries.ui.view.radius.RadiusTextView
import com.talrovo.firehotcarpad.R
import com.talrovo.firehotcarpad.adapter.MapWindowInfoAdapter
import com.talrovo.firehotcarpad.base.App
import com.talrovo.firehotcarpad.entity.BiaohuiEntity
import com.talrovo.firehotcarpad.entity.CarZZXX
import com.talrovo.firehotcarpad.entity.MapEvent
import com.talrovo.firehotcarpad.helper.NavTypeSelectHelper
import com.talrovo.firehotcarpad.model.HandleDisasterViewModel
import com.talrovo.firehotcarpad.moudle.HandleDisasterActivity
import com.talrovo.firehotcarpad.moudle.NavActivity
import com.talrovo.firehotcarpad.utils.AlertDialogUtil
import com.talrovo.firehotcarpad.utils.Converter
import com.talrovo.firehotcarpad.utils.LocationType
import com.talrovo.firehotcarpad.utils.MapUtils

import java.text.DecimalFormat
import java.util.ArrayList

import org.json.JSONObject
import org.simple.eventbus.Subscriber
import org.simple.eventbus.ThreadMode

import unnamed.LocationPool
import unnamed.MapOperationEventPool
import unnamed.NewMessagePool

class MapFragment1 : BaseMapFragment(), LocationPool.LocationChangeObserver, AMap.OnMarkerClickListener,
    AMapNaviIndependentRouteListener, MapOperationEventPool.MapOperationEventObserver,
    NewMessagePool.NewMessageObserverObserver {
    /**
     * Last destination passed to calculatePath, kept so the plan-type panel can recompute the
     * route with new preferences; null until a route has been requested.
     */
    var currentNavPoint: LatLng? = null

    override fun getContentLayout(): Int {
        return R.layout.fragment_map
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)

        (findViewById(R.id.myLocation) as RelativeLayout?)?.setOnClickListener {
            toMyLocation()
        }

        (findViewById(R.id.zoomOut) as RelativeLayout?)?.setOnClickListener {
            zoomOut()
        }

        (findViewById(R.id.zoomIn) as RelativeLayout?)?.setOnClickListener {
            zoomIn()
        }

        // Everything inside this if applies only when the host is HandleDisasterActivity or a
        // subclass (an is check). Elsewhere the plan-type button and plotting checkbox get no
        // listeners.
        val planTypeBtn = findViewById(R.id.rtv_plan_type) as RadiusTextView?
        cb_biaohui = findViewById(R.id.cb_biaohui) as CheckBox?
        if (requireActivity() is HandleDisasterActivity) {
            // The view model is scoped to the activity, so the fragment shares incident and
            // plotting data with the activity and with other fragments using the same scope.
            handleViewModel = ViewModelProviders.of(requireActivity())
                .get(HandleDisasterViewModel::class.java)
            // 当前处理警情
            handleViewModel.disasterInfo.observe(this, Observer { entity: CarZZXX? ->
                if (entity != null) {
                    // Caches the incident id that the plotting checkbox and onUploadBiaoHuiMessage
                    // compare against; it stays empty until the first non-null incident arrives.
                    zqid = entity.zqxx!!.id!!
                }
            })
            // 标绘数据
            handleViewModel.biaohuiLivaData.observe(this, Observer { entity: List<BiaohuiEntity>? ->
                if (entity != null && entity.isNotEmpty()) {
                    // Empty or null lists are ignored, so old overlays stay on the map until they
                    // are removed explicitly.
                    MapUtils.addBiaohuiOnMap(entity, aMap!!, biaohuiMarkers, biaohuiPolygon, biaohuiCircle, biaohuiPolyline)
                }
            })

            // 规划线路切换
            planTypeBtn?.visibility = View.VISIBLE
            planTypeBtn?.setOnClickListener {
                // The callback runs after the user picks a route type; it replans only if a
                // destination was requested earlier.
                NavTypeSelectHelper.showChoosePanel(this, planTypeBtn) {
                    // 重新获取路径
                    if (currentNavPoint != null) {
                        calculatePath(currentNavPoint!!)
                    }
                }
            }

            // The checkbox is hidden, but its listener is still attached and reacts to any change
            // of its checked state.
            cb_biaohui?.visibility = View.GONE
            cb_biaohui?.setOnCheckedChangeListener { _, isChecked ->
                if (isChecked) {
                    if (zqid.isEmpty()) {
                        ToastUtil.show("警情id为空，不可查询")
                        // Without an incident id no plotting request is sent and the overlays are
                        // left as they are.
                        return@setOnCheckedChangeListener
                    }
                    // 获取标绘数据
                    handleViewModel.loadBiaohuiList(zqid, "")
                } else {
                    // Unchecking removes each plotting overlay from the map; the four lists keep
                    // their entries here and are only emptied by onRemoveMakers or onDestroy.
                    if (biaohuiMarkers.isNotEmpty()) {
                        for (item in biaohuiMarkers) {
                            item.remove()
                        }
                    }
                    if (biaohuiCircle.isNotEmpty()) {
                        for (item in biaohuiCircle) {
                            item.remove()
                        }
                    }
                    if (biaohuiPolygon.isNotEmpty()) {
                        for (item in biaohuiPolygon) {
                            item.remove()
                        }
                    }
                    if (biaohuiPolyline.isNotEmpty()) {
                        for (item in biaohuiPolyline) {
                            item.remove()
                        }
                    }
                }
            }

        }

        // Each of these three registrations is undone in onDestroy; without that the pools would
        // keep calling a destroyed fragment.
        NewMessagePool.get()
            .registerNewMessageObserver(this)
        // 监听事件
        MapOperationEventPool.get().registerMapOperationEventObserver(this)
        // 位置变换
        LocationPool.get().registerLocationObserver(this)

        // Marker clicks come to onMarkerClick and info windows are rendered by
        // MapWindowInfoAdapter; aMap must already exist after super.initView.
        this.aMap!!.setOnMarkerClickListener(this)

        this.aMap!!.setInfoWindowAdapter(MapWindowInfoAdapter())

    }

    override fun onMyLocationChange(location: Location?) {
        super.onMyLocationChange(location)
    }

    fun setRefreshData(zqid: String) {
        zqId = zqid
    }

    companion object {
        fun newInstance(): MapFragment1 {
            return MapFragment1()
        }
    }

    private var cb_biaohui: CheckBox? = null

    lateinit var handleViewModel: HandleDisasterViewModel
    private var naviPathGroup: AMapNaviPathGroup? = null
    private var routeIndex = 0
    private var showInfoMarker: Marker? = null

    /**
     * The four plotting lists are filled by MapUtils.addBiaohuiOnMap and are used to take the
     * overlays off the map again.
     */
    private val biaohuiMarkers = mutableListOf<Marker>()
    private val biaohuiPolygon = mutableListOf<Polygon>()
    private val biaohuiCircle = mutableListOf<Circle>()
    private val biaohuiPolyline = mutableListOf<Polyline>()
    private val waterSourceMarkers: MutableList<Marker> = ArrayList()
    private val disasterMarkers: MutableList<Marker> = ArrayList()
    private var zqid = ""
    /**
     * Holds at most one marker per LocationType; toDealWithLatlon removes the old marker of a type
     * before adding a new one.
     */
    private val zqxxMarkerMap = hashMapOf<LocationType, Marker>()
    /**
     * Route overlays keyed by path index; addPathOnMap empties it before drawing again.
     */
    private val routeOverlays = SparseArray<RouteOverLay>()
    private var zqId = ""

    /**
     * Converts the event's point with Converter.toGCJ02Point_latlon and then places a marker or
     * starts navigation, depending on isAddMarker.
     */
    private fun toDealWithLatlon(t: MapEvent) {
        val latlon =
            Converter.toGCJ02Point_latlon(t.latLng.latitude, t.latLng.longitude)
        if (t.isAddMarker) {
            if (null != zqxxMarkerMap[t.type]) zqxxMarkerMap[t.type]?.remove()
            addMarkers(latlon, t.type)
        } else {
            startNav(latlon)
        }
    }

    override fun onMapOperationEvent(event: MapEvent) {

        // Matches the exact class, so unlike the is check in initView a subclass of
        // HandleDisasterActivity does not handle these events.
        if (requireActivity().javaClass == HandleDisasterActivity::class.java) {
            LoggerManager.e("LocationType_pool:" + event.type.desc + "---addMaker:" + event.isAddMarker)
            toDealWithLatlon(event)
        }
    }

    /**
     * Pages are appended; page 0 replaces existing water-source markers (see addAroundWaterMaker).
     */
    override fun onAddAroundWaterMakers(points: MutableList<WaterSourceEntity>?, page: Int) {
        addAroundWaterMaker(points, page)
    }

    override fun onHintAroundWaterMakers() {
        // Hiding only toggles visibility, so onShowAroundWaterMakers can bring the same markers
        // back without reloading them.
        if (waterSourceMarkers.size != 0) {
            for (m in waterSourceMarkers) {
                m.isVisible = false
            }
        }
    }

    override fun onShowAroundWaterMakers() {
        if (waterSourceMarkers.size != 0) {
            for (m in waterSourceMarkers) {
                m.isVisible = true
            }
        }
    }

    override fun onAddDisasterMakers(points: MutableList<DisasterListInfoEntity>?, page: Int) {
        // An open info window is closed first because its marker may be removed below.
        if (null != showInfoMarker) {
            if (showInfoMarker!!.isInfoWindowShown) {
                showInfoMarker!!.hideInfoWindow()
            }
        }
        //多页不做清除
        if (disasterMarkers.size > 0 && page == 0) {
            for (marker in disasterMarkers) {
                marker.remove()
            }
            disasterMarkers.clear()
        }
        if (!points.isNullOrEmpty()) {
            MapUtils.addDisasterOnMap(points, aMap!!, disasterMarkers)
        }
    }

    override fun onHintDisasterMakers() {
        if (disasterMarkers.size != 0) {
            for (m in disasterMarkers) {
                m.isVisible = false
            }
        }
    }

    override fun onShowDisasterMakers() {
        if (disasterMarkers.size != 0) {
            for (m in disasterMarkers) {
                m.isVisible = true
            }
        }
    }

    override fun onRemoveMakers() {

        if (null != showInfoMarker) {
            if (showInfoMarker!!.isInfoWindowShown) {
                showInfoMarker!!.hideInfoWindow()
            }
        }
        // aMap.clear removes every overlay at once; the lists are emptied afterwards so later
        // remove or visibility calls do not reach overlays that are no longer on the map.
        // zqxxMarkerMap and routeOverlays are not emptied here.
        aMap!!.clear()
        biaohuiMarkers.clear()
        biaohuiPolygon.clear()
        biaohuiCircle.clear()
        biaohuiPolyline.clear()
        waterSourceMarkers.clear()
        disasterMarkers.clear()
    }

    override fun onImitateClickMarker(points: WaterSourceEntity) {
        // Finds the first water-source marker whose attached object equals the entity, runs the
        // normal click handling on it and centres the camera there; nothing happens when no marker
        // matches.
        if (waterSourceMarkers.size == 0) return
        for (m in waterSourceMarkers) {
            if (m.`object` == points) {
                onMarkerClick(m)
                aMap!!.moveCamera(CameraUpdateFactory.changeLatLng(m.position))
                return
            }
        }
    }

    /**
     * The zqId parameter shadows the field of the same name; the comparison is with the incident
     * id cached from the view model.
     */
    override fun onUploadBiaoHuiMessage(zqId: String) {
        if (requireActivity().javaClass == HandleDisasterActivity::class.java) {
            if (zqid.isEmpty() || zqId.isEmpty()) {
                ToastUtil.show("警情id为空，不可查询")
                return
            }
            // Plotting data is reloaded only for the incident currently shown and only while the
            // plotting checkbox is checked.
            if (zqId == zqid && cb_biaohui!!.isChecked) {
                handleViewModel.loadBiaohuiList(zqid, "")
            }
        }
    }

    override fun onChangeNaviEvent(
        address: String?,
        lat: Double?,
        lon: Double?,
        extra: JSONObject?
    ) {
    }

    override fun onDestroy() {
        super.onDestroy()
        NewMessagePool.get()
            .unRegisterNewMessageObserver(this)

        LocationPool.get().unRegisterLocationObserver(this)

        MapOperationEventPool.get().unRegisterMapOperationEventObserver(this)

        // The lists are emptied after unregistering so no pool callback can fill them again during
        // teardown.
        waterSourceMarkers.clear()
        disasterMarkers.clear()
        zqxxMarkerMap.clear()

        biaohuiMarkers.clear()
        biaohuiPolygon.clear()
        biaohuiCircle.clear()
        biaohuiPolyline.clear()
    }

    /**
     * Places a marker for one location type and records it in zqxxMarkerMap so it can be replaced
     * later.
     */
    private fun addMarkers(latLng: LatLng, type: LocationType) {
        val option: MarkerOptions =
            MapUtils.createMapMarkerOption(latLng, type)
        val marker = aMap!!.addMarker(option)
        // The scale runs from 1 to 1.2 over a duration of 0, so the marker is shown enlarged right
        // away, like a deselected marker in setNotClickedMarkerAnim.
        val markerAnimation = ScaleAnimation(1f, 1.2f, 1f, 1.2f)
        markerAnimation.setDuration(0)
        markerAnimation.setFillMode(1)
        marker.setAnimation(markerAnimation)
        marker.isClickable = true
        zqxxMarkerMap[type] = marker
    }

    /**
     * Navigation starts right away only when the target matches the end of the route already
     * chosen; in every other case the route is planned again.
     */
    private fun startNav(endLatLng: LatLng) {
        if (App.navPathGroup == null) {
            alertChoicePathTips(endLatLng)
            return
        }
        //当前路线的终点
        val marker1 = LatLng(
            App.navPathGroup!!.mainPath.endPoint.latitude,
            App.navPathGroup!!.mainPath.endPoint.longitude
        )
        //判断本次点击的点与当前路线终点的距离，距离过大则重新规划路线
        val distance = AMapUtils.calculateLineDistance(endLatLng, marker1)
        // calculateLineDistance returns metres. A target 3 m from the current route's end starts
        // NavActivity; one 20 m away, or any target while App.navPathGroup is null, goes to
        // calculatePath instead.
        if (distance < 5) {
            NavActivity.startNavActivity(
                requireContext(),
                endLatLng.latitude,
                endLatLng.longitude,
                false,
            )
        } else {
            alertChoicePathTips(endLatLng)
        }
    }

    /**
     * 点击后重新规划路线
     */
    private fun alertChoicePathTips(endLatLng: LatLng) {
        calculatePath(endLatLng)
    }

    /**
     * Records the destination and reads the route preferences from SPUtil. It then asks mAMapNavi
     * for an independent route whose result returns to this fragment as the listener.
     */
    fun calculatePath(endLatLng: LatLng) {
        currentNavPoint = endLatLng
        // No start point is passed; only the end point is given to the route request.
        val mStart: NaviPoi? = null
        val mEnd = NaviPoi("终点", endLatLng, "")
        val smart = SPUtil.get(context, "TAG_SMART_RECOM", true) as Boolean    //智能推荐
        val high = SPUtil.get(
            context,
            "TAG_NO_HIGH_SPEED",
            false
        ) as Boolean                                       //不走高速
        val charge = SPUtil.get(
            context,
            "TAG_AVOID_CHARGES",
            false
        ) as Boolean                                        //避免收费
        val congestion =
            SPUtil.get(
                context,
                "TAG_AVOID_CONGESTION",
                false
            ) as Boolean                                    //避免拥堵
        // The -1 is always overwritten by one of the two branches below.
        var strategy = -1
        // With smart recommendation on, the three avoid switches are ignored and a fixed set of
        // flags is used. Otherwise congestion, no-highway and no-toll fill the first three
        // strategyConvert arguments and the last two are false.
        if (smart) {
            strategy = mAMapNavi.strategyConvert(true, false, true, true, true)
        } else {
            strategy = mAMapNavi.strategyConvert(
                congestion,
                high,
                charge,
                false,
                false
            )
        }

        mAMapNavi.independentCalculateRoute(
            mStart,
            mEnd,
            null,
            strategy,
            1,
            this
        )
    }

    /**
     * Views are looked up on every location update. An update that arrives after the view is
     * gone is ignored.
     */
    override fun onChange(location: AMapLocation) {
        // Location updates can arrive after the view is destroyed, so a null view ends the update.
        val root = view ?: return
        root.findViewById<TextView>(R.id.gps).text =
            "GPS:" + MapUtils.getGpsStatus(location)
        root.findViewById<TextView>(R.id.tvSpeed).text = "速度：" + location.speed + " m/s"
        root.findViewById<TextView>(R.id.tvDuration).text =
            "方向：" + MapUtils.getGpsBearing(location)
        // Up to three decimals, with trailing zeros dropped: a latitude of 31.2304567 is shown as
        // 31.23.
        val decimalFormat = DecimalFormat("0.###")
        root.findViewById<TextView>(R.id.tvLat).text =
            "纬度：" + decimalFormat.format(location.latitude)
        root.findViewById<TextView>(R.id.tvLon).text =
            "经度：" + decimalFormat.format(location.longitude)
    }

    /**
     * 消防水源标记
     *
     * @param points 标记点集合
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "ADD_POINT_ON_MAP")
    fun addPointOnMap(points: List<WaterSourceEntity>) {
        // An event-bus post always counts as page 0, so it replaces all existing water-source
        // markers.
        addAroundWaterMaker(points, 0)
    }

    /**
     * 显示周边水源信息
     *
     * @param points 水源信息集合
     */
    private fun addAroundWaterMaker(points: List<WaterSourceEntity>?, page: Int) {

        if (null != showInfoMarker) {
            if (showInfoMarker!!.isInfoWindowShown) {
                showInfoMarker!!.hideInfoWindow()
            }
        }

        //多页不做清除
        if (waterSourceMarkers.size > 0 && page == 0) {
            for (marker in waterSourceMarkers) {
                marker.remove()
            }
            waterSourceMarkers.clear()
        }
        if (!points.isNullOrEmpty()) {
            MapUtils.addWaterSourceOnMap(points, aMap!!, waterSourceMarkers)
        }
    }

    /**
     * Swaps the selected marker: the old one gets the 1.0 to 1.2 scale, the new one gets 1.2 to
     * 1.0 and shows its info window. Returning false lets the map apply its default click handling
     * as well.
     */
    override fun onMarkerClick(marker: Marker?): Boolean {
        if (null != showInfoMarker) {
            setNotClickedMarkerAnim()
            showInfoMarker!!.startAnimation()
        }
        showInfoMarker = marker

        setClickedMarkerAnim()
        marker?.startAnimation()
        marker?.showInfoWindow()

        return false
    }

    /**
     * Applies to whatever showInfoMarker currently holds, so it must be called after the field is
     * updated to the new marker.
     */
    private fun setClickedMarkerAnim() {
        if (showInfoMarker != null) {
            val markerAnimation = ScaleAnimation(1.2f, 1.0f, 1.2f, 1.0f)
            markerAnimation.setDuration(0)
            markerAnimation.setFillMode(1)
            showInfoMarker?.setAnimation(markerAnimation)
        }
    }

    /**
     * Called before showInfoMarker is reassigned, so it changes the previously selected marker.
     */
    private fun setNotClickedMarkerAnim() {
        if (showInfoMarker != null) {
            val markerAnimation = ScaleAnimation(1.0f, 1.2f, 1.0f, 1.2f)
            markerAnimation.setDuration(0)
            markerAnimation.setFillMode(1)
            showInfoMarker?.setAnimation(markerAnimation)
        }
    }

    /**
     * The camera tilt is reset to 0 and routeIndex goes back to 0 so that a later polyline click
     * refers to the first path of the new group.
     */
    override fun onIndependentCalculateSuccess(naviPathGroup: AMapNaviPathGroup) {
        aMap!!.moveCamera(CameraUpdateFactory.changeTilt(0f))
        this.naviPathGroup = naviPathGroup
        this.routeIndex = 0
        addPathOnMap(naviPathGroup)
    }

    /**
     * Removes previously drawn overlays and then draws only path 0 without traffic colouring.
     * Afterwards routeOverlays holds at most one entry.
     */
    private fun addPathOnMap(p: AMapNaviPathGroup) {
        val forEachSparse = routeOverlays
        forEachSparse.forEach { _, value ->
            value.removeFromMap()
        }
        routeOverlays.clear()

        val count = p.pathCount
        if (count >= 0) {
            // 只绘制第一条路线
            for (i in 0 until 1) {
                val path = p.getPath(i)
                val routeOverlay = RouteOverLay(aMap, path, requireContext())
                routeOverlay.setTrafficLine(false)
                routeOverlay.addToMap()
                routeOverlays.put(i, routeOverlay)
            }
        }
    }

    override fun onIndependentCalculateFail(calcRouteResult: AMapCalcRouteResult) {
        ToastUtil.show("获取路线出现错误")
    }

    /**
     * With more than one overlay, MapUtils.setClickPolyline maps the clicked line to a route
     * index, or to -1 when none matches. A match selects that route, stores the group in
     * App.navPathGroup for startNav and asks for confirmation.
     */
    override fun onPolylineClick(polyline: Polyline?) {
        super.onPolylineClick(polyline)
        polyline ?: return
        var endPoint: NaviLatLng? = null
        if (routeOverlays.size() > 1) {
            val id =
                MapUtils.setClickPolyline(routeOverlays, routeIndex, polyline)
            if (id != -1) {
                routeIndex = id
                naviPathGroup?.apply {
                    selectRouteWithIndex(id)
                    App.navPathGroup = this
                }
                endPoint = naviPathGroup?.getPath(routeIndex)?.endPoint
                alertChoiceEnsureDialog(endPoint)
            }
        } else {
            // With one overlay or none, the current route is selected and navigation opens right
            // away without a dialog. App.navPathGroup is not updated on this path.
            naviPathGroup?.selectRouteWithIndex(routeIndex)
            endPoint = naviPathGroup?.getPath(routeIndex)?.endPoint
            if (endPoint != null) {
                NavActivity.startNavActivity(
                    requireContext(),
                    endPoint.latitude,
                    endPoint.longitude
                )
            }
            return
        }
    }

    private fun alertChoiceEnsureDialog(endPoint: NaviLatLng?) {
        // A route without an end point shows a toast and no dialog.
        endPoint ?: run {
            ToastUtil.show("定位信息有误")
            return
        }
        // The first callback does nothing; the second opens NavActivity at the chosen route's end
        // point.
        AlertDialogUtil.alertTips(
            requireContext(),
            resources.getString(R.string.tips),
            resources.getString(R.string.ensureChoicePath),
            {},
            {

                NavActivity.startNavActivity(
                    requireContext(),
                    endPoint.latitude,
                    endPoint.longitude,
                    false
                )
            })
    }

}
