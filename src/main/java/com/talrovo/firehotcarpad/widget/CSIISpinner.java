/*
 * A spinner that consumes every touch itself and never passes events to the superclass, so the
 * spinner's own touch handling does not run. A tap instead becomes a call on its nested
 * OnClickListener. A press records the raw screen position and any move sets a flag. On release,
 * the click fires if there was no move, or if the finger ended within 20 pixels vertically of
 * where it started. Clicks are ignored while the view is disabled.
 */
package com.talrovo.firehotcarpad.widget;

import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatSpinner;

public class CSIISpinner extends AppCompatSpinner {
    private boolean isMoved = false;

    private Point touchedPoint = new Point();

    public CSIISpinner(Context context) {
        super(context);
    }

    public CSIISpinner(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public CSIISpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Raw coordinates are screen-based, so the offset does not depend on the view's own
        // position.
        int x = (int) event.getRawX();
        int y = (int) event.getRawY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchedPoint.x = x;
                touchedPoint.y = y;
                break;
            case MotionEvent.ACTION_MOVE:
                isMoved = true;
                break;
            case MotionEvent.ACTION_UP:
                if (isMoved) {
                    // 垂直移动不超过20像素时仍视为点击
                    int offsetY = y - touchedPoint.y;
                    // Example: a press at y=100 and a release at y=118 give offset 18 and a click,
                    // while a release at y=125 gives none. Horizontal movement is not checked.
                    if (offsetY <= 20 && -offsetY <= 20) {
                        onClick();
                    }
                    // Cleared only on this path, since the other path already has it false.
                    isMoved = false;
                    break;
                } else {

                    onClick();
                }
                break;
        }
        // Returning true keeps the MOVE and UP events of the gesture coming to this view.
        return true;
    }

    private OnClickListener OnClickListener;

    private void onClick() {
        if (OnClickListener != null && this.isEnabled()) {
            OnClickListener.onClick();
        }
    }

    /**
     * This takes the nested interface, so it overloads the View method rather than replacing it.
     */
    public void setOnClickListener(OnClickListener OnClickListener) {
        this.OnClickListener = OnClickListener;
    }

    public static interface OnClickListener {
        public void onClick();
    }
}
