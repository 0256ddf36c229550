/*
 * Places fire-response data on an AMap map and turns location fixes into display text. Water
 * sources, disaster cases and single points become markers built from drawable icons. Plotting
 * records (BiaohuiEntity) are parsed from bracketed coordinate strings into markers, polylines,
 * circles or polygons, styled by a JSON config held in each record. Every created overlay is
 * appended to a list the caller passes in, so the caller keeps hold of what was drawn. Disaster
 * markers need LocationType.LOCATION_DISASTER.flag to be set before the icon is looked up, because
 * getIconId reads that shared flag.
 */
package com.talrovo.firehotcarpad.utils

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.util.SparseArray
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.amap.api.location.AMapLocation
import com.amap.api.maps.AMap
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.Circle
import com.amap.api.maps.model.CircleOptions
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.Marker
import com.amap.api.maps.model.MarkerOptions
import com.amap.api.maps.model.Polygon
import com.amap.api.maps.model.PolygonOptions
import com.amap.api.maps.model.Polyline
import com.amap.api.maps.model.PolylineOptions
import com.amap.api.navi.view.RouteOverLay
import com.aries.library.fast.util.FastStackUtil
import com.talrovo.firehotcarpad.R
import com.talrovo.firehotcarpad.entity.BiaohuiConfigEntity
import com.talrovo.firehotcarpad.entity.BiaohuiEntity
import com.talrovo.firehotcarpad.fragment.DisasterListInfoEntity
import com.talrovo.firehotcarpad.fragment.WaterSourceEntity
import com.talrovo.firehotcarpad.manager.MapDataRec
import com.talrovo.firehotcarpad.utils.Converter.toGCJ02Point_latlon
import com.google.gson.Gson
import kotlin.math.abs

object MapUtils {

    /**
     * Builds marker options at the given position, with an icon decoded freshly from the drawable
     * that getIconId picks for the type. The resources come from FastStackUtil's current object,
     * so this needs one to be available.
     */
    fun createMapMarkerOption(latLng: LatLng?, type: LocationType): MarkerOptions {
        val markerOption = MarkerOptions()
        markerOption.position(latLng)
        markerOption.icon(
            BitmapDescriptorFactory.fromBitmap(
                BitmapFactory.decodeResource(
                    FastStackUtil.getInstance().current.resources,
                    getIconId(type)
                )
            )
        )
        return markerOption
    }

    /**
     * Measures the view with UNSPECIFIED specs so it takes its natural content size, lays it out
     * at that size from the origin, and returns its drawing cache as the bitmap. addBiaohuiOnMap
     * uses this to turn the inflated layout_point view into a marker icon.
     */
    fun viewToBitmap(view: View): Bitmap {
        view.measure(
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)
        view.buildDrawingCache()
        return view.drawingCache
    }

    /**
     * Maps each LocationType to a fixed drawable, with icon_hz2 for any other type.
     * LOCATION_DISASTER is the only case that depends on state: it reads type.flag with !!, so a
     * null flag throws here, and addDisasterOnMap sets the flag just before each call.
     */
    private fun getIconId(type: LocationType): Int {
        return when (type) {
            LocationType.LOCATION_CAMP -> R.drawable.icon_yq2
            LocationType.LOCATION_COMBAT -> R.drawable.icon_zzw2//作战部署
            LocationType.LOCATION_WATER -> R.drawable.icon_sy_zd2//水源指点
            LocationType.LOCATION_ASSEMBLY -> R.drawable.icon_jjd2
            LocationType.LOCATION_DISASTER -> MapDataRec.getCaseIconMap(type.flag!!)
            LocationType.LOCATION_AROUND_WATER -> R.drawable.icon_sy_zb2//周边水源
            else -> R.drawable.icon_hz2
        }
    }

