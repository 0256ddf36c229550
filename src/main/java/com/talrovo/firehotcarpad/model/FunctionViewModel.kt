/*
 * Sends vehicle status changes and pause or revoke requests to the backend through ApiRepository1.
 * On success it relays a command through SendMessageUtils, and it reports each outcome on
 * requestStatusLiveData. Every request body is a map with one key whose value is a Gson JSON
 * string of fields, and the logged-in user's account from DataManager supplies the vehicle id. All
 * three methods post a BaseEntity with code 200 or 500 to the same LiveData, so an observer can
 * only tell them apart by data. changeCarStatus can chain into revokeZtfd, and in that case one
 * call yields two posted results.
 */
package com.talrovo.firehotcarpad.model

import android.content.Context

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.aries.library.fast.manager.LoggerManager
import com.aries.library.fast.retrofit.FastObserver
import com.talrovo.firehotcarpad.entity.BaseEntity
import com.talrovo.firehotcarpad.entity.SetCLZTBean
import com.talrovo.firehotcarpad.manager.DataManager
import com.talrovo.firehotcarpad.retrofit1.repository.ApiRepository1
import com.talrovo.firehotcarpad.utils.LocationType
import com.google.gson.Gson

import io.reactivex.disposables.CompositeDisposable

import java.util.zip.DataFormatException

import org.json.JSONObject

class FunctionViewModel : ViewModel() {

    private val mCompositeDisposable = CompositeDisposable()
    /**
     * Shared result channel: code 200 means success and 500 means failure. data holds zt only
     * after a changeCarStatus success and is null in every other case. postValue lets the request
     * callbacks publish from any thread.
     */
    val requestStatusLiveData = MutableLiveData<BaseEntity<Any>>()

    /**
     * With the default obj, an empty JSONObject, optBoolean("isHaveWsh") is false, so no revoke
     * follows. ywjq is passed unchanged to the repository call.
     */
    fun changeCarStatus(
        zqid: String, cjid: String, zt: String, ywjq: Boolean, context: Context,
        pdlx: String = "1", obj: Any? = JSONObject()
    ) {
        val gson = Gson()
        val account = DataManager.getInstance().user.account
        val cllxdm = DataManager.getInstance().user.cllxdm
        val dept_id = DataManager.getInstance().user.dept_id
        // The seven fields are serialized into one JSON string. For example, zt "2" is sent as
        // clzzzt "2", and clid is the user's account.
        val cldata = gson.toJson(
            hashMapOf<String, String>(
                "clid" to account,
                "zqid" to zqid,
                "cjid" to cjid,
                "cllxdm" to cllxdm,
                "clzzzt" to zt,
                "dept_id" to dept_id,
                "pdlx" to pdlx
            )
        )
        // The server gets the status JSON as the string value of the single key cldata, not as
        // nested fields.
        val data = hashMapOf<String, String>("cldata" to cldata)
        ApiRepository1.getInstance().changeCarStatus(data, ywjq)
            .subscribe(object : FastObserver<SetCLZTBean>() {
                override fun _onError(errorRes: Int, errorCode: Int, e: Throwable) {
                    super._onError(errorRes, errorCode, e)
                    // A DataFormatException is handled the same way as success. It posts 200 with
                    // zt and sends the status command with an empty payload instead of upclxx. The
                    // CAR_BE_PRESENT revoke check is skipped on this path.
                    if (e is DataFormatException) {
                        val bean = BaseEntity<Any>().apply {
                            this.data = zt
                            code = 200
                        }
                        LoggerManager.e("changeCarStatus 修改成功")

                        SendMessageUtils.get().sendMessage(
                            DataManager.getInstance().appConfigEntity.jcj_pmqEnum.jcJ_Cmd.buZ_CLZT_SET,
                            zqid,
                            context, ""
                        )
                        requestStatusLiveData.postValue(bean)
                    } else {
                        LoggerManager.e("changeCarStatus 修改失败 $errorCode")
                        val bean = BaseEntity<Any>().apply {
                            this.data = null
                            code = 500
                        }
                        requestStatusLiveData.postValue(bean)
                    }
                }

                override fun _onNext(entity: SetCLZTBean) {
                    val bean = BaseEntity<Any>().apply {
                        this.data = zt
                        code = 200
                    }
                    LoggerManager.e("changeCarStatus 修改成功")
                    // The upclxx value from the response becomes the command payload.
                    SendMessageUtils.get().sendMessage(
                        DataManager.getInstance().appConfigEntity.jcj_pmqEnum.jcJ_Cmd.buZ_CLZT_SET,
                        zqid,
                        context,
                        entity.upclxx
                    )
                    // The pending item in obj is only examined when the new status equals the
                    // CAR_BE_PRESENT flag.
                    if (LocationType.CAR_BE_PRESENT.flag == zt) {
                        // This is an unchecked cast: a non-null obj that is not a JSONObject
                        // throws ClassCastException here, while a null obj passes the cast and
                        // is skipped by the null test on the next line.
                        val json = obj as JSONObject?
                        if (json!=null && json.optBoolean("isHaveWsh")) {
                            // The fixed tzlx "4" becomes shzt in the revoke request and xxLx in
                            // its command payload.
                            val tzlx = "4"
                            revokeZtfd(
                                context, zqid, json.optString("pid"), tzlx,
                                json.optString("nr"), json.optString("slyid"),
                                json.optString("zxczlx")
                            )
                        }
                    }
                    // This post follows the revokeZtfd subscription. When a revoke was started,
                    // the observer also receives a second 200 or 500 from revokeZtfd.
                    requestStatusLiveData.postValue(bean)
                }
            })
    }


