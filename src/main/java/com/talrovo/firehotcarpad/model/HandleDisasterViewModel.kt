/*
 * Loads dispatch data through ApiRepository1 and publishes each result to its own LiveData: the
 * first disaster record for the logged-in account, a vehicle combat record, a plotting list, the
 * template list and the examine list. Each load method starts its own independent subscription.
 * Results go out with postValue, so observers receive them on the main thread. Templates are the
 * exception: they are stored in a plain field rather than LiveData, so getTemplates returns null
 * until getTemplate has succeeded once.
 */
package com.talrovo.firehotcarpad.model

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.aries.library.fast.retrofit.FastLoadingObserver
import com.aries.library.fast.retrofit.FastObserver
import com.aries.library.fast.util.FastStackUtil
import com.aries.library.fast.util.ToastUtil
import com.talrovo.firehotcarpad.base.BaseViewModelEntity
import com.talrovo.firehotcarpad.entity.BaseListEntity
import com.talrovo.firehotcarpad.entity.BiaohuiEntity
import com.talrovo.firehotcarpad.entity.CarZZXX
import com.talrovo.firehotcarpad.entity.ExamineEntity
import com.talrovo.firehotcarpad.entity.MapEvent
import com.talrovo.firehotcarpad.entity.Template
import com.talrovo.firehotcarpad.fragment.DisasterListInfoEntity
import com.talrovo.firehotcarpad.manager.DataManager
import com.talrovo.firehotcarpad.retrofit1.repository.ApiRepository1

class HandleDisasterViewModel : ViewModel() {
    /**
     * Observers tell outcomes apart by the flag: success wraps the records with true, and any
     * error posts null data with false.
     */
    val disasterListData = MutableLiveData<BaseViewModelEntity<List<DisasterListInfoEntity>>>()

    var infoLivaData = MutableLiveData<CarZZXX>()
    var biaohuiLivaData = MutableLiveData<List<BiaohuiEntity>>()
    private var mapControlLiveData = MutableLiveData<MapEvent>()
    private var examineLiveData = MutableLiveData<List<ExamineEntity>>()
    private var templates: MutableList<Template>? = null

    var jqid = ""

    /**
     * 获取灾情列表
     */
    fun loadDisasterListData() {
        // clid is the logged-in user's account and ajlx is a fixed value; current 1 and size 1
        // request the first page with a page size of one.
        val map = HashMap<String, Any?>()
        map["clid"] = DataManager.getInstance().getUser().account
        map["ajlx"] = "10000"
        map["current"] = 1
        map["size"] = 1

        ApiRepository1.getInstance().getDisasterList(
            map
        )
            .subscribe(object : FastObserver<BaseListEntity<DisasterListInfoEntity>>() {
                override fun _onNext(entity: BaseListEntity<DisasterListInfoEntity>) {
                    disasterListData.postValue(BaseViewModelEntity(entity.records, true))
                }

                override fun _onError(errorRes: Int, errorCode: Int, e: Throwable) {
                    super._onError(errorRes, errorCode, e)
                    disasterListData.postValue(BaseViewModelEntity(null, false))
                }
            })
    }

    /**
     * 获取车辆作战信息
     */
    fun loadDisasterDetail(disasterId: String) {
        ApiRepository1.getInstance().getCarZuozhanXX(disasterId)
            .subscribe(object : FastLoadingObserver<CarZZXX>(FastStackUtil.getInstance().current) {
                override fun _onNext(entity: CarZZXX) {
                    // A response counts as valid only when zqxx exists with a non-null id.
                    // Otherwise nothing is posted, observers keep their previous value, and a
                    // toast is shown.
                    if (entity.zqxx?.id != null) {
                        infoLivaData.postValue(entity)
                    } else {
                        ToastUtil.show("获取车辆作战信息失败")
                    }
                }

                override fun _onError(errorRes: Int, errorCode: Int, e: Throwable) {
                    super._onError(errorRes, errorCode, e)
                    ToastUtil.show("获取车辆作战信息失败")
                    e.printStackTrace()
                }
            })
    }

    /**
     * 加载标绘列表
     */
    fun loadBiaohuiList(zqid: String, ssbhid: String) {
        ApiRepository1.getInstance().getBiaohuiList(zqid, ssbhid)
            .subscribe(object : FastLoadingObserver<List<BiaohuiEntity>>(FastStackUtil.getInstance().current) {
                override fun _onNext(entity: List<BiaohuiEntity>) {
                    // An empty list is still posted, so it replaces any earlier plotting list, and
                    // it also triggers the "no plotting" toast.
                    biaohuiLivaData.postValue(entity)
                    if (entity.size == 0) {
                        ToastUtil.show("当前无标绘信息")
                    }
                }

                override fun _onError(errorRes: Int, errorCode: Int, e: Throwable) {
                    super._onError(errorRes, errorCode, e)
                    ToastUtil.show("获取标绘列表失败")
                    e.printStackTrace()
                }
            })
    }

    /**
     * 获取模板
     */
    fun getTemplate() {
        ApiRepository1.getInstance().getTemplates().subscribe(object : FastObserver<List<Template>>() {
            override fun _onNext(entity: List<Template>) {
                // Each success replaces the field with a new copy of the response, so repeated
                // calls never accumulate. On error the field keeps its prior value.
                templates = ArrayList()
                templates!!.addAll(entity)
            }

            override fun _onError(errorRes: Int, errorCode: Int, e: Throwable) {
                super._onError(errorRes, errorCode, e)
                e.printStackTrace()
            }
        })
    }


    /**
     * 获取审核列表
     */
    fun getTzShList(zqid: String) {
        // The examine list is filtered by both the disaster id and the logged-in user's account.
        ApiRepository1.getInstance().getTzShList(zqid, DataManager.getInstance().getUser().account)
            .subscribe(object : FastObserver<List<ExamineEntity>>() {
                override fun _onNext(entity: List<ExamineEntity>) {
                    examineLiveData.postValue(entity)
                }

                override fun _onError(errorRes: Int, errorCode: Int, e: Throwable) {
                    super._onError(errorRes, errorCode, e)
                    e.printStackTrace()
                }
            })

    }

    /**
     * This is a read-only view of infoLivaData, which is still a public var itself.
     */
    val disasterInfo: LiveData<CarZZXX>
        get() = infoLivaData

    /**
     * The mutable instance is returned, so callers can set map events on it directly.
     */
    fun getMapControl(): MutableLiveData<MapEvent> {
        return mapControlLiveData
    }

    fun getTemplates(): List<Template>? {
        return templates
    }

    val examineInfo: LiveData<List<ExamineEntity>>
        get() = examineLiveData
}
