/*
 * Gson model for the "nameValuePairs" object inside NewDisasterMessage, with five plain string
 * fields beside four nested objects (Ddclxx, Dddepts, Depts, Zdtocjid). Every field is nullable,
 * so an absent key leaves null.
 */
package com.talrovo.firehotcarpad.entity

import com.google.gson.annotations.SerializedName

data class NameValuePairs(
    @SerializedName("cztype")
    val cztype: String?,
    @SerializedName("ddclxx")
    val ddclxx: Ddclxx?,
    @SerializedName("dddepts")
    val dddepts: Dddepts?,
    @SerializedName("depts")
    val depts: Depts?,
    @SerializedName("isAddOrUpdate")
    val isAddOrUpdate: String?,
    @SerializedName("sendUserId")
    val sendUserId: String?,
    @SerializedName("sendUserName")
    val sendUserName: String?,
    @SerializedName("zdtocjid")
    val zdtocjid: Zdtocjid?,
    @SerializedName("zqid")
    val zqid: String?
)
