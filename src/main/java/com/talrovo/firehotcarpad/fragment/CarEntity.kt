package com.talrovo.firehotcarpad.fragment

import com.google.gson.annotations.SerializedName

/**
 * 功能模块 车辆数据类
 */
data class CarEntity(
    @SerializedName("cljc")
    val cljc: String?,
    @SerializedName("clmc")
    val clmc: String?,
    @SerializedName("cphm")
    val cphm: String?,
    @SerializedName("dept_id")
    val deptId: String?,
    @SerializedName("dept_name")
    val deptName: String?,
    @SerializedName("id")
    val id: String?,
    @SerializedName("syid")
    val syid: String?,
)
