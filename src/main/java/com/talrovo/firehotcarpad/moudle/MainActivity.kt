/*
 * Hosts the main in-vehicle screen. A header fragment sits at fl_header, and fl_container swaps
 * between content fragments through changeFragment and the three change*Fragment toggles. initView
 * starts the location and car-state pools and the background service, registers the car-equipment
 * broadcast receiver, binds the PNAS service, and sets up LiveData observers for PNAS login and
 * hardware keys. initFloatPnasCall builds one overlay window for calls and keeps it at 1x1 pixel
 * until a call arrives. PnasManager call-state events then resize and restyle it, drive the wait
 * and voice animations and the call timer, and hangUpAll shrinks it again. onDestroy undoes the
 * registrations made in beforeInitView and initView.
 */
package com.talrovo.firehotcarpad.moudle

import android.content.IntentFilter
import android.graphics.PixelFormat
import android.graphics.drawable.AnimationDrawable
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.SurfaceView
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.lifecycle.Observer

import com.amap.api.maps.MapsInitializer
import com.amap.api.services.core.ServiceSettings
import com.aries.library.fast.basis.BasisActivity
import com.aries.library.fast.util.SPUtil
import com.talrovo.firehotcarpad.R
import com.talrovo.firehotcarpad.base.App
import com.talrovo.firehotcarpad.dialog.GroupOnChangeDialog
import com.talrovo.firehotcarpad.entity.CarCurrentDetailEntity
import com.talrovo.firehotcarpad.fragment.CallPhoneFragment
import com.talrovo.firehotcarpad.fragment.CarStatusModifyFragment
import com.talrovo.firehotcarpad.fragment.DisasterOperationFragment
import com.talrovo.firehotcarpad.fragment.DisastersListFragment
import com.talrovo.firehotcarpad.fragment.MainHeaderFragment
import com.talrovo.firehotcarpad.fragment.MainOperationFragment
import com.talrovo.firehotcarpad.fragment.MapFragment
import com.talrovo.firehotcarpad.fragment.NaviFragment
import com.talrovo.firehotcarpad.fragment.SelectAddressFragment
import com.talrovo.firehotcarpad.fragment.SettingFragment
import com.talrovo.firehotcarpad.fragment.WalkieTalkieFragment
import com.talrovo.firehotcarpad.helper.CarEquipmentKeyStatus
import com.talrovo.firehotcarpad.listener.FloatingOnTouchListener
import com.talrovo.firehotcarpad.receiver.CarEquipmentReceiver
import com.talrovo.firehotcarpad.utils.ServiceUtils
import com.talrovo.pnas.PnasManager
import com.talrovo.pnas.VideoSurfaceCallback
import com.mpttpnas.api.TrunkingCallSession
import com.mpttpnas.pnaslibraryapi.PnasCallUtil
import com.mpttpnas.pnaslibraryapi.PnasContactUtil

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

import org.json.JSONObject

import unnamed.CarStatePool
import unnamed.LocationPool

/**
 * These constants name the indices changeFragment switches on (0 to 6), but changeFragment itself
 * compares plain literals.
 */
const val MAIN_ACTIVITY_CHANGE_FRAGMENT_MAIN = 0
const val MAIN_ACTIVITY_CHANGE_FRAGMENT_CJ = 1
const val MAIN_ACTIVITY_CHANGE_FRAGMENT_CJ_XQ = 2
const val MAIN_ACTIVITY_CHANGE_FRAGMENT_DT = 3
const val MAIN_ACTIVITY_CHANGE_FRAGMENT_GD = 4
const val MAIN_ACTIVITY_CHANGE_NAVI = 5
const val MAIN_ACTIVITY_CHANGE_TX = 6

/**
 * Registers itself as a CarStatePool observer in beforeInitView and unregisters in onDestroy.
 * onCarStateChange does nothing.
 */
class MainActivity : BasisActivity(), CarStatePool.CarStateChangeObserver {

    override fun getContentLayout(): Int {
        return R.layout.activity_main
    }

