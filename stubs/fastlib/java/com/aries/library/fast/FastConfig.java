package com.aries.library.fast;

import android.content.Context;
import android.widget.ProgressBar;

import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreater;

/**
 * Stand-in for FastLib's FastConfig: the library's shared settings, here only the refresh header
 * that refresh layouts get unless they set another (a spinner).
 */
public class FastConfig {

    private static volatile FastConfig sInstance;

    private final DefaultRefreshHeaderCreater mDefaultRefreshHeader = (context, layout) -> {
        ProgressBar spinner = new ProgressBar(context);
        return () -> spinner;
    };

    public static FastConfig getInstance(Context context) {
        if (sInstance == null) {
            synchronized (FastConfig.class) {
                if (sInstance == null) {
                    sInstance = new FastConfig();
                }
            }
        }
        return sInstance;
    }

    public DefaultRefreshHeaderCreater getDefaultRefreshHeader() {
        return mDefaultRefreshHeader;
    }
}
