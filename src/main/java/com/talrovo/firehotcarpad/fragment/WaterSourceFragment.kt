/*
 * Lists water sources near either the device's own position or the point of the disaster entity
 * held in the shared HandleDisasterViewModel, and shows them on the map as markers. Clicking a
 * source either simulates a marker click or starts navigation to it. Two buttons choose the query
 * centre by setting currentLat and currentZqid, and loadData later reads these to page through
 * WaterSourceViewModel. Its listData observer fills the adapter and pushes markers through
 * MapOperationEventPool. Location and new-message callbacks trigger reloads; the fragment
 * registers with both pools in initView and must unregister in onDestroy.
 */
package com.talrovo.firehotcarpad.fragment

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.DividerItemDecoration
import com.amap.api.location.AMapLocation
import com.amap.api.maps.AMapUtils
import com.amap.api.maps.model.LatLng
import com.aries.library.fast.i.IMultiStatusView
import com.aries.library.fast.module.fragment.FastRefreshLoadFragment
import com.aries.library.fast.util.ToastUtil
import com.aries.ui.view.radius.RadiusTextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseQuickAdapter.OnItemChildClickListener
import com.chad.library.adapter.base.BaseViewHolder
import com.talrovo.firehotcarpad.R
import com.talrovo.firehotcarpad.entity.MapEvent
import com.talrovo.firehotcarpad.model.HandleDisasterViewModel
import com.talrovo.firehotcarpad.utils.AlertDialogUtil
import com.talrovo.firehotcarpad.utils.LocationType
import com.talrovo.firehotcarpad.utils.MarkerToMapType
import com.talrovo.firehotcarpad.utils.MessageUtil
import com.talrovo.firehotcarpad.utils.SpannableStringUtil
import com.talrovo.firehotcarpad.utils.StringUtils
import java.math.BigDecimal
import kotlin.math.floor
import unnamed.LocationPool
import unnamed.LocationPool.LocationChangeObserver
import unnamed.MapOperationEventPool
import unnamed.NewMessagePool
import unnamed.NewMessagePool.NewMessageObserverObserver

class WaterSourceFragment : FastRefreshLoadFragment<WaterSourceEntity>(), LocationChangeObserver, OnItemChildClickListener, NewMessageObserverObserver {

    /**
     * Read from the arguments written by newInstance; only the value 2 shows the disaster-point
     * button.
     */
    private var type : Int = -1
    private lateinit var mViewModel: WaterSourceViewModel
    private lateinit var mAdapter: WaterSourceAdapter
    private var currentPage = 0
    lateinit var handleViewModel: HandleDisasterViewModel
    private var preLocation: AMapLocation? = null
    /**
     * Converted coordinates of the disaster entity, set only when its gisX is non-empty; null
     * keeps the disaster-point button inert.
     */
    private var zqLat: DoubleArray? = null
    /**
     * Centre used for the next query, written by the buttons, by the disaster observer and by
     * loadData when currentZqid is empty.
     */
    private var currentLat: DoubleArray? = null
    private var zqid = ""
    /**
     * Id sent with the query; an empty value makes loadData recompute currentLat from the live
     * location.
     */
    private var currentZqid = ""
    private var rtvClose: RadiusTextView? = null
    /**
     * Time of the last loadData call, read by onChange to hold back reloads within 5 s of it.
     */
    private var prePostTime:Long = 0

    override fun beforeInitView() {
        type = arguments?.get("type") as Int
        super.beforeInitView()
    }

    override fun getContentLayout(): Int {
        return R.layout.layout_fragment_water
    }