    /**
     * 获取当前GPS状态
     */
    fun getGpsStatus(location: AMapLocation): String {
        // Both GPS_ACCURACY_UNKNOWN and any value outside the three constants give the same
        // "unknown" label.
        val gpsAccuracyStatus = location.gpsAccuracyStatus
        return when (gpsAccuracyStatus) {
            AMapLocation.GPS_ACCURACY_GOOD -> "信号强"
            AMapLocation.GPS_ACCURACY_BAD -> "信号差"
            AMapLocation.GPS_ACCURACY_UNKNOWN -> "状态未知"
            else -> "状态未知"
        }
    }

    /**
     * 根据当前方位角转向
     */
    fun getGpsBearing(location: AMapLocation): String {
        // Splits the bearing into eight labels: the four exact values 0, 90, 180 and 270 get the
        // cardinal label, and values strictly between them get the intercardinal label. For
        // example 45 gives 东北 and 200 gives 西南. Values of 360 or more match no branch and keep the
        // 正北 default.
        val bearing = location.bearing
        var directionDuery = "正北"
        if (bearing != 0f) {
            if (bearing < 90) {
                directionDuery = "东北"
            } else if (bearing == 90f) {
                directionDuery = "正东"
            } else if (bearing < 180) {
                directionDuery = "东南"
            } else if (bearing == 180f) {
                directionDuery = "正南"
            } else if (bearing < 270) {
                directionDuery = "西南"
            } else if (bearing == 270f) {
                directionDuery = "正西"
            } else if (bearing < 360) {
                directionDuery = "西北"
            }
        }
        return directionDuery
    }

    /**
     * 点击的线路选中
     */
    fun setClickPolyline(
        routeOverlays: SparseArray<RouteOverLay>,
        selectIndex: Int,
        polyline: Polyline
    ): Int {
        // Finds which route overlay the tapped polyline belongs to by sampling one of its points
        // and looking for a matching coordinate in each overlay's path. It returns the position in
        // the SparseArray, not the key, or -1 when the polyline has no points or nothing matches.
        val latLngList = polyline.points
        if (latLngList.size == 0) {
            return -1
        }
        // The sample point is the one a quarter of the way along the list, e.g. index 2 for 10
        // points (10 / 4 = 2 in integer division).
        val latLng = latLngList[latLngList.size / 4]
        val size = routeOverlays.size()
        for (i in 0 until size) {
            var keyAt = routeOverlays.keyAt(i)
            val routeOverLay = routeOverlays[keyAt]
            val aMapNaviPath = routeOverLay.aMapNaviPath
            val coordList = aMapNaviPath.coordList
            for (naviLatLng in coordList!!) {
                // A point matches when latitude differs by at most 0.000001 and longitude by at
                // most 0.00001. The first overlay with a matching point wins, and later overlays
                // are not checked.
                if (abs(naviLatLng.latitude - latLng.latitude) <= 0.000001 && abs(naviLatLng.longitude - latLng.longitude) <= 0.00001) {
                    // Tapping the route that is already selected returns at once and leaves the
                    // styling as it is.
                    if (i == selectIndex) return i
                    //选中路线
                    val size2 = routeOverlays.size()
                    // All other routes are dimmed to 0.4 transparency and pushed to z-index 0. The
                    // matched route is then made fully opaque and raised to z-index 1, so it draws
                    // on top.
                    for (j in 0 until size2) {
                        if (i == j) continue
                        keyAt = routeOverlays.keyAt(j)
                        val currentOverlay = routeOverlays[keyAt]
                        currentOverlay.setTransparency(0.4f)
                        currentOverlay.setZindex(0)
                    }
                    keyAt = routeOverlays.keyAt(i)
                    routeOverlays[keyAt].setTransparency(1.0f)
                    routeOverlays[keyAt].setZindex(1)
                    return i
                }
            }
        }
        return -1
    }

