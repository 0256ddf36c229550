/*
 * Runs as a started service that long-polls a message queue server for this user and sends the
 * device location every 15 seconds. onCreate resolves a device identifier, starts text-to-speech,
 * issues the first take request and starts the location timer. Each take response is decompressed
 * and parsed. Its confirm value is stored and sent with the next take. Each item's cmd selects a
 * branch that checks whether the message concerns the current user's account, id or department, or
 * the incident in view, before dispatching an event through NewMessagePool. Polling runs back to
 * back until isLoginOut is set by a forced-logout response or by onDestroy, which also cancels the
 * timers.
 */
package com.talrovo.firehotcarpad.service

import android.app.Service
import android.content.Intent
import android.os.IBinder
import com.aries.library.fast.manager.LoggerManager
import com.aries.library.fast.retrofit.FastObserver
import com.aries.library.fast.util.FastStackUtil
import com.aries.library.fast.util.FastUtil
import com.aries.library.fast.util.SPUtil
import com.aries.library.fast.util.ToastUtil
import com.cn.talrovo.chinafree.utils.ConvertUtils
import com.talrovo.firehotcarpad.base.App
import com.talrovo.firehotcarpad.entity.CarChangeEntity
import com.talrovo.firehotcarpad.entity.CarDiaoDuEntity
import com.talrovo.firehotcarpad.entity.ClztSetEntity
import com.talrovo.firehotcarpad.entity.EventEntity
import com.talrovo.firehotcarpad.entity.MessageZlEntity
import com.talrovo.firehotcarpad.entity.NewDisasterMessage
import com.talrovo.firehotcarpad.manager.DataManager
import com.talrovo.firehotcarpad.manager.TtsManager
import com.talrovo.firehotcarpad.moudle.LoginActivity
import com.talrovo.firehotcarpad.retrofit1.repository.ApiRepository1
import com.talrovo.firehotcarpad.utils.MessageUtil
import com.talrovo.firehotcarpad.utils.MessageUtils
import com.talrovo.firehotcarpad.utils.StringUtils
import com.talrovo.pnas.PnasManager
import com.google.gson.Gson
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetAddress
import java.util.HashMap
import java.util.concurrent.TimeUnit
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.ResponseBody
import org.json.JSONArray
import org.json.JSONObject
import unnamed.CarStatePool
import unnamed.LocationPool
import unnamed.NewMessagePool

/**
 * 消息获取
 * 接收 获取位置信息 获取所有消息
 */
class MessageService : Service() {

    /**
     * Holds the location interval and any delayed take started by getMessage; onDestroy clears it
     * so no further ticks run.
     */
    private var mCompositeDisposable: CompositeDisposable = CompositeDisposable()
    /**
     * Captured once when the service is constructed, while most branches below read
     * DataManager.getInstance().user afresh, so a user change after construction is seen only by
     * those fresh lookups.
     */
    private val userEntity = DataManager.getInstance().user
    /**
     * Created lazily on the first location tick and reused for every later send.
     */
    var mSocket: DatagramSocket? = null
    /**
     * Replaced from each parsed batch's data.confirm and echoed in the next take; a failed take
     * leaves it unchanged, so the retry sends the same value.
     */
    private var confirm = ""
    /**
     * Stops the take loop once set; the 65000 branch and onDestroy set it, and nothing in this
     * class clears it.
     */
    var isLoginOut = false
    /**
     * Sent as the "private" field of every take; it is resolved in onCreate before the first
     * request.
     */
    var imei: String? = null

    override fun onCreate() {
        super.onCreate()
        // The cast assumes the stored preference is a String; an absent key yields the supplied
        // default.
        imei = SPUtil.get(App.get(), "IMEI", "") as String
        if (StringUtils.isEmpty(imei)) {
            // Computed only when nothing is cached, then persisted so later starts of the service
            // reuse the same value.
            imei = StringUtils.getIMEI()
            SPUtil.put(App.get(), "IMEI", imei)
        }
        TtsManager.get().initTts(this)
        // Must run after imei is resolved, because requestPMQ copies it into the request; if
        // pmqBean is missing, the loop never starts for this instance.
        requestPMQ(DataManager.getInstance().user.id)
        // Returns without starting the timer when the app configuration is missing.
        uploadLocation()
    }

