package com.talrovo.firehotcarpad.utils;

import static org.junit.Assert.assertEquals;

import com.amap.api.location.DPoint;
import com.amap.api.maps.model.LatLng;

import org.junit.Test;

/**
 * The rules the map jobs rest on: platform points are WGS-84 and go onto AMap's map as GCJ-02
 * (Converter, used by MapUtils and the map screens); AMap's fixes are GCJ-02 and go back to WGS-84
 * for the platform (MessageUtil). Both take latitude first.
 */
public class CoordinateConversionTest {

    @Test
    public void wgs84AndGcj02BothWays() {
        // the standard offset's published reference point: WGS-84 (39.915, 116.404)
        LatLng gcj = Converter.INSTANCE.toGCJ02Point_latlon(39.915, 116.404);
        // A tolerance of 1e-9 degrees pins the formula's exact values, not just the rough offset.
        assertEquals(39.91640428150164, gcj.latitude, 1e-9);
        assertEquals(116.41024449916938, gcj.longitude, 1e-9);
        DPoint point = Converter.INSTANCE.toGCJ02Point_DPoint(39.915, 116.404);
        // Delta 0: the LatLng and DPoint forms must give the very same numbers.
        assertEquals(gcj.latitude, point.getLatitude(), 0);
        assertEquals(gcj.longitude, point.getLongitude(), 0);

        // and back, to within a metre, here and at the seed incident
        double[] wgs = MessageUtil.INSTANCE.gcj02_To_Gps84(gcj.latitude, gcj.longitude);
        // The inverse is approximate, so the round trip is held to 1e-5 degrees rather than exact
        // equality.
        assertEquals(39.915, wgs[0], 1e-5);
        assertEquals(116.404, wgs[1], 1e-5);
        LatLng incident = Converter.INSTANCE.toGCJ02Point_latlon(30.6580, 104.0712);
        wgs = MessageUtil.INSTANCE.gcj02_To_Gps84(incident.latitude, incident.longitude);
        assertEquals(30.6580, wgs[0], 1e-5);
        assertEquals(104.0712, wgs[1], 1e-5);

        // outside China no offset is applied either way
        LatLng tokyo = Converter.INSTANCE.toGCJ02Point_latlon(35.68, 139.76);
        // Delta 0: a point outside China must come back unchanged, not merely close.
        assertEquals(35.68, tokyo.latitude, 0);
        assertEquals(139.76, tokyo.longitude, 0);
        wgs = MessageUtil.INSTANCE.gcj02_To_Gps84(35.68, 139.76);
        assertEquals(35.68, wgs[0], 0);
        assertEquals(139.76, wgs[1], 0);
    }
}
