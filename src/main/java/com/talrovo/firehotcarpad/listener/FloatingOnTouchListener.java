/*
 * Drags a floating overlay window: ACTION_DOWN records the raw screen position and the press time,
 * each ACTION_MOVE shifts the window's LayoutParams by the distance since the last event and
 * pushes them through the WindowManager, and ACTION_UP decides whether the release still counts as
 * a click.
 */
package com.talrovo.firehotcarpad.listener;

import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

/**
 * 浮动窗口拖动监听: moves the overlay window by the finger's movement.
 */
public class FloatingOnTouchListener implements View.OnTouchListener {

    private final WindowManager.LayoutParams layoutParams;
    private final WindowManager windowManager;
    private int x;
    private int y;
    private long mDownTime = 0L;

    public FloatingOnTouchListener(WindowManager.LayoutParams layoutParams, WindowManager windowManager) {
        this.layoutParams = layoutParams;
        this.windowManager = windowManager;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                x = (int) event.getRawX();
                y = (int) event.getRawY();
                mDownTime = System.currentTimeMillis();
                break;

            case MotionEvent.ACTION_MOVE:
                int nowX = (int) event.getRawX();
                int nowY = (int) event.getRawY();
                // Raw screen coordinates are used because view-relative ones would shift as the
                // window moves under the finger; a move from x=100 to x=130 adds 30 to
                // layoutParams.x.
                layoutParams.x = layoutParams.x + nowX - x;
                layoutParams.y = layoutParams.y + nowY - y;
                // The new position becomes the base, so the next move adds only its own distance.
                x = nowX;
                y = nowY;
                windowManager.updateViewLayout(v, layoutParams);
                break;

            case MotionEvent.ACTION_UP:
                // A press longer than 200 ms was a drag: the release is consumed, so no click.
                return System.currentTimeMillis() - mDownTime > 200;
        }
        // Returning false lets the view's own touch handling run as well, which performs the click
        // on a short press.
        return false;
    }
}
