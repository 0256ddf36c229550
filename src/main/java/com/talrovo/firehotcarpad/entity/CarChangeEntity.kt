package com.talrovo.firehotcarpad.entity

import com.google.gson.annotations.SerializedName

/**
 * The combat-position order push (TB_ZZBH_RWXD), read from the Gson image of an org.json
 * JSONObject: objects sit under nameValuePairs, arrays under values. zqinfo holds the incident id
 * and point ([[lon, lat]]); each data item a plot type, a car id, a note and its point [lon, lat].
 */
data class CarChangeEntity(
    @SerializedName("nameValuePairs")
    val nameValuePairs: NameValuePairs
) {
    /**
     * Either part may be missing from a push, so both are nullable and each must be checked before
     * use.
     */
    data class NameValuePairs(
        @SerializedName("data")
        val `data`: Items?,
        @SerializedName("zqinfo")
        val zqinfo: Zqinfo?
    )

    data class Items(
        @SerializedName("values")
        val values: List<Item>?
    )

    data class Item(
        @SerializedName("nameValuePairs")
        val nameValuePairs: ItemValues
    )

    /**
     * ms is Any? so Gson accepts whatever JSON type arrives: a string, a number or a nested object
     * each gives a different runtime type.
     */
    data class ItemValues(
        @SerializedName("bhdxlxdm")
        val bhdxlxdm: String?,
        @SerializedName("id")
        val id: String?,
        @SerializedName("ms")
        val ms: Any?,
        @SerializedName("point")
        val point: Point?
    )

    data class Point(
        @SerializedName("values")
        val values: List<Double>?
    )

    data class Zqinfo(
        @SerializedName("nameValuePairs")
        val nameValuePairs: ZqinfoValues?
    )

    data class ZqinfoValues(
        @SerializedName("id")
        val id: Any?,
        @SerializedName("point")
        val point: Points?
    )

    /**
     * Each inner Point is one [lon, lat] pair, so the incident's point is values[0].
     */
    data class Points(
        @SerializedName("values")
        val values: List<Point>?
    )
}
