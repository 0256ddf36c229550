/*
 * Searches places by typed text, plans routes from the device's last location to the picked place,
 * and hands off to navigation. Location fixes trigger a reverse geocode whose city code limits
 * later POI searches. Text changes start an async POI search whose results fill mAdapter. Tapping
 * a result stores endAddress and asks routeHelper to plan routes. Its LiveData then fills
 * routeAdapter and shows the nav button. The isSearch flag stops the text watcher from searching
 * again when the field is set from code.
 */
package com.talrovo.firehotcarpad.fragment

import android.location.Location
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.amap.api.maps.model.LatLng
import com.amap.api.navi.model.NaviLatLng
import com.amap.api.navi.view.RouteOverLay
import com.amap.api.services.core.LatLonPoint
import com.amap.api.services.core.PoiItemV2
import com.amap.api.services.geocoder.GeocodeResult
import com.amap.api.services.geocoder.GeocodeSearch
import com.amap.api.services.geocoder.RegeocodeQuery
import com.amap.api.services.geocoder.RegeocodeResult
import com.amap.api.services.poisearch.PoiResultV2
import com.amap.api.services.poisearch.PoiSearchV2
import com.aries.ui.view.radius.RadiusTextView
import com.aries.ui.widget.progress.UIProgressView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.cn.talrovo.chinafree.exptensions.moveAllPointInScreen
import com.talrovo.firehotcarpad.R
import com.talrovo.firehotcarpad.dialog.SelectNavTypeDialog
import com.talrovo.firehotcarpad.entity.DcAddress
import com.talrovo.firehotcarpad.exptensions.addItemOffsets
import com.talrovo.firehotcarpad.exptensions.closeKeybord
import com.talrovo.firehotcarpad.exptensions.gone
import com.talrovo.firehotcarpad.exptensions.multiClick
import com.talrovo.firehotcarpad.exptensions.setVisibility
import com.talrovo.firehotcarpad.exptensions.singleClick
import com.talrovo.firehotcarpad.helper.MapRouteHelper
import com.talrovo.firehotcarpad.moudle.MainActivity

class SelectAddressFragment : BaseMapFragment() {
    private var routeInfoList: RecyclerView? = null
    private var routeHelper: MapRouteHelper? = null
    private var rvList: RecyclerView? = null
    private var etInput: EditText? = null
    private var endAddress: DcAddress? = null
    private var bgView: View? = null
    private var stvNav: View? = null
    /**
     * Created in initView before observe() runs, because both LiveData observers dismiss it.
     */
    private lateinit var loadProgress: UIProgressView



    override fun getContentLayout() = R.layout.fragment_select_address

    companion object {
        fun newInstance(): SelectAddressFragment {
            val fragment = SelectAddressFragment()
            return fragment
        }
    }

    /**
     * Last fix from onMyLocationChange. While null, picking a result plans no route and shows no
     * progress.
     */
    private var mLocation: Location? = null

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        // The dialog stays until a route observer dismisses it, and touches outside it do not
        // close it.
        loadProgress = UIProgressView(requireContext(), 2).setMessage("路径计算中...")
        loadProgress.setCanceledOnTouchOutside(false)
        findViewById<RelativeLayout>(R.id.myLocation)?.setOnClickListener { toMyLocation() }
        // Needs aMap to be set by super.initView, or the !! throws.
        routeHelper = MapRouteHelper(aMap!!, this)
        etInput = findViewById(R.id.retSearch)
        // Posted so the clearing runs after the view is ready. It goes through the watcher, which
        // hides the result panels because the text is blank.
        etInput?.post { etInput?.setText("") }
        endAddress = null
        bgView = findViewById(R.id.bg_view)
        etInput?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // isSearch is false only for the single change made in onItemClick. It is set back
                // to true below, so the next user edit searches again.
                if (isSearch) {
                    val text = s?.toString() ?: ""
                    search(text)
                }
                if (s.isNullOrBlank()) {
                    hideSearchResult()
                }
                isSearch = true
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
        rvList = findViewById(R.id.list)
        rvList?.run {
            layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
            adapter = mAdapter
            // Only the last row gets 200 px of bottom space. With 20 results, position 19 gets it.
            addItemOffsets { outRect, position, itemCount ->
                if (position == itemCount - 1) {
                    outRect.bottom = 200
                }
            }
        }
        routeInfoList = findViewById(R.id.route_info)
        routeInfoList?.run {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = routeAdapter
        }
        findViewById<RadiusTextView>(R.id.rtv_plan_type)?.run {
            visibility = View.VISIBLE
            setOnClickListener {
                // The dialog opens on the current strategy, or 0 without a helper. Any change is
                // stored and the route is planned again.
                SelectNavTypeDialog(requireContext(), routeHelper?.dcStrategy ?: 0).run {
                    onChange = {
                        routeHelper?.dcStrategy = it
                        routeHelper?.planRoute()
                    }
                    show()
                }
            }
        }


