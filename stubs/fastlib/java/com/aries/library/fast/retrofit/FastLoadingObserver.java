package com.aries.library.fast.retrofit;

import android.app.Activity;
import android.app.ProgressDialog;

/**
 * Stand-in for FastLib's FastLoadingObserver: a FastObserver that shows a plain, non-cancelable
 * loading dialog over the given activity from subscription until the result or failure. With no
 * activity (or one that is finishing) no dialog shows.
 */
public abstract class FastLoadingObserver<T> extends FastObserver<T> {

    private final Activity mActivity;
    private ProgressDialog mDialog;

    public FastLoadingObserver(Activity activity) {
        mActivity = activity;
    }

    @Override
    protected void onStart() {
        if (mActivity != null) {
            mActivity.runOnUiThread(() -> {
                if (!mActivity.isFinishing()) {
                    mDialog = new ProgressDialog(mActivity);
                    mDialog.setMessage("加载中...");
                    mDialog.setCancelable(false);
                    mDialog.show();
                }
            });
        }
    }

    @Override
    public void onNext(T entity) {
        dismissLoading();
        super.onNext(entity);
    }

    @Override
    public void onError(Throwable e) {
        dismissLoading();
        super.onError(e);
    }

    @Override
    public void onComplete() {
        dismissLoading();
    }

    private void dismissLoading() {
        if (mActivity != null) {
            mActivity.runOnUiThread(() -> {
                if (mDialog != null && mDialog.isShowing()) {
                    mDialog.dismiss();
                }
                mDialog = null;
            });
        }
    }
}
