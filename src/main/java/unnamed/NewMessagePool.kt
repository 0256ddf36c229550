/*
 * Receives push messages, picks a reaction by their flag, and fans the results out to registered
 * observers. sendDispatch compares each message's flag with command codes from the app
 * configuration and then shows a dialog on the current activity, reloads car state, or first
 * fetches the car's combat details through getZqxxDetail, which builds a prompt and hands it to
 * observeMessage. Observer notifications go through a single-thread executor that walks the
 * observer list and posts each callback to the main looper. Callbacks therefore run on the UI
 * thread in the order the dispatches were submitted. One shared instance holds the executor, the
 * handler and the observer list.
 */
package unnamed

import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.text.SpannableString
import com.aries.library.fast.manager.LoggerManager
import com.aries.library.fast.retrofit.FastLoadingObserver
import com.aries.library.fast.retrofit.FastObserver
import com.aries.library.fast.util.FastStackUtil
import com.aries.library.fast.util.ToastUtil
import com.talrovo.firehotcarpad.R
import com.talrovo.firehotcarpad.entity.BaseEntity
import com.talrovo.firehotcarpad.entity.CarZZXX
import com.talrovo.firehotcarpad.entity.EventEntity.MessageDetailEvent
import com.talrovo.firehotcarpad.entity.InstructionListEntity
import com.talrovo.firehotcarpad.manager.DataManager
import com.talrovo.firehotcarpad.manager.TtsManager
import com.talrovo.firehotcarpad.model.SendMessageUtils
import com.talrovo.firehotcarpad.moudle.HandleDisasterActivity
import com.talrovo.firehotcarpad.moudle.MainActivity
import com.talrovo.firehotcarpad.moudle.NavActivity
import com.talrovo.firehotcarpad.retrofit1.repository.ApiRepository1
import com.talrovo.firehotcarpad.utils.AlertDialogUtil
import com.talrovo.firehotcarpad.utils.SpannableStringUtil
import com.talrovo.firehotcarpad.utils.StringUtils
import com.google.gson.Gson
import com.trello.rxlifecycle2.android.ActivityEvent
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import org.json.JSONObject

/**
 * The constructor defaults give the one instance a single worker thread, so queued dispatches
 * never overlap, and a handler bound to the main looper that runs the observer callbacks.
 */
class NewMessagePool private constructor(private val mDispatchEngine: ExecutorService = Executors.newSingleThreadExecutor(), private val mHandler: Handler = Handler(Looper.getMainLooper())) {
    companion object {
        /**
         * The private getter creates the instance on its first read.
         */
        private var instance: NewMessagePool? = null
            private get() {
                if (field == null) {
                    field = NewMessagePool()
                }
                return field
            }
            private set

        /**
         * Returns the shared instance; the non-null assertion holds because reading the property
         * goes through the getter above, which fills the field first.
         */
        fun get(): NewMessagePool {
            return instance!!
        }
    }
    /**
     * Register/unregister and the executor's loops touch it from different threads; the
     * copy-on-write list gives each walk a snapshot.
     */
    private var observers: MutableList<NewMessageObserverObserver> = CopyOnWriteArrayList()

    /**
     * Every callback has an empty default body, so an observer overrides only the events it
     * handles; all of them are invoked on the main thread through mHandler.
     */
    interface NewMessageObserverObserver {
        fun onNewDisasterMessage(data: MessageDetailEvent) {}
        fun onCarDiaodu(data: MessageDetailEvent) {}
        fun onRefreshList() {}
        fun onCarLocationChange(data: MessageDetailEvent) {}
        fun onMessageZLnRefresh() {}
        fun onReceiveFireDocument() {}
        fun onMessageJjdLocation(data: MessageDetailEvent) {}
        fun onUploadBiaoHuiMessage(zqid: String) {}
        fun onRefreshDataByZqId(zqid: String) {}
    }

