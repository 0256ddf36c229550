/*
 * Draws a HandleEntity as a square button. onMeasure fixes its size. onDraw fills a circle or
 * rounded square and then lets the button draw its text. onDrawForeground sets the label, size,
 * colour and elevation from the config on every frame. setConfig swaps the entity and only asks
 * for a redraw.
 */
package com.talrovo.firehotcarpad.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.os.Build
import android.util.TypedValue
import android.view.Gravity

import androidx.annotation.IntDef
import androidx.appcompat.widget.AppCompatButton

import com.aries.library.fast.util.SizeUtil

class HandleBtnView(context: Context, config: HandleEntity) : AppCompatButton(context) {

    private var config = config
    /**
     * Read once from the constructor's config.
     */
    private var shapeType = this.config.shapeType
    private val paint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    init {
        initAttri(context)
    }

    private fun initAttri(context: Context) {
        //文本内容居中
        gravity = Gravity.CENTER
    }
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Both branches ignore the parent's measure specs, so the button is always square: 60dp,
        // or 70dp when isFixed.
        if (!config.isFixed){
            //将控件长宽约束为1：1
            setMeasuredDimension(SizeUtil.dp2px(60F), SizeUtil.dp2px(60F))
        } else {
            setMeasuredDimension(SizeUtil.dp2px(70F), SizeUtil.dp2px(70F))
        }

    }
    /**
     * invalidate only redraws. A change in isFixed does not resize the button until a new layout
     * pass.
     */
    fun setConfig(config: HandleEntity) {
        this.config = config
        invalidate()
    }
    //onDraw()用于绘制控件，一般用于绘制一个控件的内容部分
    override fun onDraw(canvas: Canvas) {
        if (config.isEnable){
            paint.setColor(config.color)
        } else {
            paint.setColor(Color.parseColor("#E6E6E6"))
        }
        // Both shapes use width alone. This matches the height because onMeasure keeps the view
        // square.
        if (shapeType == TYPE.CIRCLE) {
            //正圆
            canvas?.drawCircle(width / 2f, width / 2f, width / 2f, paint)
        } else {
            //圆角矩形
            canvas?.drawRoundRect(RectF(0f, 0f, width.toFloat(), width.toFloat()), 15f, 15f, paint)
        }
        // A transparent background hides the button's default background behind the painted shape.
        setBackgroundColor(0)
        // Runs after the shape so the text is drawn on top of it.
        super.onDraw(canvas)
        setLayerType(LAYER_TYPE_HARDWARE, paint)
    }
    override fun onDrawForeground(canvas: Canvas) {
        super.onDrawForeground(canvas)
        setText(config.name)
        setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12F)
        // Disabled buttons get lighter text to match the grey fill.
        if (config.isEnable){
            setTextColor(Color.BLACK)
        } else {
            setTextColor(Color.parseColor("#BFBFBF"))
        }

        // isFixed wins over the enabled state, so fixed buttons always show white text.
        if (config.isFixed){
            setTextColor(Color.WHITE)
        }
        // Strictly greater, so API 21 itself gets no elevation.
        if (Build.VERSION.SDK_INT > 21) {
            elevation = 10F
        }
    }

    interface TYPE {
        companion object {
            const val CIRCLE = 0
            const val ROUNDRECT = 1
        }
    }

    /**
     * Lint limits Int parameters marked with this to CIRCLE or ROUNDRECT. The check is kept only
     * in source.
     */
    @IntDef(TYPE.CIRCLE, TYPE.ROUNDRECT)
    @Retention(AnnotationRetention.SOURCE)
    @Target(AnnotationTarget.VALUE_PARAMETER)
    annotation class ShapeType
}
