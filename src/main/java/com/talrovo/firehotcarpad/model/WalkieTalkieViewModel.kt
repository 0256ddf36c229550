/*
 * Publishes the walkie-talkie groups held by PnasManager as WalkieTalkieInfo entries through
 * listData, optionally narrowed by a keyword.
 */
package com.talrovo.firehotcarpad.model

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.talrovo.firehotcarpad.base.BaseViewModelEntity
import com.talrovo.firehotcarpad.entity.WalkieTalkieInfo
import com.talrovo.pnas.PnasManager

class WalkieTalkieViewModel : ViewModel() {

    val listData = MutableLiveData<BaseViewModelEntity<List<WalkieTalkieInfo>>>()

    /**
     * Maps each group's id (as a string), groupGdn and groupName into a WalkieTalkieInfo, keeps
     * those passing filter, and always posts with the flag true; if the groups value is null, an
     * empty list is posted.
     */
    fun loadData(page: Int, keyword: String = "") {
        var list: List<WalkieTalkieInfo> = ArrayList()

        PnasManager.groups.value?.let { result ->
            list = result.map { WalkieTalkieInfo(it.id?.toString(), it.groupGdn, it.groupName) }.filter { filter(it, keyword) }
        }
        listData.value = BaseViewModelEntity(list, true)
    }

    private fun filter(wti: WalkieTalkieInfo, keyword: String): Boolean {
        // A blank keyword keeps every entry; otherwise this is a case-sensitive substring match on
        // pdh or dept_name, so keyword "12" keeps pdh "A12".
        if (keyword.isNullOrBlank()) return true
        wti.pdh?.let {
            if (it.contains(keyword)) return true
        }
        wti.dept_name?.let {
            if (it.contains(keyword)) return true
        }
        return false
    }

}
