package com.talrovo.firehotcarpad.base;

import android.app.Application;

import com.amap.api.navi.model.AMapNaviPathGroup;
import com.aries.library.fast.util.FastStackUtil;

/**
 * The process's Application: the global context, and the route group shared between the map and
 * the navigation screens.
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
        INSTANCE = this;
        registerActivityLifecycleCallbacks(FastStackUtil.getInstance());
    }
}
