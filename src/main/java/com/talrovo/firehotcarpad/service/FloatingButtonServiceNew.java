/*
 * Keeps a small draggable image button floating over other apps while the service runs. onCreate
 * prepares the overlay window parameters, the first start command adds the button, and onDestroy
 * removes it. A tap posts true on the EventBus under the tag "isOpen". Events tagged
 * "isForeground" shrink the window to 1x1 or restore it to 155x155 without detaching it. The drag
 * listener and the event handler share one LayoutParams object, so position and size changes from
 * either side persist together.
 */
package com.talrovo.firehotcarpad.service;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.IBinder;
import android.provider.Settings;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.talrovo.firehotcarpad.R;

import java.util.List;
import java.util.Objects;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 悬浮按钮
 */
@SuppressLint("ClickableViewAccessibility")
public class FloatingButtonServiceNew extends Service {

    private WindowManager windowManager;
    private WindowManager.LayoutParams layoutParams;
    /**
     * Public static flag: true from onCreate until onDestroy, so other code can tell whether an
     * instance of this service exists.
     */
    public static boolean isStarted = false;
    /**
     * Stays null until showFloatingWindow adds it. On Android M and later it also stays null while
     * overlay permission is missing, which is why onStartCommand and the event handler both test
     * it.
     */
    private View button;
    private String id = null;

    @Override
    public void onCreate() {
        super.onCreate();
        // Registration is required for the @Subscriber method below to receive events, and it is
        // undone in onDestroy.
        EventBus.getDefault().register(this);
        Log.e("TAG", "FloatingButtonServiceNew" + "onCreate: ");
        isStarted = true;
        windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        layoutParams = new WindowManager.LayoutParams();
        // window类型
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            layoutParams.type = WindowManager.LayoutParams.TYPE_PHONE;
        }
        // A translucent pixel format lets the transparent parts of the drawable show what is
        // underneath.
        layoutParams.format = PixelFormat.RGBA_8888;
        layoutParams.gravity = Gravity.LEFT | Gravity.TOP;
        //设置window flag
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        // Window sizes are in pixels, not dp, so the button's on-screen size varies with screen
        // density.
        layoutParams.width = 155;
        layoutParams.height = 155;
        // This replaces the gravity set above. With CENTER gravity, x and y are offsets from the
        // screen centre, so on a 1920x1200 display x = 1920 and y = (int)(1200 * 0.75) = 900,
        // pushing the button right and down.
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.x = windowManager.getDefaultDisplay().getWidth();
        layoutParams.y = (int) (windowManager.getDefaultDisplay().getHeight() * 0.75f);
    }

    @Override
    public void onDestroy() {
        // The view is removed from the window manager, and the guard skips the removal when the
        // button was never added.
        layoutParams.width = 1;
        layoutParams.height = 1;
        if (button != null) {
            windowManager.removeView(button);
        }

        isStarted = false;
        // Unregistering stops further "isForeground" events from reaching a destroyed service.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
        Log.e("TAG", "FloatingButtonServiceNew" + "onDestroy: ");
    }

    /**
     * Shrinking to 1x1 rather than removing the view keeps the window attached and keeps x and y,
     * so the button reappears where it was left.
     */
    @Subscriber(tag = "isForeground")
    public void onEventApplicationThread(boolean isForeground) throws Exception {
        Log.e("TAG", "onEventApplicationThread-button: " + "接收消息 " + isForeground);
        // 悬浮按钮未添加时无需更新
        if (button == null) {
            return;
        }
        if (isForeground) {
            layoutParams.width = 155;
            layoutParams.height = 155;
            windowManager.updateViewLayout(button, layoutParams);
        } else {
            layoutParams.width = 1;
            layoutParams.height = 1;
            windowManager.updateViewLayout(button, layoutParams);
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returns null because the service is only started, never bound.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The button is added on the first start command that finds none, rather than in onCreate.
        if (button == null) {
            showFloatingWindow();
        }
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * 显示悬浮按钮窗口
     */
    private void showFloatingWindow() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // If permission is not granted, nothing is added and button stays null, so a later
            // start command retries.
            if (Settings.canDrawOverlays(this)) {
                button = new ImageView(this);
                ((ImageView) button).setImageResource(R.drawable.icon_voice_selector);
                windowManager.addView(button, layoutParams);
                //拖动监听
                button.setOnTouchListener(new FloatingOnTouchListener());
                button.setOnClickListener(view -> {
                    EventBus.getDefault().post(true, "isOpen");
                });
            }
        } else {
            button = new ImageView(this);
            ((ImageView) button).setImageResource(R.drawable.icon_voice_selector);
            windowManager.addView(button, layoutParams);
            button.setOnTouchListener(new FloatingOnTouchListener());
            button.setOnClickListener(view -> {
                EventBus.getDefault().post(true, "isOpen");
            });
        }
    }


    /**
     * 浮动窗口按钮拖动监听类
     */
    private class FloatingOnTouchListener implements View.OnTouchListener {
        /**
         * Raw screen coordinates of the previous touch event, used as the baseline for the next
         * move delta.
         */
        private int x;
        private int y;
        private Long mDownTime = 0L;

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // Raw coordinates are screen-based, so they stay consistent while the window
                    // itself moves under the finger.
                    x = (int) event.getRawX();
                    y = (int) event.getRawY();
                    mDownTime = System.currentTimeMillis();
                    break;

                case MotionEvent.ACTION_MOVE:
                    int nowX = (int) event.getRawX();
                    int nowY = (int) event.getRawY();
                    // Only the change since the last event is added: moving from (500,300) to
                    // (512,296) shifts the window by +12 and -4.
                    int movedX = nowX - x;
                    int movedY = nowY - y;
                    x = nowX;
                    y = nowY;
                    layoutParams.x = layoutParams.x + movedX;
                    layoutParams.y = layoutParams.y + movedY;
                    // 更新悬浮窗控件布局
                    windowManager.updateViewLayout(v, layoutParams);
                    break;

                case MotionEvent.ACTION_UP:
                    // Returning true consumes the up event, so the view never performs its click.
                    // A 350 ms press returns true and opens nothing, while a 120 ms tap returns
                    // false and posts "isOpen".
                    return System.currentTimeMillis() - mDownTime > 200;
            }

            // Returning false for down and move lets the view's own handling continue, and that
            // handling is what later fires the click.
            return false;
        }
    }

    /**
     * True when a running process sharing this app's process name reports foreground importance.
     */
    private boolean isRunningForeground(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        Objects.requireNonNull(am);
        List<ActivityManager.RunningAppProcessInfo> appProcessInfoList = am.getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo appProcessInfo : appProcessInfoList) {
            if (appProcessInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                    && appProcessInfo.processName.equals(context.getApplicationInfo().processName)) {
                return true;
            }
        }
        return false;
    }

}
