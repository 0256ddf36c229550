/*
 * Base for AMap navigation screens. onCreate obtains the navigator, registers a listener and turns
 * on the built-in voice before the base activity builds the layout; onDestroy stops navigation and
 * unregisters. Subclasses assign mAMapNaviView themselves, and the resume, pause and destroy hooks
 * forward to it only once it is set. A successful route calculation reaches
 * onCalculateRouteSuccess for subclasses to override. All the other view callbacks are left empty,
 * apart from cancel, which closes the screen.
 */
package com.talrovo.firehotcarpad.moudle;

import android.os.Bundle;

import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.AMapNaviView;
import com.amap.api.navi.AMapNaviViewListener;
import com.amap.api.navi.model.AMapCalcRouteResult;
import com.aries.library.fast.manager.LoggerManager;
import com.aries.library.fast.module.activity.FastTitleActivity;
import com.talrovo.firehotcarpad.listener.DefaultAMapNaviListener;

/**
 * 导航页面基类: holds the navigator and the navigation view, and keeps the view in step with the
 * activity's lifecycle. The back button of the navigation view leaves the screen.
 */
public abstract class BaseNaviActivity extends FastTitleActivity implements AMapNaviViewListener {

    protected AMapNaviView mAMapNaviView;

    protected AMapNavi mAMapNavi;

    /**
     * This anonymous subclass forwards only route success to the activity; failures take
     * DefaultAMapNaviListener's error-code path.
     */
    private final DefaultAMapNaviListener naviListener = new DefaultAMapNaviListener() {
        @Override
        public void onCalculateRouteSuccess(AMapCalcRouteResult result) {
            BaseNaviActivity.this.onCalculateRouteSuccess(result);
        }
    };

    public AMapNaviView getMAMapNaviView() {
        return mAMapNaviView;
    }

    public void setMAMapNaviView(AMapNaviView aMapNaviView) {
        mAMapNaviView = aMapNaviView;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The navigator must exist before the subclass's initView runs.
        try {
            mAMapNavi = AMapNavi.getInstance(getApplicationContext());
            mAMapNavi.addAMapNaviListener(naviListener);
            mAMapNavi.setUseInnerVoice(true, true);
        } catch (Exception e) {
            // A failure is only logged and the screen still opens, so mAMapNavi can be null, which
            // onDestroy checks for.
            LoggerManager.e("导航初始化失败：" + e.getMessage());
        }
        super.onCreate(savedInstanceState);
    }

    public void onCalculateRouteSuccess(AMapCalcRouteResult aMapCalcRouteResult) {
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mAMapNaviView != null) {
            mAMapNaviView.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mAMapNaviView != null) {
            mAMapNaviView.onPause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mAMapNaviView != null) {
            mAMapNaviView.onDestroy();
        }
        if (mAMapNavi != null) {
            mAMapNavi.stopNavi();
            // The navigator is obtained with the application context and can outlive this
            // activity, so the listener is removed to stop callbacks into a finished screen.
            mAMapNavi.removeAMapNaviListener(naviListener);
        }
    }

    @Override
    public void onNaviCancel() {
        finish();
    }

    @Override
    public boolean onNaviBackClick() {
        // Returning false leaves the back click to the navigation view's own handling.
        return false;
    }

    @Override
    public void onNaviSetting() {
    }

    @Override
    public void onNaviMapMode(int mode) {
    }

    @Override
    public void onNaviTurnClick() {
    }

    @Override
    public void onNextRoadClick() {
    }

    @Override
    public void onScanViewButtonClick() {
    }

    @Override
    public void onLockMap(boolean isLock) {
    }

    @Override
    public void onNaviViewLoaded() {
    }

    @Override
    public void onMapTypeChanged(int mapType) {
    }

    @Override
    public void onNaviViewShowMode(int showMode) {
    }
}
