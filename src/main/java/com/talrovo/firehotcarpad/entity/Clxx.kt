/*
 * Holds one record whose snake_case JSON keys, such as gis_x and cf_cjxx_id, Gson maps onto
 * camelCase properties through SerializedName.
 */
package com.talrovo.firehotcarpad.entity

import com.google.gson.annotations.SerializedName

/**
 * gisX and gisY come in as strings, not numbers. cdfs is the only Int field.
 */
data class Clxx(
	@SerializedName("cdfs")
	val cdfs: Int?,
	@SerializedName("cf_cjxx_id")
	val cfCjxxId: String?,
	@SerializedName("clid")
	val clid: String?,
	@SerializedName("clzzzt")
	val clzzzt: String?,  // 车辆状态
	@SerializedName("ddsj")
	val ddsj: String?,
	@SerializedName("gis_x")
	val gisX: String?,    // GIS X 坐标
	@SerializedName("gis_y")
	val gisY: String?,    // GIS Y 坐标
	@SerializedName("id")
	val id: String?,
	@SerializedName("syid")
	val syid: String?,
	@SerializedName("zzwz")
	val zzwz: String?,
	@SerializedName("clcdss")
	val clcdss: String?
)
