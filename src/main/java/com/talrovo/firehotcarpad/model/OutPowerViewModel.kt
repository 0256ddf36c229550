/*
 * Loads the vehicles dispatched to a disaster. It fetches the disaster detail by zqid, flattens
 * the carInfo lists of every cdll entry in the first returned record, and posts the result as a
 * BaseEntity with code 200. A failed request posts code 500 with null data. The subscription is
 * held in a CompositeDisposable, which is disposed when the ViewModel is cleared.
 */
package com.talrovo.firehotcarpad.model

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.talrovo.firehotcarpad.entity.BaseEntity
import com.talrovo.firehotcarpad.entity.DisasterInfoEntity
import com.talrovo.firehotcarpad.retrofit1.repository.ApiRepository1
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer

class OutPowerViewModel : ViewModel() {
    private val mCompositeDisposable = CompositeDisposable()

    val requestStatusLiveData = MutableLiveData<BaseEntity<List<DisasterInfoEntity.CarData>>>()

    /**
     * 获取出动力量车辆列表
     */
    fun getOutPowerList(zqid: String) {
        mCompositeDisposable.add(
            ApiRepository1.getInstance().getDisasterDetail(zqid)
                .subscribe(object : Consumer<List<DisasterInfoEntity>> {
                    override fun accept(sxhData: List<DisasterInfoEntity>?) {
                        val entity = BaseEntity<List<DisasterInfoEntity.CarData>>()
                        val list = ArrayList<DisasterInfoEntity.CarData>()
                        if (sxhData != null) {
                            // Only the first record is read. For example, if its cdll has two
                            // entries holding 2 and 3 cars, the list gets 5 cars. A null response,
                            // an empty response or a missing cdll all still post an empty list
                            // with code 200.
                            sxhData.firstOrNull()?.cdll?.forEach {
                                it.carInfo?.let { it1 -> list.addAll(it1) }
                            }
                        }
                        entity.data = (list)
                        entity.code = (200)
                        requestStatusLiveData.postValue(entity)
                    }
                }, object : Consumer<Throwable> {
                    // Any failure produces an entity with code 500 and null data, so observers
                    // branch on code.
                    override fun accept(it: Throwable) {
                        val entity = BaseEntity<List<DisasterInfoEntity.CarData>>()
                        entity.data = (null)
                        entity.code = (500)
                        requestStatusLiveData.postValue(entity)
                    }
                })
        )
    }

    override fun onCleared() {
        super.onCleared()
        // Disposing cancels any request still in flight, so no result is posted after the
        // ViewModel is gone.
        mCompositeDisposable.dispose()
    }
}
