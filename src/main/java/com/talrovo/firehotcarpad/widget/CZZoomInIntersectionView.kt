/*
 * Wraps the AMap navigation intersection zoom view so that each non-null bitmap passed to
 * setImageBitmap is resampled to 10x10 pixels before the base view gets it. Scale-type requests
 * are dropped.
 */
package com.talrovo.firehotcarpad.widget

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.widget.ImageView

import com.amap.api.navi.model.AMapNaviCross
import com.amap.api.navi.view.ZoomInIntersectionView

/**
 * 路口放大图视图，位图统一缩放为10x10
 * 重写setScaleType方法
 */

class CZZoomInIntersectionView : ZoomInIntersectionView {
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr){
    }
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs){
    }
     constructor(context: Context?) : super(context){

     }
    override fun setIntersectionBitMap(aMapNaviCross: AMapNaviCross?) {
        super.setIntersectionBitMap(aMapNaviCross)
    }
    //调整大小
    override fun setImageBitmap(bm: Bitmap?) {
        // Null skips scaling and clears the image. Otherwise the filter flag makes
        // createScaledBitmap smooth the result while shrinking or enlarging.
        var ybm = if (bm != null) Bitmap.createScaledBitmap(bm,10,10,true) else null
        super.setImageBitmap(ybm)
    }
    /**
     * The empty body ignores every scale type, whether from XML, the base class or callers.
     */
    override fun setScaleType(scaleType: ImageView.ScaleType?) {
    }
}