    /**
     * 收到消息
     */
    fun sendDispatch(data: MessageDetailEvent) {
        // Branches are tried in order and only the first match runs. Most codes are read from the
        // app config on each comparison, while the water-source and second-positioning flags are
        // fixed strings. A flag that matches nothing is ignored.
        val flag = data.flag
        if (flag == DataManager.getInstance().appConfigEntity.jcj_pmqEnum.jcJ_Cmd.zhzX_RWZL) { //任务指令
            // Passing 1 lets onObserverMessageZl also speak the instruction when the entity asks
            // for speech.
            this.onObserverMessageZl(data.obj as InstructionListEntity, 1)
        } else if (flag == DataManager.getInstance().appConfigEntity.jcj_pmqEnum.jcJ_Cmd.buZ_CLZT_ZNZHDP) { //灾情调度
            // 此处不处理
        } else if (flag == DataManager.getInstance().appConfigEntity.jcj_pmqEnum.jcJ_Cmd.buZ_CLZT_SET) { //设置车辆状态
            CarStatePool.get().getCarState(true)
        } else if (flag == DataManager.getInstance().appConfigEntity.jcj_pmqEnum.jcJ_Cmd.buZ_ZQXX_SAVE) { //新增灾情
            var msTts = ""
            // An empty prompt is enough here because getZqxxDetail rebuilds the text for this flag
            // from the fetched details.
            getZqxxDetail(data, msTts, data.flag)
        } else if (flag == DataManager.getInstance().appConfigEntity.znzh_pmqEnum.znzH_TB_Cmd.tB_ZZBH_RWXD) { //新增作战位置
            var msTts = "收到新的作战位置"
            // getZqxxDetail decides whether this short text or a longer one naming the incident is
            // finally used.
            getZqxxDetail(data, msTts, data.flag)
        } else if (flag == DataManager.getInstance().appConfigEntity.jcj_pmqEnum.jcJ_Cmd.buZ_CLZT_TZ) { //审核结果通知
            // Reloads car state as well as showing the review result, like the set-state branch
            // above.
            CarStatePool.get().getCarState(true)
            val map = data.obj as JSONObject
            var shzt = "同意"
            var shztColor = Color.parseColor("#007640")
            // Only shzt "2" counts as approved and is shown in green; any other value, including a
            // missing key, shows the rejected label in red. Example: shzt "1" gives the red
            // rejected label.
            if ("2" != map.optString("shzt")) {
                shzt = "驳回"
                shztColor = Color.parseColor("#fa5148")
            }
            var title = ""
            // lx "2" and "3" pick the two default titles, and other values leave the title empty.
            // A non-empty bt always replaces the title. Example: lx "3" with no bt keeps the
            // return-request title.
            if("2" == map.optString("lx")){
                title = "请求中途返队审核"
            }else if("3" == map.optString("lx")){
                title = "请求返场审核"
            }
            if(map.optString("bt").isNullOrEmpty()){
                //标题为空时保留默认标题
            }else{
                title = map.optString("bt")
            }
            val message = map.optString("shnr")
            val shyj = map.optString("shxx")
            showZtfdFcDialog(title, message, shzt, shztColor, shyj)
        }else if(flag == "znzh_syfp"){//水源分配
            try {
                // The useful fields are nested under data.data; if either level is missing, the
                // message is dropped without a dialog.
                val map = data.obj as JSONObject

                var isAdd = false
                var showTextSB = StringBuilder()
                val jsonobject = map.optJSONObject("data") ?: return
                val indexObj = jsonobject.optJSONObject("data")
                if (indexObj == null) {
                    return
                }
                val clList = indexObj.optJSONArray("clList")
                val sy = indexObj.optJSONObject("sy")

                // Sets isAdd when any assigned car id equals the logged-in user's account. The
                // loop does not stop early, so a repeated id changes nothing.
                for (i in 0 until clList.length()) {
                    val clItemObj = clList.optJSONObject(i)
                    val carID = clItemObj.optString("id")
                    if (carID == DataManager.getInstance().getUser().account) {
                        isAdd = true
                    }
                }
                // The cancel marker in text produces the cancellation wording and anything else
                // produces the new-assignment wording; both name the source by symc.
                if (indexObj.optString("text") == "取消分配") {
                    showTextSB.append(sy.optString("symc") + "水源的分配已取消")
                } else {
                    showTextSB.append("接收到新分配的" + sy.optString("symc") + "水源，请注意查收相关信息")
                }

                // Users whose account is not in clList get no dialog.
                if (!isAdd) {
                    return
                }
                // Both dialog callbacks are empty, so this tip only informs.
                AlertDialogUtil.alertTips(FastStackUtil.getInstance().current, "提示", showTextSB.toString(),{ },{ })
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }else if(flag == "buz_wx_ecdw"){//二次定位
            try {
                val java = data.obj as JSONObject
                val address = java.optString("dz")
                // gis_x is read as longitude and gis_y as latitude; the navigation call below
                // takes lat before lon.
                val lon = java.optDouble("gis_x")
                val lat = java.optDouble("gis_y")
                var highlightContent = java.optString("dz")
                val text = ("原【" + java.optString("sfdz") + "】的警情由"
                        + java.optString("dept_name") + "-" + java.optString("sendUserName")
                        + "上报了新的位置"
                        + highlightContent
                        + "，是否立即查看？")
                // The plain content argument is empty because the text is shown through
                // contentSpannable, which colors the first occurrence of the new address with
                // mainText.
                AlertDialogUtil.alertTips(
                    FastStackUtil.getInstance().current,
                    "提示",
                    "",
                    {
                    },
                    {
                        // Only the positive button redirects navigation to the reported address.
                        MapOperationEventPool.get().sendDispatchForChangeNavi(address, lat, lon)
                    },
                    contentSpannable = SpannableStringUtil(FastStackUtil.getInstance().current, text).first(highlightContent)
                        .textColor(R.color.mainText) as SpannableString
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun onObserverMessageZl(entity: InstructionListEntity, flag: Int) {
        // Speech happens only when sfzyy is exactly 1 and the caller passed flag 1; a null sfzyy
        // skips it. The dialog below is shown in every case.
        if (entity.sfzyy != null) {
            if (entity.sfzyy!! == 1 && flag == 1) {
                TtsManager.get().speeckTTs("收到新指令：" + entity.zlnr)
            }
        }
        // The elvis operator binds tighter than ==, so a null dwzlzt counts as 0. Only status 3,
        // the same value this method uploads on signing, blanks the sign button text. Example: a
        // null dwzlzt shows the sign label.
        AlertDialogUtil.showInstructionCountDownDialog(FastStackUtil.getInstance().current, entity, if (entity.dwzlzt?.toInt() ?: 0 == 3) "" else "签收"
            , {
                // The sign-off request starts from a separate thread; result handling returns to
                // the UI thread with runOnUiThread before showing toasts.
                Thread(Runnable {
                    // The request body carries status "3" and the receiving user's id, serialized
                    // to JSON with Gson.
                    val map = hashMapOf("zlzt" to "3", "jsdwid" to DataManager.getInstance().user.id)
                    val gson = Gson()
                    val parameter = gson.toJson(map)
                    // The request is bound to the destroy event of whichever activity is current
                    // when it starts, so that activity must be an RxAppCompatActivity.
                    ApiRepository1.getInstance().uploadInstructionState(entity.id.toString(),
                        parameter)
                        .compose((FastStackUtil.getInstance().current as RxAppCompatActivity)
                            .bindUntilEvent(ActivityEvent.DESTROY))
                        .subscribe(object : FastLoadingObserver<Any>(FastStackUtil.getInstance().current) {
                            override fun _onNext(result: Any) {
                                // The untyped result is serialized and parsed again with Gson to
                                // read it as BaseEntity, so code and msg come only from the
                                // returned JSON.
                                val baseResult = gson.fromJson(gson.toJson(result),
                                    BaseEntity::class.java)
                                FastStackUtil.getInstance().current.runOnUiThread {
                                    // Code 200 means the sign-off succeeded; any other code shows
                                    // the server's msg.
                                    if (baseResult.code == 200) {
                                        ToastUtil.show("该指令签收成功")
                                        var parameter: String = ""
                                        // 仅在指令没有灾情编号时发送
                                        if (StringUtils.isEmpty(entity.zqid)) {
                                            // Forwards the instruction command for this
                                            // instruction id with an empty parameter.
                                            SendMessageUtils.get()
                                                .sendMessage(DataManager.getInstance().appConfigEntity.jcj_pmqEnum.jcJ_Cmd.zhzX_RWZL, parameter, FastStackUtil.getInstance().current, entity.id)
                                        }
                                    } else {
                                        ToastUtil.show(baseResult.msg)
                                    }
                                }
                                // This runs for every server reply, success or not, and _onError
                                // does the same, so instruction views reload either way.
                                dispatchRefreshZlMessage()
                            }

                            override fun _onError(errorRes: Int, errorCode: Int, e: Throwable) {
                                super._onError(errorRes, errorCode, e)
                                LoggerManager.e(e.message)
                                FastStackUtil.getInstance().current.runOnUiThread {
                                    ToastUtil.show("该指令签收失败")
                                }
                                dispatchRefreshZlMessage()
                            }
                        })
                }).start()
            }, {
            })
    }

    fun dispatchRefreshZlMessage() {
        // The dispatch methods below share this pattern. The executor thread walks a snapshot of
        // the observers and posts one callback per observer to the main thread. Each callback is
        // wrapped so that an exception is printed instead of thrown on the main looper.
        mDispatchEngine.submit {
            try {
                for (observer in observers) {
                    mHandler.post {
                        try {
                            observer.onMessageZLnRefresh()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Uses the same pattern as dispatchRefreshZlMessage and hands the event to
     * onMessageJjdLocation.
     */
    fun onObserverMessageJjd(data: MessageDetailEvent) {
        mDispatchEngine.submit {
            try {
                for (observer in observers) {
                    mHandler.post {
                        try {
                            observer.onMessageJjdLocation(data)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }


    /**
     * Uses the same pattern and delivers the disaster id to onUploadBiaoHuiMessage.
     */
    fun sendUploadBiaohuiDispatch(zqid: String){
        mDispatchEngine.submit {
            try {
                for (observer in observers) {
                    mHandler.post {
                        try {
                            observer.onUploadBiaoHuiMessage(zqid)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Fetches the car's combat details for the message's zqId and turns them into a prompt that is
     * spoken and shown; data.flag selects the wording.
     */
    private fun getZqxxDetail(data: MessageDetailEvent, msTts: String, flag: String) {
        // A local copy, so the branches below can replace the caller's default prompt.
        var msTts = msTts
        ApiRepository1.getInstance().getCarZuozhanXX(data.zqId)
            .subscribe(object : FastObserver<CarZZXX>() {

                override fun _onNext(detail: CarZZXX) {
                    // Nothing happens when the incident has no gisX coordinate; the non-null
                    // assertion requires zqxx to be present.
                    if (!StringUtils.isEmpty(detail.zqxx!!.gisX)) {
                        if (DataManager.getInstance().appConfigEntity.jcj_pmqEnum.jcJ_Cmd.buZ_CLZT_ZNZHDP == data.flag) {
                            // 灾情调度：沿用传入的提示语
                        } else if (DataManager.getInstance().appConfigEntity.jcj_pmqEnum.jcJ_Cmd.buZ_ZQXX_SAVE == data.flag) {
                            // Builds the new-incident prompt from the region name, address, level
                            // name and type name.
                            msTts =
                                ("有新警情：在" + detail.zqxx!!.xzqmc + detail.zqxx!!.sfdz
                                        + "发生" + detail.zqxx!!.ajdjmc + detail.zqxx!!.ajlxmc + "，是否立即前往？")
                        } else if (DataManager.getInstance().appConfigEntity.znzh_pmqEnum.znzH_TB_Cmd.tB_ZZBH_RWXD == data.flag) {
                            // On the navigation screen the position update is only spoken.
                            // Returning here skips both the cztype check and the dialog.
                            if (FastStackUtil.getInstance().current.javaClass == NavActivity::class.java) {
                                msTts = "收到新的作战位置"
                                TtsManager.get().speeckTTs(msTts)
                                return
                            }
                            var isDisasterSame = false
                            //是否是灾情界面
                            if (FastStackUtil.getInstance().current.javaClass == HandleDisasterActivity::class.java && data.zqId == CarStatePool.get().currentZqidPage) {
                                val ywjq: Boolean? = CarStatePool.get().carStateDetail?.clxx?.ywjq
                                var jqid: String? = ""
                                if (ywjq!!) {
                                    jqid = CarStatePool.get().carStateDetail?.clxx?.jqid
                                }
                                if (jqid == CarStatePool.get().currentZqidPage) {
                                    isDisasterSame = true
                                }
                            }
                            msTts = if (isDisasterSame) "收到新的作战位置" else
                                ("警情：" + detail.zqxx!!.sfdz + detail.zqxx!!.ajdjmc + detail.zqxx!!.ajlxmc + "，收到新的作战位置，是否立即前往？")
                        }else if (data.flag == "buz_wx_ecdw"){//二次定位
                            try {
                                // Continues only when the car id in the details equals the
                                // logged-in account.
                                if(detail.clxx?.clid != DataManager.getInstance().user.account){
                                    return
                                }
                                val java = data.obj as JSONObject
                                val address = java.optString("dz")
                                val lon = java.optDouble("gis_x")
                                val lat = java.optDouble("gis_y")
                                var highlightContent = java.optString("dz")
                                val text = ("原【" + java.optString("sfdz") + "】的警情由"
                                        + java.optString("dept_name") + "-" + java.optString("sendUserName")
                                        + "上报了新的位置"
                                        + highlightContent
                                        + "，是否立即查看？")
                                // Shows the same highlighted relocation dialog as sendDispatch.
                                AlertDialogUtil.alertTips(
                                    FastStackUtil.getInstance().current,
                                    "提示",
                                    "",
                                    {
                                    },
                                    {
                                        MapOperationEventPool.get().sendDispatchForChangeNavi(address, lat, lon)
                                    },
                                    contentSpannable = SpannableStringUtil(FastStackUtil.getInstance().current, text).first(highlightContent)
                                        .textColor(R.color.mainText) as SpannableString
                                )
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                        // cztype stays empty when obj is not a JSONObject, because the cast
                        // failure is swallowed.
                        var cztype = ""
                        try {
                            val message = data.obj as JSONObject
                            cztype = message.optString("cztype")
                        } catch (e: Exception) {
                        }
                        // These two operation types suppress the prompt; every other value goes on
                        // to speech and the dialog.
                        if (cztype == "bc_wx" || cztype == "ja_gd") {
                            return
                        }
                        observeMessage(msTts, data)
                    }
                }

                // A failure only shows a toast and prints the error; no observer is notified.
                override fun _onError(errorRes: Int, errorCode: Int, e: Throwable) {
                    super._onError(errorRes, errorCode, e)
                    ToastUtil.show("获取车辆作战信息失败")
                    e.printStackTrace()
                }
            })
    }

    /**
     * Uses the same pattern and calls onReceiveFireDocument.
     */
    fun onReceiveDocumentMsg() {
        mDispatchEngine.submit {
            try {
                for (observer in observers) {
                    mHandler.post {
                        try {
                            observer.onReceiveFireDocument()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Uses the same pattern and passes zqid to onRefreshDataByZqId.
     */
    fun onUpdateZqInfoMessage(zqid: String) {
        mDispatchEngine.submit {
            try {
                for (observer in observers) {
                    mHandler.post {
                        try {
                            observer.onRefreshDataByZqId(zqid)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Speaks the prompt and shows a countdown dialog with the same text. The button pressed and
     * data.flag decide which observer callbacks fire.
     */
    private fun observeMessage(msTts: String, data: MessageDetailEvent) {
        TtsManager.get().speeckTTs(msTts)
        AlertDialogUtil.showDownTimeDialog(FastStackUtil.getInstance().current,
            "提醒",
            msTts,
            confirmText = "确定",
            negativeCallBack = { mDispatchEngine.submit {
            try {
                for (observer in observers) {
                    mHandler.post {
                        try {
                            // For the negative button, only new-incident messages refresh lists;
                            // for other flags the posted callbacks do nothing.
                            if (data.flag == DataManager.getInstance().appConfigEntity.jcj_pmqEnum.jcJ_Cmd.buZ_ZQXX_SAVE) {
                                observer.onRefreshList()
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } }
            , positiveCallBack = {
                try {
                    // Switches to fragment index 2 with the incident id only for new incidents
                    // while MainActivity is on top; a null zqId is passed as empty.
                    if(FastStackUtil.getInstance().current.javaClass == MainActivity::class.java){
                        if (data.flag == DataManager.getInstance().appConfigEntity.jcj_pmqEnum.jcJ_Cmd.buZ_ZQXX_SAVE) {
                            (FastStackUtil.getInstance().current as MainActivity).changeFragment(2, data.zqId?: "")
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                mDispatchEngine.submit {
                    try {
                        for (observer in observers) {
                            mHandler.post {
                                try {
                                    // Routing for the positive button: dispatch events go to
                                    // onCarDiaodu, new incidents go to onNewDisasterMessage and
                                    // then onRefreshList, and position updates go to
                                    // onCarLocationChange.
                                    if (data.flag == DataManager.getInstance().appConfigEntity.jcj_pmqEnum.jcJ_Cmd.buZ_CLZT_ZNZHDP) {
                                        observer.onCarDiaodu(data)
                                    } else if (data.flag == DataManager.getInstance().appConfigEntity.jcj_pmqEnum.jcJ_Cmd.buZ_ZQXX_SAVE) {
                                        observer.onNewDisasterMessage(data)
                                        observer.onRefreshList()
                                    } else if (data.flag == DataManager.getInstance().appConfigEntity.znzh_pmqEnum.znzH_TB_Cmd.tB_ZZBH_RWXD) {
                                        observer.onCarLocationChange(data)
                                    }
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            })
    }

    /**
     * There is no duplicate check, so an observer registered twice receives each event twice.
     */
    fun registerNewMessageObserver(observer: NewMessageObserverObserver) {
        this.observers.add(observer)
    }

    /**
     * CopyOnWriteArrayList.remove drops only the first matching entry, and a walk already in
     * progress still sees the removed observer.
     */
    fun unRegisterNewMessageObserver(observer: NewMessageObserverObserver) {
        this.observers.remove(observer)
    }

    private fun showZtfdFcDialog(title: String,
                                 message: String,
                                 shzt: String,
                                 shztColor: Int,
                                 shyj: String,) {
        // The current activity must be an RxAppCompatActivity or the cast throws.
        AlertDialogUtil.setExamineDialog(FastStackUtil.getInstance().current as RxAppCompatActivity,
            title,message,shzt,shztColor, shyj)
    }
}
