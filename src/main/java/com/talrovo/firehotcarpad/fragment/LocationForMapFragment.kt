/*
 * Shows a list of map locations tied to the current incident held in an activity-scoped
 * HandleDisasterViewModel, and turns taps on that list into map events. onRefreshDataByZqId asks
 * the ViewModel to load details, and both the disasterInfo observer and loadData feed
 * setLocationData, which rebuilds the whole adapter list. Tapping a row's container sends a marker
 * event through MapOperationEventPool. Tapping its ivNav icon opens a confirmation dialog whose
 * confirm action sends a dispatch and a navigation event and then closes the panel. The fragment
 * stays registered with NewMessagePool from initView until onDestroy.
 */
package com.talrovo.firehotcarpad.fragment

import android.os.Bundle
import android.view.View

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.DividerItemDecoration

import com.amap.api.maps.model.LatLng
import com.aries.library.fast.i.IMultiStatusView
import com.aries.library.fast.module.fragment.FastRefreshLoadFragment
import com.aries.library.fast.util.ToastUtil
import com.aries.ui.view.radius.RadiusTextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.talrovo.firehotcarpad.R
import com.talrovo.firehotcarpad.entity.CarZZXX
import com.talrovo.firehotcarpad.entity.MapEvent
import com.talrovo.firehotcarpad.manager.DataManager
import com.talrovo.firehotcarpad.model.HandleDisasterViewModel
import com.talrovo.firehotcarpad.utils.AlertDialogUtil
import com.talrovo.firehotcarpad.utils.LocationType
import com.talrovo.firehotcarpad.utils.SpannableStringUtil
import com.talrovo.firehotcarpad.utils.StringUtils

import java.math.BigDecimal

import unnamed.MapOperationEventPool
import unnamed.NewMessagePool

/**
 * 显示和当前位置相关的位置点和位置信息
 */
