/*
 * Shows a navigation map toward one of three destinations passed in the intent, and lets the user
 * set the vehicle's state from the same screen. initView converts the lat/lon arrays into
 * endLatLngArray and tags each destination button as enabled or disabled. It then calls changeNav,
 * which sets endLatLng and runs startNav; the route callbacks start guidance and highlight the
 * chosen button. Alongside this, CarStatePool pushes vehicle details into the title bar through
 * onCarStateChange. The two view models load the disaster detail and its review list, which decide
 * whether the arrival button is enabled, and setCarState sends the change through
 * FunctionViewModel.
 */
package com.talrovo.firehotcarpad.moudle

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders

import com.amap.api.maps.model.LatLng
import com.amap.api.navi.AMapNavi
import com.amap.api.navi.AMapNaviIndependentRouteListener
import com.amap.api.navi.AMapNaviViewOptions
import com.amap.api.navi.model.AMapCalcRouteResult
import com.amap.api.navi.model.AMapNaviPathGroup
import com.amap.api.navi.model.NaviPoi
import com.aries.library.fast.manager.LoggerManager
import com.aries.library.fast.util.FastStackUtil
import com.aries.library.fast.util.SPUtil
import com.aries.library.fast.util.ToastUtil
import com.aries.ui.view.radius.RadiusTextView
import com.aries.ui.view.title.TitleBarView
import com.aries.ui.widget.progress.UIProgressView
import com.talrovo.firehotcarpad.R
import com.talrovo.firehotcarpad.base.App
import com.talrovo.firehotcarpad.entity.CarCurrentDetailEntity
import com.talrovo.firehotcarpad.entity.CarZZXX
import com.talrovo.firehotcarpad.entity.ExamineEntity
import com.talrovo.firehotcarpad.manager.DataManager
import com.talrovo.firehotcarpad.model.FunctionViewModel
import com.talrovo.firehotcarpad.model.HandleDisasterViewModel
import com.talrovo.firehotcarpad.utils.AlertDialogUtil
import com.talrovo.firehotcarpad.utils.Converter
import com.talrovo.firehotcarpad.utils.LocationType
import com.talrovo.firehotcarpad.utils.StringUtils

import kotlinx.android.synthetic.main.activity_new_nav.*
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.json.JSONObject

import unnamed.CarStatePool

/**
 * Receives independent route results through AMapNaviIndependentRouteListener and vehicle updates
 * through CarStatePool.CarStateChangeObserver.
 */
class NewNavActivity : BaseNaviActivity(), AMapNaviIndependentRouteListener, CarStatePool.CarStateChangeObserver {

    lateinit var title_Tips: TextView
    lateinit var titleTipsCar: TextView
    lateinit var rtvCarState: RadiusTextView
    lateinit var llCarState: LinearLayout
    /**
     * Progress dialog shown while a route is being calculated; startNav's timer and the route
     * callbacks both close it.
     */
    private lateinit var dialog: com.aries.ui.widget.progress.UIProgressView
    private lateinit var context: Context

    /**
     * Three destinations in the order of the lat/lon extras, so index 0, 1 and 2 match the
     * disaster point, water source and camp buttons and the values of navIndex.
     */
    private lateinit var endLatLngArray: Array<LatLng>
    /**
     * Destination currently being routed to; changeNav sets it before every startNav, so startNav
     * must not run first.
     */
    private lateinit var endLatLng: LatLng


    private var navIndex = 0
    /**
     * Index selected before the last switch; onIndependentCalculateFail uses it to restore the
     * highlight of the previous destination.
     */
    private var navIndexLast = 0
    /**
     * When true, startNav always calculates a new route, even if App.navPathGroup holds a cached
     * path.
     */
    private var toPint = false

    /**
     * Latest disaster detail whose zqxx was non-null; setCarState does nothing while this is still
     * null.
     */
    private var carZzxx: CarZZXX? = null

    lateinit var handleViewModel: HandleDisasterViewModel
    lateinit var functionViewModel: FunctionViewModel
    lateinit var jqid: String
    /**
     * Extra data for the state change: the disasterInfo observer rebuilds it and the examineInfo
     * observer may add fields. It is passed as obj to changeCarStatus.
     */
    private var shxxParam: JSONObject? = null
    /**
     * Always true in this class; it is passed straight through to changeCarStatus.
     */
    private var ywjq = true

    override fun getContentLayout(): Int {
        return R.layout.activity_new_nav
    }

