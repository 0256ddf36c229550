/*
 * Drives the main screen header: a clock that ticks every second, the car's name and dispatch
 * state with a background chosen from that state, the standby talk group, and a speaking animation
 * switched by radio broadcasts. It also raises a 20-second countdown prompt to move the car to its
 * next state when a location fix passes the camp or scene checks. The fragment registers with
 * three observer pools in beforeInitView and unregisters in onDestroy. Status changes go through
 * FunctionViewModel, whose result refreshes car state and reloads the incident held in the
 * activity-scoped HandleDisasterViewModel that the distance check reads.
 */
package com.talrovo.firehotcarpad.fragment

import android.content.Intent
import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.amap.api.location.AMapLocation
import com.amap.api.location.DPoint
import com.aries.library.fast.basis.BasisFragment
import com.aries.library.fast.manager.LoggerManager
import com.aries.library.fast.util.SPUtil
import com.aries.library.fast.util.ToastUtil
import com.aries.ui.widget.progress.UIProgressView
import com.talrovo.firehotcarpad.R
import com.talrovo.firehotcarpad.entity.CarCurrentDetailEntity
import com.talrovo.firehotcarpad.helper.DetermineHelper
import com.talrovo.firehotcarpad.manager.DataManager
import com.talrovo.firehotcarpad.manager.TtsManager
import com.talrovo.firehotcarpad.model.FunctionViewModel
import com.talrovo.firehotcarpad.model.HandleDisasterViewModel
import com.talrovo.firehotcarpad.moudle.LoginActivity
import com.talrovo.firehotcarpad.moudle.MainActivity
import com.talrovo.firehotcarpad.utils.AlertDialogUtil
import com.talrovo.firehotcarpad.utils.LocationType
import com.talrovo.firehotcarpad.utils.SpannableStringUtil
import com.talrovo.firehotcarpad.utils.StringUtils
import com.talrovo.pnas.PnasManager
import com.galsafen.loginlib.LoginCenter
import com.galsafen.loginlib.contact.LoginOutContact
import com.galsafen.loginlib.ex.LoginException
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.text.SimpleDateFormat
import java.util.Date
import java.util.concurrent.TimeUnit
import unnamed.CarStatePool
import unnamed.EquipmentBroadcastReceiverPool
import unnamed.LocationPool

/**
 * 主页面头部
 */
class MainHeaderFragment : BasisFragment(), CarStatePool.CarStateChangeObserver, LocationPool.LocationChangeObserver, EquipmentBroadcastReceiverPool.EquipmentReceiverChangeObserver {
    companion object {
        fun newInstance(): MainHeaderFragment {
            val fragment = MainHeaderFragment()
            return fragment
        }
    }

    /**
     * Shown in beforeInitView and dismissed only when a standby group event arrives in initView;
     * touching outside does not close it.
     */
    private lateinit var loadProgress: UIProgressView
    lateinit var ivStatus: ImageView
    lateinit var rtvTime: TextView
    lateinit var rtvCarState: TextView
    lateinit var rtvCarInfo: TextView
    lateinit var rllCarInfo: LinearLayout
    lateinit var functionViewModel: FunctionViewModel
    var disposable: Disposable? = null
    lateinit var rllWalkieTalkie: LinearLayout
    lateinit var rtvWalkieTalkie: TextView
    lateinit var handleViewModel: HandleDisasterViewModel
    lateinit var ivSpeechDefult: ImageView
    lateinit var ivSpeeching: ImageView
    var speechingAnimation: AnimationDrawable? = null
    // Incident id plus car state that the last distance prompt was shown for.
    private var lastPromptKey = ""
    override fun getContentLayout(): Int {
        return R.layout.layout_main_header
    }

    override fun beforeInitView() {
        super.beforeInitView()
        // From here until onDestroy unregisters them, each pool can call back into this fragment.
        CarStatePool.get().registerCarStateObserver(this)
        LocationPool.get().registerLocationObserver(this)
        EquipmentBroadcastReceiverPool.get().registerEquipmentReceiverObserver(this)
        loadProgress = UIProgressView(requireContext(), 2)
            .setMessage("数据初始化中...")
        loadProgress.setCanceledOnTouchOutside(false)
        loadProgress.show()
    }

