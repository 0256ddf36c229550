package com.talrovo.firehotcarpad.base;

import android.app.Application;

import com.amap.api.navi.model.AMapNaviPathGroup;
import com.aries.library.fast.retrofit.FastRetrofit;
import com.aries.library.fast.util.FastStackUtil;
import com.aries.library.fast.util.SizeUtil;
import com.talrovo.firehotcarpad.R;
import com.talrovo.firehotcarpad.retrofit1.TokenInvalidInterceptor;
import com.yhao.floatwindow.FloatWindow;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * The process's Application: the global context, the route group shared between the map and
 * the navigation screens, the platform's Retrofit (base URL from the system property
 * platform.url; a 203 answer logs in again through TokenInvalidInterceptor) and the floating
 * button that adds a document on an incident's document tab (HandlerOperationFragment).
 */
public class App extends Application {

    public static App INSTANCE;

    public static AMapNaviPathGroup navPathGroup;

    public static App get() {
        return INSTANCE;
    }

    public static void setNavPathGroup(AMapNaviPathGroup pathGroup) {
        navPathGroup = pathGroup;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first so App.get() works for anything the calls below trigger.
        INSTANCE = this;
        // Registered before any activity starts, so FastStackUtil sees the first one and LoginUtil
        // can get a context.
        registerActivityLifecycleCallbacks(FastStackUtil.getInstance());
        // platform.url is read once here. Changing it later leaves this Retrofit in place, while
        // LoginUrl reads the property on every call. Connect, read and write each time out after
        // 20 seconds.
        FastRetrofit.getInstance()
                .setBaseUrl(System.getProperty("platform.url", "http://127.0.0.1:18080/"))
                .setOkHttpClient(new OkHttpClient.Builder()
                        .connectTimeout(20, TimeUnit.SECONDS)
                        .readTimeout(20, TimeUnit.SECONDS)
                        .writeTimeout(20, TimeUnit.SECONDS)
                        .addInterceptor(new TokenInvalidInterceptor())
                        .build());
        // at the right edge, half way down; shown only on the document tab
        FloatWindow.with(this)
                .setView(R.layout.layout_float_document)
                .setX(SizeUtil.getScreenWidth() - SizeUtil.dp2px(76))
                .setY(SizeUtil.getScreenHeight() / 2)
                .build();
    }
}
