package com.talrovo.firehotcarpad.utils

import com.amap.api.location.AMapLocation

/**
 * 定位上报: the position datagram and the GCJ-02 to WGS-84 conversion.
 */
object MessageUtil {

    /**
     * GCJ-02 (高德) to WGS-84 (GPS): [lat, lon]. The forward offset at the point is taken back off.
     */
    fun gcj02_To_Gps84(lat: Double, lon: Double): DoubleArray {
        val gcj = Converter.toGCJ02Point_latlon(lat, lon)
        // One step, not iterated: lat - (forward(lat) - lat). Example: 30.000 shifting to 30.002
        // gives 29.998; a small error remains.
        return doubleArrayOf(lat * 2 - gcj.latitude, lon * 2 - gcj.longitude)
    }

    /**
     * The position report sent to the platform's GPS receiver: the UTF-8 text
     * "gpsbh,lon,lat,speed,bearing,time" (degrees, m/s, degrees, epoch ms).
     */
    fun getMessage(gpsbh: String, location: AMapLocation): ByteArray {
        return "$gpsbh,${location.longitude},${location.latitude},${location.speed},${location.bearing},${location.time}"
            .toByteArray(Charsets.UTF_8)
    }
}
