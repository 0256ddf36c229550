package com.talrovo.firehotcarpad.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.location.Location;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.navi.model.NaviInfo;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItemV2;
import com.amap.api.services.poisearch.PoiResultV2;
import com.amap.api.services.poisearch.PoiSearchV2;
import com.talrovo.firehotcarpad.R;
import com.talrovo.firehotcarpad.helper.MapRouteHelper;
import com.talrovo.firehotcarpad.moudle.MainActivity;
import com.talrovo.firehotcarpad.testing.AppDriver;
import com.talrovo.firehotcarpad.testing.Pad;
import com.talrovo.firehotcarpad.testing.TestPlatform;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;

/**
 * Tile 地图 → search a place → pick it → route planning from the last position → guidance
 * (MainActivity index 5) → "确定要退出当前导航？" leaves it. AMap's cloud can't be reached here: the
 * place search's answer and the guidance figures are handed to the code's own AMap callbacks, as
 * the SDK would.
 */
@RunWith(RobolectricTestRunner.class)
public class SelectAddressNaviTest {

    @Rule
    public TestPlatform platform = new TestPlatform();

    @Test
    public void searchPickPlanGuideAndLeave() throws Exception {
        MainActivity main = Pad.startLoggedIn();
        RecyclerView tiles = main.findViewById(R.id.recyclerView);
        tiles.scrollToPosition(2);
        AppDriver.run(100);
        tiles.findViewHolderForAdapterPosition(2).itemView.performClick();
        AppDriver.run(300);
        SelectAddressFragment select = (SelectAddressFragment) main.getSupportFragmentManager().findFragmentById(R.id.fl_container);
        EditText search = select.requireView().findViewById(R.id.retSearch);
        RecyclerView places = select.requireView().findViewById(R.id.list);
        // Read through its private field name, so renaming the field breaks this test.
        MapRouteHelper route = (MapRouteHelper) ReflectionHelpers.getField(select, "routeHelper");

        // the place search can't reach AMap's cloud: no list
        search.setText("天府广场");
        // Long enough for the place search to fail and leave the list hidden.
        AppDriver.run(3000);
        assertEquals(View.GONE, places.getVisibility());

        // its answer; with no position yet, picking the place plans nothing and shows no progress
        answerPlaces(select, "天府广场");
        assertEquals(View.VISIBLE, places.getVisibility());
        pickFirst(places);
        AppDriver.run(500);
        // With no position, the pick leaves the status at NORMAL and starts no planning.
        assertEquals(MapRouteHelper.STATUS_NORMAL, (int) route.getStatus().getValue());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // with a position the pick plans a route from it
        Location here = new Location("gps");
        here.setLatitude(30.6600);
        here.setLongitude(104.0600);
        select.onMyLocationChange(here);
        // Typed again, so the pick below is made from a fresh answer.
        search.setText("天府广场");
        answerPlaces(select, "天府广场");
        pickFirst(places);
        AppDriver.run(500);
        assertEquals(MapRouteHelper.STATUS_LOADING, (int) route.getStatus().getValue());
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        assertTrue(AppDriver.texts(progress.getWindow().getDecorView()).contains("路径计算中..."));
        // AMap's route engine can't answer here, so no route is chosen and 开始导航 stays hidden
        assertEquals(View.GONE, select.requireView().findViewById(R.id.stv_nav).getVisibility());
        // Cancelled so the progress dialog does not cover the guidance screen.
        progress.cancel();

        // what 开始导航 runs with a chosen route: guidance, index 5
        select.toNav();
        AppDriver.run(500);
        assertEquals(5, main.getCurrentFragmentIndex());
        NaviFragment navi = main.getNaviFragment();
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.fl_container) == navi);
        NaviInfo info = new NaviInfo();
        // 12345 m is shown as "12.3公里".
        info.setPathRetainDistance(12345);
        // 754 s is shown as "12分钟" (754 / 60 = 12.57, whole minutes only).
        info.setPathRetainTime(754);
        info.setCurStepRetainDistance(300);
        info.setNextRoadName("人民南路");
        navi.onNaviInfoUpdate(info);
        assertEquals("12.3公里12分钟", ((TextView) navi.requireView().findViewById(R.id.tv_sylc)).getText().toString());
        assertEquals("300米", ((TextView) navi.requireView().findViewById(R.id.tv_lkjl)).getText().toString());
        // The arrival time depends on the clock, so only its ending is checked.
        assertTrue(((TextView) navi.requireView().findViewById(R.id.tv_yjddsj)).getText().toString().endsWith("到达"));

        // 结束导航 → "确定要退出当前导航？" → 确定: back on the address map
        navi.requireView().findViewById(R.id.ll_finish_nav).performClick();
        AppDriver.run(200);
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(AppDriver.texts(confirm.getWindow().getDecorView()).contains("确定要退出当前导航？"));
        confirm.findViewById(R.id.dialog_confirm).performClick();
        AppDriver.run(500);
        // Leaving guidance returns to the address map, index 3.
        assertEquals(3, main.getCurrentFragmentIndex());
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.fl_container) instanceof SelectAddressFragment);
    }

    /** The place search's answer for the typed text, handed to the screen's own listener as AMap does. */
    private static void answerPlaces(SelectAddressFragment select, String text) throws Exception {
        PoiSearchV2.Query query = new PoiSearchV2.Query(text, "", null);
        ArrayList<PoiItemV2> pois = new ArrayList<>();
        // Coordinates are given latitude first.
        pois.add(new PoiItemV2("B001", new LatLonPoint(30.6574, 104.0658), text, text));
        PoiSearchV2.OnPoiSearchListener listener = (PoiSearchV2.OnPoiSearchListener) ReflectionHelpers.getField(select, "onPoiSearchListener");
        // 1000 is AMap's success code.
        listener.onPoiSearched(PoiResultV2.createPagedResult(query, null, 1, pois), 1000);
        AppDriver.run(300);
    }

    private static void pickFirst(RecyclerView places) {
        places.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.address).performClick();
    }

}
