package com.aries.library.fast.retrofit;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Stand-in for FastLib's FastTransformer: the request runs on the IO scheduler and its result
 * arrives on the main thread.
 */
public class FastTransformer {

    public static <T> ObservableTransformer<T, T> switchSchedulers() {
        return FastTransformer::switchSchedulers;
    }

    public static <T> Observable<T> switchSchedulers(Observable<T> observable) {
        return observable
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