    /**
     * Inflates a custom tips view and adds it as a left action. The back drawable calls
     * super.onBackPressed, while tapping the tips text calls finish.
     */
    override fun setTitleBar(titleBar: TitleBarView?) {
        titleBar?.visibility = View.VISIBLE
        val titleTipsView =
            View.inflate(this@NewNavActivity, R.layout.layout_title_tips_nav, null)
        title_Tips = titleTipsView.findViewById<TextView>(R.id.titleTips)
        titleBar?.setLeftTextDrawable(R.drawable.icon_back)?.setOnLeftTextClickListener(
            View.OnClickListener { super@NewNavActivity.onBackPressed() })?.addLeftAction(
            titleBar.ViewAction(titleTipsView)
        )
        titleBar?.setBackgroundColor(ContextCompat.getColor(this, R.color.mainColor))
        title_Tips.text = resources.getString(R.string.back)
        title_Tips.setOnClickListener {
            finish()
        }
        titleTipsCar = titleTipsView.findViewById<TextView>(R.id.titleTipsCar)
        titleTipsCar.isSelected = true // 触发走马灯
        rtvCarState = titleTipsView.findViewById<RadiusTextView>(R.id.rtvCarState)
        llCarState = titleTipsView.findViewById<LinearLayout>(R.id.llCarState)
    }

    /**
     * Registers the observer before initView, so the getCarState(true) request at the end of
     * initView can already reach onCarStateChange. onDestroy removes the registration.
     */
    override fun beforeInitView() {
        super.beforeInitView()
        // 注册车辆状态变化监听
        CarStatePool.get().registerCarStateObserver(this)
    }

