/*
 * Fetches one page of instruction entries for a zqid from ApiRepository1 and publishes the outcome
 * through listData. A success posts the page's records flagged true. An error posts null data
 * flagged false, after the base observer's own error handling. postValue lets the result be posted
 * from any thread, and observers then receive it on the main thread.
 */
package com.talrovo.firehotcarpad.fragment

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.aries.library.fast.retrofit.FastObserver
import com.talrovo.firehotcarpad.base.BaseViewModelEntity
import com.talrovo.firehotcarpad.entity.BaseListEntity
import com.talrovo.firehotcarpad.entity.InstructionListEntity
import com.talrovo.firehotcarpad.retrofit1.repository.ApiRepository1

/**
 * 指令相关的列表
 */
class InstructionListViewModel : ViewModel() {

    var listData = MutableLiveData<BaseViewModelEntity<List<InstructionListEntity>>>()

    fun loadData(zqid: String, page: Int) {
        ApiRepository1.getInstance()
            .getInstructionList(zqid, page, "")
            .subscribe(
                object : FastObserver<BaseListEntity<InstructionListEntity>>() {
                    override fun _onNext(t: BaseListEntity<InstructionListEntity>) {
                        // records may be null or empty, and the fragment treats both as having no
                        // more data.
                        listData.postValue(BaseViewModelEntity(t.records, true))
                    }

                    override fun _onError(errorRes: Int, errorCode: Int, e: Throwable) {
                        super._onError(errorRes, errorCode, e)
                        listData.postValue(BaseViewModelEntity(null, false))

                    }
                })
    }

}
