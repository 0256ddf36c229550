package com.talrovo.firehotcarpad.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.amap.api.location.DPoint;
import com.talrovo.firehotcarpad.entity.UserEntity;
import com.talrovo.firehotcarpad.manager.DataManager;
import com.talrovo.firehotcarpad.testing.AppState;
import com.talrovo.firehotcarpad.utils.Converter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

/** The geofence rule: five fixes in a row beyond (leaving) or within (arriving) 300 m. */
@RunWith(RobolectricTestRunner.class)
public class DetermineHelperTest {

    // the camp (WGS-84, as the login gives it) and fixes as AMap gives them (GCJ-02)
    private static final double CAMP_LAT = 30.6520, CAMP_LON = 104.0830;
    private final DPoint atCamp = gcj(CAMP_LAT, CAMP_LON);
    /**
     * 0.0020° of longitude at 30.65° N is about 0.0020 × 111,320 m × cos 30.65° ≈ 191 m, and
     * 0.0050° ≈ 479 m, one on each side of 300 m.
     */
    private final DPoint near = gcj(CAMP_LAT, CAMP_LON + 0.0020);   // about 190 m east
    private final DPoint away = gcj(CAMP_LAT, CAMP_LON + 0.0050);   // about 480 m east

    private DetermineHelper rule;

    @Before
    public void campKnown() throws ReflectiveOperationException {
        // The helper is a singleton that keeps its run counts, so the instance is cleared to start
        // every test from zero.
        Field instance = DetermineHelper.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        rule = DetermineHelper.getInstance();
        UserEntity user = new UserEntity();
        user.setAccount("CAR001");
        // X holds the longitude and Y the latitude.
        user.setX(String.valueOf(CAMP_LON));
        user.setY(String.valueOf(CAMP_LAT));
        DataManager.getInstance().saveUser(user);
    }

    @After
    public void forget() {
        // The saved user and other app state must not reach the next test.
        AppState.reset();
    }

    @Test
    public void fiveFixesInARowDecide() {
        List<Boolean> fifth = Arrays.asList(false, false, false, false, true);

        // leaving the camp: the fifth far fix in a row, then again after five more; a near fix breaks the run
        assertEquals(fifth, fixes(5, () -> rule.isOffCamp(away)));
        // The count starts over after a fifth fix, so the sixth far fix alone gives false.
        assertEquals(fifth, fixes(5, () -> rule.isOffCamp(away)));
        fixes(4, () -> rule.isOffCamp(away));
        assertFalse(rule.isOffCamp(near));
        assertEquals(fifth, fixes(5, () -> rule.isOffCamp(away)));

        // arriving at the scene (its point in WGS-84, as the platform gives it)
        assertEquals(fifth, fixes(5, () -> rule.isArriveScene(near, new DPoint(CAMP_LAT, CAMP_LON + 0.0020))));
        // The scene point is passed with every fix; arrival compares the fix with it, not with the
        // camp.
        fixes(4, () -> rule.isArriveScene(near, new DPoint(CAMP_LAT, CAMP_LON)));
        assertFalse(rule.isArriveScene(away, new DPoint(CAMP_LAT, CAMP_LON)));
        // atCamp lies within 300 m of this scene point, yet four fixes are not enough: the far fix
        // restarted the run.
        assertEquals(Arrays.asList(false, false, false, false), fixes(4, () -> rule.isArriveScene(atCamp, new DPoint(CAMP_LAT, CAMP_LON))));

        // back at the camp: five near fixes; a far one breaks the run
        assertEquals(fifth, fixes(5, () -> rule.isBackCamp(atCamp)));
        fixes(4, () -> rule.isBackCamp(near));
        assertFalse(rule.isBackCamp(away));
        assertEquals(fifth, fixes(5, () -> rule.isBackCamp(near)));

        // without the camp's position neither camp rule fires
        DataManager.getInstance().getUser().setX("");
        // Six calls, one more than a run, so this shows the rule never fires rather than firing
        // late.
        assertEquals(Arrays.asList(false, false, false, false, false, false), fixes(6, () -> rule.isOffCamp(away)));
        assertEquals(Arrays.asList(false, false, false, false, false, false), fixes(6, () -> rule.isBackCamp(atCamp)));
    }

    private static List<Boolean> fixes(int n, BooleanSupplier sample) {
        List<Boolean> out = new ArrayList<>();
        for (int i = 0; i < n; i++) out.add(sample.getAsBoolean());
        return out;
    }

    private static DPoint gcj(double lat, double lon) {
        return Converter.INSTANCE.toGCJ02Point_DPoint(lat, lon);
    }
}
