/*
 * Exercises NewMainActivity on a landscape 1280x800dp screen against the test platform. startMain
 * logs in through Pad, starts the activity directly and waits until the car state reads 待命, so
 * both tests begin from a loaded screen. The first test uses the title's popup menu to list the
 * unit's combat teams and to log out, then checks that the server holds no CAR001 session. The
 * second reads the left fragment's incident list and drives the water source search by pushing a
 * fix into LocationPool through reflection. It then sets the state to 训练, which car() reads back
 * from the server's vehicles.
 */
package com.talrovo.firehotcarpad.moudle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.location.AMapLocation;
import com.google.gson.JsonElement;
import com.talrovo.firehotcarpad.R;
import com.talrovo.firehotcarpad.fragment.MainOperationFragment2;
import com.talrovo.firehotcarpad.fragment.WaterSourceFragment;
import com.talrovo.firehotcarpad.testing.AppDriver;
import com.talrovo.firehotcarpad.testing.Pad;
import com.talrovo.firehotcarpad.testing.TestPlatform;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

import unnamed.LocationPool;

/**
 * NewMainActivity, which no code opens, started by the host after login: its title (car, state
 * and the menu of moudle.BaseActivity) and its left side, MainOperationFragment2.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land")
public class NewMainActivityTest {

    @Rule
    public TestPlatform platform = new TestPlatform();

    /**
     * Popup windows are looked up through the application's shadow, which records the latest one
     * shown.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /** The title's menu lists the unit's combat teams and logs the pad out. */
    @Test
    public void titleMenuShowsTheCombatTeamsAndLogsOut() {
        NewMainActivity main = startMain();
        // The title joins the bound car's label and the current team.
        assertEquals("东湖中队-水罐消防车-川A11901-东湖一班", main.tvCarInfo.getText().toString());

        // The menu opens from the title's parent view, not from the text view itself.
        View action = (View) main.tvCarInfo.getParent();
        action.performClick();
        PopupWindow menu = shadowOf(app).getLatestPopupWindow();
        assertTrue(menu.isShowing());
        menu.getContentView().findViewById(R.id.changeClass).performClick();
        assertFalse(menu.isShowing());
        Dialog teams = ShadowDialog.getLatestDialog();
        // Polls up to 10 s while the teams load from the platform; both of the unit's teams must
        // be listed.
        assertTrue(AppDriver.until(() -> AppDriver.texts(teams.getWindow().getDecorView())
                .containsAll(List.of("东湖一班(呼号101)", "东湖二班(呼号102)")), 10_000));
        // A team of another unit must not be offered.
        assertFalse(AppDriver.texts(teams.getWindow().getDecorView()).contains("望江一班(呼号201)"));
        teams.findViewById(R.id.btEnsure).performClick();
        assertFalse(teams.isShowing());

        action.performClick();
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.loginOut).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(AppDriver.texts(confirm.getWindow().getDecorView()).contains("确定退出登录吗？"));
        confirm.findViewById(R.id.dialog_confirm).performClick();
        AppDriver.runUntil(LoginActivity.class, 10_000);
        assertTrue(main.isFinishing());
        // Every session is checked, and a failing session's JSON becomes the failure message.
        for (JsonElement s : platform.server().state().getAsJsonArray("sessions")) {
            assertFalse(s.toString(), "CAR001".equals(s.getAsJsonObject().get("account").getAsString()));
        }
    }

    /** NewMainActivity shows the car's incidents and the water around it, and its buttons set the car's state. */
    @Test
    public void mainScreenListsIncidentsAndWaterAndSetsTheCarState() throws Exception {
        NewMainActivity main = startMain();
        MainOperationFragment2 left = (MainOperationFragment2) main.getSupportFragmentManager()
                .findFragmentById(R.id.leftContainer);
        // Waits for the incident list to arrive from the platform.
        assertTrue(AppDriver.until(() -> AppDriver.texts(left.requireView()).contains("望江路18号电梯困人"), 10_000));
        assertTrue(AppDriver.texts(left.requireView()).containsAll(List.of("警情列表", "周边水源", "待命", "训练", "维修")));

        // the water around the pad
        feedLocation(30.6580, 104.0712);
        WaterSourceFragment water = null;
        // If no WaterSourceFragment is among the child fragments, water stays null and the click
        // below fails.
        for (androidx.fragment.app.Fragment f : left.getChildFragmentManager().getFragments()) {
            if (f instanceof WaterSourceFragment) water = (WaterSourceFragment) f;
        }
        water.requireView().findViewById(R.id.rtv_my).performClick();
        WaterSourceFragment around = water;
        // On failure the message shows the pool's current location and the texts on screen.
        assertTrue("at " + LocationPool.Companion.get().getCurrentLocation() + ": " + AppDriver.texts(around.requireView()),
                AppDriver.until(() -> AppDriver.texts(around.requireView()).toString().contains("东湖路1号消火栓"), 10_000));

        // 训练
        RecyclerView states = left.requireView().findViewById(R.id.rv_car_zt);
        // The second entry of the state list is 训练, as the dialog text confirms.
        states.getChildAt(1).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(AppDriver.texts(confirm.getWindow().getDecorView()).toString().contains("修改车辆状态为   训练 ？"));
        confirm.findViewById(R.id.dialog_confirm).performClick();
        // Waits for the platform's answer to reach the state label.
        assertTrue(AppDriver.until(() -> "训练".contentEquals(main.rtvCarState.getText()), 10_000));
        assertEquals("操作成功", ShadowToast.getTextOfLatestToast());
        // The server now holds clzzzt "9" for CAR001.
        assertEquals("9", car("clzzzt"));
    }

    private NewMainActivity startMain() {
        Pad.startLoggedIn();
        NewMainActivity main = AppDriver.start(NewMainActivity.class, new Intent(app, NewMainActivity.class));
        // Waits until the platform's state has been loaded into the label.
        assertTrue(AppDriver.until(() -> "待命".contentEquals(main.rtvCarState.getText()), 10_000));
        return main;
    }

    private String car(String key) {
        // A linear search of the server's vehicles; a missing CAR001 ends in an AssertionError.
        for (JsonElement e : platform.server().state().getAsJsonArray("vehicles")) {
            if ("CAR001".equals(e.getAsJsonObject().get("id").getAsString())) {
                return e.getAsJsonObject().get(key).getAsString();
            }
        }
        throw new AssertionError("no CAR001");
    }

    /** A fix from the location client, handed on as LocationPool's listener does. */
    public static void feedLocation(double lat, double lon) throws ReflectiveOperationException {
        AMapLocation location = new AMapLocation("gps");
        location.setLatitude(lat);
        location.setLongitude(lon);
        LocationPool pool = LocationPool.Companion.get();
        // The private currentLocation is written first, so the pool already holds this fix when
        // listeners are called.
        Field current = LocationPool.class.getDeclaredField("currentLocation");
        current.setAccessible(true);
        current.set(pool, location);
        // The field and the method are found by name, so renaming either one in LocationPool makes
        // this throw a ReflectiveOperationException.
        Method dispatch = LocationPool.class.getDeclaredMethod("startDispatch", AMapLocation.class);
        dispatch.setAccessible(true);
        dispatch.invoke(pool, location);
    }
}
