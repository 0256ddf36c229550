/*
 * Builds the main screen, with an operation panel in the left container and a map in the right,
 * and hides the bottom container. On creation it also starts location tracking, a general service
 * and car-state monitoring; back presses leave through quitApp.
 */
package com.talrovo.firehotcarpad.moudle

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import com.aries.library.fast.util.SizeUtil
import com.aries.ui.view.title.TitleBarView
import com.talrovo.firehotcarpad.R
import com.talrovo.firehotcarpad.fragment.MainOperationFragment2
import com.talrovo.firehotcarpad.fragment.MapFragment1
import com.talrovo.firehotcarpad.utils.ServiceUtils
import unnamed.CarStatePool
import unnamed.LocationPool

class NewMainActivity : BaseActivity() {
    override fun setTitleBarView(titleBar: TitleBarView) {
        // The logo is drawn as a 40dp square beside the app title.
        titleBar.setLeftTextDrawable(R.drawable.logo1).setLeftTextDrawableWidth(SizeUtil.dp2px(40f))
                .setLeftTextDrawableHeight(SizeUtil.dp2px(40f))
                .setLeftText(resources.getString(R.string.mainTitle)).setLeftTextSize(SizeUtil.dp2px(6f))
    }

    override fun initView(savedInstanceState: Bundle?) {
        findViewById<FrameLayout>(R.id.mainBottomContainer).visibility = View.GONE

        mapFragment = MapFragment1.newInstance()
        leftFragment = MainOperationFragment2()
        // commitNow attaches both fragments synchronously, so they are in place before the pools
        // and the service start below.
        supportFragmentManager.beginTransaction()
                .replace(R.id.leftContainer, leftFragment as Fragment)
                .replace(R.id.rightContainer, mapFragment as Fragment).commitNow()
        LocationPool.get().start()
        //开启通用板块服务
        ServiceUtils.startService(mContext)
        //开启车机状态监听服务
        CarStatePool.get().start()
    }

    override fun onDestroy() {
        super.onDestroy()
        //关闭通用板块服务
        ServiceUtils.stopService(mContext)
    }

    /**
     * Back does not just finish this screen; it calls quitApp from the base class instead.
     */
    override fun onBackPressed() {
        quitApp()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

}