    override fun initView(savedInstanceState: Bundle?) {
        initHeader()
        // The group name falls back to an empty string when the event or its trunking contact is
        // null, and every event also closes the loading dialog.
        PnasManager.getStandbyGroupInfoChangedEvent().observe(this, {
            val dispatchGroupName = it?.trunkingGroupContact?.groupName ?: ""
            rtvWalkieTalkie.text = dispatchGroupName
            loadProgress.dismiss()
        })
        functionViewModel = ViewModelProvider(this).get(FunctionViewModel::class.java)
        functionViewModel.requestStatusLiveData.observe(viewLifecycleOwner, Observer {
            // Only code 500 counts as failure; any other code reports success and refreshes the
            // car state and the incident's details, whose status the distance prompts read.
            if (it.code == 500) {
                // A failed change leaves the car in the same state, so clearing the key lets the
                // same distance prompt appear again on the next qualifying fix.
                lastPromptKey = ""
                ToastUtil.show("操作失败")
            } else {
                ToastUtil.show("操作成功")
                CarStatePool.get().getCarState(true)
                handleViewModel.disasterInfo.value?.zqxx?.id?.let { zqid -> handleViewModel.loadDisasterDetail(zqid) }
            }
        })
        // Scoped to the activity, so it is shared with any fragment that asks the activity's
        // provider for it. It is assigned after the observer above, which reads it only when a
        // result arrives.
        handleViewModel = ViewModelProvider(requireActivity()).get(HandleDisasterViewModel::class.java)
        // Header text and background are filled only when the pool delivers onCarStateChange.
        CarStatePool.get().getCarState(true)
    }

    /**
     * 初始化头部布局
     */
    private fun initHeader() {
        // Each lookup uses !!, so a layout missing any of these ids throws here.
        ivStatus = findViewById<ImageView>(R.id.iv_status)!!
        rllWalkieTalkie = findViewById<LinearLayout>(R.id.rll_walkie_talkie)!!
        rllCarInfo = findViewById<LinearLayout>(R.id.rll_car_info)!!
        rtvWalkieTalkie = findViewById<TextView>(R.id.rtv_walkie_talkie)!!
        ivSpeechDefult = findViewById<ImageView>(R.id.iv_speech_defult)!!
        ivSpeeching = findViewById<ImageView>(R.id.iv_speeching)!!
        rtvCarInfo = findViewById<TextView>(R.id.rtv_car_info)!!
        rtvCarState = findViewById<TextView>(R.id.rtv_car_state)!!
        rtvTime = findViewById<TextView>(R.id.rtv_time)!!
        // The cast throws if the drawable is not an AnimationDrawable. setShowSpeech later starts
        // and stops it together with view visibility.
        speechingAnimation = ivSpeeching.drawable as AnimationDrawable
        speechingAnimation?.start()
        rtvCarInfo.isSelected = true
        // Shows the name saved by the last onCarStateChange, or the configure-car hint before any
        // car state has been saved.
        val carConfigName = SPUtil.get(requireContext(), "CAR_CONFIG_NAME", "请配置车辆信息")
        rtvCarInfo.text = carConfigName as String
        rllWalkieTalkie.setOnClickListener {
            // The tag toggles the call view. Null at first gives changeCallFragment(true) and tag
            // false; the next click gives changeCallFragment(false) and tag true. The home icon
            // sets tag true, so the next click opens it again with true.
            if (it.tag != null && !(it.tag as Boolean)) {
                (requireActivity() as MainActivity).changeCallFragment(false)
                it.tag = true
            } else {
                (requireActivity() as MainActivity).changeCallFragment(true)
                it.tag = false
            }
        }
        findViewById<ImageView>(R.id.iv_home)?.setOnClickListener {
            rllWalkieTalkie.tag = true
            (requireActivity() as MainActivity).changeFragment(0)
        }
        rllCarInfo.setOnClickListener {
            (requireActivity() as MainActivity).changeSettingFragment(true)
        }
        rtvCarState.setOnClickListener {
            // Asks for confirmation before setting the await-orders state. Cancel does nothing;
            // confirm sends the change with empty incident and record ids.
            val title = "确定将车辆状态设置为" + LocationType.CAR_AWAIT_ORDERS.desc +"？"
            val content = LocationType.CAR_AWAIT_ORDERS.desc
            val spannableString = SpannableStringUtil(requireContext(), title).first(content).textColor(R.color.mainText)
            AlertDialogUtil.alertTips(requireContext(), resources.getString(R.string.tips), "", {

            }, {
                functionViewModel.changeCarStatus("", "",  LocationType.CAR_AWAIT_ORDERS.flag, false, mContext)
            }, "取消", "确定", spannableString)
        }
        setTimeShow()
    }