    override fun initView(savedInstanceState: Bundle?) {
        this.context = this

        dialog = UIProgressView(this, 2)
            .setMessage("正在计算路径...")
        setMAMapNaviView(findViewById(R.id.navView))

        // The navigation view has its own lifecycle, so the saved state is forwarded to it here
        // before the listener and options are set.
        getMAMapNaviView()!!.onCreate(savedInstanceState)
        getMAMapNaviView()!!.setAMapNaviViewListener(this)

        val mapNaviViewOptions = AMapNaviViewOptions()
        mapNaviViewOptions.isAutoLockCar = true// 自动锁车

        getMAMapNaviView()!!.viewOptions = mapNaviViewOptions
        // Both extras are cast to non-null arrays and indexed 0 to 2 below. A missing extra, or an
        // array with fewer than three values, makes initView throw.
        val latitude = intent.extras?.get("lat") as Array<Double>
        val longitude = intent.extras?.get("lon") as Array<Double>

        endLatLngArray = arrayOf(
            Converter.toGCJ02Point_latlon(latitude[0], longitude[0]),
            Converter.toGCJ02Point_latlon(latitude[1], longitude[1]),
            Converter.toGCJ02Point_latlon(latitude[2], longitude[2])
        )
        navIndex = intent.getIntExtra("navIndex", 0)
        toPint = intent.getBooleanExtra("toPint", false)
        jqid = intent.getStringExtra("jqid")
        // Stores this jqid in CarStatePool as the current page's id.
        CarStatePool.get().currentZqidPage = jqid

        // A zero product of latitude and longitude counts as a missing point. For example, (0.0,
        // 116.3) gives 0.0, so the tag is false and the button only shows a toast.
        if (endLatLngArray[0].latitude * endLatLngArray[0].longitude == 0.0) {
            rtv_disaster_point_nav.tag = false
        } else {
            rtv_disaster_point_nav.tag = true
        }

        if (endLatLngArray[1].latitude * endLatLngArray[1].longitude == 0.0) {
            rtv_source_water.tag = false
        } else {
            rtv_source_water.tag = true
        }

        if (endLatLngArray[2].latitude * endLatLngArray[2].longitude == 0.0) {
            rtv_camp.tag = false
        } else {
            rtv_camp.tag = true
        }

        // Arrival starts enabled; the examineInfo observer may later turn it off.
        rtv_be_present.tag = true

        // Equal indices mean a failed first calculation restores the highlight of the same button.
        navIndexLast = navIndex
        // Colors every button from its tag before the first route is requested.
        resetNavText()
        changeNav(navIndex)

        // Each destination button saves the current index as the previous one before switching. A
        // disabled button keeps the current route and only shows a toast.
        rtv_disaster_point_nav.setOnClickListener {
            if (it.tag as Boolean) {
                navIndexLast = navIndex
                navIndex = 0
                changeNav(navIndex)
            } else {
                ToastUtil.show("未获取到灾情点经纬度")
            }

        }

        rtv_source_water.setOnClickListener {
            if (it.tag as Boolean) {
                navIndexLast = navIndex
                navIndex = 1
                changeNav(navIndex)
            } else {
                ToastUtil.show("未获取到水源经纬度")
            }
        }

        rtv_camp.setOnClickListener {
            if (it.tag as Boolean) {
                navIndexLast = navIndex
                navIndex = 2
                changeNav(navIndex)
            } else {
                ToastUtil.show("未获取到营区经纬度")
            }
        }

        functionViewModel = ViewModelProvider(this).get(FunctionViewModel::class.java)
        // Runs when a state change returns. Code 500 counts as failure; any other code refreshes
        // the car state and reloads the disaster detail. That reload leads to a new review list
        // and re-evaluates the arrival button.
        functionViewModel.requestStatusLiveData.observeForever { request ->
            if (request.code == 500) {
                ToastUtil.show("操作失败")
            } else {
                ToastUtil.show("操作成功")
                //重新获取当前车辆状态
                CarStatePool.get().getCarState(true)
                if (carZzxx != null) {
                    handleViewModel.loadDisasterDetail(carZzxx!!.zqxx!!.id!!)
                }
            }
        }

        // Arrival needs a confirmation dialog and is blocked while the tag is false. The
        // examineInfo observer sets that tag.
        rtv_be_present.setOnClickListener {
            if (it.tag as Boolean) {
                AlertDialogUtil.setCarStateDialog(
                    FastStackUtil.getInstance().current,
                    resources.getString(R.string.set_car_state),
                    "到场"
                ) {
                    setCarState(LocationType.CAR_BE_PRESENT.flag)//确认更改车辆状态
                }
            } else {
                ToastUtil.show("当前为【中途返队】状态，不可进行【到场】操作")
            }
        }

        // Assigned before any button can trigger a state change, so the observer above can safely
        // use handleViewModel.
        handleViewModel = ViewModelProviders.of(this).get(HandleDisasterViewModel::class.java)

        // Details without zqxx are ignored. Each accepted detail rebuilds shxxParam from scratch,
        // then requests the review list for zqxx.id.
        handleViewModel.disasterInfo.observe(this, Observer<CarZZXX?> {
            if (it != null) {
                if (it.zqxx != null) {
                    carZzxx = it
                    shxxParam = JSONObject()
                    shxxParam!!.put("slyid", carZzxx?.zqxx?.slyid)
                    shxxParam!!.put("zxczlx", carZzxx?.zqxx?.zxczlx)
                    handleViewModel.getTzShList(carZzxx!!.zqxx!!.id!!)
                }
            }
        })

        // Only the first review entry is checked. lx 2 with shzt 2, or lx 3 with shzt other than
        // 2, disables arrival. lx 2 with shzt 1 enables it and adds isHaveWsh, pid, nr and shzt to
        // shxxParam. Every other case enables it, for example lx 3 with shzt 2. The button colors
        // follow the tag only at the next resetNavText.
        handleViewModel.examineInfo.observe(this, Observer<List<ExamineEntity>> {
            if (it != null) {
                if (it.isNotEmpty()) {
                    val shxx = it[0]
                    if (shxx.lx == 2 && shxx.shzt == 2) {
                        rtv_be_present.tag = false
                    } else if (shxx.lx == 3 && shxx.shzt != 2) {
                        rtv_be_present.tag = false
                    } else if (shxx.lx == 2 && shxx.shzt == 1) {//处置变更未审核
                        rtv_be_present.tag = true
                        shxxParam!!.put("isHaveWsh", true)
                        shxxParam!!.put("pid", shxx.pid)
                        shxxParam!!.put("nr", shxx.nr)
                        shxxParam!!.put("shzt", shxx.shzt)
                    } else {
                        rtv_be_present.tag = true
                    }
                }
            }
        })

        // Loads the templates used by the rescue document dialog. jqid is set on the view model
        // before the detail request that depends on it.
        handleViewModel.getTemplate()
        handleViewModel.jqid = jqid
        handleViewModel.loadDisasterDetail(jqid)

        rtv_rescue.setOnClickListener {
            AlertDialogUtil.addDisasterDocument(
                this@NewNavActivity,
                handleViewModel.jqid,
                handleViewModel.getTemplates(),
                false
            )
        }

        // Unlike arrival, the return action has no tag check; it always asks for confirmation and
        // then sends CAR_RETURN_TEAM.
        rtv_return_team.setOnClickListener {
            AlertDialogUtil.setCarStateDialog(
                FastStackUtil.getInstance().current,
                resources.getString(R.string.set_car_state),
                "返队"
            ) {
                setCarState(LocationType.CAR_RETURN_TEAM.flag)//确认更改车辆状态
            }
        }

        // Forces a fresh car state, which arrives through onCarStateChange.
        CarStatePool.get().getCarState(true)
    }

