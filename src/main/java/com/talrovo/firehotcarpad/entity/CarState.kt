/*
 * Holds one car record that Gson reads from JSON, binding each property to the key named in its
 * SerializedName annotation.
 */
package com.talrovo.firehotcarpad.entity

import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable, so a key missing from the JSON leaves that property null. ywjq is
 * the only Boolean; all the others are strings.
 */
data class CarState(
	@SerializedName("cldjdm")
	val cldjdm: String?,
	@SerializedName("cldjmc")
	val cldjmc: String?,
	@SerializedName("cljc")
	val cljc: String?,
	@SerializedName("cllxdm")
	val cllxdm: String?,
	@SerializedName("cllxmc")
	val cllxmc: String?,
	@SerializedName("clmc")
	val clmc: String?,
	@SerializedName("clzzzt")
	val clzzzt: String?,
	@SerializedName("clzzztmc")
	val clzzztmc: String?,
	@SerializedName("cphm")
	val cphm: String?,
	@SerializedName("dept_id")
	val deptId: String?,
	@SerializedName("dept_name")
	val deptName: String?,
	@SerializedName("id")
	val id: String?,
	@SerializedName("sb")
	val sb: String?,
	@SerializedName("xcbyrq")
	val xcbyrq: String?,
	@SerializedName("ywjq")
	val ywjq: Boolean?,
	@SerializedName("jqid")
	val jqid: String?,
	@SerializedName("zrrxm")
	val zrrxm: String?
)