    /**
     * 设置时间
     */
    private fun setTimeShow() {
        // The first tick comes after one second, so the time view starts blank. Ticks are observed
        // on the main thread because they write to a view.
        disposable = Observable.interval(1, TimeUnit.SECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe {
            try {
                rtvTime.text = SimpleDateFormat("HH:mm:ss").format(Date())
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        CarStatePool.get().unRegisterCarStateObserver(this)
        LocationPool.get().unRegisterLocationObserver(this)
        EquipmentBroadcastReceiverPool.get().unRegisterEquipmentReceiverObserver(this)
        // Disposing stops the interval, which would otherwise keep writing to rtvTime after the
        // fragment is gone.
        disposable?.let {
            it.dispose()
        }
        disposable = null
    }

    /**
     * 注销
     */
    private fun loginOut() {
        // The progress view cannot be cancelled. On success it opens LoginActivity and finishes
        // the host activity; on error it logs, dismisses and shows a toast.
        val progressView = UIProgressView(requireContext()).setMessage("退出中...")
        progressView.setCancelable(false)
        progressView.show()
        LoginCenter.getInstance().loginOut(DataManager.getInstance().user.token, object : LoginOutContact {
            override fun onSuccess() {
                progressView.dismiss()
                startActivity(Intent(requireContext(), LoginActivity::class.java))
                requireActivity().finish()
            }

            override fun onError(t: LoginException?) {
                LoggerManager.e(t?.message)
                progressView.dismiss()
                ToastUtil.show("退出登录出错，请稍候再试")
            }

        })
    }

    /**
     * 车辆状态改变回调
     */
    override fun onCarStateChange(entity: CarCurrentDetailEntity) {
        // Builds dept-name-plate, plus the zzbxx name when it is not empty. For example, dept "A",
        // clmc "B", cphm "C" and empty mc give "A-B-C"; mc "D" gives "A-B-C-D". clxx and zzbxx are
        // dereferenced with !!. The result is saved so initHeader shows it on the next start.
        val depInfo = DataManager.getInstance().user.dept_name + "-" + StringUtils.getNoNullString(entity.clxx!!.clmc, "") + "-" + StringUtils.getNoNullString(entity.clxx!!.cphm, "") + (if (StringUtils.isEmpty("${entity.zzbxx!!.mc}")) "" else "-" + entity.zzbxx!!.mc)
        val carState = entity.clxx!!.clzzztmc
        SPUtil.put(requireContext(), "CAR_CONFIG_NAME", depInfo)
        rtvCarState.text = carState
        rtvCarInfo.text = depInfo
        val clzzzt = entity.clxx!!.clzzzt
        // Set out or en route use bg_top_cd. At scene, water start/stop or return use bg_top_cj.
        // Training, fuel, repair, drill or other use bg_top_jy. Any other state, such as await
        // orders or notice, falls to bg_top_dm.
        val headBg = if (clzzzt == LocationType.CAR_SET_OUT.flag || clzzzt == LocationType.CAR_EN_ROUTE.flag) {
            R.drawable.bg_top_cd
        } else if (clzzzt == LocationType.CAR_BE_PRESENT.flag || clzzzt == LocationType.CAR_WATER_START.flag || clzzzt == LocationType.CAR_WATER_STOP.flag || clzzzt == LocationType.CAR_RETURN_TEAM.flag) {
            R.drawable.bg_top_cj
        } else if (clzzzt == LocationType.CAR_TRAIN.flag || clzzzt == LocationType.CAR_FUEL_FILL.flag || clzzzt == LocationType.CAR_REPAIR.flag || clzzzt == LocationType.CAR_DRILL.flag || clzzzt == LocationType.CAR_OTHER.flag) {
            R.drawable.bg_top_jy
        } else {
            R.drawable.bg_top_dm
        }
        ivStatus.setImageResource(headBg)
    }

    /**
     * Adds nothing beyond the inherited behaviour.
     */
    override fun onRefreshWaterList() {
        super.onRefreshWaterList()
    }

    /**
     * 位置改变回调
     */
    override fun onChange(location: AMapLocation) {
        // Runs on every location fix from LocationPool.
        autoDialogTipByDistance(location)
    }

    /**
     * 根据距离进行自动提示
     */
    private fun autoDialogTipByDistance(location: AMapLocation) {
        // No prompt can be raised until the incident info has loaded.
        val carStateEntity = handleViewModel.disasterInfo.value ?: return
        val clzt = carStateEntity.clxx?.clzzzt ?: ""
        val zqId = carStateEntity.zqxx?.id ?: ""
        // Also requires the incident here to match the pool's zqidGl, so fixes for another
        // incident are ignored.
        if (StringUtils.isEmpty(clzt) || StringUtils.isEmpty(zqId) || CarStatePool.get().zqidGl != zqId) return
        var nextZt = ""
        var ms = ""
        var mszt = ""
        if (clzt == LocationType.CAR_NOTICE.flag || clzt == LocationType.CAR_AWAIT_ORDERS.flag) {//如果通知或待命
            // Notice or await-orders advances to set out only once isOffCamp holds for this fix.
            if (!DetermineHelper.getInstance().isOffCamp(DPoint(location.latitude, location.longitude))) return
            ms = "已驶离营区超过300米，20秒后系统将自动设置为"
            mszt = "出动"
            nextZt = LocationType.CAR_SET_OUT.flag
        } else if (clzt == LocationType.CAR_SET_OUT.flag || clzt == LocationType.CAR_EN_ROUTE.flag) {//如果出动或在途
            if (!DetermineHelper.getInstance().isArriveScene(DPoint(location.latitude, location.longitude), DPoint(carStateEntity.zqxx!!.gisY!!.toDouble(), carStateEntity.zqxx!!.gisX!!.toDouble()))) return
            ms = "距离灾情点不足300米，20秒后系统将自动设置为"
            mszt = "到场"
            nextZt = LocationType.CAR_BE_PRESENT.flag
        } else if (clzt == LocationType.CAR_BE_PRESENT.flag || clzt == LocationType.CAR_WATER_START.flag || clzt == LocationType.CAR_WATER_STOP.flag) {//如果到场或灌水开始或停止灌注
            // At scene or during water filling, the car advances to return only once isBackCamp
            // holds.
            if (!DetermineHelper.getInstance().isBackCamp(DPoint(location.latitude, location.longitude))) return
            ms = "距离营区不足300米，20秒后系统将自动设置为"
            mszt = "返队"
            nextZt = LocationType.CAR_RETURN_TEAM.flag
        }
        // ms stays empty when the state matches none of the three branches, so no dialog or speech
        // is produced; a prompt already shown for this incident and state is not shown again.
        val promptKey = zqId + "|" + clzt
        // The key is built as zqId|clzt. For example, incident "Z1" in state f gives "Z1|f", and
        // further fixes in that same state are skipped.
        if (!TextUtils.isEmpty(ms) && promptKey != lastPromptKey) {
            // Stored before the dialog opens, so fixes that arrive during the countdown do not
            // stack more dialogs.
            lastPromptKey = promptKey
            val content = ms + mszt + "？"
            val spannableString = SpannableStringUtil(requireContext(), content).first(mszt).textColor(R.color.mainText)
            // Counts down 20 seconds. The callback passes "2" to changeCarStatus when
            // isAutoConfirm is true and "1" otherwise, along with the captured incident and
            // cfCjxxId.
            AlertDialogUtil.showDownTimeDialog(requireContext(), "提示 ", "", spannableString, 20, positiveCallBack = { isAutoConfirm ->
                functionViewModel.changeCarStatus(carStateEntity.zqxx!!.id!!, carStateEntity.clxx!!.cfCjxxId!!, nextZt, true, mContext, if (isAutoConfirm) "2" else "1")
            })
            // Speaks the same text the dialog shows.
            TtsManager.get().speeckTTs("$ms${mszt}？")
        }
    }

    /**
     * 监听对讲机广播事件
     */
    override fun onEquipmentReceiver(action: String?, intent: Intent?) {
        // Only these two exact actions change the display; any other action is ignored.
        if (action == "com.oem.ptt.START_IN") {
            setShowSpeech(true)
        } else if (action == "com.oem.ptt.END_IN") {
            setShowSpeech(false)
        }
    }

    /**
     * 设置显示说话动画
     */
    private fun setShowSpeech(isSpeech: Boolean) {
        // The static and animated icons are swapped by visibility, and the animation runs only
        // while speaking.
        if (isSpeech) {
            ivSpeechDefult.visibility = View.GONE
            ivSpeeching.visibility = View.VISIBLE
            speechingAnimation?.start()
        } else {
            ivSpeechDefult.visibility = View.VISIBLE
            ivSpeeching.visibility = View.GONE
            speechingAnimation?.stop()
        }
    }
}
