/*
 * A custom view that draws a horizontal track, inset by the thumb radius on each side so the thumb
 * stays inside the padding. setRate and setProgress clamp their values and redraw. Touching the
 * view moves the thumb under the finger and sets dragging, so player updates through setProgress
 * are ignored meanwhile. On release, the chosen value goes to onSeekListener.
 */
package com.talrovo.firehotcarpad.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.core.content.ContextCompat
import com.aries.library.fast.util.SizeUtil
import com.talrovo.firehotcarpad.R

/**
 * Playback progress bar: a track, the played part in the main colour and a round thumb that can be
 * dragged. setRate sets the length (the track's full value), setProgress the played value.
 */
class DragProgress @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private var rate = 0
    private var progress = 0
    /** While the thumb is held, the player's updates don't move it. */
    private var dragging = false
    /** Called with the chosen position when the thumb is released after a drag. */
    var onSeekListener: ((Int) -> Unit)? = null

    private val trackHeight = SizeUtil.dp2px(4f).toFloat()
    private val thumbRadius = SizeUtil.dp2px(8f).toFloat()
    private val trackPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = ContextCompat.getColor(context, R.color.strokeColor)
    }
    private val progressPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = ContextCompat.getColor(context, R.color.mainColor)
    }

    fun setRate(rate: Int) {
        this.rate = rate.coerceAtLeast(0)
        // Shrinking the length pulls the played value back inside it: with progress 80,
        // setRate(60) leaves progress at 60.
        progress = progress.coerceIn(0, this.rate)
        invalidate()
    }

    fun setProgress(progress: Int) {
        if (dragging) return
        this.progress = progress.coerceIn(0, rate)
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The height fits the thumb's diameter plus vertical padding unless the parent fixes it;
        // the width takes whatever the parent offers.
        val height = resolveSize((thumbRadius * 2).toInt() + paddingTop + paddingBottom, heightMeasureSpec)
        setMeasuredDimension(getDefaultSize(suggestedMinimumWidth, widthMeasureSpec), height)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val left = paddingLeft + thumbRadius
        val right = width - paddingRight - thumbRadius
        val centerY = paddingTop + (height - paddingTop - paddingBottom) / 2f
        // With rate 200, progress 50 and 400 px between left and right, the thumb sits 100 px past
        // left.
        val x = left + (right - left) * fraction()
        canvas.drawRect(left, centerY - trackHeight / 2, right, centerY + trackHeight / 2, trackPaint)
        canvas.drawRect(left, centerY - trackHeight / 2, x, centerY + trackHeight / 2, progressPaint)
        canvas.drawCircle(x, centerY, thumbRadius, progressPaint)
    }

    /**
     * A zero length puts the thumb at the start; dividing by it would give a NaN position.
     */
    private fun fraction(): Float = if (rate <= 0) 0f else progress.toFloat() / rate

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Returning false when there is no length passes the touch on to the parents, so an empty
        // bar can't be dragged.
        if (!isEnabled || rate <= 0) return false
        when (event.action) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> {
                dragging = true
                // This stops a scrolling parent from taking over the gesture while the thumb is
                // being dragged.
                parent?.requestDisallowInterceptTouchEvent(true)
                val left = paddingLeft + thumbRadius
                val right = width - paddingRight - thumbRadius
                val f = if (right > left) ((event.x - left) / (right - left)).coerceIn(0f, 1f) else 0f
                // toInt truncates: a finger 33% along a rate of 10 gives 3.
                progress = (rate * f).toInt()
                invalidate()
            }
            MotionEvent.ACTION_UP -> {
                dragging = false
                onSeekListener?.invoke(progress)
            }
            // A cancelled drag reports nothing; the thumb stays where it was dragged until the
            // next setProgress.
            MotionEvent.ACTION_CANCEL -> dragging = false
        }
        return true
    }
}
