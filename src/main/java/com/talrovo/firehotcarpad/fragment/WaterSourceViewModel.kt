/*
 * Loads water-source records through ApiRepository1 and publishes every outcome on listData, which
 * the screen observes. Each loadData call subscribes once, and either a success entity carrying
 * the returned records or a failure entity reaches listData.
 */
package com.talrovo.firehotcarpad.fragment

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.aries.library.fast.retrofit.FastObserver
import com.talrovo.firehotcarpad.base.BaseViewModelEntity
import com.talrovo.firehotcarpad.entity.BaseListEntity
import com.talrovo.firehotcarpad.retrofit1.repository.ApiRepository1
import com.talrovo.firehotcarpad.utils.StringUtils

/**
 * 水源列表
 */
class WaterSourceViewModel : ViewModel() {

    var listData = MutableLiveData<BaseViewModelEntity<MutableList<WaterSourceEntity>>>()
    /**
     * The two DoubleArray elements are passed in reverse order, index 1 before index 0, so array
     * needs at least two elements. A blank zqid selects the "wdzb" mode with the flag false; any
     * non-blank zqid selects "zqzb" with the flag true.
     */
    fun loadData(page: Int, array: DoubleArray, zqid: String) {
        ApiRepository1.getInstance()
            .getWaterSource(
                zqid,
                array[1],
                array[0],
                1000,
                page,
                if (StringUtils.isEmpty(zqid)) "wdzb" else "zqzb",
                !StringUtils.isEmpty(zqid)
            )
            .subscribe(object : FastObserver<BaseListEntity<WaterSourceEntity>>() {
                override fun _onNext(entity: BaseListEntity<WaterSourceEntity>) {
                    // postValue is used because LiveData accepts it from any thread; only records
                    // from the response are forwarded.
                    listData.postValue(BaseViewModelEntity(data = entity.records, success = true))
                }

                override fun _onError(errorRes: Int, errorCode: Int, e: Throwable) {
                    super._onError(errorRes, errorCode, e)
                    // The base handler runs first, then observers get an entity marked
                    // unsuccessful without data.
                    listData.postValue(BaseViewModelEntity(success = false))
                }
            })
    }

}