        // Tapping the dimmed background or the list closes the keyboard.
        bgView?.singleClick(300) { etInput?.closeKeybord() }
        rvList?.singleClick(300) { etInput?.closeKeybord() }
        stvNav = findViewById(R.id.stv_nav)
        stvNav?.run {
            singleClick(300) {
                // Navigation starts only once a route is selected. The button is also hidden until
                // then by the selectedRoute observer.
                if (routeHelper?.selectedRoute?.value != null) {
                    toNav()
                }
            }
        }
        stvNav?.gone()
        // Attached before toMyLocation so the first reverse geocode result sets cityCode.
        geocoderSearch.setOnGeocodeSearchListener(onGeocodeSearchListener)
        hideSearchResult()
        toMyLocation()
        observe()
    }

    /**
     * One row per planned route. A labels string with more than two comma-separated parts shows
     * "推荐", otherwise the raw labels. A row is highlighted when it equals selectedRoute. Tapping
     * it passes the overlay to chooseRoute.
     */
    private val routeAdapter by lazy {
        object : BaseQuickAdapter<RouteOverLay, BaseViewHolder>(R.layout.item_map_nav) {
            override fun convert(helper: BaseViewHolder, rol: RouteOverLay) {
                rol.aMapNaviPath?.apply {
                    helper.itemView.findViewById<TextView>(R.id.tv_labels).text = if (labels.split(",").size > 2) "推荐" else labels
                    helper.itemView.findViewById<TextView>(R.id.tv_time).text = getTime(allTime)
                    helper.itemView.findViewById<TextView>(R.id.tv_length).text = getLength(allLength)
                    val isS = rol == routeHelper?.selectedRoute?.value
                    helper.itemView.isSelected = isS
                    helper.itemView.multiClick(300) { routeHelper?.chooseRoute(rol) }
                }
            }

        }
    }

    /**
     * Must run after routeHelper and loadProgress exist. It uses viewLifecycleOwner so updates
     * stop with the view.
     */
    fun observe() {
        routeHelper?.run {
            routeOverlays.observe(viewLifecycleOwner, Observer { rs ->
                val data = ArrayList<RouteOverLay>()
                (0 until rs.size()).forEach {
                    // routeOverlays is read by index with size() and valueAt(), so rows keep that
                    // index order.
                    data.add(rs.valueAt(it))
                }
                routeAdapter.setNewData(data)
                // Each new set of routes also reframes the map and ends the loading dialog.
                moveToCenter()
                loadProgress.dismiss()
            })

            selectedRoute.observe(viewLifecycleOwner, Observer { route ->
                routeAdapter.notifyDataSetChanged()
                // The highlight is redrawn for every row, and the nav button shows only while a
                // route is selected.
                stvNav?.setVisibility(route != null)
                loadProgress.dismiss()
            })
        }
    }

    /**
     * Seconds to text. 3700 gives "1小时1分钟", 7200 gives "2小时" with no minute part, 3600 is not over
     * the limit and gives "60分钟", and 59 gives "0分钟".
     */
    private fun getTime(allTime: Int): String {
        return if (allTime > 60 * 60) {
            val min = if (allTime % 3600 / 60 != 0) "${allTime % 3600 / 60}" + "分钟" else ""
            "${allTime / 3600}" + "小时$min"
        } else {
            val min = allTime / 60
            "$min" + "分钟"
        }
    }

    /**
     * Meters to text. 1500 gives "1公里500米", 2000 gives "2公里", and exactly 1000 stays "1000米".
     */
    private fun getLength(allLength: Int): String {
        return if (allLength > 1000) {
            val m = if (allLength % 1000 > 0) "${allLength % 1000}" + "米" else ""
            "${allLength / 1000}" + "公里$m"
        } else {
            "$allLength" + "米"
        }
    }

    /**
     * Does nothing until both a destination and a location exist. Otherwise it fits both points on
     * screen.
     */
    private fun moveToCenter() {
        if (endAddress != null && mLocation != null) {
            aMap?.run {
                val b = LatLng(endAddress!!.lat, endAddress!!.lng)
                val e = LatLng(mLocation!!.latitude, mLocation!!.longitude)
                moveAllPointInScreen(arrayOf(b,e))
            }
        }
    }

    /**
     * Null until the first reverse geocode returns. It is passed as the city of each POI query.
     */
    var cityCode: String? = null

    /**
     * Asks for the first page of up to 20 POIs with an empty type filter. Results arrive
     * asynchronously in onPoiSearchListener.
     */
    private fun search(text: String) {
        val query = PoiSearchV2.Query(text, "", cityCode)
        query.pageSize = 20
        query.pageNum = 1
        val search = PoiSearchV2(requireContext(), query)
        search.setOnPoiSearchListener(onPoiSearchListener)
        search.searchPOIAsyn()
    }

    override fun onMyLocationChange(location: Location?) {
        super.onMyLocationChange(location)
        // Each non-null fix replaces mLocation and refreshes the city code.
        location?.let {
            mLocation = it
            searchCityCode(it.latitude, it.longitude)
        }
    }

    fun searchCityCode(lat: Double, lng: Double) {
        // Reverse geocode within a 200 m radius, using AMAP coordinates.
        val query = RegeocodeQuery(LatLonPoint(lat, lng), 200f, GeocodeSearch.AMAP)
        geocoderSearch.getFromLocationAsyn(query)
    }

    val geocoderSearch by lazy { GeocodeSearch(requireContext()) }

    val onGeocodeSearchListener: GeocodeSearch.OnGeocodeSearchListener = object : GeocodeSearch.OnGeocodeSearchListener {
        override fun onRegeocodeSearched(result: RegeocodeResult?, rCode: Int) {
            // rCode is not checked, so a missing result or address leaves cityCode null.
            cityCode = result?.regeocodeAddress?.cityCode
        }

        override fun onGeocodeSearched(result: GeocodeResult?, rCode: Int) {}
    }

    /**
     * Result rows. Tapping one records it as the destination before planning.
     */
    val mAdapter by lazy {
        object : BaseQuickAdapter<DcAddress, BaseViewHolder>(R.layout.item_select_address) {
            override fun convert(helper: BaseViewHolder?, item: DcAddress) {
                helper?.getView<TextView>(R.id.address)?.run {
                    text = item.name ?: ""
                    multiClick(300) {
                        endAddress = item
                        onItemClick(item)
                    }
                }
            }
        }
    }

    // Cleared while the input text is set programmatically so that no new search starts.
    private var isSearch = true

    private fun onItemClick(item: DcAddress) {
        // Progress is shown only when planRoute will actually run, so that an observer dismisses
        // it.
        if (mLocation != null) loadProgress.show()
        hideSearchResult()
        etInput?.closeKeybord()
        mAdapter.setNewData(null)
        // Cleared before setText so the watcher does not search for the chosen name.
        isSearch = false
        val name = item.name ?: ""
        etInput?.setText(name)
        // Puts the cursor at the end of the chosen name.
        etInput?.setSelection(name.length)
        mLocation?.let {
            routeHelper?.planRoute(NaviLatLng(it.latitude, it.longitude), NaviLatLng(item.lat, item.lng))
        }
    }

    private val onPoiSearchListener: PoiSearchV2.OnPoiSearchListener = object : PoiSearchV2.OnPoiSearchListener {
        override fun onPoiSearched(result: PoiResultV2?, rCode: Int) {
            // Drop results that belong to an outdated input.
            if (result?.query?.queryString != etInput?.text?.toString()) {
                return
            }
            // POIs without coordinates are dropped. The snippet becomes the row name.
            val data = result?.pois?.filter { it.latLonPoint != null }?.map {
                DcAddress(it.snippet, it.latLonPoint.latitude, it.latLonPoint.longitude)
            }
            mAdapter.setNewData(data)
            // A null or empty result hides the dimmed background and the list, and any other
            // result shows them.
            data.isNullOrEmpty().let {
                findViewById<View>(R.id.bg_view)?.setVisibility(!it)
                rvList?.setVisibility(!it)
            }
        }

        override fun onPoiItemSearched(result: PoiItemV2?, rCode: Int) {}
    }

    private fun hideSearchResult() {
        bgView?.gone()
        rvList?.gone()
    }

    /**
     * Does nothing without a destination or when the host is not MainActivity. Otherwise it
     * switches with changeFragment(5) and calls startNavi on naviFragment.
     */
    fun toNav() {
        endAddress?.let {
            (requireActivity() as? MainActivity)?.run {
                changeFragment(5)
                naviFragment.startNavi()
            }
        }
    }
}
