/*
 * Collects the contacts of each of the user's groups, leaving the user out, keeps those whose udn
 * or name contains an optional keyword, and posts the merged list through listData.
 */
package com.talrovo.firehotcarpad.model

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.mpttpnas.api.TrunkingLocalContact
import com.mpttpnas.pnaslibraryapi.PnasContactUtil

class CallPhoneViewModel: ViewModel() {
    val listData = MutableLiveData<List<TrunkingLocalContact>>()
    fun loadData(page: Int, keyword: String = "") {
        val data = mutableListOf<TrunkingLocalContact>()
        PnasContactUtil.getInstance().myGroupList?.forEach {
            // A null group list or a null member list adds nothing, and a contact who is in two
            // groups is added twice.
            PnasContactUtil.getInstance().getGroupContactListWithoutMe(it.groupGdn.toString())?.apply {
                if (keyword.isEmpty()) {
                    data.addAll(this)
                } else {
                    // The inner it is the contact, which shadows the group from the outer loop.
                    val filter = filter {
                        filter(it, keyword)
                    }
                    data.addAll(filter)
                }
            }
        }

        PnasContactUtil.getInstance().updateAllUserContact()
        // postValue lets loadData run off the main thread.
        listData.postValue(data)

    }
    private fun filter(wti: TrunkingLocalContact, keyword: String): Boolean {
        if (keyword.isBlank()) return true
        // Matching is a case-sensitive substring search, and a null udn or name never matches.
        if (wti.udn?.contains(keyword) == true) return true
        if (wti.name?.contains(keyword) == true) return true
        return false
    }
}
