package com.obtenia.easyandroid.easy;

import android.app.Activity;

/**
 * Told of the permissions the user has refused for good. The subclass explains it to the user and
 * ends the request with goSetting or cancel.
 */
public abstract class PermissionAlwaysDenyNotifier {

    /**
     * Set by EasyPermissions just before onAlwaysDeny. goSetting and cancel need it, so call them
     * only from or after onAlwaysDeny.
     */
    EasyPermissions request;

    public abstract void onAlwaysDeny(String[] permissions, Activity activity);

    /**
     * Opens the app's settings page; the request's callback gets the answer on return.
     */
    public void goSetting(Activity activity) {
        request.goSetting(activity);
    }

    /**
     * Ends the request as not granted.
     */
    public void cancel(Activity activity) {
        request.finish(false);
    }
}