    /**
     * Binding is not supported, so the service can only be started.
     */
    override fun onBind(intent: Intent): IBinder? {
        return null
    }

    /**
     * One-shot: waits one second, then issues a single take on the io scheduler; the disposable is
     * cancelled by onDestroy if it has not fired yet.
     */
    private fun getMessage() {
        //获取消息
        val disposable = Observable.timer(1000, TimeUnit.MILLISECONDS)
                .observeOn(Schedulers.io())
                .subscribe {
                    requestPMQ(userEntity.id)
                }
        mCompositeDisposable.add(disposable)
    }

    private fun requestPMQ(userId: String) {
        // Without pmqBean there are no credentials; returning here ends the loop, because only the
        // callbacks below schedule the next take.
        if (DataManager.getInstance().pmqBean == null) {
            return
        }
        val map = HashMap<String, Any?>()
        map["aid"] = DataManager.getInstance().pmqBean?.aid.toString()
        map["access_token"] = DataManager.getInstance().pmqBean?.access_token.toString()
        map["uid"] = DataManager.getInstance().pmqBean.uid ?: ""
        // Fixed batch size of 10 sent with every take.
        map["size"] = 10
        map["private"] = imei ?: ""
        map["confirm"] = confirm
        // The take URL is pmqUrl with the path appended; if the configuration or pmqUrl is null,
        // only the bare path is used.
        ApiRepository1.getInstance().takeMessage(map,
                (DataManager.getInstance().appConfigEntity?.appServerUrl?.pmqUrl ?: "") + "/mq/message/take")
                .subscribe(object : FastObserver<ResponseBody>() {
                    override fun _onError(errorRes: Int, errorCode: Int, e: Throwable) {
                        super._onError(errorRes, errorCode, e)
                        // A failed request is retried at once with no delay, until the service is
                        // stopped, as on the success path.
                        if (!isLoginOut) {
                            requestPMQ(userId)
                        }
                        LoggerManager.d("takeerror$errorRes")
                    }

                    override fun _onNext(entity: ResponseBody) {
                        //获取到短消息以后，需要发送一条确认接收到消息
                        val response = entity.string()
                        try {
                            // Drops as many leading characters as the prefix literal is long, then
                            // decompresses the rest; a shorter body or invalid JSON throws into
                            // the catch below.
                            val info = MessageUtils.uncompress(response.substring("PMQ/gz".length))
                            LoggerManager.d("takesuccess$info")
                            // true selects the message branch of parseMessage rather than the
                            // app-list branch.
                            parseMessage(true, info)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        } finally {
                            // Placed in finally so the next take is issued whether parsing
                            // succeeded or threw; the 65000 branch sets isLoginOut during parsing,
                            // so a forced logout ends the loop here.
                            if (!isLoginOut) {
                                requestPMQ(userId)
                            }
                        }
                    }

                })
    }

