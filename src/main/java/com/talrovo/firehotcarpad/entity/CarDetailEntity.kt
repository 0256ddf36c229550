package com.talrovo.firehotcarpad.entity

import com.google.gson.annotations.SerializedName

/**
 * A car of an organisation, as the car list returns it. An empty account means the pad may not
 * log in as this car.
 */
data class CarDetailEntity(
    @SerializedName("id")
    val id: String?,
    @SerializedName("clmc")
    val clmc: String?,
    @SerializedName("cljc")
    val cljc: String?,
    @SerializedName("cphm")
    val cphm: String?,
    @SerializedName("account")
    val account: String?
)
