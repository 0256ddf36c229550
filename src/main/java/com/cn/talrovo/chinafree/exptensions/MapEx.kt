/*
 * Helpers for an AMap map: init ties the MapView to a Lifecycle and returns its AMap, which the
 * other extensions then use to move the camera, step the zoom, switch the map type and fit a set
 * of points on screen. Marker helpers return the marker, so calls can be chained.
 */
package com.cn.talrovo.chinafree.exptensions

import android.annotation.SuppressLint
import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.amap.api.maps.AMap
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.MapView
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.LatLngBounds
import com.amap.api.maps.model.Marker

@SuppressLint("VisibleForTests")
fun MapView.init(lo: Lifecycle, bundle: Bundle?) : AMap{
    // onCreate runs before the map is read; after that, resume, pause and destroy are passed on
    // from the lifecycle.
    this.onCreate(bundle)
    lo.addObserver(object : LifecycleObserver{

        @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
        fun onResume(){
            this@init.onResume()
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
        fun onPause(){
            this@init.onPause()
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        fun onDestroy(){
            this@init.onDestroy()
        }
    })
    return this.map
}

inline fun AMap.hideZoomView(){
    uiSettings.isZoomControlsEnabled = false
}

inline fun AMap.changeMapType(){
    // Satellite switches to normal, and any other type switches to satellite.
    mapType = if (mapType == AMap.MAP_TYPE_SATELLITE) {
        AMap.MAP_TYPE_NORMAL
    } else {
        AMap.MAP_TYPE_SATELLITE
    }}

inline fun AMap.zoomTo(zoom: Float){
    this.animateCamera(CameraUpdateFactory.zoomTo(zoom))
}

inline fun AMap.zoom(isOut:Boolean, step: Float = 1f){
    val currentLevel = this.cameraPosition.zoom
    // Example: at zoom 15 with the default step, isOut gives 14 and otherwise 16.
    zoomTo(if(isOut){
        currentLevel - step
    }else{
        currentLevel + step
    })
}


inline fun AMap.moveToCenter(lat: Double, lon: Double){
    this.animateCamera(CameraUpdateFactory.changeLatLng(LatLng(lat, lon)), 300, null)
}

inline fun AMap.moveToChengDu()=moveToCenter(30.66, 104.07)

fun AMap.moveAllPointInScreen(array: Array<LatLng>, padding: Int = 200){
    // The bounds start from the first point, so an empty array throws; the loop then widens them
    // to take in every point.
    var minLon = array[0].longitude
    var maxLon = array[0].longitude
    var minLat = array[0].latitude
    var maxLat = array[0].latitude
    array.forEach {
        minLon = minOf(minLon, it.longitude)
        maxLon = maxOf(maxLon, it.longitude)
        minLat = minOf(minLat, it.latitude)
        maxLat = maxOf(maxLat, it.latitude)
    }
    // Padding leaves space around the bounds, and the camera animates over 300 ms.
    val cam = CameraUpdateFactory.newLatLngBounds(LatLngBounds(LatLng(minLat, minLon), LatLng(maxLat, maxLon)), padding)
    this.animateCamera(cam, 300, null)
}

fun Marker.setPosition(lat: Double, lng: Double): Marker{
    position = LatLng(lat, lng)
    return this
}

fun Marker.setText(t: String): Marker{
    title = t
    return this
}