    /**
     * Uses the cached App.navPathGroup only when toPint is false and a cached path exists.
     * Otherwise it calculates a route toward endLatLng. The cached branch does not call
     * changeNavText, so no button gets the selected colors.
     */
    private fun startNav() {
        val navPath = App.navPathGroup
        if (toPint || navPath == null) {
            // 经纬度为0判断无经纬度，不进行导航计算
            if (endLatLng.latitude * endLatLng.longitude != 0.0){
                // Shows the dialog, waits 1.5 s, starts the calculation, then waits 5 s more. If a
                // route callback has not closed the dialog by then, dismissDialog(true) closes it
                // and shows the timeout toast.
                val mCoroutineScope = CoroutineScope(Dispatchers.Main)
                mCoroutineScope.launch {
                    showDialog()
                    withContext(Dispatchers.IO) {
                        delay(1500)
                    }
                    calculatePathAndNav()
                    withContext(Dispatchers.IO) {
                        delay(5000)
                    }
                    dismissDialog(true)
                }
            }else{
                ToastUtil.show("未传经纬度")
            }

        } else {
            mAMapNavi.stopNavi()
            mAMapNavi.startNaviWithPath(1, navPath)
        }
    }

    /**
     * Clearing the shared cached path makes the next launch of this screen calculate a new route.
     */
    override fun onDestroy() {
        super.onDestroy()
        App.navPathGroup = null
        // 解除注册监听
        CarStatePool.get().unRegisterCarStateObserver(this)
    }

    /**
     * 计算路径并进行导航
     */
    private fun calculatePathAndNav() {
        // Stops any guidance in progress, so the new route replaces it instead of running
        // alongside it.
        mAMapNavi.stopNavi()
        val endNaviPoi = NaviPoi("终点", endLatLng, "")
        // 获取驾车策略方式
        val intelligent = SPUtil.get(this, "TAG_SMART_RECOM", true) as Boolean
        val avoidHighway = SPUtil.get(this, "TAG_NO_HIGH_SPEED", false) as Boolean
        val avoidFee = SPUtil.get(this, "TAG_AVOID_CHARGES", false) as Boolean
        val avoidCongestion = SPUtil.get(this, "TAG_AVOID_CONGESTION", false) as Boolean
        val strategy: Int
        // 默认智能推荐
        strategy = if (intelligent) {
            mAMapNavi.strategyConvert(true, false, true, true, true)
        } else {
            mAMapNavi.strategyConvert(avoidCongestion, avoidHighway, avoidFee, false, false)
        }
        // The result comes back to this activity through onIndependentCalculateSuccess or
        // onIndependentCalculateFail.
        mAMapNavi.independentCalculateRoute(
            null,
            endNaviPoi,
            null,
            strategy,
            1,
            this
        )
    }

    /**
     * 独立计路算成功回调
     *
     * @param pathGroup 路径
     */
    override fun onIndependentCalculateSuccess(pathGroup: AMapNaviPathGroup) {
        //开始导航
        pathGroup.selectRouteWithIndex(0)
        // Guidance follows the first route of the group, chosen on the line above.
        mAMapNavi.startNaviWithPath(1, pathGroup)
        Dispatchers.Main
        // Closing the dialog here means the 5 s timer later finds it hidden, so no timeout toast
        // appears.
        dismissDialog()
        changeNavText(navIndex)
    }

    /**
     * 独立计路算失败回调
     *
     * @param result 路径
     */
    override fun onIndependentCalculateFail(result: AMapCalcRouteResult) {
        Dispatchers.Main
        dismissDialog()
        // Only the highlight goes back to the previous button. navIndex and endLatLng keep the
        // destination that failed.
        changeNavText(navIndexLast)
        ToastUtil.show("导航规划出现错误")
        LoggerManager.e(
            "NavActivity",
            result.errorCode.toString() + " -- " + result.errorDetail
        )
    }

