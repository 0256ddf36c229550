package com.galsafen.loginlib.contact;

import com.galsafen.loginlib.BuildConfig;

/**
 * The login service's addresses: the platform's address (the system property platform.url,
 * ending in a slash) followed by the login service's path segment.
 */
public class LoginUrl {

    private static final String DEFAULT_PLATFORM_URL = "http://127.0.0.1:18080/";

    private static String getBaseUrl() {
        return System.getProperty("platform.url", DEFAULT_PLATFORM_URL) + BuildConfig.NODE_ENVIRONMENT_PROJECT_LOGIN;
    }

    public static String getLoginUrl() {
        return getBaseUrl() + "/login";
    }

    public static String getAppConfigUrl() {
        return getBaseUrl() + "/getAppConfig";
    }

    public static String getLoginOutUrl() {
        return getBaseUrl() + "/loginOut";
    }

    public static String getDeviceRegisterUrl() {
        return getBaseUrl() + "/registerDevice";
    }
}
