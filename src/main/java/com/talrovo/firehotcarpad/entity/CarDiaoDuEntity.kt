package com.talrovo.firehotcarpad.entity

import com.google.gson.annotations.SerializedName

/**
 * The car-dispatch push (BUZ_CLZT_ZNZHDP), read from the Gson image of an org.json JSONObject:
 * objects sit under nameValuePairs, arrays under values. clids lists the dispatched car ids;
 * zqinfo holds the incident id and its point {x, y}.
 */
data class CarDiaoDuEntity(
    @SerializedName("nameValuePairs")
    val nameValuePairs: NameValuePairs?
) {
    data class NameValuePairs(
        @SerializedName("clids")
        val clids: Clids?,
        @SerializedName("zqinfo")
        val zqinfo: Zqinfo?
    )

    data class Clids(
        @SerializedName("values")
        val values: List<Clid>?
    )

    /**
     * This is non-null in Kotlin, but Gson sets fields reflectively. A clid object without
     * nameValuePairs still leaves it null, and it fails only when read.
     */
    data class Clid(
        @SerializedName("nameValuePairs")
        val nameValuePairs: ClidValues
    )

    data class ClidValues(
        @SerializedName("id")
        val id: String?
    )

    data class Zqinfo(
        @SerializedName("nameValuePairs")
        val nameValuePairs: ZqinfoValues?
    )

    data class ZqinfoValues(
        @SerializedName("id")
        val id: String?,
        @SerializedName("point")
        val point: Point?
    )

    /**
     * Unlike CarChangeEntity.Point, this is an object {x, y}, not a [lon, lat] list, so the two
     * types are not interchangeable.
     */
    data class Point(
        @SerializedName("nameValuePairs")
        val nameValuePairs: PointValues?
    )

    data class PointValues(
        @SerializedName("x")
        val x: Double?,
        @SerializedName("y")
        val y: Double?
    )
}
