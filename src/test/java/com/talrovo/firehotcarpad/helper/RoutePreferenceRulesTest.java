/*
 * Hosts everything in a bare FragmentActivity built in host, after the AMap privacy calls and
 * before any MapView exists. The popup test reads the latest PopupWindow from Robolectric's shadow
 * application and counts replan callbacks in a one-element array. The dialog test loops over
 * button ids paired with codes. The helper test reads MapRouteHelper's private strategyValue array
 * by reflection. Shared preferences persist between calls within a test, and the reopen and
 * new-helper checks depend on that.
 */
package com.talrovo.firehotcarpad.helper;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.amap.api.maps.MapView;
import com.amap.api.maps.MapsInitializer;
import com.aries.library.fast.util.SPUtil;
import com.talrovo.firehotcarpad.R;
import com.talrovo.firehotcarpad.dialog.SelectNavTypeDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

/**
 * The route-preference rules: NavTypeSelectHelper's popup (智能推荐 excludes the others, each toggle
 * saved at once, its listener only when closing changed something), SelectNavTypeDialog's codes,
 * and MapRouteHelper's mapping of those codes to AMap's strategy flags.
 */
@RunWith(RobolectricTestRunner.class)
public class RoutePreferenceRulesTest {

    /** A screen of the app's kind for the popup to hang from. */
    public static class Host extends Fragment {
        /**
         * The popup's anchor; set in onCreateView, so it stays null until the fragment is
         * committed.
         */
        TextView anchor;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            FrameLayout root = new FrameLayout(requireContext());
            anchor = new TextView(requireContext());
            anchor.setText("路线偏好");
            root.addView(anchor);
            return root;
        }
    }

    private Application app;
    private FragmentActivity activity;

    @Before
    public void host() {
        app = RuntimeEnvironment.getApplication();
        // Privacy consent is given before any AMap object is created in these tests.
        MapsInitializer.updatePrivacyShow(app, true, true);
        MapsInitializer.updatePrivacyAgree(app, true);
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    @Test
    public void popupSmartRecommendationExcludesTheOthersAndEachToggleIsSaved() {
        Host host = new Host();
        // commitNow builds the view synchronously, so host.anchor is set before open passes it to
        // the popup.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, host).commitNow();
        // A one-element array so the lambda in open can increment the count the test reads.
        int[] replans = {0};

        View popup = open(host, replans);
        CompoundButton smart = popup.findViewById(R.id.rcbSmartRecom);
        CompoundButton noHighSpeed = popup.findViewById(R.id.rcbNoHighSpeed);
        CompoundButton avoidCharges = popup.findViewById(R.id.rcbAvoidCharges);
        CompoundButton avoidCongestion = popup.findViewById(R.id.rcbAvoidCongestion);
        // With no saved choices, a first open shows smart recommendation checked.
        assertTrue(smart.isChecked());
        // Checking a specific preference unchecks smart and saves both keys at once, before the
        // popup is closed.
        noHighSpeed.performClick();
        assertFalse(smart.isChecked());
        // Each read passes the opposite of the expected value as its default, so the assert passes
        // only if the key was actually written.
        assertEquals(false, SPUtil.get(app, "TAG_SMART_RECOM", true));
        assertEquals(true, SPUtil.get(app, "TAG_NO_HIGH_SPEED", false));
        avoidCongestion.performClick();
        assertEquals(true, SPUtil.get(app, "TAG_AVOID_CONGESTION", false));
        // Re-checking smart unchecks the three specific options and saves each of them as false.
        smart.performClick();
        assertFalse(noHighSpeed.isChecked() || avoidCharges.isChecked() || avoidCongestion.isChecked());
        assertEquals(false, SPUtil.get(app, "TAG_NO_HIGH_SPEED", true));
        assertEquals(false, SPUtil.get(app, "TAG_AVOID_CONGESTION", true));
        // back where it started: closing asks for no new route
        close(popup);
        // The options match what the popup opened with, so the listener is not called.
        assertEquals(0, replans[0]);

        popup = open(host, replans);
        ((CompoundButton) popup.findViewById(R.id.rcbAvoidCharges)).performClick();
        // Avoid-charges stays on at close, which is a real change, so the listener fires once.
        close(popup);
        assertEquals(1, replans[0]);
        assertEquals(true, SPUtil.get(app, "TAG_AVOID_CHARGES", false));
        // the saved choice is what the next popup shows
        popup = open(host, replans);
        // The reopened popup restores avoid-charges from preferences, with smart unchecked.
        assertTrue(((CompoundButton) popup.findViewById(R.id.rcbAvoidCharges)).isChecked());
        assertFalse(((CompoundButton) popup.findViewById(R.id.rcbSmartRecom)).isChecked());
    }

    @Test
    public void dialogReportsItsCodesAndChecksTheSavedOne() {
        // Buttons and codes are paired by index: congestion 1, no high speed 2, charges 3, smart
        // 10.
        int[] buttons = {R.id.rcbAvoidCongestion, R.id.rcbNoHighSpeed, R.id.rcbAvoidCharges, R.id.rcbSmartRecom};
        int[] codes = {1, 2, 3, 10};
        for (int i = 0; i < buttons.length; i++) {
            // The second argument is the preselected code, and its button must start checked.
            SelectNavTypeDialog dialog = new SelectNavTypeDialog(activity, codes[i]);
            List<Integer> chosen = new ArrayList<>();
            dialog.setOnChange(code -> {
                chosen.add(code);
                return Unit.INSTANCE;
            });
            dialog.show();
            assertTrue(((CompoundButton) dialog.findViewById(buttons[i])).isChecked());
            // One click reports exactly that code once through onChange and dismisses the dialog.
            dialog.findViewById(buttons[i]).performClick();
            assertEquals(List.of(codes[i]), chosen);
            assertFalse(dialog.isShowing());
        }
        // Code 0 matches none of the four buttons, so nothing starts checked.
        SelectNavTypeDialog none = new SelectNavTypeDialog(activity, 0);
        none.show();
        for (int button : buttons) {
            assertFalse(((CompoundButton) none.findViewById(button)).isChecked());
        }
    }

    @Test
    public void helperMapsTheCodesToAMapStrategyFlagsAndSavesThem() throws Exception {
        // A real MapView, created before getMap is called, supplies the AMap instance the helper
        // is built with.
        MapView map = new MapView(activity);
        map.onCreate(null);
        MapRouteHelper helper = new MapRouteHelper(map.getMap(), activity);
        // flags: avoid congestion, avoid highways, avoid charges, highways first, (unused)
        helper.setDcStrategy(1);
        // Each of codes 1, 2 and 3 sets exactly one flag, the first, second and third in turn, and
        // clears the rest.
        assertArrayEquals(new boolean[]{true, false, false, false, false}, flags(helper));
        helper.setDcStrategy(2);
        assertArrayEquals(new boolean[]{false, true, false, false, false}, flags(helper));
        helper.setDcStrategy(3);
        assertArrayEquals(new boolean[]{false, false, true, false, false}, flags(helper));
        // The last code set is saved under TAG_AVOID_STRATEGY.
        assertEquals(3, SPUtil.get(app, "TAG_AVOID_STRATEGY", 0));
        // 智能推荐 (10) and anything unknown: no preference, saved as 0
        helper.setDcStrategy(10);
        // new boolean[5] is all false, so every flag is cleared, and the helper then reports 0
        // rather than 10.
        assertArrayEquals(new boolean[5], flags(helper));
        assertEquals(0, helper.getDcStrategy());
        assertEquals(0, SPUtil.get(app, "TAG_AVOID_STRATEGY", -1));
        // a new helper starts from the saved choice
        helper.setDcStrategy(2);
        // Built after setDcStrategy(2) saved its code, so the new helper starts at 2 with only the
        // second flag set.
        MapRouteHelper next = new MapRouteHelper(map.getMap(), activity);
        assertEquals(2, next.getDcStrategy());
        assertArrayEquals(new boolean[]{false, true, false, false, false}, flags(next));
    }

    private static View open(Host host, int[] replans) {
        // Each call opens a new popup; the latest PopupWindow Robolectric recorded is the one just
        // shown.
        NavTypeSelectHelper.showChoosePanel(host, host.anchor, () -> replans[0]++);
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    private static void close(View popup) {
        ((com.allen.library.SuperTextView) popup.findViewById(R.id.stvClose)).getRightTextView().performClick();
    }

    /**
     * Returns a clone so a snapshot doesn't change when the helper later rewrites its array.
     */
    private static boolean[] flags(MapRouteHelper helper) throws Exception {
        Field field = MapRouteHelper.class.getDeclaredField("strategyValue");
        field.setAccessible(true);
        return ((boolean[]) field.get(helper)).clone();
    }
}