    /**
     * Handles route results outside the independent calculation path and starts guidance on the
     * shared AMapNavi instance.
     */
    override fun onCalculateRouteSuccess(aMapCalcRouteResult: AMapCalcRouteResult) {
        super.onCalculateRouteSuccess(aMapCalcRouteResult)
        AMapNavi.getInstance(this@NewNavActivity).startNavi(1)
    }

    /**
     * Builds the title as dept-car-plate with an optional team suffix. For example "A", "B", "C"
     * and mc "D" give "A-B-C-D", and an empty mc gives "A-B-C". mc goes through toString() before
     * the emptiness check, so the check runs on its string form. Each clxx and zzbxx access uses
     * !!, so a missing part throws.
     */
    override fun onCarStateChange(entity: CarCurrentDetailEntity) {
        val deptName = DataManager.getInstance().user.dept_name
        val carName = StringUtils.getNoNullString(entity.clxx!!.clmc, "")
        val carNum = StringUtils.getNoNullString(entity.clxx!!.cphm, "")
        val carZzb = if (!StringUtils.isEmpty(entity.zzbxx!!.mc.toString())) {
            "-${entity.zzbxx!!.mc}"
        } else {
            ""
        }
        val carZzztmc = entity.clxx!!.clzzztmc
        val currentCarName = "$deptName-$carName-$carNum$carZzb"
        // Saves the composed name to preferences under CAR_CONFIG_NAME.
        SPUtil.put(this, "CAR_CONFIG_NAME", currentCarName)
        // This local jqid comes from the vehicle update and hides the activity's jqid inside the
        // listeners below.
        val jqid = entity.clxx!!.jqid
        // Both the state badge and its container open HandleDisasterActivity with request code 1.
        // When the vehicle has no jqid, they show a toast instead.
        rtvCarState.setOnClickListener {
            if (jqid.isNullOrEmpty()) {
                Toast.makeText(mContext, "暂无处理中警情", Toast.LENGTH_SHORT).show()
            } else {
                startActivityForResult(
                    Intent(mContext, HandleDisasterActivity::class.java)
                        .putExtra("jqid", jqid), 1
                )
            }
        }
        llCarState.setOnClickListener {
            if (jqid.isNullOrEmpty()) {
                Toast.makeText(mContext, "暂无处理中警情", Toast.LENGTH_SHORT).show()
            } else {
                startActivityForResult(
                    Intent(mContext, HandleDisasterActivity::class.java)
                        .putExtra("jqid", jqid), 1
                )
            }
        }
        rtvCarState.text = carZzztmc
        titleTipsCar.text = currentCarName
    }

    /**
     * index must be 0, 1 or 2; any other value throws when indexing endLatLngArray.
     */
    private fun changeNav(index: Int) {
        endLatLng = endLatLngArray[index]
        startNav()
    }

    /**
     * Gives each of the four buttons a white background with either a main-color outline and text
     * (tag true) or gray text and stroke (tag false). The tag casts throw if a tag is not a
     * Boolean.
     */
    private fun resetNavText() {

        if (rtv_disaster_point_nav.tag as Boolean) {
            rtv_disaster_point_nav.delegate.backgroundColor =
                ContextCompat.getColor(context, R.color.white)
            rtv_disaster_point_nav.delegate.textColor =
                ContextCompat.getColor(context, R.color.mainColor)
            rtv_disaster_point_nav.delegate.strokeColor =
                ContextCompat.getColor(context, R.color.mainColor)
        } else {
            rtv_disaster_point_nav.delegate.backgroundColor =
                ContextCompat.getColor(context, R.color.white)
            rtv_disaster_point_nav.delegate.textColor =
                ContextCompat.getColor(context, R.color.grayText)
            rtv_disaster_point_nav.delegate.strokeColor =
                ContextCompat.getColor(context, R.color.strokeColor)
        }

        if (rtv_source_water.tag as Boolean) {
            rtv_source_water.delegate.backgroundColor =
                ContextCompat.getColor(context, R.color.white)
            rtv_source_water.delegate.textColor =
                ContextCompat.getColor(context, R.color.mainColor)
            rtv_source_water.delegate.strokeColor =
                ContextCompat.getColor(context, R.color.mainColor)
        } else {
            rtv_source_water.delegate.backgroundColor =
                ContextCompat.getColor(context, R.color.white)
            rtv_source_water.delegate.textColor =
                ContextCompat.getColor(context, R.color.grayText)
            rtv_source_water.delegate.strokeColor =
                ContextCompat.getColor(context, R.color.strokeColor)
        }

        if (rtv_camp.tag as Boolean) {
            rtv_camp.delegate.backgroundColor =
                ContextCompat.getColor(context, R.color.white)
            rtv_camp.delegate.textColor =
                ContextCompat.getColor(context, R.color.mainColor)
            rtv_camp.delegate.strokeColor =
                ContextCompat.getColor(context, R.color.mainColor)
        } else {
            rtv_camp.delegate.backgroundColor =
                ContextCompat.getColor(context, R.color.white)
            rtv_camp.delegate.textColor =
                ContextCompat.getColor(context, R.color.grayText)
            rtv_camp.delegate.strokeColor =
                ContextCompat.getColor(context, R.color.strokeColor)
        }

        if (rtv_be_present.tag as Boolean) {
            rtv_be_present.delegate.backgroundColor =
                ContextCompat.getColor(context, R.color.white)
            rtv_be_present.delegate.textColor =
                ContextCompat.getColor(context, R.color.mainColor)
            rtv_be_present.delegate.strokeColor =
                ContextCompat.getColor(context, R.color.mainColor)
        } else {
            rtv_be_present.delegate.backgroundColor =
                ContextCompat.getColor(context, R.color.white)
            rtv_be_present.delegate.textColor =
                ContextCompat.getColor(context, R.color.grayText)
            rtv_be_present.delegate.strokeColor =
                ContextCompat.getColor(context, R.color.strokeColor)
        }

    }

