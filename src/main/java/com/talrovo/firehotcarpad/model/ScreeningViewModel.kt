/*
 * Fetches dictionary entries for a code and reports them through requestStatusLiveData. The
 * request is tied to the calling activity's lifecycle. Every result, success or failure, is
 * written into the same baseBean instance and then set on the LiveData.
 */
package com.talrovo.firehotcarpad.model

import android.app.Activity
import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.aries.library.fast.manager.LoggerManager
import com.aries.library.fast.retrofit.FastObserver
import com.talrovo.firehotcarpad.entity.BaseEntity
import com.talrovo.firehotcarpad.entity.DictEntity
import com.talrovo.firehotcarpad.retrofit1.repository.ApiRepository1
import com.google.gson.Gson
import com.trello.rxlifecycle2.android.ActivityEvent
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity

class ScreeningViewModel(app: Application) : AndroidViewModel(app) {
    val requestStatusLiveData = MutableLiveData<BaseEntity<List<DictEntity>>>()
    val baseBean = BaseEntity<List<DictEntity>>()

    val uploadBean = BaseEntity<Any>()
    val updateLiveData = MutableLiveData<BaseEntity<Any>>()

    fun getDictList(code: String, mContext: Activity) {
        ApiRepository1.getInstance().getDictList(code)
            .compose((mContext as RxAppCompatActivity).bindUntilEvent(ActivityEvent.DESTROY))
            .subscribe(object : FastObserver<List<DictEntity>>() {
                override fun _onNext(entity: List<DictEntity>) {
                    LoggerManager.d(Gson().toJson(entity))
                    // The same baseBean object is reused for every call, so an observer holding an
                    // earlier value sees it change. setValue must run on the main thread, unlike
                    // postValue.
                    baseBean.code = 200
                    baseBean.data = entity
                    requestStatusLiveData.value = baseBean
                }

                override fun _onError(errorRes: Int, errorCode: Int, e: Throwable) {
                    super._onError(errorRes, errorCode, e)
                    // On error, code 500 with null data overwrites any dictionary data previously
                    // stored in baseBean.
                    baseBean.code = 500
                    baseBean.data = null
                    requestStatusLiveData.value = baseBean
                }
            })
    }

}
