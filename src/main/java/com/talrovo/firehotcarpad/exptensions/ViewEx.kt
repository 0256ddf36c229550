package com.talrovo.firehotcarpad.exptensions

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.graphics.Rect
import android.view.View
import android.view.ViewPropertyAnimator
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.talrovo.firehotcarpad.utils.InputSoftUtils

/**
 * 点击防抖: a click is taken once per interval on this view.
 */
fun View.singleClick(interval: Long, block: (View) -> Unit) {
    // Each call captures its own time, and calling singleClick again on the view replaces the
    // listener and resets it.
    var lastClick = 0L
    setOnClickListener {
        val now = System.currentTimeMillis()
        // With interval 500, taps at t, t+300 and t+600 run the first and third and drop the
        // second. The first tap always passes.
        if (now - lastClick >= interval) {
            lastClick = now
            block(it)
        }
    }
}

/**
 * One value serves the whole process: a tap taken on any multiClick view blocks every such view
 * for the interval.
 */
private var lastMultiClick = 0L

/**
 * 列表项点击防抖: a click is taken once per interval across all the views that use it, so a quick
 * tap on another row of the list is dropped too.
 */
fun View.multiClick(interval: Long, block: (View) -> Unit) {
    setOnClickListener {
        val now = System.currentTimeMillis()
        if (now - lastMultiClick >= interval) {
            lastMultiClick = now
            block(it)
        }
    }
}

fun View.gone() {
    visibility = View.GONE
}

fun View?.setVisibility(visible: Boolean) {
    this?.visibility = if (visible) View.VISIBLE else View.GONE
}

/**
 * 关闭软键盘
 */
fun EditText.closeKeybord() {
    clearFocus()
    InputSoftUtils.hideInput(context, this)
}

fun RecyclerView.addItemOffsets(block: (outRect: Rect, position: Int, itemCount: Int) -> Unit) {
    addItemDecoration(object : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            // getChildAdapterPosition returns RecyclerView.NO_POSITION (-1) for a view being
            // removed, so block must handle -1.
            block(outRect, parent.getChildAdapterPosition(view), state.itemCount)
        }
    })
}

/**
 * Calls onEnd when the animation ends.
 */
fun ViewPropertyAnimator.setAnimListener(onEnd: () -> Unit): ViewPropertyAnimator {
    // The listener stays on the view's animator, so a later animate() on that view runs onEnd
    // again unless it sets another listener. onEnd also runs after a cancel.
    return setListener(object : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            onEnd()
        }
    })
}
