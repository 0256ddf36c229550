/*
 * Groups four nested objects, each read by Gson from its own key and null when that key is
 * missing.
 */
package com.talrovo.firehotcarpad.entity

import com.google.gson.annotations.SerializedName

data class CarZZXX(
	@SerializedName("clxx")
	val clxx: Clxx?,
	@SerializedName("jjd")
	val jjd: Jjd?,
	@SerializedName("syxx")
	val syxx: Syxx?,
	@SerializedName("zqxx")
	val zqxx: Zqxx?
)