    /**
     * 这里就是解析消息
     */
    private fun  parseMessage(isMsg: Boolean, info: String?) {
        var msg: JSONObject
        // Throws on null or malformed text; the exception reaches the caller's catch.
        val obj = JSONObject(info)
        val code = obj.optInt("code")
        // Only codes 0 and 65000 have handling; any other code is ignored, and the caller still
        // polls again.
        if (code == 0) {
            if (isMsg) {//实际获取消息
                // A missing data object returns before confirm is updated, so the next take
                // repeats the previous value.
                val data = obj.optJSONObject("data") ?: return

                LoggerManager.d("parseMessage--$info")
                // optString gives an empty string when the key is absent, and that empty value is
                // sent with the next take.
                confirm = data.optString("confirm")
                // A missing array is treated as an empty batch.
                val array = data.optJSONArray("array") ?: JSONArray("[]")
                val size = array.length()
                for (i in 0 until size) {
                    val `object` = array.getJSONObject(i)
                    // This is a return, not a continue: items after a "rebacker" entry in the same
                    // batch are never handled, although confirm has already been updated.
                    if (`object`.optString("data") == "rebacker") {
                        return
                    }
                    // Each item's data string is decoded by MessageUtils.unCompile and parsed; a
                    // failure here abandons the rest of the batch through the caller's catch.
                    msg = JSONObject(MessageUtils.unCompile(`object`.optString("data")))
                    LoggerManager.e("takes解析item:$msg")
                    // An item without a msg object also ends the whole batch.
                    val dataEntity = msg.optJSONObject("msg") ?: return
                    LoggerManager.e("takes解析msg:$dataEntity")
                    val cmd = msg.optString("cmd")
                    // This literal command is tested first, so it never reaches the
                    // configuration-driven commands below.
                    if (cmd == "buz_ZzbhSet"){
                        val zqid = dataEntity.optString("zqid") ?: ""
                        NewMessagePool.get().sendUploadBiaohuiDispatch(zqid)
                    }else{
                        //接处警平台扳过来的数据消息
                        if (cmd == DataManager.getInstance().appConfigEntity.jcj_pmqEnum.jcJ_Cmd.zhzX_RWZL) {

                            val gson = Gson()
                            // Serialising the org.json object with Gson and reading it back maps
                            // it into the entity; the nameValuePairs and values fields follow the
                            // layout Gson produces from Android's JSONObject and JSONArray.
                            val messageEntity = gson.fromJson(gson.toJson(dataEntity), MessageZlEntity::class.java)

                            //用户
                            if (messageEntity.nameValuePairs!!.data!!.nameValuePairs!!.jsdw != null &&
                                    messageEntity.nameValuePairs!!.data!!.nameValuePairs!!.jsdw!!.values!!.size != 0) {
                                // Matched against user.id; only the first match dispatches, so
                                // duplicate entries still yield a single event.
                                for (item in messageEntity.nameValuePairs!!.data!!.nameValuePairs!!.jsdw!!.values!!) {
                                    //接收到的消息如果是自己的id
                                    if (item.nameValuePairs!!.jsdwid == DataManager.getInstance().user.id) {
                                        NewMessagePool.get().sendDispatch(EventEntity.MessageDetailEvent("", 0.0, 0.0, 0.0, 0.0,
                                                DataManager.getInstance().appConfigEntity.jcj_pmqEnum.jcJ_Cmd.zhzX_RWZL,
                                                messageEntity.nameValuePairs!!.data!!.nameValuePairs))
                                        break
                                    }
                                }
                            }
                        } else if (cmd == DataManager.getInstance().appConfigEntity.jcj_pmqEnum.jcJ_Cmd.buZ_ZQXX_SAVE) {//接处警平台警情数据变更
                            val gson = Gson()
                            val disasterMessage = gson.fromJson(gson.toJson(dataEntity), NewDisasterMessage::class.java)

                            // Unlike the branch above, this one matches user.account and forwards
                            // the raw decoded msg as the payload.
                            for (item in disasterMessage.nameValuePairs!!.ddclxx!!.values!!) {
                                if (item.nameValuePairs!!.id.equals(DataManager.getInstance().user.account)) {
                                    NewMessagePool.get().sendDispatch(EventEntity.MessageDetailEvent(disasterMessage.nameValuePairs!!.zqid!!,
                                            0.0,
                                            0.0,
                                            0.0,
                                            0.0,
                                            DataManager.getInstance().appConfigEntity.jcj_pmqEnum.jcJ_Cmd.buZ_ZQXX_SAVE,
                                            msg))
                                    break
                                }
                            }
                        } else if (cmd == DataManager.getInstance().appConfigEntity.jcj_pmqEnum.jcJ_Cmd.buZ_CLZT_SET_FCJQ ||
                                cmd == DataManager.getInstance().appConfigEntity.jcj_pmqEnum.jcJ_Cmd.buZ_CLZT_SET_YJFD ||
                                cmd == DataManager.getInstance().appConfigEntity.jcj_pmqEnum.jcJ_Cmd.buZ_CLZT_SET) {//更改车辆状态
                            val gson = Gson()
                            val clztSetEntity = gson.fromJson(gson.toJson(dataEntity), ClztSetEntity::class.java)
                            // An empty clid skips all three checks below, including the department
                            // and incident fallbacks.
                            if (!StringUtils.isEmpty(clztSetEntity.nameValuePairs!!.clid)) {
                                // 依次匹配车辆、部门、当前警情，命中一项即下发并结束本条消息
                                run clzt@{
                                    // Example: clid "c1,c2" with account "c2" splits into [c1,
                                    // c2]; the second entry matches, one event is sent and
                                    // return@clzt skips the department and incident checks.
                                    val userList = clztSetEntity.nameValuePairs!!.clid.split(",")
                                    if (userList.isNotEmpty()) {
                                        for (item in userList) {
                                            if (item.equals(DataManager.getInstance().user.account)) {
                                                // All three matches dispatch with the BUZ_CLZT_SET
                                                // path, even when the command was the FCJQ or YJFD
                                                // variant.
                                                NewMessagePool.get().sendDispatch(EventEntity.MessageDetailEvent(clztSetEntity.nameValuePairs!!.zqid, 0.0, 0.0, 0.0, 0.0, DataManager.getInstance().appConfigEntity.jcj_pmqEnum.jcJ_Cmd.buZ_CLZT_SET, null))
                                                return@clzt
                                            }
                                        }
                                    }
                                    //推送给对应部门的消息
                                    if (clztSetEntity.nameValuePairs!!.depts != null && clztSetEntity.nameValuePairs!!.depts!!.values.size > 0) {
                                        for (item in clztSetEntity.nameValuePairs!!.depts!!.values) {
                                            if (DataManager.getInstance().user.dept_id == item) {
                                                NewMessagePool.get().sendDispatch(EventEntity.MessageDetailEvent(clztSetEntity.nameValuePairs!!.zqid!!, 0.0, 0.0, 0.0, 0.0, DataManager.getInstance().appConfigEntity.jcj_pmqEnum.jcJ_Cmd.buZ_CLZT_SET, null))
                                                return@clzt
                                            }
                                        }
                                    }

                                    // Last fallback: dispatches when zqid equals either the
                                    // incident held in CarStatePool.zqidGl or the one shown on the
                                    // current page.
                                    if (clztSetEntity.nameValuePairs!!.zqid!! == CarStatePool.get().zqidGl || clztSetEntity.nameValuePairs!!.zqid!! == CarStatePool.get().currentZqidPage) {
                                        val path = DataManager.getInstance().appConfigEntity.jcj_pmqEnum.jcJ_Cmd.buZ_CLZT_SET
                                        NewMessagePool.get().sendDispatch(EventEntity.MessageDetailEvent(clztSetEntity.nameValuePairs!!.zqid!!, 0.0, 0.0, 0.0, 0.0, path, null))
                                    }
                                }
                            }


                        } else if (cmd == DataManager.getInstance().appConfigEntity.jcj_pmqEnum.jcJ_Cmd.buZ_CLZT_ZNZHDP) {//车辆调度信息
                            LoggerManager.e("车辆调度信息")
                            val gson = Gson()
                            val userEntity = gson.fromJson(gson.toJson(dataEntity), CarDiaoDuEntity::class.java)

                            // Matched by account; the event carries the incident id and its
                            // point's x and y as the first two coordinates.
                            for (item in userEntity?.nameValuePairs?.clids?.values!!) {
                                if (item.nameValuePairs.id.equals(DataManager.getInstance().user.account)) {//收到自己的调度消息
                                    NewMessagePool.get().sendDispatch(EventEntity.MessageDetailEvent(userEntity.nameValuePairs?.zqinfo?.nameValuePairs?.id!!,
                                            userEntity.nameValuePairs?.zqinfo?.nameValuePairs?.point?.nameValuePairs?.x!!,
                                            userEntity.nameValuePairs?.zqinfo?.nameValuePairs?.point?.nameValuePairs?.y!!,
                                            0.0,
                                            0.0,
                                            DataManager.getInstance().appConfigEntity.jcj_pmqEnum.jcJ_Cmd.buZ_CLZT_ZNZHDP,null))
                                    break
                                }
                            }
                        } else if (cmd == DataManager.getInstance().appConfigEntity.znzh_pmqEnum.znzH_TB_Cmd.tB_ZZBH_BHJL) {
                            //标绘记录改变，表明有人标绘了
                            LoggerManager.e("作战标绘记录改变")
                            val zqid = dataEntity.optString("jqid") ?: ""
                            val bhdt = dataEntity.optJSONObject("data").optString("bhdt") ?: ""
                            //对于bhdt是sn的直接过滤不传给标绘
                            if (StringUtils.isEmpty(bhdt) || !bhdt.equals("sn")) {
                                NewMessagePool.get().sendUploadBiaohuiDispatch(zqid)
                            }
                        } else if (cmd == DataManager.getInstance().appConfigEntity.znzh_pmqEnum.znzH_TB_Cmd.tB_ZZBH_RWXD) {//作战任务下达
                            val gson = Gson()
                            val carChangeEntity = gson.fromJson(gson.toJson(dataEntity), CarChangeEntity::class.java)

                            // The first loop dispatches once, for the first item that is not of
                            // type 100103 and whose id equals the account. It sends the incident
                            // point values[0][0] and values[0][1] and the item's point values[0]
                            // and values[1]. The as Double casts require those elements to be
                            // Doubles.
                            for (item in carChangeEntity.nameValuePairs.data?.values!!) {
                                if ("100103" != item.nameValuePairs.bhdxlxdm && item.nameValuePairs.id.equals(DataManager.getInstance().user.account)) {
                                    if (item.nameValuePairs.ms != null && !StringUtils.isEmpty(item.nameValuePairs.ms as String)) {
                                        item.nameValuePairs.ms.toString()
                                    }
                                    LoggerManager.e("收到新的作战位置")


                                    NewMessagePool.get().sendDispatch(EventEntity.MessageDetailEvent(carChangeEntity?.nameValuePairs?.zqinfo?.nameValuePairs?.id!!.toString(),
                                            carChangeEntity?.nameValuePairs?.zqinfo?.nameValuePairs?.point?.values?.get(0)?.values?.get(0) as Double,
                                            carChangeEntity?.nameValuePairs?.zqinfo?.nameValuePairs?.point?.values?.get(0)?.values?.get(1) as Double,
                                            item?.nameValuePairs?.point?.values?.get(0) as Double,
                                            item?.nameValuePairs?.point?.values?.get(1) as Double,
                                            DataManager.getInstance().appConfigEntity.znzh_pmqEnum.znzH_TB_Cmd.tB_ZZBH_RWXD,
                                            null))

                                    break
                                }
                            }
                            // Runs independently of the first loop and for any user: the first
                            // item of type 100103 goes to onObserverMessageJjd, with only the
                            // item's point set and an empty path.
                            for (item in carChangeEntity.nameValuePairs.data?.values!!) {
                                if ("100103" == item?.nameValuePairs?.bhdxlxdm) {
                                    LoggerManager.e("收到新的集结点位置")
                                    NewMessagePool.get().onObserverMessageJjd(EventEntity.MessageDetailEvent(carChangeEntity?.nameValuePairs?.zqinfo?.nameValuePairs?.id!!.toString(),
                                            0.0,
                                            0.0,
                                            item?.nameValuePairs?.point?.values?.get(0) as Double,
                                            item?.nameValuePairs?.point?.values?.get(1) as Double,
                                            "",
                                            null))

                                    break
                                }
                            }
                        } else if (cmd == DataManager.getInstance().appConfigEntity.znzh_pmqEnum.znzH_TB_Cmd.tB_ZZBH_BHZ) {//作战标绘列表改变
                            // Only a toast and a log; no event is dispatched for this command.
                            ToastUtil.show(" 作战标绘列表改变")
                            LoggerManager.e("作战标绘列表改变")
                            //标绘列表改变，不需要做处理
                        } else if (cmd == DataManager.getInstance().appConfigEntity.jcj_pmqEnum.jcJ_Cmd.buZ_XW_SAVE) {//新的时序化消息
                            LoggerManager.e("新的时序化消息")
                            // Both sequence-message commands trigger the same refresh call.
                            NewMessagePool.get().onReceiveDocumentMsg()
                        } else if (cmd == DataManager.getInstance().appConfigEntity.jcj_pmqEnum.jcJ_Cmd.buZ_SXH_SAVE) {//新的时序化消息
                            LoggerManager.e("新的时序化消息")
                            NewMessagePool.get().onReceiveDocumentMsg()
                        } else if (cmd == DataManager.getInstance().appConfigEntity.jcj_pmqEnum.jcJ_Cmd.buZ_CLZT_TZ) {
                            LoggerManager.e("车辆中途返队、返场审核")
                            // Here clid is read from the nested data object rather than from the
                            // top level, and that nested object is the event payload.
                            val jsonObject = dataEntity.optJSONObject("data")

                            val userList = jsonObject.optString("clid")
                            if (!StringUtils.isEmpty(userList)) {
                                val uArray = userList.split(",")
                                if (uArray.isNotEmpty()) {
                                    for (item in uArray) {
                                        if (item.equals(DataManager.getInstance().user.account)) {
                                            val path = DataManager.getInstance().appConfigEntity.jcj_pmqEnum.jcJ_Cmd.buZ_CLZT_TZ
                                            NewMessagePool.get().sendDispatch(EventEntity.MessageDetailEvent(jsonObject.optString("zqid"), 0.0, 0.0, 0.0, 0.0, path, jsonObject))
                                            break
                                        }
                                    }
                                }
                            }
                        } else if (cmd == "znzh_syfp") {
                            // These two literal commands dispatch without any user filter; the id
                            // comes from jqid in the first and from zqid in the second.
                            NewMessagePool.get().sendDispatch(EventEntity.MessageDetailEvent(dataEntity.optString("jqid"), 0.0, 0.0, 0.0, 0.0, "znzh_syfp", dataEntity))
                        } else if (cmd == "buz_wx_ecdw") {
                            NewMessagePool.get().sendDispatch(EventEntity.MessageDetailEvent(dataEntity.optString("zqid"), 0.0, 0.0, 0.0, 0.0, "buz_wx_ecdw", dataEntity))
                        }
                    }
                }
            } else {//获取aid
                // The app-list branch: getJSONArray throws if data is absent, and only arrays with
                // at least two entries are searched for the fixed name.
                val info1: JSONArray? = obj.getJSONArray("data")
                if (info1!!.length() > 1) {
                    for (i in 0 until info1.length()) {
                        val app = info1.getJSONObject(i)
                        if (app.optString("name") == "消防接处警node版") {
                            // The first matching entry's aid and access_token are stored on
                            // MessageUtils; later entries are ignored.
                            MessageUtils.pmqAid = app.optString("aid")
                            MessageUtils.pmqToken = app.optString("access_token")
                            break
                        }
                    }
                }
            }
        }else if(code ==65000){
            LoggerManager.e("该账号已在其他设备登录")
            ToastUtil.show("该账号已在其他设备登录")
            // Login is started from the current activity before the loop finishes the activities
            // in the stack, so the user lands on the login screen.
            val stack = FastStackUtil.getInstance().stack
            FastUtil.startActivity(FastStackUtil.getInstance().current, LoginActivity::class.java)
            for (item in stack) {
                item.finish()
            }
            // Read by the caller's finally block, which then stops issuing takes.
            isLoginOut=true
        }
    }

