package com.talrovo.firehotcarpad.moudle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import com.amap.api.navi.model.AMapCalcRouteResult;
import com.amap.api.navi.model.AMapNaviPathGroup;
import com.amap.api.navi.model.NaviPath;
import com.talrovo.firehotcarpad.base.App;
import com.talrovo.firehotcarpad.testing.AppDriver;
import com.talrovo.firehotcarpad.testing.Pad;
import com.talrovo.firehotcarpad.testing.TestPlatform;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Full-screen guidance to one point from the extras lat, lon and toPint. AMap's route engine
 * can't be reached here; its failure answer is handed to the screen's own route listener.
 */
@RunWith(RobolectricTestRunner.class)
public class NavActivityTest {

    @Rule
    public TestPlatform platform = new TestPlatform();

    @Test
    public void guidesToThePointOrReusesTheStoredRoute() {
        MainActivity main = Pad.startLoggedIn();

        // no point given: 未传经纬度
        NavActivity.Companion.startNavActivity(main, 0.0, 0.0, true);
        // The screen still opens with 0, 0 and toasts by itself. onNaviCancel leads back to the
        // main screen.
        NavActivity nav = AppDriver.runUntil(NavActivity.class, 5_000);
        assertEquals("未传经纬度", ShadowToast.getTextOfLatestToast());
        nav.onNaviCancel();
        AppDriver.runUntil(MainActivity.class, 5_000);

        // a point: a route to it is asked for; the engine's failure shows
        ShadowToast.reset();
        NavActivity.Companion.startNavActivity(main, 30.6570, 104.0800, true);
        nav = AppDriver.runUntil(NavActivity.class, 5_000);
        // Null because of the reset: asking for a route shows nothing until the engine answers.
        assertNull(ShadowToast.getTextOfLatestToast());
        // Calls the screen's route listener directly with a failure result, as the engine would.
        nav.onIndependentCalculateFail(new AMapCalcRouteResult(2));
        assertEquals("导航规划出现错误", ShadowToast.getTextOfLatestToast());
        nav.onNaviCancel();
        AppDriver.runUntil(MainActivity.class, 5_000);

        // toPint false with a stored route: that route is followed, no point needed; leaving forgets it
        ShadowToast.reset();
        // Set before the start, so the screen has a route without a point. The single NaviPath is
        // empty.
        App.setNavPathGroup(new AMapNaviPathGroup(new NaviPath[]{new NaviPath()}, 0));
        NavActivity.Companion.startNavActivity(main, 0.0, 0.0, false);
        nav = AppDriver.runUntil(NavActivity.class, 5_000);
        assertNotEquals("未传经纬度", ShadowToast.getTextOfLatestToast());
        nav.onNaviCancel();
        AppDriver.runUntil(MainActivity.class, 5_000);
        // Leaving clears the stored group, so a later toPint false start won't reuse it.
        assertNull(App.navPathGroup);
    }
}
