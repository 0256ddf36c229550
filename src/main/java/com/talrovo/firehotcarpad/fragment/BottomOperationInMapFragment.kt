/*
 * Shows the car's status on a button over the map and lets the user pick a new status from a
 * dialog, which is sent through FunctionViewModel. The ids come from the activity-scoped
 * HandleDisasterViewModel's disasterInfo. The label, currentClzt and ywjq are also updated by
 * CarStatePool callbacks, so whichever source reports last wins. A successful change refreshes the
 * car state and reloads the disaster detail, and those results flow back into both observers. The
 * fragment registers with CarStatePool in initView and unregisters in onDestroy.
 */
package com.talrovo.firehotcarpad.fragment

import android.os.Bundle
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.aries.library.fast.basis.BasisFragment
import com.aries.library.fast.util.ToastUtil
import com.aries.ui.view.radius.RadiusRelativeLayout
import com.talrovo.firehotcarpad.R
import com.talrovo.firehotcarpad.entity.BaseEntity
import com.talrovo.firehotcarpad.entity.CarCurrentDetailEntity
import com.talrovo.firehotcarpad.entity.CarZZXX
import com.talrovo.firehotcarpad.model.FunctionViewModel
import com.talrovo.firehotcarpad.model.HandleDisasterViewModel
import com.talrovo.firehotcarpad.utils.AlertDialogUtil
import com.talrovo.firehotcarpad.utils.LocationType
import unnamed.CarStatePool

class BottomOperationInMapFragment : BasisFragment(), CarStatePool.CarStateChangeObserver {
    private var tvStatus: TextView? = null
    private var rrlStatus: RadiusRelativeLayout? = null
    lateinit var functionViewModel : FunctionViewModel
    lateinit var handleViewModel : HandleDisasterViewModel

    /**
     * Sent with every status change. It defaults to true and is overwritten only when a car-state
     * update carries a non-null ywjq.
     */
    var ywjq = true
    /**
     * Stays empty until disasterInfo delivers an id. The click handler refuses to open the dialog
     * while it is empty.
     */
    var zqid = ""
    var cjid = ""
    var currentClzt = ""
    /**
     * The status the label offers, derived from the last disasterInfo. It is null before the first
     * delivery.
     */
    var nextClzt : LocationType? = null

    override fun getContentLayout() = R.layout.fragment_bottom_operation_in_map

    companion object {
        fun newInstance() = BottomOperationInMapFragment()
    }

    override fun initView(savedInstanceState: Bundle?) {
        // tvStatus is accessed with ?., so a callback arriving before the views are found still
        // updates ywjq and currentClzt.
        CarStatePool.get().registerCarStateObserver(this)

        tvStatus = findViewById(R.id.tv_status)
        rrlStatus = findViewById(R.id.rrl_status)
        rrlStatus?.setOnClickListener {
            if (zqid.isEmpty()) {
                ToastUtil.show("未获取到此警情信息，请稍后重试")
                return@setOnClickListener
            }
            AlertDialogUtil.changeClzzzt(requireActivity(),currentClzt) { zt, mc ->
                if (currentClzt.isNotEmpty() && currentClzt == LocationType.CAR_RETURN_TEAM.flag
                    && zt != LocationType.CAR_SET_OUT.flag) {
                    ToastUtil.show("该警情本车辆已返队，不可进行此操作")
                }else {
                    functionViewModel.changeCarStatus(zqid, cjid, zt, ywjq, mContext)
                }
            }
        }

        // The click listener above reads functionViewModel only when tapped, which is after this
        // assignment. The activity scope means handleViewModel is the same instance other
        // fragments of this activity get.
        functionViewModel = ViewModelProvider(this).get(FunctionViewModel::class.java)
        handleViewModel = ViewModelProvider(requireActivity()).get(HandleDisasterViewModel::class.java)
        handleViewModel.disasterInfo.observe(this,
            Observer<CarZZXX> {
                zqid = it?.zqxx?.id?:""
                cjid = it?.clxx?.cfCjxxId ?: ""

                val clzzzt = it.clxx?.clzzzt ?: ""

                // Notice and await-orders both map to set-out, and every other known flag maps to
                // itself. An unknown or empty flag maps to await-orders. For example, a CAR_NOTICE
                // flag makes the label show CAR_SET_OUT.desc.
                nextClzt = when(clzzzt){
                    LocationType.CAR_NOTICE.flag, LocationType.CAR_AWAIT_ORDERS.flag-> LocationType.CAR_SET_OUT

                    LocationType.CAR_SET_OUT.flag-> LocationType.CAR_SET_OUT

                    LocationType.CAR_EN_ROUTE.flag-> LocationType.CAR_EN_ROUTE

                    LocationType.CAR_BE_PRESENT.flag-> LocationType.CAR_BE_PRESENT

                    LocationType.CAR_WATER_START.flag-> LocationType.CAR_WATER_START

                    LocationType.CAR_WATER_STOP.flag-> LocationType.CAR_WATER_STOP

                    LocationType.CAR_RETURN_TEAM.flag-> LocationType.CAR_RETURN_TEAM

                    else -> LocationType.CAR_AWAIT_ORDERS
                }
                // This path shows the mapped status's desc, while onCarStateChange shows the
                // entity's clzzztmc.
                tvStatus?.text = nextClzt?.desc ?: ""
                currentClzt = it.clxx?.clzzzt ?: ""
            })

        functionViewModel.requestStatusLiveData.observe(viewLifecycleOwner, object :Observer<BaseEntity<Any>>{
            override fun onChanged(t: BaseEntity<Any>) {
                // Only code 500 takes the failure branch. Every other code is treated as success.
                if (t.code == 500) {
                    ToastUtil.show("操作失败")
                }else {
                    ToastUtil.show("操作成功")
                    // Both refreshes feed back into onCarStateChange and the disasterInfo
                    // observer, which re-set the label and currentClzt.
                    CarStatePool.get().getCarState(true)
                    if (zqid.isNotEmpty()) {
                        handleViewModel.loadDisasterDetail(zqid)
                    }
                }
            }

        })
    }

    // Switches the car directly to the precomputed next status
    private inner class ChangeToNextStatus : () -> Unit {
        override fun invoke() {
            val changeToClzt = nextClzt?.flag?:""
            functionViewModel.changeCarStatus(zqid, cjid, changeToClzt, ywjq, mContext)
        }
    }

    /**
     * Keeps ywjq unchanged when the update has no clxx or no ywjq. Label and status fall back to
     * empty strings.
     */
    override fun onCarStateChange(entity: CarCurrentDetailEntity) {
        val ywjq1 = entity.clxx?.ywjq
        ywjq1?.let {
            ywjq = it
        }

        tvStatus?.text = entity.clxx?.clzzztmc ?: ""
        currentClzt = entity.clxx?.clzzzt ?: ""
    }

    override fun onDestroy() {
        super.onDestroy()
        // Matches the registration in initView, so the pool stops calling a destroyed fragment.
        CarStatePool.get().unRegisterCarStateObserver(this)
    }
}
