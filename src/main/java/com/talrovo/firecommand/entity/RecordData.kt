package com.talrovo.firecommand.entity

/**
 * All fields are required non-null strings; date is already formatted for display.
 */
data class RecordData(
    val name: String,//视频名称
    val length: String,//视频时长
    val date: String,//格式化后的日期
    val url: String//视频地址
)
