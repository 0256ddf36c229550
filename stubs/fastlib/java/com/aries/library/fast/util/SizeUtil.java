package com.aries.library.fast.util;

import android.content.res.Resources;

/**
 * Stand-in for FastLib's SizeUtil: dp to px and the screen's size, from the system's metrics.
 */
public class SizeUtil {

    public static int dp2px(float dpValue) {
        return (int) (dpValue * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }
}
