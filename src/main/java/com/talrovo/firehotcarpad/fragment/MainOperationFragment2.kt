/*
 * Tab fragment that adds a bottom grid of three car-status buttons and keeps them in step with
 * CarStatePool. Each car-state update stores ywjq and jqid and disables the button for the current
 * status. Clicking an enabled button opens a confirm dialog. If ywjq is true, the dialog offers
 * HandleDisasterActivity for jqid; otherwise it calls viewModel.changeCarStatus. The LiveData
 * result shows a toast, and on success it requests the car state again, which comes back through
 * onCarStateChange.
 */
package com.talrovo.firehotcarpad.fragment

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.aries.library.fast.util.ToastUtil
import com.talrovo.firehotcarpad.R
import com.talrovo.firehotcarpad.entity.CarCurrentDetailEntity
import com.talrovo.firehotcarpad.entity.FunEntity
import com.talrovo.firehotcarpad.model.FunctionViewModel
import com.talrovo.firehotcarpad.moudle.HandleDisasterActivity
import com.talrovo.firehotcarpad.utils.AlertDialogUtil
import com.talrovo.firehotcarpad.utils.LocationType
import unnamed.CarStatePool

class MainOperationFragment2 : BaseTabsFragment(), CarStatePool.CarStateChangeObserver {

    /**
     * Created in initView; callbacks reach it with ?. so an update that arrives before then
     * changes nothing.
     */
    var mAdapter: MainButtonAdapter? = null

    /**
     * Stays null until the first car-state update, and showTipAlert shows nothing while it is
     * null.
     */
    var ywjq: Boolean? = null
    var jqid: String? = null
    var mStop: Boolean? = null
    override fun onResume() {
        super.onResume()
        mStop = false
    }
    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        bottomContainer.visibility = View.VISIBLE
        // Must be assigned before initLiveData runs at the end of initView, because that method
        // observes this viewModel.
        viewModel = ViewModelProvider(this).get(FunctionViewModel::class.java)
        val bottomView = View.inflate(requireContext(), R.layout.layout_main_bottom, null)
        rv_car_zt = bottomView.findViewById(R.id.rv_car_zt)
        bottomContainer.addView(bottomView)
        // The observer is registered before the state request, so the response can reach
        // onCarStateChange.
        CarStatePool.get().registerCarStateObserver(this)
        CarStatePool.get().getCarState(true)
        val allDatas = mutableListOf<FunEntity>()

        // The order here is fixed: onCarStateChange maps await-orders, train and repair to indices
        // 0, 1 and 2.
        allDatas.add(FunEntity("待命", true, false, LocationType.CAR_AWAIT_ORDERS))
        allDatas.add(FunEntity("训练", true, false, LocationType.CAR_TRAIN))
        allDatas.add(FunEntity("维修", true, false, LocationType.CAR_REPAIR))
        //初始化适配器
        mAdapter = MainButtonAdapter(allDatas)
        // Four columns hold the three buttons, so all three sit in one row.
        rv_car_zt.layoutManager = GridLayoutManager(mContext, 4)
        rv_car_zt.adapter = mAdapter
        mAdapter!!.notifyDataSetChanged()
        mAdapter!!.setOnItemClickListener { _, _, position ->
            val entity = mAdapter?.getItem(position)
            entity?.apply {
                // A disabled item is the current status, so clicking it does nothing.
                if (enable) {
                    showTipAlert(title, btnCommand.flag)
                }
            }
        }
        initLiveData()
    }

    private fun initLiveData() {

        // Only code 500 counts as a failure; any other code shows success and refreshes the car
        // state.
        viewModel.requestStatusLiveData.observeForever {
            if (it.code == 500) {
                ToastUtil.show("操作失败")
            } else {
                ToastUtil.show("操作成功")
                // 手动请求一次状态
                CarStatePool.get().getCarState(true)
            }
        }
    }

    fun showTipAlert(zt: String, ztdm: String) {
        if (ywjq != null) {
            if (ywjq!!) {
                AlertDialogUtil.alertTips(
                    requireContext(),
                    resources.getString(R.string.tips),
                    "您还有未处置完毕的警情，不可修改车辆状态为  $zt  ,立即前往处置？",
                    {},
                    {
                        // Request code 1 opens the handling screen for the stored incident id
                        // jqid.
                        startActivityForResult(
                            Intent(
                                mContext, HandleDisasterActivity::class.java
                            ).putExtra("jqid", jqid), 1
                        )
                    },
                    "取消",
                    "确定"
                )
            } else {
                AlertDialogUtil.alertTips(
                    requireContext(),
                    resources.getString(R.string.tips),
                    "修改车辆状态为   $zt ？",
                    {},
                    {
                        // ywjq is false in this branch, so the !! cannot throw here.
                        viewModel.changeCarStatus(
                            "",
                            "",
                            ztdm,
                            ywjq!!,
                            context = mContext)
                    },
                    "取消",
                    "确定"
                )
            }
        }
    }

    lateinit var rv_car_zt: RecyclerView
    lateinit var viewModel: FunctionViewModel

    override fun getTabTitles(): List<String> {
        return mContext.resources.getStringArray(R.array.main_arrays_title).toList()
    }


    override fun getFragments(): List<Fragment> {
        return mutableListOf(
            DisastersListFragment.newInstance(), WaterSourceFragment.newInstance(1)
        )
    }
    override fun onDestroy() {
        super.onDestroy()
        // Unregistering here stops the pool from calling back into a destroyed fragment.
        CarStatePool.get().unRegisterCarStateObserver(this)
        mStop = true
    }


    override fun onCarStateChange(carStateDetail: CarCurrentDetailEntity) {
        // This update needs clxx, ywjq and jqid to be non-null; any null among them throws here.
        ywjq = carStateDetail.clxx!!.ywjq!!
        jqid = carStateDetail.clxx!!.jqid!!
        /**
         * 根据状态来设置
         */
        var index = -1
        if (carStateDetail.clxx!!.clzzzt==LocationType.CAR_AWAIT_ORDERS.flag) {
            index = 0
        }  else if (carStateDetail.clxx!!.clzzzt==LocationType.CAR_TRAIN.flag) {
            index = 1
        } else if (carStateDetail.clxx!!.clzzzt==LocationType.CAR_REPAIR.flag) {
            index = 2
        }
        uploadAdpater(index)
        mAdapter?.notifyDataSetChanged()
    }

    private fun uploadAdpater(index: Int) {
        // For index 1, items 0 and 2 become enabled and item 1 disabled. The loop assumes the
        // adapter holds exactly three items.
        for (i in 0 until 3) {
            mAdapter?.getItem(i)?.apply {
                enable = index != i
            }
        }
    }
}
