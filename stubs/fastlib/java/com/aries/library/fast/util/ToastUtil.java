package com.aries.library.fast.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * Stand-in for FastLib's ToastUtil: a short toast from any thread, through the application's
 * context.
 */
public class ToastUtil {

    public static void show(CharSequence content) {
        final Context context = FastStackUtil.getInstance().getAppContext();
        if (context == null || content == null) {
            return;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(context, content, Toast.LENGTH_SHORT).show();
        } else {
            new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(context, content, Toast.LENGTH_SHORT).show());
        }
    }
}
