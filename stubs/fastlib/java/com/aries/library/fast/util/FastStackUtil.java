package com.aries.library.fast.util;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import java.util.Stack;

/**
 * Stand-in for FastLib's FastStackUtil: the stack of live activities, kept by the activity
 * lifecycle callbacks that the Application registers.
 */
public class FastStackUtil implements Application.ActivityLifecycleCallbacks {

    private static volatile FastStackUtil sInstance;
    private final Stack<Activity> mActivityStack = new Stack<>();
    private Context mAppContext;

    public static FastStackUtil getInstance() {
        if (sInstance == null) {
            synchronized (FastStackUtil.class) {
                if (sInstance == null) {
                    sInstance = new FastStackUtil();
                }
            }
        }
        return sInstance;
    }

    public Stack<Activity> getStack() {
        return mActivityStack;
    }

    /**
     * The activity on top of the stack, or null when none lives.
     */
    public Activity getCurrent() {
        return mActivityStack.isEmpty() ? null : mActivityStack.lastElement();
    }

    /**
     * The application context, known once an activity has started.
     */
    public Context getAppContext() {
        return mAppContext;
    }

    /**
     * Finishes every activity on the stack.
     */
    public void popAll() {
        while (!mActivityStack.isEmpty()) {
            Activity activity = mActivityStack.pop();
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        mAppContext = activity.getApplicationContext();
        mActivityStack.push(activity);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        mActivityStack.remove(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