    fun addWaterSourceOnMap(
        points: List<WaterSourceEntity?>,
        aMap: AMap,
        waterSourceMarkers: MutableList<Marker>
    ) {
        // Each entry has its own try block, so a null entry, a null coordinate or a coordinate
        // that cannot be parsed only logs a stack trace and skips that source. The other sources
        // are still added.
        for (waterSourceEntity in points) {
            try {
                // gisY is passed first and gisX second, the same argument order used by
                // addDisasterOnMap and addMarkerOnMap.
                val latLng = toGCJ02Point_latlon(
                    waterSourceEntity!!.gisY!!.toDouble(),
                    waterSourceEntity.gisX!!.toDouble()
                )
                val options: MarkerOptions =
                    MapUtils.createMapMarkerOption(latLng, LocationType.LOCATION_AROUND_WATER)
                val returnMarker = aMap.addMarker(options)
                // The entity is attached to the marker so a click handler can get the water source
                // back from the marker.
                returnMarker.setObject(waterSourceEntity)
                returnMarker.isVisible = true
                waterSourceMarkers.add(returnMarker)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun addBiaohuiOnMap(
        list: List<BiaohuiEntity>,
        aMap: AMap,
        biaohuiMarkers: MutableList<Marker>,
        biaohuiPolygon: MutableList<Polygon>,
        biaohuiCircle: MutableList<Circle>,
        biaohuiPolyline: MutableList<Polyline>
    ) {
        // Unlike the marker helpers, this loop has no try block. A non-numeric type code, bad JSON
        // in bhys or an unparseable number throws out of the method, and records after it are not
        // drawn.
        for (biaohuiEntity in list) {
            // Records with no type code (bhdxlxdm) or an empty coordinate string (bhzbs) are
            // skipped before any parsing happens.
            if (biaohuiEntity.bhdxlxdm.isNullOrEmpty() || StringUtils.isEmpty(biaohuiEntity.bhzbs))
                continue
            // The record's bhys JSON supplies the style: imgNo for icons, lineWidth, lineColor and
            // fillColor for drawn shapes.
            val localConfigEntity = Gson().fromJson(
                biaohuiEntity.bhys,
                BiaohuiConfigEntity::class.java
            )
            when (biaohuiEntity.bhdxlxdm!!.toInt()) {
                // These four codes are drawn as point markers. Every other code goes to the
                // drawing branch, which picks a shape by code.
                100501, 200100, 200200, 200300 -> {
                    val options = MarkerOptions().position(getPointLatLng(biaohuiEntity))
                    //插入view
                    when (biaohuiEntity.bhdxlxdm!!.toInt()) {
                        // For 100501 the icon view is hidden, so the bitmap holds only the
                        // record's name.
                        100501 -> {
                            //隐藏了框直接只展示名称
                            val view = View.inflate(
                                FastStackUtil.getInstance().current,
                                R.layout.layout_point,
                                null
                            )

                            val textView = view!!.findViewById<TextView>(R.id.text_ponit)
                            val imageView = view.findViewById<ImageView>(R.id.icon_ponit)
                            imageView.visibility = View.GONE
                            textView.text = biaohuiEntity.mc
                            val textBitmap = viewToBitmap(view)
                            options.icon(BitmapDescriptorFactory.fromBitmap(textBitmap))
                        }

                        else -> {
                            val view = View.inflate(
                                FastStackUtil.getInstance().current,
                                R.layout.layout_point,
                                null
                            )

                            val textView = view!!.findViewById<TextView>(R.id.text_ponit)
                            val imageView = view.findViewById<ImageView>(R.id.icon_ponit)
                            imageView.visibility = View.VISIBLE
                            // The other point codes show both the image named by the config's
                            // imgNo and the record's name.
                            imageView.setImageResource(
                                FileUtils.getImgResourceForName(
                                    localConfigEntity.imgNo
                                )
                            )
                            textView.text = biaohuiEntity.mc
                            val textBitmap = viewToBitmap(view)
                            options.icon(BitmapDescriptorFactory.fromBitmap(textBitmap))
                        }
                    }


                    // The title is "organization" followed by the type code, e.g.
                    // "organization200100".
                    val returnMarker = aMap.addMarker(
                        options.title("organization" + biaohuiEntity.bhdxlxdm)
                            .draggable(false)
                    )
                    biaohuiMarkers.add(returnMarker)
                }

                else -> {
                    //绘制
                    when (biaohuiEntity.bhdxlxdm!!.toInt()) {
                        in 100200 until 100300 -> {//线
                            // Coordinates arrive as bracketed text. For "[[a,b],[c,d]]" two
                            // characters are cut from each end, giving "a,b],[c,d". For "[a,b]"
                            // one is cut from each end. Any other form becomes an empty string.
                            val latLngS = if (biaohuiEntity.bhzbs!!.startsWith("[["))
                                biaohuiEntity.bhzbs!!.substring(2, biaohuiEntity.bhzbs!!.length - 2)
                            else if (biaohuiEntity.bhzbs!!.startsWith("["))
                                biaohuiEntity.bhzbs!!.substring(1, biaohuiEntity.bhzbs!!.length - 1)
                            else
                                ""
                            //分组
                            val lineInfoArray = latLngS.split("],[")
                            if (lineInfoArray.isNotEmpty()) {
                                val lineInfoList = mutableListOf<LatLng>()
                                lineInfoArray.forEach {
                                    val latLngArray = it.split(",")
                                    val pointLat = StringUtils.getStringNoKuohao(latLngArray[1])
                                    val pointLon = StringUtils.getStringNoKuohao(latLngArray[0])
                                    val latLng =
                                        toGCJ02Point_latlon(
                                            pointLat.toDouble(),
                                            pointLon.toDouble()
                                        )
                                    lineInfoList.add(latLng)
                                }
                                val mPolyline = aMap.addPolyline(
                                    PolylineOptions().addAll(lineInfoList)
                                        .width(localConfigEntity.lineWidth!!.toFloat())
                                        .color(Color.parseColor(localConfigEntity.lineColor))
                                )
                                biaohuiPolyline.add(mPolyline)
                            }
                        }

                        100301 -> {//圆

                            val latLngS = if (biaohuiEntity.bhzbs!!.startsWith("[["))
                                biaohuiEntity.bhzbs!!.substring(2, biaohuiEntity.bhzbs!!.length - 2)
                            else if (biaohuiEntity.bhzbs!!.startsWith("["))
                                biaohuiEntity.bhzbs!!.substring(1, biaohuiEntity.bhzbs!!.length - 1)
                            else
                                ""

                            // A circle's text holds three fields: two for the center and one for
                            // the radius.
                            val latLngArray = latLngS.split(",")
                            // The continue skips this whole record and moves on to the next one in
                            // the list, not just this shape.
                            if (latLngArray.size < 3)
                                continue
                            if (latLngArray.isNotEmpty()) {

                                val pointLat = StringUtils.getStringNoKuohao(latLngArray[1])
                                val pointLon = StringUtils.getStringNoKuohao(latLngArray[0])
                                val latLng =
                                    toGCJ02Point_latlon(pointLat.toDouble(), pointLon.toDouble())
                                val circle: Circle = aMap.addCircle(
                                    CircleOptions()
                                        .center(latLng)
                                        .radius(latLngArray[2].toDouble()) //设置半径单位为米
                                        .fillColor(Color.parseColor(localConfigEntity.fillColor))
                                        .strokeColor(Color.parseColor(localConfigEntity.lineColor))
                                        .strokeWidth(
                                            localConfigEntity.lineWidth!!
                                                .toFloat()
                                        )
                                )
                                biaohuiCircle.add(circle)
                            }
                        }

                        100405 -> {//多面
                            // For multi-polygons the first character and the last two are removed.
                            // The rest is split on "|", and each non-empty piece is drawn as its
                            // own polygon.
                            val multi = biaohuiEntity.bhzbs!!.substring(
                                1, biaohuiEntity.bhzbs!!.length - 2
                            )
                            val polys = multi.split("|")
                            if (polys.isNotEmpty()) {
                                polys.let {
                                    for (poly in polys) {
                                        if (poly.isEmpty())
                                            continue
                                        addBiaohuiPolygon(poly, aMap, localConfigEntity, biaohuiPolygon)
                                    }
                                }
                            }

                        }

                        100406 -> {//多线
                            // Multi-lines are always cut by two characters at each end, with no
                            // check of the opening brackets. The vertices are then parsed the same
                            // way as in the line branch.
                            val lineInfo = biaohuiEntity.bhzbs!!.substring(
                                2,
                                biaohuiEntity.bhzbs!!.length - 2
                            )
                            //分组
                            val lineInfoArray = lineInfo.split("],[")
                            if (lineInfoArray.isNotEmpty()) {
                                val lineInfoList = mutableListOf<LatLng>()
                                lineInfoArray.forEach {
                                    val latLngArray = it.split(",")
                                    val pointLat = StringUtils.getStringNoKuohao(latLngArray[1])
                                    val pointLon = StringUtils.getStringNoKuohao(latLngArray[0])
                                    val latLng =
                                        toGCJ02Point_latlon(
                                            pointLat.toDouble(),
                                            pointLon.toDouble()
                                        )
                                    lineInfoList.add(latLng)
                                }
                                val mPolyline = aMap.addPolyline(
                                    PolylineOptions().addAll(lineInfoList)
                                        .width(localConfigEntity.lineWidth!!.toFloat())
                                        .color(Color.parseColor(localConfigEntity.lineColor))
                                )
                                biaohuiPolyline.add(mPolyline)
                            }
                        }

                        100402 -> {//单面
                            // A single polygon has one character cut from each end. The rest,
                            // still with its inner brackets, goes to addBiaohuiPolygon.
                            val lineInfo = biaohuiEntity.bhzbs!!.substring(
                                1,
                                biaohuiEntity.bhzbs!!.length - 1
                            )
                            addBiaohuiPolygon(lineInfo, aMap, localConfigEntity, biaohuiPolygon)
                        }
                        else -> {
                            // Reached only by codes not matched above. Codes below 100400, such as
                            // 100100 or 100302, are drawn as polygons after cutting two characters
                            // at each end. Codes of 100400 or more other than 100402, 100405 and
                            // 100406 draw nothing.
                            if (biaohuiEntity.bhdxlxdm!!.toInt() < 100400) {//面
                                val lineInfo = biaohuiEntity.bhzbs!!.substring(
                                    2,
                                    biaohuiEntity.bhzbs!!.length - 2
                                )
                                addBiaohuiPolygon(lineInfo, aMap, localConfigEntity, biaohuiPolygon)
                            }
                        }
                    }
                }

            }

        }

    }

    private fun addBiaohuiPolygon(
        poly: String?,
        aMap: AMap,
        localConfigEntity: BiaohuiConfigEntity,
        biaohuiPolygon: MutableList<Polygon>
    ) {
        // The whole string is split on commas into a flat list, and values are read in pairs. Each
        // odd index is paired with the index before it. For example "[1,2],[3,4]" splits into
        // ["[1", "2]", "[3", "4]"], and indexes 1 and 3 give two vertices. A trailing unpaired
        // value is ignored.
        val mPoly = poly!!.split(",")
        if (mPoly.isNotEmpty()) {
            val ployInfoList = mutableListOf<LatLng>()
            mPoly.forEachIndexed { index, s ->
                if (index % 2 == 1) {
                    val pointLat = StringUtils.getStringNoKuohao(s)
                    val pointLon = StringUtils.getStringNoKuohao(mPoly[index - 1])
                    val latLng = toGCJ02Point_latlon(pointLat.toDouble(), pointLon.toDouble())
                    ployInfoList.add(latLng)
                }
            }
            // The polygon is drawn with the config's line width, line color and fill color, and is
            // added to the caller's list.
            val polygon = aMap.addPolygon(
                PolygonOptions().addAll(ployInfoList)
                    .strokeWidth(localConfigEntity.lineWidth!!.toFloat())
                    .strokeColor(Color.parseColor(localConfigEntity.lineColor))
                    .fillColor(
                        Color.parseColor(
                            localConfigEntity.fillColor
                        )
                    )
            )
            biaohuiPolygon.add(polygon)
        }
    }

    private fun getPointLatLng(biaohuiEntity: BiaohuiEntity): LatLng? {

        // Uses the same bracket stripping as the line and circle branches, then reads the first
        // two fields as the marker's position.
        val latLngS = if (biaohuiEntity.bhzbs!!.startsWith("[["))
            biaohuiEntity.bhzbs!!.substring(2, biaohuiEntity.bhzbs!!.length - 2)
        else if (biaohuiEntity.bhzbs!!.startsWith("["))
            biaohuiEntity.bhzbs!!.substring(1, biaohuiEntity.bhzbs!!.length - 1)
        else
            ""

        val latLngArray = latLngS.split(",")
        // When this yields null, the marker options get a null position.
        if (latLngArray.isNotEmpty()) {
            val pointLat = StringUtils.getStringNoKuohao(latLngArray[1])
            val pointLon = StringUtils.getStringNoKuohao(latLngArray[0])
            val latLng =
                toGCJ02Point_latlon(pointLat.toDouble(), pointLon.toDouble())
            return latLng
        } else {
            return null
        }
    }

    fun addDisasterOnMap(
        points: List<DisasterListInfoEntity?>,
        aMap: AMap,
        disasterMarkers: MutableList<Marker>
    ) {
        // Entries with an empty gisX or gisY are skipped without adding a marker. Null entries and
        // parse errors are caught per entry, so they only log a stack trace.
        for (disasterListInfoEntity in points) {
            try {
                if (!StringUtils.isEmpty(disasterListInfoEntity!!.gisY)
                    && !StringUtils.isEmpty(disasterListInfoEntity.gisX)
                ) {
                    val latLng = toGCJ02Point_latlon(
                        disasterListInfoEntity.gisY!!.toDouble(),
                        disasterListInfoEntity.gisX!!.toDouble()
                    )
                    // The icon is looked up through the shared LOCATION_DISASTER.flag, so the case
                    // type (ajlx) must be written to it before createMapMarkerOption runs. The
                    // flag keeps the last record's value after the loop ends.
                    LocationType.LOCATION_DISASTER.flag = disasterListInfoEntity.ajlx!!
                    val options: MarkerOptions =
                        createMapMarkerOption(latLng, LocationType.LOCATION_DISASTER)
                    val returnMarker: Marker = aMap.addMarker(options)
                    returnMarker.setObject(disasterListInfoEntity)
                    disasterMarkers.add(returnMarker)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Adds one marker with the given drawable at gisX/gisY and attaches extraData to it. It
     * returns null when either coordinate is empty, or when parsing or adding throws.
     */
    fun addMarkerOnMap(
        gisX: String,
        gisY: String,
        iconId: Int,
        aMap: AMap,
        extraData: Any? = null
    ): Marker? {
        try {
            if (!StringUtils.isEmpty(gisY) && !StringUtils.isEmpty(gisX)) {
                val latLng = toGCJ02Point_latlon(gisY.toDouble(), gisX.toDouble())
                val options = MarkerOptions()
                options.position(latLng)
                options.icon(
                    BitmapDescriptorFactory.fromBitmap(
                        BitmapFactory.decodeResource(
                            FastStackUtil.getInstance().current.resources,
                            iconId
                        )
                    )
                )

                val returnMarker: Marker = aMap.addMarker(options)
                returnMarker.setObject(extraData)
                return returnMarker
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

}
