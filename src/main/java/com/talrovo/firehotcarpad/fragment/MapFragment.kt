/*
 * Shows the AMap map and keeps several marker layers on it: the incident and camp pins, water
 * sources, disaster points and plotting overlays. It also plans driving routes to a chosen point
 * and hosts an embedded navigation fragment. Events reach it from the location, map-operation and
 * new-message pools, from HandleDisasterViewModel LiveData and from one EventBus tag. Each event
 * either edits the marker lists or calls calculatePath, which hands the destination and the last
 * known location to MapRouteHelper. The helper's routeOverlays and selectedRoute LiveData then
 * drive the route list, the camera and the buttons. A route can only be planned after
 * onMyLocationChange has stored a location, and observe() must run after routeHelper exists.
 */
package com.talrovo.firehotcarpad.fragment

import android.location.Location
import android.os.Bundle
import android.util.SparseArray
import android.view.View
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.amap.api.location.AMapLocation
import com.amap.api.maps.AMap
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.model.CameraPosition
import com.amap.api.maps.model.Circle
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.Marker
import com.amap.api.maps.model.Polygon
import com.amap.api.maps.model.Polyline
import com.amap.api.maps.model.animation.ScaleAnimation
import com.amap.api.navi.model.AMapNaviPathGroup
import com.amap.api.navi.model.NaviLatLng
import com.amap.api.navi.view.RouteOverLay
import com.aries.library.fast.manager.LoggerManager
import com.aries.library.fast.util.ToastUtil
import com.aries.ui.view.radius.RadiusTextView
import com.aries.ui.widget.progress.UIProgressView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.cn.talrovo.chinafree.exptensions.moveAllPointInScreen
import com.talrovo.firehotcarpad.R
import com.talrovo.firehotcarpad.adapter.MapWindowInfoAdapter
import com.talrovo.firehotcarpad.base.App
import com.talrovo.firehotcarpad.entity.MapEvent
import com.talrovo.firehotcarpad.exptensions.gone
import com.talrovo.firehotcarpad.exptensions.multiClick
import com.talrovo.firehotcarpad.exptensions.setVisibility
import com.talrovo.firehotcarpad.exptensions.singleClick
import com.talrovo.firehotcarpad.helper.MapRouteHelper
import com.talrovo.firehotcarpad.helper.NavTypeSelectHelper
import com.talrovo.firehotcarpad.manager.DataManager
import com.talrovo.firehotcarpad.model.HandleDisasterViewModel
import com.talrovo.firehotcarpad.moudle.MainActivity
import com.talrovo.firehotcarpad.moudle.NavActivity
import com.talrovo.firehotcarpad.utils.AlertDialogUtil
import com.talrovo.firehotcarpad.utils.Converter
import com.talrovo.firehotcarpad.utils.LocationType
import com.talrovo.firehotcarpad.utils.MapUtils
import org.json.JSONObject
import org.simple.eventbus.Subscriber
import org.simple.eventbus.ThreadMode
import java.text.DecimalFormat
import unnamed.LocationPool
import unnamed.MapOperationEventPool
import unnamed.NewMessagePool

