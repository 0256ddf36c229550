package com.aries.library.fast.basis;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;

import com.aries.library.fast.util.FastStackUtil;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

/**
 * Stand-in for FastLib's BasisActivity: an RxAppCompatActivity built through hooks. onCreate sets
 * the orientation from getOrientation and the content from getContentLayout, then calls
 * beforeInitView, initView and loadData, in that order.
 */
public abstract class BasisActivity extends RxAppCompatActivity {

    protected Activity mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        setRequestedOrientation(getOrientation());
        setContentView(getContentLayout());
        beforeInitView();
        initView(savedInstanceState);
        loadData();
    }

    public abstract int getContentLayout();

    public void beforeInitView() {
    }

    public abstract void initView(Bundle savedInstanceState);

    public void loadData() {
    }

    /**
     * The screen orientation the activity asks for; unless overridden, whatever the device has.
     */
    public int getOrientation() {
        return ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
    }

    /**
     * Leaves the app: every activity on the stack is finished.
     */
    public void quitApp() {
        FastStackUtil.getInstance().popAll();
    }
}
