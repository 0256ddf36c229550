/*
 * Wraps one nameValuePairs object, read into a nullable NameValueDdclxxBean.
 */
package com.talrovo.firehotcarpad.entity

import com.google.gson.annotations.SerializedName

data class DdclxxBean(
    @SerializedName("nameValuePairs")
    val nameValuePairs: NameValueDdclxxBean?
)
