// Stand-in for FloatWindow (com.yhao.floatwindow.FloatWindow): one floating view over the app's
// screens, in an overlay window. The app builds it with FloatWindow.with(context)...build(); get()
// hands it back, and nothing before that. As the app's own overlays do, it is added to the window
// manager on its first show(), once drawing over other apps is allowed. The library's own showing
// and hiding as screens change is not stood in: the app shows and hides it.
package com.yhao.floatwindow;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.provider.Settings;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

public class FloatWindow {
    private static FloatWindow sWindow;

    private final Context context;
    private final View view;
    private final WindowManager.LayoutParams params = new WindowManager.LayoutParams();
    private boolean added;

    private FloatWindow(B builder) {
        context = builder.context;
        view = builder.view;
        params.type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE;
        params.format = PixelFormat.RGBA_8888;
        params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        params.gravity = Gravity.TOP | Gravity.START;
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.x = builder.x;
        params.y = builder.y;
    }

    public static B with(Context applicationContext) {
        return new B(applicationContext);
    }

    /** The window the app built, or null before it has built one. */
    public static FloatWindow get() {
        return sWindow;
    }

    public View getView() {
        return view;
    }

    public void show() {
        if (!added && (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(context))) {
            ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).addView(view, params);
            added = true;
        }
        view.setVisibility(View.VISIBLE);
    }

    public void hide() {
        view.setVisibility(View.GONE);
    }

    /** True while it is on screen: added to the window manager and not hidden. */
    public boolean isShowing() {
        return added && view.getVisibility() == View.VISIBLE;
    }

    /** Builds the window: its view and its place from the screen's top left. */
    public static class B {
        private final Context context;
        private View view;
        private int x;
        private int y;

        B(Context context) {
            this.context = context;
        }

        public B setView(int layoutId) {
            view = LayoutInflater.from(context).inflate(layoutId, null);
            return this;
        }

        public B setX(int x) {
            this.x = x;
            return this;
        }

        public B setY(int y) {
            this.y = y;
            return this;
        }

        /**
         * No check here: a build without a view, or a second build, simply sets the window,
         * whereas the library's build throws for an unset view and for a tag already built.
         */
        public void build() {
            sWindow = new FloatWindow(this);
        }
    }
}
