/*
 * Drives the vehicle's button strip and status progress view for one incident. It loads the
 * incident detail through HandleDisasterViewModel, turns its coordinates into map markers and
 * navigation targets, and changes the vehicle status through FunctionViewModel, either on a
 * confirmed tap or automatically from GPS. CarStatePool, LocationPool and NewMessagePool call back
 * into it once initView registers it, and onDestroy unregisters it. Status changes and push
 * messages lead back to loadDisasterDetail, whose observer rebuilds carZzxx, the location fields
 * and shxxParam, then refreshes the progress view and which navigation buttons are enabled.
 */
package com.talrovo.firehotcarpad.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.amap.api.location.AMapLocation
import com.amap.api.location.DPoint
import com.amap.api.maps.model.LatLng
import com.aries.library.fast.manager.LoggerManager
import com.aries.library.fast.manager.RxJavaManager
import com.aries.library.fast.module.fragment.FastRefreshLoadFragment
import com.aries.library.fast.util.FastStackUtil
import com.aries.library.fast.util.ToastUtil
import com.aries.ui.view.radius.RadiusTextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.talrovo.firehotcarpad.R
import com.talrovo.firehotcarpad.adapter.FunctionButtonAdapter
import com.talrovo.firehotcarpad.adapter.JjdPopwindowAdapter
import com.talrovo.firehotcarpad.adapter.OnJjdClickLisenter
import com.talrovo.firehotcarpad.entity.CarCurrentDetailEntity
import com.talrovo.firehotcarpad.entity.CarZZXX
import com.talrovo.firehotcarpad.entity.EventEntity
import com.talrovo.firehotcarpad.entity.FunEntity
import com.talrovo.firehotcarpad.entity.JjdItem
import com.talrovo.firehotcarpad.entity.MapEvent
import com.talrovo.firehotcarpad.helper.DetermineHelper
import com.talrovo.firehotcarpad.manager.DataManager
import com.talrovo.firehotcarpad.manager.TtsManager
import com.talrovo.firehotcarpad.model.FunctionViewModel
import com.talrovo.firehotcarpad.model.HandleDisasterViewModel
import com.talrovo.firehotcarpad.moudle.NavActivity
import com.talrovo.firehotcarpad.moudle.NewNavActivity
import com.talrovo.firehotcarpad.utils.AlertDialogUtil
import com.talrovo.firehotcarpad.utils.LocationType
import com.talrovo.firehotcarpad.utils.StringUtils
import com.talrovo.firehotcarpad.widget.HandleView
import com.google.gson.Gson

import io.reactivex.disposables.CompositeDisposable

import org.json.JSONObject

import unnamed.CarStatePool
import unnamed.LocationPool
import unnamed.MapOperationEventPool
import unnamed.NewMessagePool

/**
 * 功能按钮fragment
 */
