package com.galsafen.loginlib.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.provider.Settings;

import com.aries.library.fast.util.FastStackUtil;

/**
 * The device's identity as the platform registers it, and the login service's saved values.
 * The application context comes from FastStackUtil, which knows it once the first activity has
 * been created. Values are kept as strings, so a saved Boolean reads back as "true"/"false".
 */
public class LoginUtil {

    private static final String SP_NAME = "LoginLib";

    private static Context getContext() {
        // Call these methods only once the first activity has been created (see above).
        return FastStackUtil.getInstance().getAppContext();
    }

    private static SharedPreferences getSp() {
        return getContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    /**
     * The device number (sbbh): Android's ANDROID_ID.
     */
    public static String getDeviceId() {
        String id = Settings.Secure.getString(getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
        // ANDROID_ID can be null; callers get "" instead.
        return id == null ? "" : id;
    }

    public static String getDeviceManufacturer() {
        return Build.MANUFACTURER;
    }

    public static String getSystemDevice() {
        return Build.MODEL;
    }

    public static String getStr(String key) {
        // A missing key reads as "", never null.
        return getSp().getString(key, "");
    }

    public static void saveSp(String key, Object value) {
        // String.valueOf turns a null value into the text "null", not "". apply writes in the
        // background, and a getStr right after already sees the new value.
        getSp().edit().putString(key, String.valueOf(value)).apply();
    }
}
