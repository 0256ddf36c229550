package com.talrovo.firehotcarpad.entity

import com.google.gson.annotations.SerializedName

/**
 * 调度车辆列表
 *
 * @property id 车辆ID
 * @property dept_id 车辆DEPTID
 * @property cllxdm 车辆类型代码
 * @property clzzzt 车辆状态
 */
data class NameValueDdclxxBean(
    @SerializedName("id")
    val id: String?,//车辆ID
    @SerializedName("dept_id")
    val dept_id: String?,//车辆DEPTID
    @SerializedName("cllxdm")
    val cllxdm: String?,//车辆类型代码
    @SerializedName("clzzzt")
    val clzzzt: String?//车辆状态
)
