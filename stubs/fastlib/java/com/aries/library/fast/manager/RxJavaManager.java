/*
 * Delays one callback by the given milliseconds and runs it on Android's main thread, skipping a
 * null listener.
 */
package com.aries.library.fast.manager;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

/**
 * Stand-in for FastLib's RxJavaManager: a one-shot timer that calls back on the main thread.
 */
public class RxJavaManager {

    private static volatile RxJavaManager sInstance;

    public interface TimerListener {
        void timeEnd();
    }

    public static RxJavaManager getInstance() {
        if (sInstance == null) {
            synchronized (RxJavaManager.class) {
                if (sInstance == null) {
                    sInstance = new RxJavaManager();
                }
            }
        }
        return sInstance;
    }

    public Disposable setTimer(long delayMillis, final TimerListener listener) {
        return Observable.timer(delayMillis, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    if (listener != null) {
                        listener.timeEnd();
                    }
                });
    }
}
