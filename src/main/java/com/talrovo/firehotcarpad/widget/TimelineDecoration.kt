package com.talrovo.firehotcarpad.widget

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Draws a vertical timeline in a left gutter of mTimelineWidth: a rail of mLineWidth px through
 * every item, the newest (first) item marked with mDrawableSelected at mSelectedSize, the others
 * with a plain dot of mDotSize. Each mark sits level with its item's first line.
 */
class TimelineDecoration(
    private val mTimelineWidth: Int,
    private val mDotSize: Int,
    private val mDrawableSelected: Drawable,
    private val mSelectedSize: Int,
    private val mLineWidth: Int
) : RecyclerView.ItemDecoration() {

    private val linePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#D0D0D0")
        strokeWidth = mLineWidth.toFloat()
    }
    private val dotPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#8C8C8C")
    }

    /**
     * Every item is shifted right by mTimelineWidth; the rail and marks are drawn in that gutter,
     * left of the item.
     */
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.set(mTimelineWidth, 0, 0, 0)
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        // Children start after the parent's left padding, so the gutter's center is padding plus
        // half the gutter width.
        val centerX = parent.paddingLeft + mTimelineWidth / 2f
        // The rail's end is found from the adapter's item count, not the visible children, so it
        // stops only at the real last item.
        val last = state.itemCount - 1
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(child)
            // Children with no adapter position get neither rail nor mark.
            if (position == RecyclerView.NO_POSITION) continue
            val top = child.top.toFloat()
            val bottom = child.bottom.toFloat()
            // Dots and the selected mark share one center, half of mSelectedSize below the item
            // top; for example, 24 px puts it 12 px down.
            val centerY = top + mSelectedSize / 2f
            // The rail starts at the first mark and ends at the last.
            c.drawLine(centerX, if (position == 0) centerY else top, centerX, if (position == last) centerY else bottom, linePaint)
            if (position == 0) {
                // Integer half: an odd mSelectedSize draws the mark 1 px smaller.
                val half = mSelectedSize / 2
                mDrawableSelected.setBounds(centerX.toInt() - half, centerY.toInt() - half, centerX.toInt() + half, centerY.toInt() + half)
                mDrawableSelected.draw(c)
            } else {
                c.drawCircle(centerX, centerY, mDotSize / 2f, dotPaint)
            }
        }
    }
}