class LocationForMapFragment : FastRefreshLoadFragment<LocationForMapEntity>(), BaseQuickAdapter.OnItemChildClickListener,
    NewMessagePool.NewMessageObserverObserver {

    companion object{
        /**
         * Takes no arguments; all data arrives later through the ViewModel.
         */
        fun newInstance() = LocationForMapFragment()
    }

    private var currentPage: Int = 0
    private var prePostTime: Long = 0

    /**
     * Scoped to the host activity, so any fragment asking the same activity gets this same
     * instance.
     */
    lateinit var handleViewModel : HandleDisasterViewModel

    /**
     * Overwritten with zqxx.id each time setLocationData gets an incident; the parameter of
     * onRefreshDataByZqId shadows it.
     */
    private var zqid = ""

    /**
     * Assigned only in getAdapter, so initView and the render methods rely on getAdapter having
     * run first, or the lateinit access throws.
     */
    private lateinit var mAdapter: LocationForMapAdapter

    override fun getContentLayout(): Int {
        return R.layout.layout_fragment_location_for_map
    }

    /**
     * Every item fits on one page, so the list never asks for more.
     */
    override fun isLoadMoreEnable(): Boolean = false

    /**
     * Each state view is inflated fresh on every call, with no parent.
     */
    override fun getMultiStatusView(): IMultiStatusView {
        return object :IMultiStatusView{
            override fun getLoadingView(): View = layoutInflater.inflate(R.layout.custom_fast_layout_multi_loading,null)

            override fun getEmptyView(): View = layoutInflater.inflate(R.layout.custom_fast_layout_multi_empty,null)

            override fun getErrorView(): View = layoutInflater.inflate(R.layout.custom_fast_layout_multi_error,null)

            override fun getNoNetView(): View = layoutInflater.inflate(R.layout.custom_fast_layout_multi_network,null)

        }

    }

    override fun initView(savedInstanceState: Bundle?) {
        NewMessagePool.get().registerNewMessageObserver(this)
        // The close button calls changeContentFragment(0) on the parent, which must be a
        // RightOperationInMapFragment or the cast throws.
        rtvClose = findViewById(R.id.rtv_close) as RadiusTextView?
        rtvClose?.setOnClickListener {
            (parentFragment as RightOperationInMapFragment).changeContentFragment(0)
        }

        mRecyclerView.addItemDecoration(DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL))

        mAdapter.setOnItemChildClickListener(this)

        handleViewModel =
            ViewModelProviders.of(requireActivity()).get(HandleDisasterViewModel::class.java)

        // Observed with the fragment as lifecycle owner, so each new disasterInfo value re-renders
        // the list.
        handleViewModel.disasterInfo.observe(this, Observer { entity ->
            setLocationData(entity)
        })

    }

    override fun onRefreshDataByZqId(zqid: String) {
        super.onRefreshDataByZqId(zqid)
        // The loaded detail reaches the list only through the disasterInfo observer set up in
        // initView.
        handleViewModel.loadDisasterDetail(zqid)
    }


    private fun onRefreshData() {
        // Stops the refresh and load-more indicators even when the ViewModel holds no value yet;
        // with a value it just re-renders the cached incident.
        mEasyStatusView.content()

        mRefreshLayout.finishRefresh()
        mAdapter.loadMoreComplete()
        mAdapter.loadMoreEnd()

        handleViewModel.disasterInfo.value?.let { carZZxx ->
            setLocationData(carZZxx)
        }
    }

    private fun setLocationData(info: CarZZXX) {
        mEasyStatusView.content()

        mRefreshLayout.finishRefresh()
        mAdapter.loadMoreComplete()
        mAdapter.loadMoreEnd()

        info?.run {
            // When zqxx is null or its gisX is null or empty, nothing changes and the adapter
            // keeps its previous list; zqxx.id must be non-null here.
            zqxx?.let {
                zqid = zqxx!!.id!!
                zqxx!!.gisX?.let { gisX ->
                    if (!StringUtils.isEmpty(gisX)) {
                        // Rows are built in a fixed order: incident point with id "1", camp with
                        // id "2", then assembly points, then the water source.
                        val list = arrayListOf<LocationForMapEntity>()
                        list.add(
                            LocationForMapEntity(
                                "1",
                                LocationType.LOCATION_DISASTER,
                                "警情点",
                                zqxx!!.sfdz,
                                zqxx!!.gisX,
                                zqxx!!.gisY,""
                            )
                        )
                        // The camp row takes its name and coordinates from the user held by
                        // DataManager, not from the incident.
                        list.add(
                            LocationForMapEntity(
                                "2",
                                LocationType.LOCATION_CAMP,
                                "营区",
                                DataManager.getInstance().getUser().dept_name,
                                DataManager.getInstance().getUser().x,
                                DataManager.getInstance().getUser().y,"")
                        )

                        //集结点数据处理
                        jjd?.let {
                            it.forEach {
                                var xy: String? = ""

                                if (it.xy?.startsWith("[[") == true) {
                                    // "[[x,y]]" loses two characters at each end and "[x,y]" one;
                                    // for "[[120.1,30.2]]" xy becomes "120.1,30.2". A null xy
                                    // or an xy with neither prefix stays "" and is
                                    // skipped by the size check below.
                                    xy = it.xy?.substring(2, it.xy?.length!! - 2)!!
                                } else if (it.xy?.startsWith("[") == true) {
                                    xy = it.xy?.substring(1, it.xy?.length!! - 1)!!
                                }

                                // Only the first two parts are used: "120.1,30.2,5" gives x 120.1
                                // and y 30.2.
                                val arrayXY = xy!!.split(",")
                                if (!arrayXY.isNullOrEmpty() && arrayXY.size > 1) {
                                    // Assembly points reuse LOCATION_CAMP as their type and keep
                                    // their own id.
                                    list.add(
                                        LocationForMapEntity(
                                            it.id,
                                            LocationType.LOCATION_CAMP,
                                            "集结点",
                                            it.mc,
                                            arrayXY[0],
                                            arrayXY[1],""
                                        )
                                    )
                                }
                            }
                        }

                        syxx?.let {
                            // The water source is listed only when both its coordinates are
                            // non-empty.
                            if(!it.gisX.isNullOrEmpty()&&!it.gisY.isNullOrEmpty()){
                                list.add(
                                    LocationForMapEntity(
                                        it.id,
                                        LocationType.LOCATION_WATER,
                                        "水源",
                                        it.sydz,
                                        it.gisX,
                                        it.gisY,""
                                    )
                                )
                            }

                        }

                        // Replaces the full list each time, so rows never pile up across renders.
                        mAdapter.setNewData(list)

                    }

                }

            }

        }
    }

    private var rtvClose: RadiusTextView? = null

    override fun onDestroy() {
        super.onDestroy()
        // Ends the registration made in initView.
        NewMessagePool.get().unRegisterNewMessageObserver(this)
    }

    override fun loadData(page: Int) {
        // The page number is recorded, but the rows always come from the ViewModel's current value
        // rather than a per-page fetch.
        prePostTime = System.currentTimeMillis()
        currentPage = page

        onRefreshData()
    }

    override fun getAdapter(): BaseQuickAdapter<LocationForMapEntity, BaseViewHolder> {
        // A new adapter is created on each call and mAdapter points at the latest one.
        mAdapter = LocationForMapAdapter()
        return mAdapter
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, clicKView: View?, position: Int) {
        // Rows only ever hold LocationForMapEntity, which the cast relies on.
        val item = adapter!!.data[position] as LocationForMapEntity

        when (clicKView!!.id) {
            R.id.container -> {
                // A null or non-numeric coordinate leaves the tap without effect.
                val lon = item.gisX?.trim()?.toBigDecimalOrNull()?.toDouble() ?: return
                val lat = item.gisY?.trim()?.toBigDecimalOrNull()?.toDouble() ?: return
                // gisX is read as longitude and gisY as latitude, and sendMakersDispatch takes
                // latitude before longitude.
                MapOperationEventPool.get().sendMakersDispatch(item.address, lat, lon)
            }

            R.id.ivNav -> {
                val commonContent = "确定导航至"
                val highlightContent = item.lxmc ?: ""
                // For lxmc "A" the text is "确定导航至A？"; a null lxmc gives an empty highlight.
                val content = "$commonContent$highlightContent？"
                val spannableString = SpannableStringUtil(requireContext(), content)
                    .first(highlightContent)
                    .textColor(R.color.mainText)
                // The message argument is empty because the text goes in through contentSpannable;
                // the first callback does nothing.
                AlertDialogUtil.alertTips(
                    requireContext(),
                    resources.getString(R.string.tips),
                    "",
                    {

                    },
                    {
                        // A null gisX, gisY or lx throws at !!, and a non-numeric coordinate
                        // throws in the BigDecimal constructor; each of these happens before the
                        // first event is sent, and the catch shows a toast instead.
                        try {
                            val lon = BigDecimal(item.gisX!!).toDouble()
                            val lat = BigDecimal(item.gisY!!).toDouble()

                            // The map event goes first, then the navigation change, then the close
                            // button click that hands the panel back to the parent.
                            MapOperationEventPool.get()
                                .sendDispatch(MapEvent(LatLng(lat, lon), item.lx!!, false))

                            MapOperationEventPool.get()
                                .sendDispatchForChangeNavi(item.address, lat, lon)
                            rtvClose?.performClick()
                        }catch (e: Exception){
                            e.printStackTrace()
                            ToastUtil.show("数据有问题，请检查")
                        }
                    },
                    contentSpannable = spannableString
                )
            }
        }

    }
}
