/*
 * Tells a map update which action to apply to a marker.
 */
package com.talrovo.firehotcarpad.utils

/**
 * 地图标记的操作类型
 */
enum class MarkerToMapType {
    MARKER_ADD,
    MARKER_HINT,
    MARKER_SHOW,
    MARKER_REMOVE,
    MARKER_IMITATE_CLICK
}