    override fun getMultiStatusView(): IMultiStatusView? {
        return object : IMultiStatusView {
            override fun getLoadingView(): View? {
                return getLayoutInflater().inflate(R.layout.custom_fast_layout_multi_loading, null);
            }

            override fun getEmptyView(): View? {
                return getLayoutInflater().inflate(R.layout.custom_fast_layout_multi_empty, null);
            }

            override fun getErrorView(): View? {
                return getLayoutInflater().inflate(R.layout.custom_fast_layout_multi_error, null);
            }

            override fun getNoNetView(): View? {
                return getLayoutInflater().inflate(R.layout.custom_fast_layout_multi_network, null);
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        rtvClose = findViewById(R.id.rtv_close)
        // Needs the parent to be RightOperationInMapFragment; the navigation confirm also reuses
        // this handler through performClick.
        rtvClose?.setOnClickListener {
            (parentFragment as RightOperationInMapFragment).changeContentFragment(0)
        }
        handleViewModel = ViewModelProviders.of(requireActivity()).get(HandleDisasterViewModel::class.java)
        // Activity-scoped, so the disaster set elsewhere in the activity reaches this fragment.
        handleViewModel.disasterInfo.observe(this, Observer { entity ->
            if (entity == null || entity.zqxx == null) return@Observer
            // Each new disaster switches the query back to disaster mode.
            zqid = entity.zqxx?.id!!
            currentZqid = zqid
            run {
                val curPosition = currentPosition
                if (curPosition != null) {
                    // currentPosition is [longitude, latitude], so indices 1 and 0 pass latitude
                    // first, matching gisY then gisX below; e.g. lat 30.5, lng 114.3 gives the
                    // call (30.5, 114.3).
                    currentLat = MessageUtil.gcj02_To_Gps84(curPosition[1], curPosition[0])
                }
            }
            // Only gisX is checked; gisY is read with !! on the same path.
            if (entity.zqxx?.gisX != null && !StringUtils.isEmpty(entity.zqxx?.gisX!!)) {
                zqLat = MessageUtil.gcj02_To_Gps84(entity.zqxx?.gisY!!.toDouble(), entity.zqxx?.gisX!!.toDouble())
            }
        })
        mViewModel = ViewModelProviders.of(this).get(WaterSourceViewModel::class.java)
        mViewModel.listData.observe(this, Observer { entity ->
            mEasyStatusView.content()
            if (entity.isSuccess) {
                val data = entity.data
                if (data == null || data.isEmpty()) {
                    // With DEFAULT_PAGE at 0, an empty result shows the empty view and clears the
                    // list; otherwise it only ends load-more.
                    if (DEFAULT_PAGE == 0) {
                        mEasyStatusView.empty()
                        mAdapter.setNewData(ArrayList<WaterSourceEntity>())
                    } else {
                        mAdapter.loadMoreEnd()
                    }
                    mRefreshLayout.finishRefresh()
                    return@Observer
                }
                mAdapter.loadMoreComplete()
                // On a refresh the old items are dropped first, so the page replaces the list
                // instead of being appended.
                if (mRefreshLayout.isRefreshing && DEFAULT_PAGE == 0) {
                    mAdapter.setNewData(ArrayList<WaterSourceEntity>())
                    mRefreshLayout.finishRefresh()
                }
                mAdapter.addData(data)
                // Resends markers for the whole adapter list, tagged with the page that was
                // loaded.
                renderPointOnMap()
                // A short page means there is no next page; with a page size of 10, 7 items ends
                // load-more.
                if (data.size < DEFAULT_PAGE_SIZE) {
                    mAdapter.loadMoreEnd()
                }
            } else {
                // A failure during refresh just stops the spinner; with no items it shows the
                // error view; otherwise load-more is marked failed.
                if (mRefreshLayout.isRefreshing) {
                    mRefreshLayout.finishRefresh()
                } else if (mAdapter.data.size == 0) {
                    mEasyStatusView.error()
                } else {
                    mAdapter.loadMoreFail()
                }
            }
        })
        // Paired with the unregister calls in onDestroy, which stop callbacks reaching a destroyed
        // fragment.
        NewMessagePool.get().registerNewMessageObserver(this)
        LocationPool.get().registerLocationObserver(this)
        mRecyclerView.addItemDecoration(DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL))
        mAdapter.onItemChildClickListener = this
        val rtv_my = findViewById<RadiusTextView>(R.id.rtv_my)
        val rtv_zq = findViewById<RadiusTextView>(R.id.rtv_zq)
        rtv_zq?.visibility = if(type==2) View.VISIBLE else View.GONE
        // Does nothing without a location fix; clearing currentZqid makes later loads follow the
        // device.
        rtv_my?.setOnClickListener {
            val curPosition = currentPosition
            if (curPosition != null) {
                currentLat = MessageUtil.gcj02_To_Gps84(curPosition[1], curPosition[0])
                currentZqid = ""
                rtv_zq?.isSelected = false
                rtv_my.isSelected = true
                DEFAULT_PAGE = 0
                mRefreshLayout.autoRefresh()
                mEasyStatusView.loading()
            }
        }
        rtv_zq?.setOnClickListener {
            // Ignored until the disaster entity has supplied coordinates.
            if (zqLat == null) return@setOnClickListener
            currentLat = zqLat
            currentZqid = zqid
            rtv_zq.isSelected = true
            rtv_my?.isSelected = false
            DEFAULT_PAGE = 0
            mRefreshLayout.autoRefresh()
            mEasyStatusView.loading()
        }
    }


    private fun renderPointOnMap() {
        MapOperationEventPool.get().sendAroundWaterMakersDispatch(mAdapter.data, MarkerToMapType.MARKER_ADD, currentPage)
    }

    // Reload when the position moved more than 300 m and the last load is over 5 s ago
    override fun onChange(location: AMapLocation) {
        var getResource = false
        // The first fix has nothing to compare against, so it never reloads; 350.7 m floors to 350
        // and reloads, 300.9 m floors to 300 and does not.
        if (preLocation != null) {
            val computeDistance = AMapUtils.calculateLineDistance(LatLng(preLocation?.latitude!!, preLocation?.longitude!!), LatLng(location.latitude, location.longitude)).toDouble()
            val distance = floor(computeDistance).toInt()
            getResource = distance > 300
        }
        // Updated on every fix, so distance is measured from the previous fix, not from the
        // position of the last load.
        preLocation = location
        getResource = getResource && (System.currentTimeMillis() - prePostTime)>5000
        if (getResource) {
            DEFAULT_PAGE = 0
            mRefreshLayout.autoRefresh()
        }
    }

    /**
     * Called by NewMessagePool; refreshes and shows the loading view.
     */
    override fun onRefreshWaterList() {
        mRefreshLayout?.autoRefresh()
        mEasyStatusView?.loading()
    }

    override fun onDestroy() {
        super.onDestroy()
        LocationPool.get().unRegisterLocationObserver(this)
        NewMessagePool.get().unRegisterNewMessageObserver(this)
    }

    override fun loadData(page: Int) {
        prePostTime = System.currentTimeMillis()
        // Device mode with no known location returns without sending a request.
        if (StringUtils.isEmpty(currentZqid)) {
            val currentPosition = currentPosition ?: return
            currentLat = MessageUtil.gcj02_To_Gps84(currentPosition[1], currentPosition[0])
        }
        currentPage = page
        // In disaster mode the stored centre from the button or observer is used as it is.
        if (currentLat != null) {
            mViewModel.loadData(page, currentLat!!, currentZqid)
        }
    }

    override fun getAdapter(): BaseQuickAdapter<WaterSourceEntity, BaseViewHolder>? {
        mAdapter = WaterSourceAdapter()
        return mAdapter
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, clicKView: View, position: Int) {
        // Position indexes the adapter's own list, which holds only WaterSourceEntity items.
        val entity = adapter.data[position] as WaterSourceEntity
        when (clicKView.id) {
            R.id.container -> {
                // Sends just the tapped source as a simulated marker click.
                MapOperationEventPool.get().sendAroundWaterMakersDispatch(mutableListOf(entity), MarkerToMapType.MARKER_IMITATE_CLICK)
            }
            R.id.ivNav -> {
                var highlightContent = entity.symc
                // A null name becomes empty, so the prompt never reads "null".
                if (highlightContent == null) {
                    highlightContent = ""
                }
                val content = "确定导航至" + highlightContent + "？"
                val spantTubs = SpannableStringUtil(requireContext(), content).first(highlightContent).textColor(R.color.mainText)
                // The second callback parses the coordinates, marks the point, switches navigation
                // to it and closes the panel.
                AlertDialogUtil.alertTips(requireContext(), resources.getString(R.string.tips), "", {}, {
                    try {
                        // A malformed coordinate makes BigDecimal throw; the catch turns that into
                        // a toast and nothing is dispatched.
                        val lng: BigDecimal = BigDecimal(entity.gisX)
                        val lat: BigDecimal = BigDecimal(entity.gisY)
                        MapOperationEventPool.get().sendDispatch(MapEvent(LatLng(lat.toDouble(), lng.toDouble()), LocationType.LOCATION_WATER, false))
                        MapOperationEventPool.get().sendDispatchForChangeNavi(entity.symc, lat.toDouble(), lng.toDouble())
                        rtvClose?.performClick()
                    } catch (e: Exception) {
                        e.printStackTrace()
                        ToastUtil.show("数据有问题，请检查")
                    }
                }, contentSpannable = spantTubs)
            }
        }
    }

    private val currentPosition: Array<Double>?
        get() {
            val aMapLocation = LocationPool.get().getCurrentLocation()
                ?: return null
            // Order is longitude then latitude; callers swap it for the conversion.
            return arrayOf(aMapLocation.longitude, aMapLocation.latitude)
        }


    companion object {
        /**
         * Stores type in the arguments for beforeInitView to read back.
         */
        fun newInstance(type:Int): WaterSourceFragment {
            val fragment = WaterSourceFragment()
            val bundle = Bundle()
            bundle.putInt("type", type)
            fragment.arguments = bundle
            return fragment
        }
    }
}