    override fun beforeInitView() {
        // Keeps the screen on for as long as this window is visible.
        window.addFlags(
            WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
        )
        super.beforeInitView()
        // Registration happens before initView, which is where CarStatePool.get().start() is
        // called.
        CarStatePool.get().registerCarStateObserver(this)
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Sets the map and search SDK privacy consent flags before any fragment is created and
        // before location tracking starts.
        MapsInitializer.updatePrivacyShow(this, true, true);
        MapsInitializer.updatePrivacyAgree(this, true);
        ServiceSettings.updatePrivacyShow(this, true, true)
        ServiceSettings.updatePrivacyAgree(this, true)
        mainHeaderFragment = MainHeaderFragment()
        mainOperationFragment = MainOperationFragment.newInstance()
        walkieTalkieFragment = WalkieTalkieFragment.newInstance()
        naviFragment = NaviFragment.newInstance()
        // Only action "0" is handled. It leaves navigation and returns to the address-selection
        // page, index 3.
        naviFragment.setNaviFragmentListener(object : NaviFragment.NaviFragmentListener {
            override fun onNaviStatusChanged(action: String?, extraData: JSONObject?) {
                if (action == "0") {//退出导航，回到选点地图
                    changeFragment(3)
                }
            }
        })
        disastersListFragment = DisastersListFragment.newInstance()
        disasterOperationFragment = DisasterOperationFragment.newInstance()
        mapFragment = MapFragment.newInstance()
        carStatusModifyFragment = CarStatusModifyFragment.newInstance()
        selectAddressFragment = SelectAddressFragment.newInstance()
        callPhoneFragment = CallPhoneFragment.newInstance()
        settingFragment = SettingFragment.newInstance()
        // commitNow attaches both fragments synchronously, so they are in place before the pools,
        // service and observers start below.
        supportFragmentManager
            .beginTransaction()
            .replace(R.id.fl_header, mainHeaderFragment)
            .replace(R.id.fl_container, mainOperationFragment)
            .commitNow()
        LocationPool.get().start()
        ServiceUtils.startService(mContext)
        CarStatePool.get().start()

        // 注册监听
        val ift = IntentFilter()
        // map is used only for its side effect of adding each action the receiver reports to the
        // filter.
        carEquipmentReceiver.filters().map { ift.addAction(it) }
        // Must stay paired with unregisterReceiver in onDestroy.
        registerReceiver(carEquipmentReceiver, ift)
        PnasManager.startAndBindService()
        // observe() runs after the PNAS service bind is requested, so initStatus changes from that
        // bind are seen here.
        observe()
        initFloatPnasCall()
    }

    private fun observe() {
        // Status 2 triggers a PNAS login. The account and password are read with fallbacks and
        // written back afterwards, so after the first login the fallbacks become the stored
        // values.
        PnasManager.initStatus.observe(this, Observer {
            if (it == 2) {
                val mAccount: String =
                    SPUtil.get(App.get(), "PNAS_ACCOUNT", "your-pnas-account") as String
                val mPassword: String =
                    SPUtil.get(App.get(), "PNAS_PASSWORD", "your-pnas-password") as String
                PnasManager.login(mAccount, mPassword)
                SPUtil.put(App.get(), "PNAS_ACCOUNT", mAccount)
                SPUtil.put(App.get(), "PNAS_PASSWORD", mPassword)
            }
        })

        // Each true value opens the group-change dialog; false is ignored.
        CarEquipmentKeyStatus.isChangeGroup().observeNoSticky(this, Observer {
            if (it) {
                showGroupChangeDialog()
            }
        })

        CarEquipmentKeyStatus.isP1Down().observeNoSticky(this, Observer {
            if (it) {
                // Each press of P1 flips the call page: open when closed, closed when open.
                // isCallPhone tracks the current state.
                changeCallFragment(!isCallPhone)
            }
        })

    }

    // 应用层消息处理
    private val carEquipmentReceiver: CarEquipmentReceiver = object : CarEquipmentReceiver() {
        // The channel keys only open the group-change dialog while group-change mode is on.
        // Otherwise they keep the receiver's default behaviour.
        override fun onChannelDown() {
            super.onChannelDown()
            if (CarEquipmentKeyStatus.isChangeGroup().value == true) {
                showGroupChangeDialog()
            }
        }

        override fun onChannelUp() {
            super.onChannelUp()
            if (CarEquipmentKeyStatus.isChangeGroup().value == true) {
                showGroupChangeDialog()
            }
        }

    }

    /**
     * One dialog instance is reused for every showGroupChangeDialog call.
     */
    private val groupOnChangeDialog = GroupOnChangeDialog()

