/*
 * Builds a disaster-handling screen from three child fragments: a navigation-or-map pane, a right
 * operation panel and a bottom status panel. The incident id comes from the "zqid" argument and
 * can be replaced later through setRefreshData, which asks the activity-scoped view model to
 * reload. While navigation is on, that view model's updates push new target coordinates into the
 * navigation fragment; a navigation status of "0" swaps the map back in.
 */
package com.talrovo.firehotcarpad.fragment

import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.aries.library.fast.basis.BasisFragment
import com.talrovo.firehotcarpad.R
import com.talrovo.firehotcarpad.model.HandleDisasterViewModel
import org.json.JSONObject

class DisasterOperationFragment : BasisFragment() {

    /**
     * Picks which fragment first fills fl_navi and gates the coordinate updates sent to
     * navigation.
     */
    private var isNavi = false

    lateinit var naviFragment: NaviFragment
    lateinit var mapFragment: MapFragment
    lateinit var handleViewModel: HandleDisasterViewModel
    lateinit var rightOperationInMapFragment: RightOperationInMapFragment
    lateinit var bottomOperationInMapFragment: BottomOperationInMapFragment

    private var zqId=""

    override fun beforeInitView() {
        // Falls back to an empty id when no arguments or key are present.
        zqId=arguments?.getString("zqid","") ?:""
        super.beforeInitView()
    }

    override fun getContentLayout(): Int {
        return R.layout.fragment_disaster_operation
    }

    override fun initView(savedInstanceState: Bundle?) {
        naviFragment = NaviFragment.newInstance()
        // The listener reads mapFragment only when it is called, so it uses the map fragment
        // assigned below.
        naviFragment.setNaviFragmentListener(object : NaviFragment.NaviFragmentListener {
            override fun onNaviStatusChanged(action: String?, extraData: JSONObject?) {
                if (action == "0") {//加载主地图
                    childFragmentManager.beginTransaction()
                        .replace(R.id.fl_navi, mapFragment)
                        .commitNow()
                }
            }
        })
        mapFragment = MapFragment.newInstance()
        rightOperationInMapFragment = RightOperationInMapFragment.newInstance()
        bottomOperationInMapFragment = BottomOperationInMapFragment.newInstance()
        // commitNow attaches all three children at once, before the observer below starts.
        childFragmentManager.beginTransaction()
            .replace(R.id.fl_navi, if (isNavi) naviFragment else mapFragment)
            .replace(R.id.fl_operation_content, rightOperationInMapFragment)
            .replace(R.id.rl_bottom_car_status, bottomOperationInMapFragment)
            .commitNow()
        // Activity scope lets sibling fragments share the same view model instance.
        handleViewModel = ViewModelProvider(this.requireActivity()).get(HandleDisasterViewModel::class.java)//使用Activity生命周期
        handleViewModel.infoLivaData.observe(this, Observer {
            //如果启动导航, 更新导航中的灾情坐标
            if (isNavi)
            {
                // Any missing coordinate becomes null here; gisY goes in the second slot and gisX
                // in the third.
                naviFragment.onChangeNaviEvent("",it.zqxx?.gisY?.toDouble(),it.zqxx?.gisX?.toDouble())
            }
        })
    }

    /**
     * Call only after initView, since handleViewModel is lateinit.
     */
    fun setRefreshData(zqid:String){
        zqId=zqid
        handleViewModel.loadDisasterDetail(zqid)
    }

    companion object {
        fun newInstance(zqid:String = "") = DisasterOperationFragment().apply {
            arguments = Bundle().apply {
                putString("zqid", zqid)
            }
        }
    }
}
