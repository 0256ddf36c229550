/*
 * Holds a LiveData for login results and a single reusable BaseEntity holder. login and
 * getConfigData have empty bodies, so nothing in this class posts to the LiveData.
 */
package com.talrovo.firehotcarpad.model

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.talrovo.firehotcarpad.entity.BaseEntity
import com.talrovo.firehotcarpad.entity.LoginResultEntity

class LoginViewModel(app: Application) : AndroidViewModel(app) {
    val requestStatusLiveData = MutableLiveData<BaseEntity<LoginResultEntity>>()
    val baseBean = BaseEntity<LoginResultEntity>()

    fun login(account: String, password: String, context: Context, cslxdm: String) {}

    fun getConfigData(configType: String, context: Context) {}
}
