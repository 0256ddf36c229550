/*
 * Opens the 地图 tile and sets the screen's position directly. It then hands a single place result
 * to the fragment's own search listener and picks that place. A forced route failure follows, and
 * then the 不走高速 preference is chosen. The checks are that the preference is saved as 2, that the
 * route helper returns to loading, and that the dialog reopens with that option checked. The
 * fragment's private routeHelper and onPoiSearchListener fields are read by reflection, so
 * renaming them breaks the test.
 */
package com.talrovo.firehotcarpad.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.location.Location;
import android.widget.CompoundButton;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.aries.library.fast.util.SPUtil;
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
 * On the address map: 路线偏好 opens SelectNavTypeDialog; a choice is saved for MapRouteHelper
 * (TAG_AVOID_STRATEGY) and the route to the picked place is planned again with it.
 */
@RunWith(RobolectricTestRunner.class)
public class RoutePreferenceTest {

    @Rule
    public TestPlatform platform = new TestPlatform();

    @Test
    public void aChosenPreferenceIsSavedAndReplans() throws Exception {
        MainActivity main = Pad.startLoggedIn();
        RecyclerView tiles = main.findViewById(R.id.recyclerView);
        // Scrolling makes position 2's holder exist before it is clicked; an unbound position
        // gives a null holder.
        tiles.scrollToPosition(2);
        AppDriver.run(100);
        tiles.findViewHolderForAdapterPosition(2).itemView.performClick();
        AppDriver.run(300);
        SelectAddressFragment select = (SelectAddressFragment) main.getSupportFragmentManager().findFragmentById(R.id.fl_container);
        MapRouteHelper route = (MapRouteHelper) ReflectionHelpers.getField(select, "routeHelper");
        Location here = new Location("gps");
        here.setLatitude(30.6600);
        here.setLongitude(104.0600);
        // A known position comes before the pick, since the route is planned from it.
        select.onMyLocationChange(here);
        ((EditText) select.requireView().findViewById(R.id.retSearch)).setText("春熙路");
        PoiSearchV2.OnPoiSearchListener places = (PoiSearchV2.OnPoiSearchListener) ReflectionHelpers.getField(select, "onPoiSearchListener");
        ArrayList<PoiItemV2> pois = new ArrayList<>();
        pois.add(new PoiItemV2("B002", new LatLonPoint(30.6570, 104.0800), "春熙路", "春熙路"));
        // A one-item page for the typed text, passed straight to the listener so the place list
        // shows without a network search.
        places.onPoiSearched(PoiResultV2.createPagedResult(new PoiSearchV2.Query("春熙路", "", null), null, 1, pois), 1000);
        AppDriver.run(300);
        ((RecyclerView) select.requireView().findViewById(R.id.list)).findViewHolderForAdapterPosition(0)
                .itemView.findViewById(R.id.address).performClick();
        AppDriver.run(300);
        // Dismisses the dialog that the pick opened, leaving the route waiting on the engine's
        // callback.
        ShadowDialog.getLatestDialog().cancel();
        // AMap's route engine can't be reached: the plan fails
        route.getListener().onCalculateRouteFailure(2);
        AppDriver.run(100);
        // Starting from STATUS_FAIL makes the move to STATUS_LOADING below a visible sign that the
        // route was planned again.
        assertEquals(MapRouteHelper.STATUS_FAIL, (int) route.getStatus().getValue());

        // 路线偏好 → 不走高速: saved for MapRouteHelper, and the route is planned again
        select.requireView().findViewById(R.id.rtv_plan_type).performClick();
        Dialog types = ShadowDialog.getLatestDialog();
        // One click both saves the choice and closes the dialog; no confirm button is pressed.
        types.findViewById(R.id.rcbNoHighSpeed).performClick();
        AppDriver.run(100);
        assertTrue(!types.isShowing());
        // The read defaults to 0, so 2 can only come from the choice just made.
        assertEquals(2, SPUtil.get(main, "TAG_AVOID_STRATEGY", 0));
        assertEquals(MapRouteHelper.STATUS_LOADING, (int) route.getStatus().getValue());

        // the dialog opens with the saved choice checked
        AppDriver.run(400);
        select.requireView().findViewById(R.id.rtv_plan_type).performClick();
        assertTrue(((CompoundButton) ShadowDialog.getLatestDialog().findViewById(R.id.rcbNoHighSpeed)).isChecked());
    }

}