    /**
     * Submits a pause request for the current user's vehicle only, since clids holds the single
     * account value. On success it relays fdyy and tzlx as a command.
     */
    fun changeCarStatusZtfdFc(
        context: Context, zqid: String, tzlx: String, fdyy: String,
        slyid: String, zxczlx: String
    ) {
        val gson = Gson()
        val account = DataManager.getInstance().user.account
        val data = hashMapOf<String, String>(
            "data" to gson.toJson(
                hashMapOf<String, String>(
                    "zqid" to zqid,
                    "clids" to account,
                    "fdyy" to fdyy,
                    "tzlx" to tzlx
                )
            )
        )
        ApiRepository1.getInstance().setClztZtfd(data)
            .subscribe(object : FastObserver<Any>() {
                override fun _onError(errorRes: Int, errorCode: Int, e: Throwable) {
                    super._onError(errorRes, errorCode, e)
                    LoggerManager.e("changeCarStatus 修改失败 $errorCode")
                    val bean = BaseEntity<Any>().apply {
                        this.data = null
                        code = 500
                    }
                    requestStatusLiveData.postValue(bean)
                }

                override fun _onNext(entity: Any) {
                    LoggerManager.e("setClztZtfd $entity")
                    val bean = BaseEntity<Any>().apply {
                        this.data = null
                        code = 200
                    }
                    // The command payload carries fdyy as nr and tzlx as xxLx, using the same keys
                    // that revokeZtfd sends.
                    val map: HashMap<String, String> = HashMap()
                    map.put("nr", fdyy)
                    map.put("xxLx", tzlx)
                    map.put("slyid", slyid)
                    map.put("zxczlx", zxczlx)
                    SendMessageUtils.get().sendMessage(
                        DataManager.getInstance().appConfigEntity.jcj_pmqEnum.jcJ_Cmd.buZ_CLZT_FDFC,
                        zqid,
                        context,
                        map
                    )
                    // data is null here, so an observer cannot tell this success apart from a
                    // revokeZtfd success.
                    requestStatusLiveData.postValue(bean)
                }
            })
    }

    /**
     * Revokes the record whose id is pid. Its success path mirrors changeCarStatusZtfdFc and sends
     * the same FDFC command.
     */
    fun revokeZtfd(
        context: Context, zqid: String, pid: String, tzlx: String, nr: String,
        slyid: String, zxczlx: String
    ) {
        // The inner map is typed String to Any, so Gson writes issh and sfdc as JSON numbers while
        // the other fields stay strings.
        val data = hashMapOf<String, String>(
            "data" to Gson().toJson(
                hashMapOf<String, Any>(
                    "id" to pid,
                    "issh" to 1,
                    "shzt" to tzlx,
                    "sfdc" to 1,
                    "zqid" to zqid
                )
            )
        )
        ApiRepository1.getInstance().setCxztfd(data).subscribe(object : FastObserver<Any>() {
            override fun _onError(errorRes: Int, errorCode: Int, e: Throwable) {
                super._onError(errorRes, errorCode, e)
                LoggerManager.e("changeCarStatus 修改失败 $errorCode")
                val bean = BaseEntity<Any>().apply {
                    this.data = null
                    code = 500
                }
                requestStatusLiveData.postValue(bean)
            }

            override fun _onNext(entity: Any) {
                LoggerManager.e("setClztZtfd $entity")
                val bean = BaseEntity<Any>().apply {
                    this.data = null
                    code = 200
                }
                // nr and zxczlx come from the caller and are not part of the revoke request, only
                // of the command sent after it succeeds.
                val map: HashMap<String, String> = HashMap()
                map.put("nr", nr)
                map.put("xxLx", tzlx)
                map.put("slyid", slyid)
                map.put("zxczlx", zxczlx)
                SendMessageUtils.get().sendMessage(
                    DataManager.getInstance().appConfigEntity.jcj_pmqEnum.jcJ_Cmd.buZ_CLZT_FDFC,
                    zqid,
                    context,
                    map
                )
                requestStatusLiveData.postValue(bean)
            }
        })
    }

    override fun onCleared() {
        super.onCleared()
        mCompositeDisposable.dispose()
    }
}
