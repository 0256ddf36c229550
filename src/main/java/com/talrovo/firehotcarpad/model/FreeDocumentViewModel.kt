/*
 * Fetches Sxxx records for a zqid through ApiRepository1 and wraps the outcome in a BaseEntity
 * posted to requestStatusLiveData, so observers tell success from failure by its code. The
 * subscription is held in a CompositeDisposable that onCleared disposes.
 */
package com.talrovo.firehotcarpad.model

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.talrovo.firehotcarpad.entity.BaseEntity
import com.talrovo.firehotcarpad.entity.Sxxx
import com.talrovo.firehotcarpad.retrofit1.repository.ApiRepository1

import io.reactivex.disposables.CompositeDisposable

class FreeDocumentViewModel : ViewModel(){

    private val mCompositeDisposable = CompositeDisposable()

    val requestStatusLiveData = MutableLiveData<BaseEntity<List<Sxxx>>>()


    fun getSxhList( zqid: String) {

        mCompositeDisposable.add(
            ApiRepository1.getInstance().getSxhInfoList(zqid)
                .subscribe(

                    { sxhData ->

                        // 处理成功响应

                        val entity = BaseEntity<List<Sxxx>>()

                        // Only the first response element's sxxx is kept, and a null response or
                        // first element gives null data while the code is still 200.
                        entity.data = sxhData?.get(0)?.sxxx

                        entity.code = 200

                        requestStatusLiveData.postValue(entity)
                    },

                    { throwable ->

                        // 处理错误

                        val entity = BaseEntity<List<Sxxx>>()

                        // Errors carry no data, so observers can tell a failure from an empty
                        // success only by code 500.
                        entity.data = null

                        entity.code = 500

                        requestStatusLiveData.postValue(entity)
                    }
                )
        )

    }

    /**
     * Disposing stops the callbacks of any unfinished request from posting after the view model is
     * cleared.
     */
    override fun onCleared() {
        super.onCleared()

        // 清理所有订阅
        mCompositeDisposable.dispose()
    }
}
