package com.aries.library.fast.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * Stand-in for FastLib's ToastUtil: a toast from any thread, through the application's context.
 */
public class ToastUtil {

    public static void show(CharSequence content) {
        show(content, false);
    }

    /**
     * A long toast when isLong, else a short one.
     */
    public static void show(CharSequence content, boolean isLong) {
        final Context context = FastStackUtil.getInstance().getAppContext();
        if (context == null || content == null) {
            return;
        }
        final int duration = isLong ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT;
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(context, content, duration).show();
        } else {
            new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(context, content, duration).show());
        }
    }
}
