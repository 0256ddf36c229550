/*
 * Holds one handle button's name, shape, color, progress state, fixed flag and enabled flag; the
 * state starts as NOTIFICATION.
 */
package com.talrovo.firehotcarpad.widget

data class HandleEntity(
        /*名称*/
        var name:String,
        /*形状*/
        var shapeType:Int,
        /*颜色*/
        var color:Int,
        /*状态*/
        var state:Int = HandleState.NOTIFICATION,
        /*是否固定*/
        var isFixed:Boolean = false,
        /*按钮是否能用*/
        var isEnable:Boolean = true

)