    private fun showGroupChangeDialog() {
        groupOnChangeDialog.show(supportFragmentManager, "GroupOnChangeDialog")
    }

    override fun onDestroy() {
        super.onDestroy()
        // Undoes the observer, service and receiver registrations from beforeInitView and
        // initView, then stops the call timer.
        CarStatePool.get().unRegisterCarStateObserver(this)
        ServiceUtils.stopService(mContext)
        unregisterReceiver(carEquipmentReceiver)
        disposable?.dispose()
        disposable = null
        // The overlay is removed only when it was created and actually added. Without overlay
        // permission it never had a parent.
        if (::floatView.isInitialized && floatView.parent != null) windowManager.removeViewImmediate(floatView)
    }

    override fun onBackPressed() {
        // Back does nothing on the main page, and super is never called, so Back never closes this
        // activity. On any other index it returns to page 0.
        when (currentFragmentIndex) {
            0 -> {
            }
            else -> {
                changeFragment(0)
            }
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // In group-change mode the volume keys are consumed, so their default handling, such as
        // changing the volume, does not run.
        if (CarEquipmentKeyStatus.isChangeGroup().value == true) {
            if (keyCode == KeyEvent.KEYCODE_VOLUME_UP ||
                keyCode == KeyEvent.KEYCODE_VOLUME_DOWN
            ) {
                return true
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    lateinit var mainHeaderFragment: MainHeaderFragment
    lateinit var mainOperationFragment: MainOperationFragment
    lateinit var walkieTalkieFragment: WalkieTalkieFragment
    lateinit var naviFragment: NaviFragment
    lateinit var disastersListFragment: DisastersListFragment
    lateinit var disasterOperationFragment: DisasterOperationFragment
    lateinit var mapFragment: MapFragment
    lateinit var carStatusModifyFragment: CarStatusModifyFragment
    lateinit var selectAddressFragment: SelectAddressFragment
    lateinit var callPhoneFragment: CallPhoneFragment
    lateinit var settingFragment: SettingFragment
    /**
     * This is the last index passed to changeFragment. The walkie-talkie, call and setting toggles
     * do not change it, which lets them restore the page that was shown before.
     */
    var currentFragmentIndex = 0
    /**
     * Set by changeCallFragment and read by the P1 key observer to decide whether to open or close
     * the call page.
     */
    var isCallPhone = false

    /**
     * Replaces the content of fl_container for indices 0 to 5. Index 6 shows the walkie-talkie
     * page instead. Any other index replaces nothing but is still saved as currentFragmentIndex.
     */
    fun changeFragment(index: Int, zqid: String = "") {
        when (index) {
            0 ->
                supportFragmentManager
                    .beginTransaction()
                    .replace(R.id.fl_container, mainOperationFragment)
                    .commitNow()
            1 ->
                supportFragmentManager
                    .beginTransaction()
                    .replace(R.id.fl_container, disastersListFragment)
                    .commitNow()
            2 -> {
                supportFragmentManager
                    .beginTransaction()
                    .replace(R.id.fl_container, disasterOperationFragment)
                    .commitNow()
                // Runs after commitNow, so the fragment is already attached when it receives the
                // zqid.
                disasterOperationFragment.setRefreshData(zqid)
            }
            3 -> {
                supportFragmentManager
                    .beginTransaction()
                    .replace(R.id.fl_container, selectAddressFragment)
                    .commitNow()
            }
            4 -> {
                supportFragmentManager
                    .beginTransaction()
                    .replace(R.id.fl_container, carStatusModifyFragment)
                    .commitNow()
            }
            5 ->
                supportFragmentManager
                    .beginTransaction()
                    .replace(R.id.fl_container, naviFragment)
                    .commitNow()
            6 -> {
                // The header's walkie-talkie control is tagged false before the walkie-talkie page
                // opens.
                mainHeaderFragment.rllWalkieTalkie?.tag = false
                changeWalkieTalkieFragment(true)
            }
        }
        // Saved even for index 6. Closing the walkie-talkie, call or setting page then maps 6 back
        // to 0, because reopening 6 would show the walkie-talkie page again.
        currentFragmentIndex = index

    }

    /**
     * true shows the walkie-talkie page. false restores the saved page through changeFragment, or
     * page 0 when the saved index is 6.
     */
    fun changeWalkieTalkieFragment(isWalkieTalkie: Boolean) {
        if (isWalkieTalkie) {
            supportFragmentManager
                .beginTransaction()
                .replace(R.id.fl_container, walkieTalkieFragment)
                .commitNow()
        } else {
            if (currentFragmentIndex == 6) {
                changeFragment(0)
            } else {
                changeFragment(currentFragmentIndex)
            }
        }
    }

    /**
     * Works like changeWalkieTalkieFragment for the call page, and also records the state in
     * isCallPhone.
     */
    fun changeCallFragment(mCallPhone: Boolean) {
        if (mCallPhone) {
            supportFragmentManager
                .beginTransaction()
                .replace(R.id.fl_container, callPhoneFragment)
                .commitNow()
        } else {
            if (currentFragmentIndex == 6) {
                changeFragment(0)
            } else {
                changeFragment(currentFragmentIndex)
            }
        }
        isCallPhone = mCallPhone
    }

    /**
     * Works like the other toggles for the settings page. It keeps no flag of its own.
     */
    fun changeSettingFragment(isSetting: Boolean) {
        if (isSetting) {
            supportFragmentManager
                .beginTransaction()
                .replace(R.id.fl_container, settingFragment)
                .commitNow()
        } else {
            if (currentFragmentIndex == 6) {
                changeFragment(0)
            } else {
                changeFragment(currentFragmentIndex)
            }
        }
    }

    override fun onCarStateChange(entity: CarCurrentDetailEntity) {
    }

    /**
     * The overlay view is created in initFloatPnasCall. hangUpAll reads it without a check, so
     * hangUpAll must not run before that.
     */
    lateinit var floatView: View
    var voiceZoomInAnimation: AnimationDrawable? = null
    var waitingAnimation: AnimationDrawable? = null
    var voiceAnimation: AnimationDrawable? = null
    /**
     * This is the most recent session from PnasManager's call-state events. It is null when no
     * call is active, and the click handlers return early in that case.
     */
    private var mCallSession: TrunkingCallSession? = null
    /**
     * One params object is shared by every resize path. Each change only takes effect through
     * updateViewLayout.
     */
    private lateinit var layoutParams: WindowManager.LayoutParams
    /**
     * Inflates the call overlay, looks up its views once, wires the buttons, adds the overlay at
     * 1x1 pixel if overlay permission exists, and subscribes to call-state events that decide its
     * size and content.
     */
    fun initFloatPnasCall() {
        val inflater = LayoutInflater.from(this)
        floatView = inflater.inflate(R.layout.layout_float_window_call, null)

        // 等待接听
        val ll_call_waiting = floatView.findViewById<LinearLayout>(R.id.ll_call_waiting)
        val tv_call_waiting_name = floatView.findViewById<TextView>(R.id.tv_call_waiting_name)
        val tv_call_waiting_tip = floatView.findViewById<TextView>(R.id.tv_call_waiting_tip)
        val iv_call_waiting = floatView.findViewById<ImageView>(R.id.iv_call_waiting)
        // These casts require each image's drawable in the layout to be an AnimationDrawable.
        // Otherwise inflating the overlay fails here.
        waitingAnimation = iv_call_waiting.drawable as AnimationDrawable

        // 缩略语音通话
        val ll_call_voice = floatView.findViewById<LinearLayout>(R.id.ll_call_voice)
        val ll_call_voice_zoom_in = floatView.findViewById<LinearLayout>(R.id.ll_call_voice_zoom_in)
        val iv_call_voice_zoom_in = floatView.findViewById<ImageView>(R.id.iv_call_voice_zoom_in)
        voiceZoomInAnimation = iv_call_voice_zoom_in.drawable as AnimationDrawable
        // 全屏语音通话
        val ll_call_voice_zoom_out = floatView.findViewById<LinearLayout>(R.id.ll_call_voice_zoom_out)
        val iv_call_voice = floatView.findViewById<ImageView>(R.id.iv_call_voice)
        voiceAnimation = iv_call_voice.drawable as AnimationDrawable
        val tv_call_voice_name = floatView.findViewById<TextView>(R.id.tv_call_voice_name)
        val tv_call_voice_tip = floatView.findViewById<TextView>(R.id.tv_call_voice_tip)
        val tv_call_voice_time = floatView.findViewById<TextView>(R.id.tv_call_voice_time)

        // 视频
        val ll_call_video = floatView.findViewById<LinearLayout>(R.id.ll_call_video)
        // 是否正在沟通中的标志
        val rl_scale_zoom_content = floatView.findViewById<RelativeLayout>(R.id.rl_scale_zoom_content)
        val tv_call_name = floatView.findViewById<TextView>(R.id.tv_call_name)
        val tv_call_tip = floatView.findViewById<TextView>(R.id.tv_call_tip)
        val tv_call_time = floatView.findViewById<TextView>(R.id.tv_call_time)

        val ll_call_answer = floatView.findViewById<LinearLayout>(R.id.ll_call_answer)
        val iv_acceptcall = floatView.findViewById<ImageView>(R.id.iv_acceptcall)
        val iv_zoom_scale = floatView.findViewById<ImageView>(R.id.iv_zoom_scale)
        // Toggles the overlay between full screen and a small corner window. Its tag records the
        // current mode: true means full screen, and false or null means small. A null tag is
        // treated as full screen, so the first tap shrinks.
        iv_zoom_scale.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                if (mCallSession == null) {
                    return
                }
                // 3: 呼叫中
                if (mCallSession!!.callState == 3) {
                    // During ringing (state 3), the full-screen view shows the waiting panel and
                    // answer bar, and the small view shows only the shrunk voice icon.
                    if (v.tag == false) {
                        layoutParams.width =
                            windowManager.defaultDisplay.width
                        layoutParams.height =
                            windowManager.defaultDisplay.height
                        layoutParams.x = 0
                        layoutParams.y = 0
                        ll_call_voice_zoom_in.visibility = View.GONE
                        ll_call_waiting.visibility = View.VISIBLE
                        ll_call_answer.visibility = View.VISIBLE
                        iv_zoom_scale.visibility = View.VISIBLE
                        v.setTag(true)
                    } else {
                        layoutParams.width = 240
                        layoutParams.height = 240
                        // For example, on a 1920x1080 display the small window is placed at
                        // x=1728, y=108, measured from the top-left corner.
                        layoutParams.x =
                            (windowManager.defaultDisplay.width * 0.9f).toInt()
                        layoutParams.y =
                            (windowManager.defaultDisplay.height * 0.1f).toInt()
                        ll_call_voice_zoom_in.visibility = View.VISIBLE
                        ll_call_waiting.visibility = View.GONE
                        ll_call_answer.visibility = View.GONE
                        iv_zoom_scale.visibility = View.GONE
                        v.setTag(false)
                    }
                    windowManager.updateViewLayout(floatView, layoutParams)
                } else {
                    // Once past ringing, video calls use a 480x240 small window and move the video
                    // renders around through resetCameraScreen. Voice calls use 240x240.
                    if (isVideoCall(mCallSession!!)) {
                        if (v.tag == false) {
                            layoutParams.width =
                                windowManager.defaultDisplay.width
                            layoutParams.height =
                                windowManager.defaultDisplay.height
                            layoutParams.x = 0
                            layoutParams.y = 0
                            ll_call_answer.visibility = View.VISIBLE
                            rl_scale_zoom_content.visibility = View.VISIBLE
                            iv_zoom_scale.visibility = View.VISIBLE
                            // Full screen shows both video frames. resetCameraScreen(1) below
                            // keeps only the frame that was in the remote slot.
                            resetCameraScreen(2, floatView)
                            v.setTag(true)
                        } else {
                            layoutParams.width = 480
                            layoutParams.height = 240
                            layoutParams.x =
                                (windowManager.defaultDisplay.width * 0.9f).toInt()
                            layoutParams.y =
                                (windowManager.defaultDisplay.height * 0.1f).toInt()
                            ll_call_answer.visibility = View.GONE
                            rl_scale_zoom_content.visibility = View.GONE
                            iv_zoom_scale.visibility = View.GONE
                            resetCameraScreen(1, floatView)
                            v.setTag(false)
                        }
                        windowManager.updateViewLayout(floatView, layoutParams)
                    } else {
                        if (v.tag == false) {
                            layoutParams.width =
                                windowManager.defaultDisplay.width
                            layoutParams.height =
                                windowManager.defaultDisplay.height
                            layoutParams.x = 0
                            layoutParams.y = 0
                            ll_call_answer.visibility = View.VISIBLE
                            ll_call_voice_zoom_in.visibility = View.GONE
                            ll_call_voice_zoom_out.visibility = View.VISIBLE
                            iv_zoom_scale.visibility = View.VISIBLE
                            v.setTag(true)
                        } else {
                            layoutParams.width = 240
                            layoutParams.height = 240
                            layoutParams.x =
                                (windowManager.defaultDisplay.width * 0.9f).toInt()
                            layoutParams.y =
                                (windowManager.defaultDisplay.height * 0.1f).toInt()
                            ll_call_answer.visibility = View.GONE
                            ll_call_voice_zoom_in.visibility = View.VISIBLE
                            ll_call_voice_zoom_out.visibility = View.GONE
                            iv_zoom_scale.visibility = View.GONE
                            v.setTag(false)
                        }
                        windowManager.updateViewLayout(floatView, layoutParams)
                    }
                }
            }
        })

        // A tap on the small window expands it through the zoom button. At full screen, a tap
        // during a video call shows or hides the answer bar and zoom button together.
        floatView.findViewById<RelativeLayout>(com.talrovo.vehicleterminal.R.id.rl_root).setOnClickListener {
            if (iv_zoom_scale.tag == false) {
                iv_zoom_scale.performClick()
            } else {
                if (mCallSession == null) {
                    return@setOnClickListener
                }
                if (isVideoCall(mCallSession!!)) {
                    val isVisibility: Boolean =
                        ll_call_answer.getVisibility() != View.GONE
                    ll_call_answer.setVisibility(if (isVisibility) View.GONE else View.VISIBLE)
                    iv_zoom_scale.setVisibility(if (isVisibility) View.GONE else View.VISIBLE)
                }
            }
        }

        floatView.findViewById<ImageView>(R.id.iv_switch_camera)
            .setOnClickListener { PnasCallUtil.getInstance().switchCamera() }

        // The accept and hang-up buttons only forward to PnasManager. The overlay reacts when the
        // next call-state event arrives.
        iv_acceptcall.setOnClickListener {
            PnasManager.acceptCall()
        }

        floatView.findViewById<ImageView>(R.id.iv_hangupactivecall)
            .setOnClickListener { PnasManager.hangupActiveCall() }

        /*
         * 显示滑动机顶层视频弹窗
         */layoutParams = WindowManager.LayoutParams()
        // 悬浮窗类型
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // From Android O on, TYPE_APPLICATION_OVERLAY is required for app overlays, and the
            // older type is used below that.
            layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
        } else {
            layoutParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT
        }
        layoutParams.format = PixelFormat.RGBA_8888
        // With top-left gravity, x and y are offsets from the screen's top-left corner, which the
        // corner coordinates above rely on.
        layoutParams.gravity =
            Gravity.LEFT or Gravity.TOP //以屏幕左上角为原点
        // 初始大小 1x1，无通话时不可见
        layoutParams.flags =
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
        // Stays at 1x1 until a ringing event enlarges it, and hangUpAll shrinks it back to this
        // size.
        layoutParams.width = 1
        layoutParams.height = 1
        layoutParams.x = 0
        layoutParams.y = 0

        // 添加权限校验，如果有权限则直接添加悬浮窗
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(this)) {
            // 添加悬浮窗
            windowManager.addView(floatView, layoutParams)
            // 设置悬浮框的touch事件
            floatView.setOnTouchListener(FloatingOnTouchListener(layoutParams, windowManager))
        }
        // Each event replaces mCallSession. Its state then selects one of three paths: hang up,
        // connected, or ringing. Any other state leaves the overlay as it is.
        val callStateChangedEvent = PnasManager.getCallStateChangedEvent()
        callStateChangedEvent.observe(this, Observer { event ->
            Log.e("testpnas","CallStateChangedCallbackEvent:${event?.getCallId()}-${event?.getCallSession().toString()}"

            )
            mCallSession = event?.getCallSession()
            // A missing session or one that has already ended collapses the overlay and stops the
            // timer and animations.
            if (mCallSession == null || mCallSession!!.isAfterEnded()) {
                // 通话完全结束后 -> 回收透明悬浮框 1x1
                // 表示当前没有通话发生 不进行弹窗操作
                hangUpAll()
            } else if (mCallSession!!.callState == 5) {
                // 开始通话 隐藏动画
                ll_call_waiting.visibility = View.GONE
                // State 5 keeps the current window size and does not call updateViewLayout. It
                // only switches the panels, so the layout shown after ringing decides the size.
                waitingAnimation?.stop()
                iv_acceptcall.visibility = View.GONE
                if (isVideoCall(mCallSession!!)) {
                    ll_call_voice.visibility = View.GONE
                    ll_call_video.visibility = View.VISIBLE
                    rl_scale_zoom_content.visibility = View.VISIBLE
                    // Flag 0 sets up both video frames and the tap-to-swap handler.
                    resetCameraScreen(0, floatView)
                    tv_call_name.text = (PnasContactUtil.getInstance()
                        .getGroupOrUdnName(mCallSession!!.getRemoteContact())
                            + "(" + mCallSession!!.getRemoteContact() + ")")
                    tv_call_tip.text = "视频呼叫已建立"
                    // A new timer replaces any earlier one and counts up from zero.
                    setCallTime(true, tv_call_time)
                } else {
                    ll_call_video.visibility = View.GONE
                    ll_call_voice.visibility = View.VISIBLE
                    ll_call_voice_zoom_in.visibility = View.GONE
                    ll_call_voice_zoom_out.visibility = View.VISIBLE
                    voiceAnimation?.start()
                    tv_call_voice_name.text = (PnasContactUtil.getInstance()
                        .getGroupOrUdnName(mCallSession!!.getRemoteContact())
                            + "(" + mCallSession!!.getRemoteContact() + ")")
                    tv_call_voice_tip.text = "语音呼叫已建立"
                    setCallTime(true, tv_call_voice_time)
                }
            } else if (mCallSession!!.callState == 3) {
                // 首次全屏
                /*
                 * 显示滑动机顶层视频弹窗
                 */
                layoutParams.width =
                    windowManager.defaultDisplay.width
                layoutParams.height =
                    windowManager.defaultDisplay.height
                layoutParams.x = 0
                layoutParams.y = 0
                ll_call_waiting.visibility = View.VISIBLE
                iv_zoom_scale.visibility = View.VISIBLE
                // 开启动画
                waitingAnimation?.start()
                voiceZoomInAnimation?.start()
                // The tag marks full screen, so the next zoom tap shrinks the window.
                iv_zoom_scale.tag = true

                // 配置信息
                tv_call_waiting_name.text = (PnasContactUtil.getInstance()
                    .getGroupOrUdnName(mCallSession!!.getRemoteContact())
                        + "(" + mCallSession!!.getRemoteContact() + ")")
                tv_call_waiting_tip.text = if (isVideoCall(mCallSession!!)) "邀请您视频通话..." else "邀请您语音通话..."
                ll_call_answer.visibility = View.VISIBLE
                // The accept button appears only for incoming calls, so outgoing calls offer only
                // hang-up.
                if (mCallSession!!.isIncoming()) {
                    iv_acceptcall.visibility = View.VISIBLE
                }
                // Without the draw-over permission the overlay was never added
                if (floatView.parent != null) windowManager.updateViewLayout(floatView, layoutParams)
            }
        })
    }

    /**
     * 设置视频界面
     *
     * @param flag 1 缩小后只显示远程画面区域 2 全屏时恢复远程与本地画面 其他 初始化远程与本地画面并设置点击互换
     */
    private fun resetCameraScreen(flag: Int, floatView: View) {
        // fl_local_camera's tag records which render sits where. false means the remote slot holds
        // render 0 and the local slot holds render 1. Any other value, including the initial null,
        // means the reverse.
        val fl_remote_camera = floatView.findViewById<FrameLayout>(R.id.fl_remote_camera)
        val fl_local_camera = floatView.findViewById<FrameLayout>(R.id.fl_local_camera)
        when (flag) {
            1 -> {
                fl_remote_camera.removeAllViews()
                // Flag 1 keeps only the render currently in the remote slot and leaves the local
                // slot as it was.
                if (fl_local_camera.tag == false) {
                    fl_remote_camera.addView(getRender(0), 0)
                } else {
                    fl_remote_camera.addView(getRender(1), 0)
                }
            }
            // Flag 2 rebuilds both slots in the arrangement the tag describes.
            2 -> if (fl_local_camera.tag == false) {
                fl_remote_camera.removeAllViews()
                fl_remote_camera.addView(getRender(0), 0)
                fl_local_camera.removeAllViews()
                fl_local_camera.addView(getRender(1), 0)
            } else {
                fl_remote_camera.removeAllViews()
                fl_remote_camera.addView(getRender(1), 0)
                fl_local_camera.removeAllViews()
                fl_local_camera.addView(getRender(0), 0)
            }
            else -> {
                // Any other flag resets the arrangement to remote=1 and local=0 without touching
                // the tag, then adds a click handler that swaps the two renders and updates the
                // tag to match.
                fl_remote_camera.removeAllViews()
                fl_remote_camera.addView(getRender(1), 0)
                fl_local_camera.removeAllViews()
                fl_local_camera.addView(getRender(0), 0)
                fl_local_camera.setOnClickListener { v ->
                    // 设置点击事件控制视频互换
                    if (v.tag == false) {
                        // 互换画面
                        v.tag = true
                        fl_remote_camera.removeAllViews()
                        fl_remote_camera.addView(getRender(1), 0)
                        fl_local_camera.removeAllViews()
                        fl_local_camera.addView(getRender(0), 0)
                    } else {
                        v.tag = false
                        fl_remote_camera.removeAllViews()
                        fl_remote_camera.addView(getRender(0), 0)
                        fl_local_camera.removeAllViews()
                        fl_local_camera.addView(getRender(1), 0)
                    }
                }
            }
        }
    }

    /**
     * Every call creates a new full-size, centred SurfaceView. Its callback receives the given
     * flag, so swapping slots means building fresh surfaces while removeAllViews drops the old
     * ones.
     */
    private fun getRender(flag: Int): SurfaceView {
        val renderRemoteView = SurfaceView(this)
        val lpRemote = FrameLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.MATCH_PARENT
        )
        lpRemote.gravity = Gravity.CENTER
        renderRemoteView.setLayoutParams(lpRemote)
        renderRemoteView.getHolder().addCallback(VideoSurfaceCallback(flag))
        return renderRemoteView
    }

    /**
     * The running call timer. It is cleared by setCallTime, hangUpAll and onDestroy.
     */
    var disposable: Disposable? = null
    private fun setCallTime(isStart: Boolean, tv_call_time: TextView) {
        // Any earlier timer is stopped first, so at most one runs. Passing false just stops it.
        disposable?.dispose()
        disposable = null
        if (isStart) {
            // The first tick, value 0, arrives after one second. Counting runs on the io scheduler
            // and text updates on the main thread.
            disposable = Observable.interval(1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { time ->
                        try {
                            // Formats the elapsed seconds as mm:ss with zero padding. For example,
                            // 125 gives m=2 and s=5, shown as "02:05". Minutes are not capped, so
                            // 6000 gives "100:00".
                            val m = time / 60
                            val s = time % 60
                            val sb = StringBuilder()
                            if (m < 10) sb.append("0")
                            sb.append(m).append(":")
                            if (s < 10) sb.append("0")
                            sb.append(s)
                            tv_call_time?.setText(sb.toString())
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    })
        }
    }

    private fun isVideoCall(callSession: TrunkingCallSession): Boolean {
        var isVideo = false
        // The result is always the value of callSession.isVideoCall(), whatever the incoming or
        // confirmed state.
        if (!callSession.isIncoming() || !callSession.isBeforeConfirmed()) {
            if (callSession.isVideoCall()) {
                isVideo = true
            }
        }
        if (callSession.isVideoCall()) {
            isVideo = true
        }
        return isVideo
    }

    /**
     * Stops the timer and all three animations and shrinks the overlay to 1x1. Position, panel
     * visibility and tags stay as they were until the next ringing event resets them.
     */
    fun hangUpAll() {
        disposable?.dispose()
        disposable = null
        waitingAnimation?.stop()
        voiceAnimation?.stop()
        voiceZoomInAnimation?.stop()
        layoutParams.width = 1
        layoutParams.height = 1
        // Only an attached overlay can be updated. Without overlay permission it was never added.
        if (floatView.parent != null) windowManager.updateViewLayout(floatView, layoutParams)
    }
}
