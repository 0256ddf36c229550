/*
 * Fetches one page of the disaster list for the logged-in account and publishes it through
 * listData. loadData builds the query map and subscribes to the repository call. It posts the
 * page's records with a true flag, or null with false on error. Because it uses postValue, results
 * can arrive from a background thread.
 */
package com.talrovo.firehotcarpad.fragment

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.aries.library.fast.retrofit.FastObserver
import com.talrovo.firehotcarpad.base.BaseViewModelEntity
import com.talrovo.firehotcarpad.entity.BaseListEntity
import com.talrovo.firehotcarpad.manager.DataManager
import com.talrovo.firehotcarpad.retrofit1.repository.ApiRepository1

class DisasterListViewModel : ViewModel() {

    val listData = MutableLiveData<BaseViewModelEntity<List<DisasterListInfoEntity>>>()

    fun loadData(page: Int, keyword: String = "") {
        val map: HashMap<String, Any> = HashMap()
        map["clid"] = DataManager.getInstance().user.account
        // The caller's page number is passed through unchanged, with a fixed page size of 10.
        map["current"] = page
        map["ajlx"] = ""
        map["size"] = 10
        map["keyword"] = keyword
        ApiRepository1.getInstance().getDisasterList(map)
            .subscribe(object : FastObserver<BaseListEntity<DisasterListInfoEntity>>() {
                override fun _onNext(entity: BaseListEntity<DisasterListInfoEntity>) {
                    listData.postValue(BaseViewModelEntity(entity.records, true))
                }

                override fun _onError(errorRes: Int, errorCode: Int, e: Throwable) {
                    // The base observer's error handling runs first. The null/false entity then
                    // tells observers that the load failed.
                    super._onError(errorRes, errorCode, e)
                    listData.postValue(BaseViewModelEntity(null, false))
                }
            })
    }
}