class FunctionButtonFragment(private val callback: (String) -> Unit = {}) : FastRefreshLoadFragment<FunEntity>(),
    CarStatePool.CarStateChangeObserver, LocationPool.LocationChangeObserver, NewMessagePool.NewMessageObserverObserver {
    // Assigned by getAdapter and read by loadData, uploadNavStateAdapter and setNavEnable, so
    // getAdapter has to have run before any of them.
    private lateinit var mAdapter: FunctionButtonAdapter 
    // Created in loadData, which is why initView calls loadData before it observes
    // requestStatusLiveData.
    lateinit var viewModel: FunctionViewModel
    // Scoped to the hosting activity, so other fragments of that activity share the same disaster
    // detail and examine list.
    lateinit var handleViewModel: HandleDisasterViewModel
    // Latest incident detail from disasterInfo; most handlers dereference it with !!, so they
    // expect a detail to have arrived first.
    var carZzxx: CarZZXX? = null
    // Status progress view; updateCar and the examine observer move it with rollBackState.
    var hv_disater_state: HandleView? = null

    // Each point is built as LatLng(gisY, gisX), so gisY is the latitude. A later detail without
    // coordinates leaves the earlier value in place.
    private var zqdLocation: LatLng? = null
    private var syLocation: LatLng? = null
    private var yqLocation: LatLng? = null
    private var carZZLocation: LatLng? = null

    // Assembly points of the incident, set only when a detail has at least one and parsed on
    // demand by getJjdPosition.
    private var jjdXY_List: ArrayList<JjdItem>? = null
    lateinit var adapter_jjd: JjdPopwindowAdapter
    // Built on the first call to showJjdPopWindow and reused after that.
    private var pop: PopupWindow? = null
    // Measured height of the assembly list, subtracted from the popup's y position.
    private var jjdrecy_height: Int? = null

    private val mCompositeDisposable = CompositeDisposable()
    // Taken from the car state. It gates automatic GPS switching in onChange and is sent with
    // every status change.
    var ywjq = true
    // Current status code from the detail or the car state, compared against LocationType flags in
    // onChange.
    var clzt: String = ""
    // Last status given to updateCar; onCarStateChange reloads the detail for another incident
    // only when this is at or past CAR_SET_OUT.
    var lastZt: String = ""
    private var dianceNum = 0
    // Extra parameters sent with every status change: slyid and zxczlx from the detail, plus the
    // pending examine fields when the first examine record is lx 2 with shzt 1.
    var shxxParam:JSONObject? = null
    // Incident id read from the arguments in initView and passed to NewNavActivity.
    private var jqid:String = ""
    // Incident id plus car state that the last distance prompt was shown for.
    private var lastPromptKey = ""

    companion object {
        /**
         * Stores jqid in the arguments bundle so initView can read it back. The callback goes to
         * the constructor and receives zqxx.sfdz as a string each time a detail arrives.
         */
        fun newInstance(jqid:String,callback: (String) -> Unit): FunctionButtonFragment {
            var fragment =FunctionButtonFragment(callback)
            val bundle = Bundle()
            bundle.putString("jqid",jqid)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun getLayoutManager(): RecyclerView.LayoutManager {
        val manager = LinearLayoutManager(mContext)
        // Lays the function buttons out in a single horizontal row.
        manager.orientation = LinearLayoutManager.HORIZONTAL
        return manager
    }

    override fun getContentLayout(): Int {
        return R.layout.fragment_function_button
    }

    override fun initView(bundle: Bundle?) {
        // A missing argument becomes the text "null" through toString.
        jqid = arguments?.getString("jqid").toString()
        // Fills the adapter and creates viewModel. It has to come before the observer below, which
        // reads viewModel.
        loadData(0)
        CarStatePool.get().registerCarStateObserver(this)
        LocationPool.get().registerLocationObserver(this)
        NewMessagePool.get().registerNewMessageObserver(this)

        // A code of 500 clears lastPromptKey, so the automatic prompt for the same incident and
        // status can show again. Any other code refreshes the car state and reloads the incident
        // detail.
        viewModel.requestStatusLiveData.observe(viewLifecycleOwner, Observer {
            if(it.code == 500){
                lastPromptKey = ""
                ToastUtil.show("操作失败")
            }else{
                ToastUtil.show("操作成功")
                CarStatePool.get().getCarState(true)
                if (carZzxx != null) {
                    handleViewModel.loadDisasterDetail(carZzxx!!.zqxx!!.id!!)
                }
            }
        })
        // Assigned after the observer above is registered; that observer reads handleViewModel
        // only when a result arrives.
        handleViewModel =
            ViewModelProviders.of(requireActivity()).get(HandleDisasterViewModel::class.java)
        //营区位置
        var user = DataManager.getInstance().user
        // The user's x is the longitude and y the latitude; an empty x leaves the camp location
        // unset.
        if (!StringUtils.isEmpty(user.x)) {
            yqLocation = LatLng(user.y.toDouble(), user.x.toDouble())
        }
        if (yqLocation != null) {
            uploadNavStateAdapter(9)
            MapOperationEventPool.get()
            .sendDispatch(MapEvent(yqLocation!!, LocationType.LOCATION_CAMP, true))
        }

        // Runs for each loaded detail. Without zqxx it shows the no-distance dialog. With zqxx but
        // no disaster gisX it shows the no-coordinates dialog and returns before the examine list
        // is requested. Otherwise it places each available marker, updates the progress view and
        // clzt, enables the navigation buttons and then requests the examine list.
        handleViewModel.disasterInfo.observe(this, Observer {
            if(it != null){
                if (it.zqxx != null) {
                    carZzxx = it
                    // A fresh object per detail, so examine fields from an earlier detail are
                    // dropped until examineInfo fills them again.
                    shxxParam = JSONObject()
                    shxxParam!!.put("slyid", carZzxx?.zqxx?.slyid)
                    shxxParam!!.put("zxczlx", carZzxx?.zqxx?.zxczlx)
                    LoggerManager.e("handleViewModel"+Gson().toJson(carZzxx))
                    // Records which incident page is open in the shared car state pool.
                    CarStatePool.get().currentZqidPage = carZzxx?.zqxx?.id!!
                    callback.invoke(it.zqxx!!.sfdz.toString())
                    //   =======================         灾情点位置       =========================//
                    if(StringUtils.isEmpty(it.zqxx?.gisX)){
                        showZqxxError(mContext.resources.getString(R.string.car_no_xy_dismiss))
                        return@Observer
                    }
                    // The car's own combat location, sent as a LOCATION_COMBAT marker when
                    // present.
                    if (!StringUtils.isEmpty(carZzxx?.clxx!!.gisX)) {
                        carZZLocation = LatLng(carZzxx?.clxx!!.gisY!!.toDouble(), carZzxx?.clxx!!.gisX!!.toDouble())
                    }
                    if (carZZLocation != null) {
                        MapOperationEventPool.get()
                            .sendDispatch(
                                MapEvent(
                                    carZZLocation!!,
                                    LocationType.LOCATION_COMBAT,
                                    true
                                )
                            )
                        uploadNavStateAdapter(7)
                    }


                    if (!StringUtils.isEmpty(carZzxx?.zqxx?.gisY)) { // 灾情点
                        zqdLocation = LatLng(carZzxx?.zqxx!!.gisY!!.toDouble(), carZzxx?.zqxx!!.gisX!!.toDouble())
                    }
                    if (zqdLocation != null) {
                        LoggerManager.e("LocationType_send:发送位置")
                        uploadNavStateAdapter(5)
                        // Stores the incident's ajlx on the shared LOCATION_DISASTER constant
                        // before both events are sent.
                        LocationType.LOCATION_DISASTER.flag = carZzxx?.zqxx!!.ajlx!!
                        // The same point is dispatched twice, first with true and then with false.
                        MapOperationEventPool.get()
                            .sendDispatch(
                                MapEvent(
                                    zqdLocation!!,
                                    LocationType.LOCATION_DISASTER,
                                    true
                                )
                            )
                        MapOperationEventPool.get()
                            .sendDispatch(
                                MapEvent(
                                    zqdLocation!!,
                                    LocationType.LOCATION_DISASTER,
                                    false
                                )
                            )
                    }

                    // An empty list leaves jjdXY_List as it was, so an earlier incident's assembly
                    // points can remain.
                    if ( carZzxx?.jjd!!.size > 0) { // 集结点
                        jjdXY_List = carZzxx?.jjd!!
                    }
                    if (jjdXY_List != null) {
                        uploadNavStateAdapter(6)
                        // Each point that getJjdPosition can parse becomes its own
                        // LOCATION_ASSEMBLY marker.
                        jjdXY_List!!.forEachIndexed { index, item ->
                            var it = getJjdPosition(index)
                            if (it != null) {
                                LoggerManager.e("LocationType_send_集结点")
                                MapOperationEventPool.get()
                                    .sendDispatch(MapEvent(it, LocationType.LOCATION_ASSEMBLY, true))
                            }
                        }
                    }
                    if (!StringUtils.isEmpty(carZzxx?.syxx?.gisX)) {
                        syLocation = LatLng(carZzxx?.syxx!!.gisY!!.toDouble(), carZzxx?.syxx!!.gisX!!.toDouble())
                    }
                    if (syLocation != null) {
                        uploadNavStateAdapter(8)
                        LoggerManager.e("LocationType_send_水源")
                        MapOperationEventPool.get()
                            .sendDispatch(MapEvent(syLocation!!, LocationType.LOCATION_WATER, true))
                    }
                    // updateCar also records this status in lastZt.
                    updateCar(carZzxx?.clxx!!.clzzzt!!)
                    clzt = carZzxx?.clxx!!.clzzzt!!
                    // Must follow the location assignments above, since it enables each navigation
                    // button from those fields.
                    setNavEnable()
                }else{
                    showZqxxError(mContext.resources.getString(R.string.car_distance_dismiss))
                }
            }

            // Requests the examine list for the incident held in carZzxx. After a detail without
            // zqxx, that is still the previous incident.
            handleViewModel.getTzShList(carZzxx!!.zqxx!!.id!!)
        })
        // Only the first examine record is looked at.
        handleViewModel.examineInfo.observe(this, Observer {
            if(it != null){
                if(it.size>0){
                    var shxx = it[0]
                    // The progress view is set to state 5 in two cases: lx 2 with shzt 2, or lx 3
                    // with any shzt other than 2. In both, the status code, compared as an
                    // integer, must lie from CAR_SET_OUT up to but not including CAR_BE_PRESENT.
                    if((shxx.lx == 2 && shxx.shzt == 2) ||  (shxx.lx == 3 && shxx.shzt != 2)){
                        if(Integer.parseInt(LocationType.CAR_SET_OUT.flag) <= Integer.parseInt(carZzxx?.clxx!!.clzzzt!!) && Integer.parseInt(carZzxx?.clxx!!.clzzzt!!) < Integer.parseInt(LocationType.CAR_BE_PRESENT.flag)){
                            hv_disater_state?.rollBackState(5)
                        }
                    }else if(shxx.lx == 2 && shxx.shzt == 1){
                        // lx 2 with shzt 1 adds isHaveWsh and the record's pid, nr and shzt to
                        // shxxParam, so the next status change carries them.
                        shxxParam!!.put("isHaveWsh",true)
                        shxxParam!!.put("pid",shxx.pid)
                        shxxParam!!.put("nr",shxx.nr)
                        shxxParam!!.put("shzt",shxx.shzt!!)
                    }
                }
            }
        })
        hv_disater_state = findViewById(R.id.hv_disater_state)
        hv_disater_state?.setStateChangeListener(FunctionButtonPositionListener(this))
    }

    /**
     * 显示灾情信息接口错误弹框
     */
    private fun showZqxxError(str:String) {
        AlertDialogUtil.alertTips(requireContext(), resources.getString(R.string.tips),str,{},{},null,"确定")
    }

    override fun getAdapter(): FunctionButtonAdapter {
        mAdapter = FunctionButtonAdapter(null)
        return mAdapter
    }

    override fun isRefreshEnable(): Boolean {
        return false
    }

    override fun isLoadMoreEnable(): Boolean {
        return false
    }

    // Ignores page and installs the same three navigation buttons each time: disaster, water and
    // camp, in that order. setNavEnable addresses them as indices 0, 1 and 2.
    override fun loadData(page: Int) {
        mAdapter.loadMoreComplete()
        var list = ArrayList<FunEntity>()
        list.add(FunEntity("灾情点导航", true, true, LocationType.LOCATION_DISASTER))
        list.add(FunEntity("水源导航", true, true, LocationType.LOCATION_WATER))
        list.add(FunEntity("营区导航", true, true, LocationType.LOCATION_CAMP))
        mAdapter.setNewData(list)
        // ViewModelProvider(this) returns the same FunctionViewModel for this fragment on repeated
        // calls.
        viewModel = ViewModelProvider(this).get(FunctionViewModel::class.java)
    }


    override fun onItemClicked(
        adapter: BaseQuickAdapter<FunEntity, BaseViewHolder>,
        view: View?,
        position: Int
    ) {
        // Called only for its check: it throws when the fragment is not attached.
        requireContext()
        var item = mAdapter.getItem(position)
        if(item != null){
            // Disabled buttons do nothing; the flag is set by setNavEnable and
            // uploadNavStateAdapter.
            if(!item.enable!!){
                return
            }
            // Targets are in disaster, water, camp order, with 0.0 for a missing point, and the
            // three NewNavActivity branches pass 0, 1 or 2 with them. Example: with no water
            // point, lats is [disaster latitude, 0.0, camp latitude].
            var lats = arrayOf(zqdLocation?.latitude ?: 0.0,syLocation?.latitude ?: 0.0,yqLocation?.latitude ?: 0.0)
            var lons = arrayOf(zqdLocation?.longitude ?: 0.0,syLocation?.longitude ?: 0.0,yqLocation?.longitude ?: 0.0)
            when (item!!.btnCommand) {
                // Status commands only ask for confirmation; showTipAlert sends the change itself.
                LocationType.CAR_SET_OUT,
                LocationType.CAR_BE_PRESENT,
                LocationType.CAR_WATER_START,
                LocationType.CAR_WATER_STOP,
                LocationType.CAR_RETURN_TEAM -> {//车辆状态
                    showTipAlert(item!!.title,item!!.btnCommand!!.flag)
                }
                //导航
                LocationType.LOCATION_DISASTER ->{
                    NewNavActivity.startNavActivity(FastStackUtil.getInstance().current,
                        jqid, lats, lons,0)
                }
                LocationType.LOCATION_ASSEMBLY -> { // 集结导航
                    // More than one assembly point opens a chooser anchored at the tapped button;
                    // exactly one navigates straight to it.
                    if (jjdXY_List != null) {
                        if (jjdXY_List!!.size > 1) {
                            view?.let { showJjdPopWindow(it, position, jjdXY_List!!) }
                        } else {
                            var it = getJjdPosition(0)
                            if (it != null) { // 集结点
                                NavActivity.startNavActivity(
                                    FastStackUtil.getInstance().current,
                                    it!!.latitude,
                                    it!!.longitude
                                )
                            }
                        }
                    }
                }
                LocationType.LOCATION_COMBAT -> { // 返场地点
                    // carZZLocation comes from the detail or from onCarLocationChange.
                    NavActivity.startNavActivity(
                        FastStackUtil.getInstance().current,
                        carZZLocation!!.latitude,
                        carZZLocation!!.longitude
                    )
                }
                LocationType.LOCATION_WATER -> { // 水源地
                    NewNavActivity.startNavActivity(FastStackUtil.getInstance().current,
                        jqid, lats, lons,1)
                }
                LocationType.LOCATION_CAMP -> { // 营区
                    NewNavActivity.startNavActivity(FastStackUtil.getInstance().current,
                        jqid, lats, lons,2)
                }
                LocationType.UPLOAD_EMERFENCY -> {
                    ToastUtil.show("发送突发情况消息")
                }
                else -> {
                }
            }
        }
    }

    /**
     * 更新车辆状态的进度条
     */
    private fun updateCar(zt:String){
        // Remembered so onCarStateChange can tell whether the car has already set out.
        lastZt = zt
        // Maps status flags onto five progress positions: notice 0, set out 1, present or either
        // water state 2, returning 3, awaiting orders 4. Any other code leaves the view unchanged.
        when {
            zt == LocationType.CAR_NOTICE.flag -> {
                hv_disater_state?.rollBackState(0)
            }
            zt == LocationType.CAR_SET_OUT.flag -> {
                hv_disater_state?.rollBackState(1)
            }
            zt == LocationType.CAR_BE_PRESENT.flag || zt == LocationType.CAR_WATER_START.flag || zt == LocationType.CAR_WATER_STOP.flag -> {
                hv_disater_state?.rollBackState(2)
            }
            zt == LocationType.CAR_RETURN_TEAM.flag -> {
                hv_disater_state?.rollBackState(3)
            }
            zt == LocationType.CAR_AWAIT_ORDERS.flag -> {
                hv_disater_state?.rollBackState(4)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the composite and detaches from the three pools registered in initView, so they
        // stop calling this fragment.
        mCompositeDisposable.clear()
        CarStatePool.get().unRegisterCarStateObserver(this)
        LocationPool.get().unRegisterLocationObserver(this)
        NewMessagePool.get().unRegisterNewMessageObserver(this)
    }

    fun showTipAlert(zt: String,ztdm: String) {
        // Without a loaded detail there are no ids to send, so the user is asked to try again
        // later.
        if (carZzxx == null) {
            ToastUtil.show("详情数据传递错误，请稍后点击")
            return
        }
        AlertDialogUtil.alertTips(requireContext(), resources.getString(R.string.tips),
            "修改车辆状态为   $zt ？",
            {},
            {
                // The confirm action sends the incident id, the dispatch record id and the chosen
                // status code, as a manual change ("1"), unlike the automatic path, which sends "2".
                viewModel.changeCarStatus(carZzxx!!.zqxx!!.id!!,carZzxx!!.clxx!!.cfCjxxId!!,ztdm,ywjq,mContext,"1",shxxParam)
            },"取消","确定")
    }

    /**
     * 监听车辆状态变化
     */
    override fun onCarStateChange(carStateDetail: CarCurrentDetailEntity) {
        //当前车辆详情
        ywjq = carStateDetail.clxx!!.ywjq!!
        //车辆状态
        clzt = carStateDetail.clxx!!.clzzzt!!
        // For the incident on the open page, it moves the progress view and reloads the detail.
        // For another incident, it reloads only if the last recorded status had reached
        // CAR_SET_OUT or later.
        if (carZzxx!!.zqxx!!.id!! == carStateDetail.clxx!!.jqid!!) {
            if (!StringUtils.isEmpty(carStateDetail.clxx!!.jqid) && carStateDetail.clxx!!.jqid == carZzxx!!.zqxx!!.id!!) {
                updateCar(carStateDetail!!.clxx!!.clzzzt!!)
            }
            LoggerManager.e("handleViewModel_onCarState_Page" + carZzxx!!.zqxx!!.id!!)
            LoggerManager.e("handleViewModel_onCarStateChange:" + carStateDetail.clxx?.jqid)
            handleViewModel.loadDisasterDetail(carZzxx!!.zqxx!!.id!!)
        }else{
            if (!StringUtils.isEmpty(lastZt) && Integer.parseInt(lastZt) >= Integer.parseInt(LocationType.CAR_SET_OUT.flag)) {
                handleViewModel.loadDisasterDetail(carZzxx!!.zqxx!!.id!!)
            }
        }
    }

    /**
     * 位置变化. 自动切换车辆状态
     */
    override fun onChange(location: AMapLocation) {
        // Automatic switching runs only with a known status and ywjq true, and only when the
        // pool's incident equals the displayed one.
        if (!StringUtils.isEmpty(clzt) && ywjq) {
            var ms = ""
            var mszt = ""
            var nextZt = ""
            var currentZQID = CarStatePool.get().zqidGl
            if (currentZQID == carZzxx!!.zqxx!!.id!!) {
                // Each branch picks the next status from distance. Leaving the camp moves notice
                // or awaiting orders to set out, nearing the scene moves set out or en route to
                // present, and nearing the camp moves present or a water state to returning. A
                // failed check returns with no prompt.
                if (clzt == LocationType.CAR_NOTICE.flag || clzt == LocationType.CAR_AWAIT_ORDERS.flag) { //通知驶离 或 待命
                    if (DetermineHelper.getInstance().isOffCamp(DPoint(location.latitude, location.longitude))) {
                        ms = "已驶离营区超过300米，20秒后系统将自动设置为"
                        mszt = "出动"
                        nextZt = LocationType.CAR_SET_OUT.flag
                    }else{
                        return
                    }
                } else if (clzt == LocationType.CAR_SET_OUT.flag || clzt == LocationType.CAR_EN_ROUTE.flag) { // 车辆出动 或 正在前往
                    // The scene point is built as DPoint(gisY, gisX), latitude first.
                    if (DetermineHelper.getInstance()
                            .isArriveScene(DPoint(location.latitude, location.longitude),DPoint(carZzxx!!.zqxx!!.gisY!!.toDouble(),carZzxx!!.zqxx!!.gisX!!.toDouble()))){
                        ms = "距离灾情点不足300米，20秒后系统将自动设置为"
                        mszt = "到场"
                        nextZt = LocationType.CAR_BE_PRESENT.flag
                    }else{
                        return
                    }
                } else if (clzt == LocationType.CAR_BE_PRESENT.flag || clzt == LocationType.CAR_WATER_START.flag || clzt == LocationType.CAR_WATER_STOP.flag) { //车辆到场
                    if (DetermineHelper.getInstance().isBackCamp(DPoint(location.latitude, location.longitude))) {
                        ms = "距离营区不足300米，20秒后系统将自动设置为"
                        mszt = "返队"
                        nextZt = LocationType.CAR_RETURN_TEAM.flag
                    }else{
                        return
                    }
                }
                // A prompt already shown for this incident and state is not shown again.
                val promptKey = currentZQID + "|" + clzt
                // Any other status leaves ms empty, so no prompt appears. Example: incident A in
                // set-out status shows the arrival prompt once under the key "A|" plus that flag.
                // Later fixes with the same key show nothing until the status changes or a failed
                // request clears the key.
                if (!TextUtils.isEmpty(ms) && promptKey != lastPromptKey) {
                    lastPromptKey = promptKey
                    showAlert(ms, mszt,nextZt)
                }
            }
        }
    }

    private fun showAlert(msg: String,mszt:String, nextZt: String) {
        dianceNum = 0
        // Shows a 20-second countdown dialog. Its confirm callback sends nextZt as an automatic
        // change ("2") and sends the disaster marker again with false.
        AlertDialogUtil.showCarOutDialog(FastStackUtil.getInstance().current, msg,mszt,20,{ isAutoConfirm ->

            viewModel.changeCarStatus(carZzxx!!.zqxx!!.id!!,carZzxx!!.clxx!!.cfCjxxId!!,nextZt,ywjq,mContext,"2",shxxParam)
            MapOperationEventPool.get()
                .sendDispatch(MapEvent(zqdLocation!!, LocationType.LOCATION_DISASTER, false))
        },{})

        // Reads the same prompt aloud, ending with the target status name.
        TtsManager.get().speeckTTs("$msg$mszt？")
    }

    /**
     * 监听新警情变化
     */
    override fun onNewDisasterMessage(data: EventEntity.MessageDetailEvent) {
        super.onNewDisasterMessage(data)
        // A new incident sets ywjq to true and lastZt to "0". It then fetches the car state and,
        // when the message has an incident id, that incident's detail.
        ywjq = true
        lastZt = "0"
        CarStatePool.get().getCarState(true)
        data.zqId?.let { handleViewModel.loadDisasterDetail(it) }
    }

    /**
     * 监听车辆位置变化
     */
    override fun onCarLocationChange(data: EventEntity.MessageDetailEvent) {
        // Opens navigation to the reported car position right away and reloads the detail one
        // second later.
        NavActivity.startNavActivity(FastStackUtil.getInstance().current, data.carY, data.carX)
        RxJavaManager.getInstance().setTimer(1000,object : RxJavaManager.TimerListener{
            override fun timeEnd() {
                data.zqId?.let { handleViewModel.loadDisasterDetail(it) }
            }
        })
        // The marker uses carY as the latitude and carX as the longitude.
        if (!StringUtils.isEmpty(data.carY.toString())  ) {
            carZZLocation = LatLng(data.carY!!, data.carX!!)
        }
        if (carZZLocation != null) {
            uploadNavStateAdapter(7)
            MapOperationEventPool.get()
                .sendDispatch(MapEvent(carZZLocation!!, LocationType.LOCATION_COMBAT, true))
        }
    }

    /**
     * 监听集结点位置变化
     */
    override fun onMessageJjdLocation(data: EventEntity.MessageDetailEvent) {
        super.onMessageJjdLocation(data)
        // Only a message for the displayed incident triggers a reload.
        if (data.zqId == carZzxx?.zqxx?.id) {
            handleViewModel.loadDisasterDetail(carZzxx?.zqxx?.id!!)
        }
    }

    // Enables the adapter item at index i when one exists and redraws just that item.
    fun uploadNavStateAdapter(i:Int){
        mAdapter.getItem(i)?.enable = true
        mAdapter.notifyItemChanged(i)
    }

    /**
     *  获取集结点位置
     */
    fun getJjdPosition(positon:Int):LatLng? {
        // Parses the point's xy text. A "[[...]]" or "[...]" wrapper is stripped, the rest is
        // split on commas, and the first part is the longitude and the second the latitude.
        // Example: "[120.15,30.28]" gives str "120.15,30.28" and LatLng(30.28, 120.15).
        if (jjdXY_List != null) {
            var xy = jjdXY_List!![positon].xy
            if (!StringUtils.isEmpty(xy)) {
                var str = ""
                if (xy!!.startsWith("[[")) {
                    str = xy.substring(2, xy.length - 2)
                } else if (xy.startsWith("[")) {
                    str = xy.substring(1, xy.length - 1)
                }
                val xy_array = str.split(",")
                if (xy_array.isNotEmpty()) {
                    return LatLng(
                        StringUtils.getStringNoKuohao(xy_array[1]).toDouble(),
                        StringUtils.getStringNoKuohao(xy_array[0]).toDouble()
                    )
                }
            }
        }
        return null
    }

    /**
     * 展示集结点选择窗口
     */
    private fun showJjdPopWindow(view: View?, position: Int,list:ArrayList<JjdItem>) {
        if (view != null){
            // The popup takes the width of the tapped button's rtv_text.
            val width_text = view.findViewById<RadiusTextView>(R.id.rtv_text).width
            // Inflated on each call but used only while the popup does not exist yet.
            var view_POP = layoutInflater.inflate(R.layout.layout_jjd_popwindow,null)
            var rv_jjd = view_POP.findViewById<RecyclerView>(R.id.rv_jjd)
            // The popup and its list adapter are built once, on the first click. Later calls reuse
            // them with the list passed then, and the position captured by the dismiss listener is
            // the one from that first call.
            if(pop == null){
                rv_jjd.layoutManager = LinearLayoutManager(mContext)
                adapter_jjd = JjdPopwindowAdapter(mContext, list)
                rv_jjd.adapter = adapter_jjd
                adapter_jjd.notifyDataSetChanged()

                adapter_jjd.setOnJjdClick(object : OnJjdClickLisenter {
                    override fun setOnclick(data: JjdItem, position: Int) {
                        //点击关闭窗口，并开启集结点导航
                        pop!!.dismiss()
                        var it = getJjdPosition(position)
                        if(it != null){
                            NavActivity.startNavActivity(FastStackUtil.getInstance().current, it!!.latitude,it!!.longitude)
                        }
                    }
                })

                // A focusable popup, as wide as the button text and as tall as its content.
                pop = PopupWindow(view_POP, width_text, ViewGroup.LayoutParams.WRAP_CONTENT,true)
                pop!!.isOutsideTouchable = true // true:点击外部关闭Popwindow
                pop!!.setOnDismissListener(object : PopupWindow.OnDismissListener {
                    override fun onDismiss() {
                        // Dismissing restores full window brightness and marks the button common
                        // again.
                        setBackgroundAlpha(1f)
                        mAdapter.getItem(position)?.common = true
                        mAdapter.notifyItemChanged(position)
                    }
                })
                // Measured before the popup has ever been shown, so the measure uses no size
                // limit.
                jjdrecy_height = unDisplayViewSize(rv_jjd)
            }else{
                adapter_jjd.setNewData(list)
                jjdrecy_height = unDisplayViewSize(pop!!.contentView.findViewById(R.id.rv_jjd))
            }

            // A tap while the popup is open closes it. Otherwise the button is marked not common,
            // the window is dimmed to 0.6 and the popup is shown.
            if(pop!!.isShowing){
                pop!!.dismiss()
            }else{
                mAdapter.getItem(position)?.common = false
                mAdapter.notifyItemChanged(position)

                setBackgroundAlpha(0.6f)
                // x centres the popup under the button: a left of 100, a width of 200 and a text
                // width of 160 give 120. y is the display height minus the button's bottom, minus
                // the list height.
                pop!!.showAtLocation(view, Gravity.NO_GRAVITY,
                    view.left+((view.width-width_text)/2),
                    (mContext.windowManager.defaultDisplay.height - view.bottom)- jjdrecy_height!!)
            }
        }
    }

    /**
     * 设置透明值
     */
    private fun setBackgroundAlpha(fl: Float) {
        // Writing the attributes back to the window is what applies the new alpha.
        val lp = mContext.window.attributes
        lp.alpha = fl
        mContext.window.attributes = lp
    }

    /**
     * 获取不显示view的长宽
     */
    fun unDisplayViewSize(view: View):Int{
        // Both specs are UNSPECIFIED, so the view reports the size it wants without limit; only
        // the height is returned.
        var width = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        var height = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(width,height);
        return view.measuredHeight
    }

    /**
     * 判断经纬度是否有效
     */
    fun isLatLngEnable(latLng: LatLng?):Boolean {
        // Valid only when both latitude and longitude are nonzero: (30.2, 0.0) or a null point
        // gives a product of 0.0 and returns false.
        return (latLng?.latitude ?: 0.0) * (latLng?.longitude ?: 0.0) != 0.0
    }

    /**
     *  设置导航是否可点击
     */
    fun setNavEnable(){
        // Indices follow the order set in loadData: disaster, water, camp.
        mAdapter.getItem(0)?.enable = isLatLngEnable(zqdLocation)
        mAdapter.getItem(1)?.enable = isLatLngEnable(syLocation)
        mAdapter.getItem(2)?.enable = isLatLngEnable(yqLocation)
        // A full refresh, since all three items may have changed.
        mAdapter.notifyDataSetChanged()
    }
}
