/*
 * Makes a floating window draggable by turning raw touch coordinates into changes of its
 * LayoutParams position, anchored at the top-right corner. Each move is clamped to the screen,
 * reported through onLocationUpdate and pushed with update(). A gesture that stays within a
 * 15-pixel threshold of its start is treated as a tap and triggers performClick on release. Screen
 * size is read once and cached for later clamping.
 */
package com.talrovo.firehotcarpad.widget.floating

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Point
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import androidx.annotation.LayoutRes
import com.talrovo.firehotcarpad.base.App
import com.obtenia.easyandroid.easy.EasyLog

open class MoveAbleFloating(@LayoutRes layoutId: Int) : FloatingWindow(layoutId){
    private var mTouchStartY = 0
    private var mTouchStartX = 0
    private var mLastTouchX = 0
    private var mLastTouchY = 0
    private var isMove = false
    /**
     * Returns true for every event so the view's own touch handling never runs; clicks reach its
     * listener only through performClick on ACTION_UP.
     */
    private val mOnTouchListener: View.OnTouchListener = object : View.OnTouchListener{
        @SuppressLint("ClickableViewAccessibility")
        override fun onTouch(v: View, event: MotionEvent): Boolean {
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    mTouchStartX = event.rawX.toInt()
                    mTouchStartY = event.rawY.toInt()
                    mLastTouchX = mTouchStartX
                    mLastTouchY = mTouchStartY
                    isMove = false
                }
                // Deltas are taken from the previous event, not the gesture start: with x 100,
                // last rawX 500 and rawX 530, x becomes 70, moving the window 30 px toward the
                // right edge.
                MotionEvent.ACTION_MOVE -> {
                    // x counts from the right edge because of the END gravity
                    this@MoveAbleFloating.mParams.x = this@MoveAbleFloating.mParams.x - (event.rawX.toInt() - mLastTouchX)
                    this@MoveAbleFloating.mParams.y = this@MoveAbleFloating.mParams.y + (event.rawY.toInt() - mLastTouchY)
                    mLastTouchX = event.rawX.toInt()
                    mLastTouchY = event.rawY.toInt()
                    // Clamps x to 0..screenWidth minus viewWidth, e.g. 0..880 for a 1080 px screen
                    // and a 200 px view; a view wider than the screen pins at 0.
                    this@MoveAbleFloating.mParams.x = Math.max(0, Math.min(
                        this@MoveAbleFloating.mParams.x,
                        getScreenWidth(App.get()!!) - mView.width
                    ))
                    this@MoveAbleFloating.mParams.y = Math.max(0, Math.min(
                        this@MoveAbleFloating.mParams.y,
                        getScreenHeight(App.get()!!) - mView.height
                    ))
                    onLocationUpdate(this@MoveAbleFloating.mParams.x,this@MoveAbleFloating.mParams.y)
                    EasyLog.DEFAULT.e( "fffffff ${this@MoveAbleFloating.mParams.y},${getScreenWidth(App.get()!!)}, ${mView.height}")
                    update()
                    // The window has already moved above; this flag only decides whether ACTION_UP
                    // counts as a click, and once set it stays set until the next ACTION_DOWN.
                    if (!isMove && isMove(event.rawX, event.rawY)) {
                        isMove = true
                    }
                }
                MotionEvent.ACTION_UP ->{
                    if (!isMove) {
                        v.performClick()
                    }
                }
            }
            return true
        }
    }

    init {
        mParams.gravity = Gravity.END or Gravity.TOP
        mView.setOnTouchListener(mOnTouchListener)
    }
    override fun add() {
        super.add()
        observe()
    }
    fun observe(){}

    private val min = 15

    private fun isMove(x: Float, y: Float): Boolean {
        return Math.abs(x - mTouchStartX) > min || Math.abs(y - mTouchStartY) > min
    }

    open fun onLocationUpdate(x:Int,y:Int){

    }

    /**
     * Filled by whichever size getter runs first, then reused by both.
     */
    private var sPoint: Point? = null
    open fun getScreenWidth(context: Context):Int{
        if (null == sPoint) {
            sPoint = Point()
            val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            wm.defaultDisplay.getSize(sPoint)
        }
        return sPoint!!.x
    }

    open fun getScreenHeight(context: Context):Int{
        if (null == sPoint) {
            sPoint = Point()
            val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            wm.defaultDisplay.getSize(sPoint)
        }
        return sPoint!!.y
    }
}
