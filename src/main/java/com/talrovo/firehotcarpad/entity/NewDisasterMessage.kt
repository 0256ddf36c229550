package com.talrovo.firehotcarpad.entity

import com.google.gson.annotations.SerializedName

/**
 * 请求待处置结果实体类
 */
data class NewDisasterMessage(
    @SerializedName("nameValuePairs")
    val nameValuePairs: NameValuePairs?
)
