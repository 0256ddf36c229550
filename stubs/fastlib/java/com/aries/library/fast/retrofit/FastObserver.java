package com.aries.library.fast.retrofit;

import com.aries.library.fast.R;
import com.aries.library.fast.manager.LoggerManager;
import com.google.gson.JsonParseException;

import org.json.JSONException;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import io.reactivex.observers.DefaultObserver;
import retrofit2.HttpException;

/**
 * Stand-in for FastLib's FastObserver: a result goes to _onNext, a failure to _onError with a
 * string resource naming its kind (network, timeout, HTTP status, data) and the HTTP status code
 * (-1 when there is none). The default _onError logs it.
 */
public abstract class FastObserver<T> extends DefaultObserver<T> {

    @Override
    public void onNext(T entity) {
        _onNext(entity);
    }

    @Override
    public void onError(Throwable e) {
        int errorRes = R.string.fast_exception_other;
        int errorCode = -1;
        if (e instanceof HttpException) {
            errorRes = R.string.fast_exception_http;
            errorCode = ((HttpException) e).code();
        } else if (e instanceof SocketTimeoutException) {
            errorRes = R.string.fast_exception_time_out;
        } else if (e instanceof ConnectException || e instanceof UnknownHostException) {
            errorRes = R.string.fast_exception_connect;
        } else if (e instanceof JsonParseException || e instanceof JSONException) {
            errorRes = R.string.fast_exception_data;
        }
        _onError(errorRes, errorCode, e);
    }

    @Override
    public void onComplete() {
    }

    public abstract void _onNext(T entity);

    public void _onError(int errorRes, int errorCode, Throwable e) {
        LoggerManager.e("FastObserver", "request failed (" + errorCode + "): " + e);
    }
}