    /**
     * 主动上传位置
     */
    private fun uploadLocation() {
        //每隔15秒发送一次位置
        if (DataManager.getInstance().appConfigEntity == null) {
            // Without configuration no timer is started, so no location is sent for this instance
            // of the service.
            ToastUtil.show("获取配置信息有误，请重新登录")
            return
        }
        // Parsed once when the timer starts, so later configuration changes are not seen; a null
        // or invalid gpsUrl makes urls1 null, and each tick's !! throws into the first catch, so
        // only the second upload runs.
        val urls1 = DataManager.getInstance().appConfigEntity?.appServerUrl?.gpsUrl?.toHttpUrlOrNull()
        // interval emits its first tick after 15 seconds, not at once; observeOn moves each tick's
        // network work onto the io scheduler.
        mCompositeDisposable.add(Observable.interval(15, TimeUnit.SECONDS)
                .observeOn(Schedulers.io())
                .subscribe {
                    if (LocationPool.get().getCurrentLocation() != null) {
                        try {
                            if (mSocket == null) {
                                mSocket = DatagramSocket()
                            }
                            // Connects only while unconnected, so later ticks reuse the already
                            // connected socket.
                            if (mSocket != null && !mSocket!!.isConnected) {
                                mSocket?.connect(InetAddress.getByName(urls1?.host), urls1?.port!!)
                            }
                            // The packet payload is built from gpsbh and the current location, and
                            // the packet names the same host and port that the socket is connected
                            // to.
                            val buf = MessageUtil.getMessage(DataManager.getInstance().gpsbh, LocationPool.get().getCurrentLocation()!!)
                            val dp = DatagramPacket(buf, buf.size, InetAddress.getByName(urls1?.host), urls1?.port!!)
                            mSocket?.send(dp)
                            LoggerManager.e("MessageService", "上传位置")
                        } catch (e: Exception) {
                            LoggerManager.e(e.message)
                        }
                        // A separate try, so a failed UDP send does not skip this upload, and the
                        // reverse.
                        try {
                            LocationPool.get().getCurrentLocation()?.let {
                                // Latitude and longitude are cut to 6 decimals with saveDecimals,
                                // converted by gcj02_To_Gps84, and the two results are passed in
                                // index order.
                                val gpS = MessageUtil.gcj02_To_Gps84(ConvertUtils.saveDecimals(6, it.latitude), ConvertUtils.saveDecimals(6, it.longitude))
                                //上传融合通信
                                PnasManager.uploadGis(gpS[0], gpS[1], it.altitude, it.bearing.toInt(), it.speed)
                                LoggerManager.e("MessageService", "上传位置:融合通信上传成功")
                            }
                        } catch (e: Exception) {
                            LoggerManager.e("MessageService", "上传位置:融合通信上传失败：" + e.message)
                        }

                    } else {
                        LoggerManager.e("发送定位失败")
                    }
                })
    }

    /**
     * Returns false for a null array; otherwise true only when the user's dept_id is absent.
     * Example: ["d1","d2"] with dept_id "d2" gives false, and with "d3" gives true.
     */
    private fun checkShould(dept: JSONArray?): Boolean {
        var isHasOneself = false
        if (dept != null) {
            for (i in 0 until dept.length()) {
                if (userEntity.dept_id == dept.get(i).toString()) {
                    isHasOneself = true
                }
            }
            return !isHasOneself
        }
        return isHasOneself
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clearing the disposables stops further location ticks and cancels any pending delayed
        // take.
        mCompositeDisposable.clear()
        // A successful take in flight starts no further take once the service is stopped.
        isLoginOut = true
        if (mSocket != null) {
            // Drops the reference, so the socket is no longer reachable from this service.
            mSocket = null
        }
        // Stops the text-to-speech engine started in onCreate.
        TtsManager.get().stopTTs()
    }
}
