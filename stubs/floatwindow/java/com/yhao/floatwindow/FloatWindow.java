// Stand-in for FloatWindow (com.yhao.floatwindow.FloatWindow): one floating button over the app's
// screens, in an overlay window. The app never builds a window with FloatWindow.with(...), so
// get() makes the one it asks for on first use: a round "+" button at the right edge of the
// screen, hidden until show(). The app sets what a click on it does. As the app's own overlays
// do, it is added to the window manager only once drawing over other apps is allowed.
package com.yhao.floatwindow;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.provider.Settings;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

public class FloatWindow {
    private static FloatWindow sWindow;

    private final Context context;
    private final TextView view;
    private final WindowManager.LayoutParams params = new WindowManager.LayoutParams();
    private boolean added;

    private FloatWindow(Context context) {
        this.context = context;
        float dp = context.getResources().getDisplayMetrics().density;
        view = new TextView(context);
        view.setText("+");
        view.setTextSize(30);
        view.setTextColor(Color.WHITE);
        view.setGravity(Gravity.CENTER);
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        circle.setColor(0xCC1B7DFA);
        view.setBackground(circle);
        view.setVisibility(View.GONE);

        params.type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE;
        params.format = PixelFormat.RGBA_8888;
        params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        params.gravity = Gravity.END | Gravity.CENTER_VERTICAL;
        params.width = (int) (60 * dp);
        params.height = (int) (60 * dp);
        params.x = (int) (16 * dp);
    }

    /**
     * The app's float window, made with the application's context the first time (and anew for a
     * new application).
     */
    public static FloatWindow get() {
        Context application = application();
        if (sWindow == null || sWindow.context != application) {
            sWindow = new FloatWindow(application);
        }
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

    // get() takes no context, so the running application is asked for its own.
    private static Context application() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("no application to show a float window in", e);
        }
    }
}
