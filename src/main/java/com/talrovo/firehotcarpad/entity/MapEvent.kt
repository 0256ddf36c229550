/*
 * Mutable holder pairing an AMap LatLng with a LocationType and a marker flag.
 */
package com.talrovo.firehotcarpad.entity

import com.amap.api.maps.model.LatLng
import com.talrovo.firehotcarpad.utils.LocationType

class MapEvent(var latLng: LatLng, var type: LocationType, var isAddMarker: Boolean)