    /**
     * Resets all buttons, then fills the selected destination with the main color and white text.
     * An index outside 0 to 2 leaves every button reset, and the arrival button is never filled.
     */
    private fun changeNavText(index: Int) {
        resetNavText()
        when (index) {
            0 -> {
                rtv_disaster_point_nav.delegate.backgroundColor =
                    ContextCompat.getColor(context, R.color.mainColor)
                rtv_disaster_point_nav.delegate.textColor =
                    ContextCompat.getColor(context, R.color.white)
            }
            1 -> {
                rtv_source_water.delegate.backgroundColor =
                    ContextCompat.getColor(context, R.color.mainColor)
                rtv_source_water.delegate.textColor =
                    ContextCompat.getColor(context, R.color.white)
            }
            2 -> {
                rtv_camp.delegate.backgroundColor =
                    ContextCompat.getColor(context, R.color.mainColor)
                rtv_camp.delegate.textColor =
                    ContextCompat.getColor(context, R.color.white)
            }
        }
    }

    /**
     * Posts to the UI thread, so it works whether it is called from a coroutine or a callback.
     */
    fun showDialog() {
        runOnUiThread {
            dialog.show()
        }
    }

    /**
     * Does nothing once the dialog is hidden. The timeout toast appears only when isOutTime is
     * true and the dialog was still showing.
     */
    fun dismissDialog(isOutTime: Boolean = false) {
        runOnUiThread {
            if (dialog.isShowing) {
                dialog.dismiss()
                if (isOutTime) ToastUtil.show("导航规划超时")
            }
        }
    }

    /**
     * Returns quietly until a disaster detail has arrived. zqxx.id and clxx.cfCjxxId are forced
     * non-null, so a detail missing either one throws here.
     */
    fun setCarState(state: String) {
        if (carZzxx == null) {
            return
        }
        val jqid = carZzxx!!.zqxx!!.id!!
        val cfCjxxId = carZzxx!!.clxx!!.cfCjxxId!!
        functionViewModel.changeCarStatus(
            jqid,
            cfCjxxId,
            state,
            ywjq,
            mContext,
            obj = shxxParam
        )
    }

    /**
     * The arrays must hold at least three values each, in the order disaster point, water source,
     * camp. toPint defaults to true, so callers get a new route unless they pass false.
     */
    companion object {
        /**
         * 开启导航
         *
         * @param context
         * @param jqid 警情id
         * @param endLat 目的地纬度
         * @param endLon 目的地经度
         * @param navIndex 切换目的地类型索引
         * @param toPint 是否重新规划
         */
        fun startNavActivity(
            context: Context,
            jqid: String,
            endLat: Array<Double>,
            endLon: Array<Double>,
            navIndex: Int,
            toPint: Boolean = true
        ) {
            // These extra keys must match the ones initView reads.
            val intent = Intent(context, NewNavActivity::class.java).apply {
                putExtra("jqid", jqid)
                putExtra("lat", endLat)
                putExtra("lon", endLon)
                putExtra("navIndex", navIndex)
                putExtra("toPint", toPint)
            }
            context.startActivity(intent)
        }
    }
}