class MapFragment : BaseMapFragment(),
    LocationPool.LocationChangeObserver,
    AMap.OnMarkerClickListener,
    MapOperationEventPool.MapOperationEventObserver,
    NewMessagePool.NewMessageObserverObserver {
    /**
     * Created in initView. startNavi swaps it into fl_navi, and the listener swaps in an empty
     * Fragment when the navigation status action is "0".
     */
    lateinit var  naviFragment: NaviFragment
    override fun getContentLayout() = R.layout.fragment_map

    //地图上的标注物，避免重叠添加
    private var biaohuiMarkers: MutableList<Marker> = arrayListOf()
    /**
     * Together with biaohuiMarkers, these lists collect the overlays that MapUtils.addBiaohuiOnMap
     * appends. Unchecking cb_biaohui removes each overlay from the map but leaves the list entries
     * in place. onRemoveMakers and onDestroy empty the lists.
     */
    private var biaohuiPolygon: MutableList<Polygon> = arrayListOf()
    private var biaohuiCircle: MutableList<Circle> = arrayListOf()
    private var biaohuiPolyline: MutableList<Polyline> = arrayListOf()
    /**
     * When a page-0 call comes in, the existing water-source markers are removed and replaced;
     * later pages append to them.
     */
    private var waterSourceMarkers: MutableList<Marker> = arrayListOf()
    /**
     * Follows the same page-0 rule as waterSourceMarkers. The disasterInfo observer also appends
     * the incident pin here and reads it back as the last entry.
     */
    private var disasterMarkers: MutableList<Marker> = arrayListOf()
    /**
     * Holds at most one marker per LocationType. toDealWithLatlon removes the old marker of a type
     * before adding a new one, and onChangeNaviEvent scans these markers for one at the
     * destination.
     */
    private var zqxxMarkerMap = hashMapOf<LocationType, Marker>()
    /**
     * When this is empty, plotting data is not loaded: the checkbox handler and
     * onUploadBiaoHuiMessage show a toast and stop.
     */
    private var zqId = ""
    /**
     * onPolylineClick branches on its size. With more than one overlay it asks for confirmation;
     * otherwise it opens NavActivity directly.
     */
    private val routeOverlays = SparseArray<RouteOverLay>()
    private lateinit var loadProgress: UIProgressView

    private var rlMapTool: View? = null
    private var stvNav: View? = null
    private var stvFinishNav: View? = null
    private var llLjgh: View? = null
    private var flNavi: FrameLayout? = null
    private var cbBiaohui: CheckBox? = null
    /**
     * Index into naviPathGroup. onPolylineClick replaces it with the index of the clicked polyline
     * when MapUtils.setClickPolyline returns anything but -1.
     */
    private var routeIndex: Int = 0      //路线的index
    /**
     * The marker whose info window is open. onMarkerClick swaps it, and the add-marker paths hide
     * its window before redrawing.
     */
    private var showInfoMarker: Marker? = null
    private var routeInfoList: RecyclerView? = null
    /**
     * Last non-null location. calculatePath plans nothing and moveToCenter does nothing until it
     * is set.
     */
    private var mLocation: Location? = null
    lateinit var handleViewModel: HandleDisasterViewModel
    private var naviPathGroup: AMapNaviPathGroup? = null
    /**
     * Binds one row per RouteOverLay. A labels string with more than two comma-separated parts
     * collapses to one fixed label: "a,b,c" splits into 3 and is replaced, while "a,b" is shown as
     * is. An overlay with no aMapNaviPath gets no binding and no click handler.
     */
    private val routeAdapter by lazy {
        object : BaseQuickAdapter<RouteOverLay, BaseViewHolder>(R.layout.item_map_nav) {
            override fun convert(helper: BaseViewHolder, rol: RouteOverLay) {
                val item = rol.aMapNaviPath
                if (item != null) {
                    val split = item.labels.split(",")
                    helper.itemView.findViewById<TextView>(R.id.tv_labels)
                        .text = if(split.size >2) "推荐" else item.labels
                    helper.itemView.findViewById<TextView>(R.id.tv_time)
                        .text = getTime(item.allTime)
                    helper.itemView.findViewById<TextView>(R.id.tv_length)
                        .text = getLength(item.allLength)

                    // The highlight follows routeHelper's selected route. The selectedRoute
                    // observer calls notifyDataSetChanged so that every row rebinds when the
                    // selection changes.
                    helper.itemView.isSelected = rol == routeHelper?.selectedRoute?.value

                    helper.itemView.multiClick(300) {
                        routeHelper?.chooseRoute(rol)
                    }
                }
            }
        }
    }
    /**
     * Built in initView once aMap exists. observe() registers nothing while this is null.
     */
    private var routeHelper: MapRouteHelper? = null
    /**
     * The most recent destination, already in map coordinates. The plan-type panel reuses it to
     * re-plan, moveToCenter uses it to frame the camera, and startNavi uses it as its guard.
     */
    private var currentNavPoint: LatLng? =null
    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        // The listener below restores the route panel and the map tools when navigation reports
        // action "0". It then destroys the navigation fragment and replaces it in fl_navi with a
        // blank Fragment.
        naviFragment = NaviFragment.newInstance()
        naviFragment.setNaviFragmentListener(object : NaviFragment.NaviFragmentListener{
            override fun onNaviStatusChanged(action: String?, extraData: JSONObject?) {
                if (action == "0"){
                    flNavi?.setVisibility(View.GONE)
                    llLjgh?.setVisibility(View.VISIBLE)
                    rlMapTool?.setVisibility(View.VISIBLE)
                    naviFragment.onDestroy()
                    childFragmentManager.beginTransaction().replace(R.id.fl_navi, Fragment()).commitNow()
                }

            }

        })
        findViewById<RelativeLayout>(R.id.myLocation)?.setOnClickListener { toMyLocation() }
        findViewById<RelativeLayout>(R.id.zoomOut)?.setOnClickListener { zoomOut() }
        findViewById<RelativeLayout>(R.id.zoomIn)?.setOnClickListener { zoomIn() }
        var  planType = findViewById<RadiusTextView>(R.id.rtv_plan_type)
        cbBiaohui = findViewById<CheckBox>(R.id.cb_biaohui)
        // The view model, the plan-type button and the plotting checkbox are only wired when the
        // host is MainActivity. Other hosts get no incident data.
        if (requireActivity() is MainActivity){
            handleViewModel = ViewModelProviders.of(requireActivity()).get(HandleDisasterViewModel::class.java)
            // Builds a single DisasterListInfoEntity from zqxx and pins it. It then adds the camp
            // marker at the user's x,y and records both pins in zqxxMarkerMap before planning a
            // route to the incident. zqxx and its id must be non-null here.
            handleViewModel.disasterInfo.observe(this, Observer { it ->
                it?.let {
                    zqId = it.zqxx!!.id!!
                    var disasterPoint = mutableListOf<DisasterListInfoEntity>()
                    disasterPoint.add(
                        DisasterListInfoEntity(
                            "",
                            "",
                            it.zqxx!!.ajlx,
                            "",
                            "",
                            "",
                            "",
                            it.zqxx!!.gisX,
                            it.zqxx!!.gisY,
                            zqId,
                            "",
                            "",
                            it.zqxx!!.sfdz,
                            "","",""
                        )
                    )

                    // The disaster pin is appended to disasterMarkers. The last entry is read
                    // below as the pin just added.
                    MapUtils.addDisasterOnMap(disasterPoint,aMap!!,disasterMarkers)

                    //添加营区
                    val yqMarker = MapUtils.addMarkerOnMap(
                        DataManager.getInstance().user.x,
                        DataManager.getInstance().user.y, R.drawable.icon_yq2, aMap!!,
                        DataManager.getInstance().user
                    )
                    // addMarkerOnMap must return a marker, or this assignment fails.
                    zqxxMarkerMap[LocationType.LOCATION_CAMP] = yqMarker!!

                    zqxxMarkerMap[LocationType.LOCATION_DISASTER] = disasterMarkers[disasterMarkers.size - 1]
                    // gisY is taken as latitude and gisX as longitude, and a missing value becomes
                    // "0.0". Both go through the same Converter call that onChangeNaviEvent
                    // applies to WGS84 input.
                    var wgs84 = Converter.toGCJ02Point_latlon((it.zqxx!!.gisY?:"0.0").toDouble(), (it.zqxx!!.gisX?:"0.0").toDouble())
                    calculatePath(
                        wgs84
                    )
                }
            })

            // An empty list adds nothing. A non-empty list is drawn and appended to the four
            // biaohui lists without removing what is already there.
            handleViewModel.biaohuiLivaData.observe(this, Observer {
                it?.let {
                    if (it.isNotEmpty()) {
                        MapUtils.addBiaohuiOnMap(
                            it,
                            aMap!!,
                            biaohuiMarkers,
                            biaohuiPolygon,
                            biaohuiCircle,
                            biaohuiPolyline
                        )
                    }
                }
            })
            planType?.visibility =View.VISIBLE
            // When the type panel is dismissed, the route to currentNavPoint is planned again so
            // the new choice takes effect. If no destination has been set yet, nothing happens.
            planType?.setOnClickListener {
                NavTypeSelectHelper.showChoosePanel(this, planType,PopupWindow.OnDismissListener {
                    currentNavPoint?.let {
                        calculatePath(it)
                    }
                })
            }

            // The checkbox starts hidden, but its listener is still installed. Checking it loads
            // plotting data for zqId, and unchecking it removes every plotting overlay from the
            // map.
            cbBiaohui?.visibility =View.GONE
            cbBiaohui?.setOnCheckedChangeListener { compoundButton, isChecked ->
                if (isChecked) {
                    if (zqId.isEmpty()) {
                        ToastUtil.show("警情id为空，不可查询")
                        return@setOnCheckedChangeListener
                    }
                    handleViewModel.loadBiaohuiList(zqId, "")
                } else {
                    if (biaohuiMarkers.isNotEmpty()) {
                        biaohuiMarkers.forEach {
                            it.remove()
                        }
                    }
                    if (biaohuiCircle.isNotEmpty()) {
                        biaohuiCircle.forEach {
                            it.remove()
                        }
                    }
                    if (biaohuiPolygon.isNotEmpty()) {
                        biaohuiPolygon.forEach {
                            it.remove()
                        }
                    }
                    if (biaohuiPolyline.isNotEmpty()) {
                        biaohuiPolyline.forEach {
                            it.remove()
                        }
                    }
                }
            }
        }
        // These three registrations are undone in onDestroy.
        NewMessagePool.get().registerNewMessageObserver(this)
        MapOperationEventPool.get().registerMapOperationEventObserver(this)
        LocationPool.get().registerLocationObserver(this)
        aMap!!.setOnMarkerClickListener(this)
        aMap!!.setInfoWindowAdapter(MapWindowInfoAdapter())

        // This must be created before observe() runs on the next steps, because observe() reads
        // it.
        routeHelper = MapRouteHelper(aMap!!,this)

        loadProgress = UIProgressView(requireContext(),2)
            .setMessage("路径计算中...")
        loadProgress.setCanceledOnTouchOutside(false)
        observe()

        rlMapTool = findViewById<View>(R.id.rl_map_tool)
        flNavi = findViewById<FrameLayout>(R.id.fl_navi)
        llLjgh = findViewById<View>(R.id.ll_ljgh)

        routeInfoList = findViewById<RecyclerView>(R.id.route_info)
        routeInfoList?.apply {
            layoutManager = LinearLayoutManager(requireContext(),RecyclerView.VERTICAL,false)
            adapter = routeAdapter
        }
        stvNav = findViewById<View>(R.id.stv_nav)
        // The button only starts navigation once routeHelper has a selected route.
        stvNav?.singleClick(300){
            if (routeHelper?.selectedRoute?.value != null)
                startNavi()
        }
        // The navigation button, route panel and map tools start hidden. The selectedRoute
        // observer shows them once a route is chosen.
        stvNav?.gone()
        stvFinishNav = findViewById<View>(R.id.stv_finish_nav)
        // Clears the planned route inside routeHelper. What the LiveData observers then show
        // depends on what the helper publishes.
        stvFinishNav?.setOnClickListener {
            routeHelper?.clearRoute()
        }

        llLjgh?.gone()
        rlMapTool?.gone()
    }




    override fun onMyLocationChange(location: Location?) {
        super.onMyLocationChange(location)
        // A null update keeps the previous location, so route planning still uses the last fix.
        location?.run {
            mLocation = this
        }
    }

   /**
    * The first observer flattens the SparseArray of overlays into a list in ascending key order,
    * hands it to the adapter, frames the camera and dismisses the progress dialog. The second
    * observer refreshes the row highlight and ties the navigation button, route panel and map
    * tools to whether a route is selected.
    */
   fun observe(){
       routeHelper?.let { helper ->
           helper.routeOverlays.observe(viewLifecycleOwner, Observer {
               var datas = mutableListOf<RouteOverLay>()
               for (index in 0 until it.size()) {
                   var key = it.keyAt(index)
                   var value = it.valueAt(index)
                   datas.add(value)
               }
               routeAdapter.setNewData(datas)
               moveToCenter()
               loadProgress.dismiss()
           })
           helper.selectedRoute.observe(viewLifecycleOwner, Observer {
               routeAdapter.notifyDataSetChanged()
               stvNav?.setVisibility(it != null)
               llLjgh.setVisibility(it != null)
               rlMapTool.setVisibility(it != null)
               loadProgress.dismiss()
           })
       }
   }

    /**
     * Frames both the destination and the current position on screen, and does nothing unless both
     * are known.
     */
    private fun moveToCenter() {
        currentNavPoint?.let {want->
            mLocation?.let {now->
                aMap?.let {
                    it.moveAllPointInScreen(
                        arrayOf(
                            LatLng(
                                want.latitude,want.longitude
                            ),
                            LatLng(now.latitude,now.longitude)
                        )
                    )
                }
            }
        }
    }

    fun setRefreshData(zqid: String) {
        zqId = zqid
    }

    /**
     * With isZomm true the camera goes to zoom 16; otherwise it keeps the current zoom. Tilt and
     * bearing are reset to 0 and the move is animated.
     */
    fun toLocation(latitude: Double, longitude: Double, isZomm: Boolean = true) {
        var zoom = if (isZomm) 16f else aMap!!.cameraPosition.zoom
        var position = CameraPosition(LatLng(latitude, longitude), zoom, 0f, 0f)
        var cameraUpdate = CameraUpdateFactory.newCameraPosition(position)
        aMap?.animateCamera(cameraUpdate)
    }

    /**
     * Converts the event's point first. When the event adds a marker, any marker of the same type
     * is removed before the new one is added; otherwise the camera only flies to the point at zoom
     * 16.
     */
    private fun toDealWithLatlon(it: MapEvent) {
        var transToLatlon =
            Converter.toGCJ02Point_latlon(it.latLng.latitude, it.latLng.longitude)
        if (it.isAddMarker) {
            if (zqxxMarkerMap[it.type] != null) {
                zqxxMarkerMap[it.type]?.remove()
            }

            addMarkers(transToLatlon, it.type)
        }
        else {
            toLocation(transToLatlon.latitude, transToLatlon.longitude)
        }

    }

    override fun onMapOperationEvent(event: MapEvent) {
        // This compares the exact class, so a subclass of MainActivity would not pass.
        if (requireActivity().javaClass == MainActivity::class.java) {
            LoggerManager.e("LocationType_pool:" + event.type.desc + "---addMaker:" + event.isAddMarker)
            toDealWithLatlon(event)
        }
    }

    override fun onAddAroundWaterMakers(points: MutableList<WaterSourceEntity>?, page: Int) {
        addAroundWaterMaker(points, page)
    }

    override fun onHintAroundWaterMakers() {
        // An empty list returns early. Otherwise each water-source marker is hidden but kept, so
        // onShowAroundWaterMakers can reveal it again.
        if (waterSourceMarkers.size == 0) return

        waterSourceMarkers.forEach {
            it.setVisible(false)
        }
    }

    override fun onShowAroundWaterMakers() {
        if (waterSourceMarkers.size == 0) return

        waterSourceMarkers.forEach {
            it.setVisible(true)
        }
    }

    /**
     * Closes any open info window, clears the old markers on page 0, then appends the new points.
     * Null or empty points on page 0 leave the layer empty.
     */
    override fun onAddDisasterMakers(points: MutableList<DisasterListInfoEntity>?, page: Int) {
        if (null != showInfoMarker) {
            if (showInfoMarker!!.isInfoWindowShown) showInfoMarker!!.hideInfoWindow()
        }

        if (disasterMarkers.size > 0 && page == 0) {
            disasterMarkers.forEach {
                it.remove()
            }
            disasterMarkers.clear()
        }
        if (points.isNullOrEmpty()) return

        MapUtils.addDisasterOnMap(points, aMap!!, disasterMarkers)
    }

    override fun onHintDisasterMakers() {
        if (disasterMarkers.size == 0) return

        disasterMarkers.forEach {
            it.setVisible(false)
        }
    }

    override fun onShowDisasterMakers() {
        if (disasterMarkers.size == 0) return

        disasterMarkers.forEach {
            it.setVisible(true)
        }
    }

    override fun onRemoveMakers() {
        if (null != showInfoMarker) {
            if (showInfoMarker!!.isInfoWindowShown) showInfoMarker!!.hideInfoWindow()
        }

        // Wipes the map's overlays, and the lists below are emptied to match. zqxxMarkerMap and
        // the route state are not reset here.
        aMap!!.clear()

        biaohuiMarkers.clear()
        biaohuiPolygon.clear()
        biaohuiCircle.clear()
        biaohuiPolyline.clear()
        waterSourceMarkers.clear()
        disasterMarkers.clear()
    }

    /**
     * Simulates a click on the first marker whose attached object equals the entity, centers on it
     * without changing zoom, and stops.
     */
    override fun onImitateClickMarker(points: WaterSourceEntity) {
        if (waterSourceMarkers.size == 0) return

        waterSourceMarkers.forEach {
            if (it.`object` == points) {
                onMarkerClick(it)
                aMap!!.moveCamera(CameraUpdateFactory.changeLatLng(it.position))
                return
            }
        }
    }

    override fun onUploadBiaoHuiMessage(mzqId: String) {
        if (requireActivity().javaClass == MainActivity::class.java) {
            // 刷新标绘
            if (mzqId.isEmpty() || zqId.isEmpty()) {
                ToastUtil.show("警情id为空，不可查询")

                return
            }
            // Plotting is only reloaded for the incident already shown and only while the checkbox
            // is checked.
            if (zqId == mzqId && cbBiaohui!!.isChecked) {
                handleViewModel.loadBiaohuiList(zqId, "")
            }
        }
    }

    override fun onChangeNaviEvent(
        address: String?,
        lat: Double?,
        lon: Double?,
        extra: JSONObject?
    ) {
        if (requireActivity().javaClass == MainActivity::class.java) {
            //导航
            LoggerManager.e("onChangeNaviEvent:" + address + "--" + lat + "," + lon)
            if (lat == null || lon == null) return

            // Coordinates are treated as WGS84 unless extra sets isWGS84 to false, in which case
            // they are used as given.
            var wsg84 = true
            extra?.run {
                wsg84 = optBoolean("isWGS84", true)
            }

            var latlon = if (wsg84) Converter.toGCJ02Point_latlon(lat, lon) else LatLng(lat, lon)
            // Any tracked pin whose position exactly equals the converted destination gets a
            // simulated click. This uses exact double comparison, so a value that differs after
            // conversion matches nothing.
            zqxxMarkerMap.forEach {
                if (it.value.options.position.latitude == latlon.latitude && it.value.options.position.longitude == latlon.longitude) {
                    this!!.onMarkerClick(it.value)
                }
            }
            calculatePath(
                latlon
            )
        }
    }

    /**
     * Uses the same isWGS84 rule as onChangeNaviEvent. The camera pans to the point and keeps the
     * current zoom.
     */
    override fun onClickMarker(address: String?, lat: Double?, lon: Double?, extra: JSONObject?) {
        if (lat == null || lon == null) return

        var wsg84 = true
        extra?.run {
            wsg84 = optBoolean("isWGS84", true)
        }

        var latlon = if (wsg84) Converter.toGCJ02Point_latlon(lat, lon) else LatLng(lat, lon)
        toLocation(
            latlon.latitude,
            latlon.longitude,
            isZomm = false
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registrations in initView. Clearing the lists afterwards drops the
        // references without removing markers from the map.
        NewMessagePool.get().unRegisterNewMessageObserver(this)
        LocationPool.get().unRegisterLocationObserver(this)
        MapOperationEventPool.get().unRegisterMapOperationEventObserver(this)

        waterSourceMarkers.clear()
        disasterMarkers.clear()
        zqxxMarkerMap.clear()
        biaohuiMarkers.clear()
        biaohuiPolygon.clear()
        biaohuiCircle.clear()
        biaohuiPolyline.clear()
    }

    companion object {
        /**
         * Takes no arguments. Incident state arrives later through the view model, setRefreshData
         * or the pools.
         */
        fun newInstance(): MapFragment {
            val fragment = MapFragment()

            return fragment
        }
    }

    private fun addMarkers(latLng: LatLng, type: LocationType) {
        val marker = aMap!!.addMarker(MapUtils.createMapMarkerOption(latLng, type))
        // Scales from 1 to 1.2 with zero duration and fill mode 1, which is the same setup
        // setNotClickedMarkerAnim uses.
        val markerAnimation = ScaleAnimation(1f, 1.2f, 1f, 1.2f)
        markerAnimation.setDuration(0)
        markerAnimation.setFillMode(1)
        marker.setAnimation(markerAnimation)
        marker.isClickable = true

        // Both branches store the marker under its type, replacing the entry the caller just
        // removed.
        when (type) {
            LocationType.LOCATION_DISASTER -> {
                zqxxMarkerMap[LocationType.LOCATION_DISASTER] = marker
            }

            else -> {
                zqxxMarkerMap[type] = marker
            }
        }
    }
    /**
     * The destination is stored even without a fix, so a later plan-type change can still re-plan
     * to it. Planning itself waits for a known location.
     */
    private fun calculatePath(toPoint: LatLng){
        currentNavPoint = toPoint
        mLocation?.let { now->
            routeHelper?.planRoute(
                NaviLatLng(now.latitude,now.longitude),
                NaviLatLng(currentNavPoint!!.latitude,currentNavPoint!!.longitude))
        }
    }
    override fun onChange(location: AMapLocation) {

        // A location update that arrives when no view exists is ignored.
        val root = view ?: return
        root.findViewById<TextView>(R.id.gps).text = "GPS:" + MapUtils.getGpsStatus(location)
        root.findViewById<TextView>(R.id.tvSpeed).text = "速度：" + location.speed + " m/s"
        root.findViewById<TextView>(R.id.tvDuration).text = "方向：" + MapUtils.getGpsBearing(location)

        // Prints up to three decimals without trailing zeros: 31.23456 becomes "31.235" and 31.2
        // stays "31.2".
        val df = DecimalFormat("0.###")
        root.findViewById<TextView>(R.id.tvLat).text ="纬度：" + df.format(location.latitude)
        root.findViewById<TextView>(R.id.tvLon).text = "经度：" + df.format(location.longitude)
    }

    /**
     * Delivered on the main thread under this tag. It always passes page 0, so it replaces any
     * earlier water-source markers.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "ADD_POINT_ON_MAP")
    fun addPointOnMap(points: MutableList<WaterSourceEntity>) {
        addAroundWaterMaker(points, 0)
    }

    /**
     * Closes any open info window first. Page 0 removes and forgets the old markers before adding;
     * a later page appends. Null or empty points add nothing.
     */
    private fun addAroundWaterMaker(points: MutableList<WaterSourceEntity>?, page: Int) {
        if (null != showInfoMarker) {
            if (showInfoMarker!!.isInfoWindowShown) showInfoMarker!!.hideInfoWindow()
        }

        if (waterSourceMarkers.size > 0 && page == 0) {
            waterSourceMarkers.forEach {
                it.remove()
            }
            waterSourceMarkers.clear()
        }
        if (points.isNullOrEmpty()) return

        MapUtils.addWaterSourceOnMap(points, aMap!!, waterSourceMarkers)
    }

    /**
     * The previously shown marker gets setNotClickedMarkerAnim and the new one
     * setClickedMarkerAnim, each started right away, and the new marker's info window opens.
     * Returning false lets the map's default click handling run as well.
     */
    override fun onMarkerClick(marker: Marker?): Boolean {
        if (null != showInfoMarker) {
            setNotClickedMarkerAnim()

            showInfoMarker!!.startAnimation()
        }

        showInfoMarker = marker
        setClickedMarkerAnim()
        showInfoMarker?.startAnimation()
        showInfoMarker?.showInfoWindow()

        return false
    }

    private fun setClickedMarkerAnim() {
        if (null != showInfoMarker) {
            // Scales from 1.2 down to 1 with zero duration, the reverse of
            // setNotClickedMarkerAnim.
            val markerAnimation = ScaleAnimation(1.2f, 1f, 1.2f, 1f)
            markerAnimation.setDuration(0)
            markerAnimation.setFillMode(1)
            showInfoMarker?.setAnimation(markerAnimation)
        }
    }

    private fun setNotClickedMarkerAnim() {
        if (null != showInfoMarker) {
            val markerAnimation = ScaleAnimation(1f, 1.2f, 1f, 1.2f)
            markerAnimation.setDuration(0)
            markerAnimation.setFillMode(1)
            showInfoMarker?.setAnimation(markerAnimation)
        }
    }

    override fun onPolylineClick(polyline: Polyline?) {
        super.onPolylineClick(polyline)

        // A null polyline stops here, after the base class has handled the click.
        polyline?: return
        var endPoint: NaviLatLng? = null
        if (routeOverlays.size() > 1) {
            // When the click maps to a route (index is not -1), that route is selected in
            // naviPathGroup and stored via App.setNavPathGroup. Its end point then goes to the
            // confirmation dialog.
            val index =  MapUtils.setClickPolyline(routeOverlays,routeIndex,polyline)
            if(index !=-1){
                routeIndex = index
                naviPathGroup?.let {
                    it.selectRouteWithIndex(index)
                    App.setNavPathGroup(it)
                }
                naviPathGroup?.getPath(routeIndex)?.let {
                    endPoint = it.endPoint
                }
                alertChoiceEnsureDialog(endPoint)
            }
        } else {
            // With one route or none, the current routeIndex is selected and NavActivity starts
            // directly, but only when that path has an end point.
            naviPathGroup?.selectRouteWithIndex(routeIndex)
            naviPathGroup?.getPath(routeIndex)?.let {
                endPoint = it.endPoint
            }
            endPoint?.let {
                NavActivity.startNavActivity(requireContext(),it.latitude,it.longitude)
            }
        }
    }
    /**
     * A null end point shows a toast and opens no dialog. Cancel does nothing, and confirm starts
     * NavActivity with false as the extra flag.
     */
    private fun alertChoiceEnsureDialog(endPoint: NaviLatLng?) {
        if (endPoint == null) {
            ToastUtil.show("定位信息有误")
            return
        }

        val title = resources.getString(R.string.tips)
        val message = resources.getString(R.string.ensureChoicePath)
        AlertDialogUtil.alertTips(requireContext(),
            title,
            message,
            {
                // 取消：do nothing
            }, {
            // 确定
            NavActivity.startNavActivity(requireContext(),endPoint.latitude,endPoint.longitude,false)

        })
    }
    /**
     * Seconds become hours and minutes, and the minute part is dropped when it is zero. 7500 gives
     * 2 hours and 5 minutes, while exactly 3600 falls into the minutes-only branch as 60 minutes.
     * Anything under 60 shows 0 minutes.
     */
    private fun getTime(allTime: Int):String{
        return if (allTime>3600){
            val minute = allTime%3600
            val tempTime = if (minute/60 != 0) "${minute/60}分钟" else ""
            "${(allTime/3600)}小时$tempTime"
        }else "${allTime/60}分钟"
    }

    /**
     * Metres become kilometres plus remaining metres. 2350 gives 2 km and 350 m, and 2000 gives 2
     * km alone. Exactly 1000 is not above the threshold, so it stays as 1000 m.
     */
    private fun getLength(allLength: Int):String{
        return if (allLength>1000){
            val remainder = allLength%1000
            val tempLength = if (remainder >0) "${remainder}米" else ""
            "${allLength/1000}公里$tempLength"
        }else "$allLength"+"米"
    }

    /**
     * Runs only when a destination exists. It hides the map tools and route panel, then commits
     * the navigation fragment into fl_navi synchronously.
     */
    private fun startNavi(){
        currentNavPoint?.let {
            flNavi?.visibility = View.VISIBLE
            rlMapTool?.visibility = View.GONE
            llLjgh?.visibility = View.GONE
            childFragmentManager.beginTransaction()
                .replace(R.id.fl_navi,naviFragment)
                .commitNow()
        }

    }
}
