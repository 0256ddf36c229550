package com.marno.easystatelibrary;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Stand-in for EasyStatusView (com.marno.easystatelibrary): a frame around its content children
 * that shows either that content or one of its loading, empty and error views. The status views
 * are a spinner and short texts unless the owner sets its own.
 */
public class EasyStatusView extends FrameLayout {

    private View mLoadingView;
    private View mEmptyView;
    private View mErrorView;

    public EasyStatusView(Context context) {
        this(context, null);
    }

    public EasyStatusView(Context context, AttributeSet attrs) {
        // The status attributes of the layout are not read in this stub, unlike EasyStatusView,
        // which takes its loading, empty and error layouts from them.
        super(context, attrs);
    }

    public void loading() {
        if (mLoadingView == null) {
            setLoadingView(new ProgressBar(getContext()));
        }
        show(mLoadingView);
    }

    public void content() {
        show(null);
    }

    public void empty() {
        if (mEmptyView == null) {
            setEmptyView(text("暂无数据"));
        }
        show(mEmptyView);
    }

    public void error() {
        if (mErrorView == null) {
            setErrorView(text("加载失败"));
        }
        show(mErrorView);
    }

    public void setLoadingView(View view) {
        mLoadingView = replace(mLoadingView, view);
    }

    public void setEmptyView(View view) {
        mEmptyView = replace(mEmptyView, view);
    }

    public void setErrorView(View view) {
        mErrorView = replace(mErrorView, view);
    }

    private TextView text(String text) {
        TextView view = new TextView(getContext());
        view.setText(text);
        return view;
    }

    private View replace(View old, View view) {
        if (old != null) {
            removeView(old);
        }
        if (view != null) {
            view.setVisibility(GONE);
            addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        }
        return view;
    }

    /**
     * Shows the given status view alone, or, for null, every child that is not a status view.
     */
    private void show(View status) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            boolean isStatus = child == mLoadingView || child == mEmptyView || child == mErrorView;
            child.setVisibility((isStatus ? child == status : status == null) ? VISIBLE : GONE);
        }
    }
}
