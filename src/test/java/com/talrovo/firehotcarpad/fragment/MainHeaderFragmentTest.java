package com.talrovo.firehotcarpad.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.DPoint;
import com.aries.ui.widget.progress.UIProgressView;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.talrovo.firehotcarpad.R;
import com.talrovo.firehotcarpad.helper.DetermineHelper;
import com.talrovo.firehotcarpad.model.HandleDisasterViewModel;
import com.talrovo.firehotcarpad.moudle.MainActivity;
import com.talrovo.firehotcarpad.testing.AppDriver;
import com.talrovo.firehotcarpad.testing.Pad;
import com.talrovo.firehotcarpad.testing.TestPlatform;
import com.talrovo.firehotcarpad.utils.Converter;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import unnamed.LocationPool;

/**
 * The header across the top of the main screen, and the status prompts that position fixes bring
 * while an incident is open.
 */
@RunWith(RobolectricTestRunner.class)
public class MainHeaderFragmentTest {

    @Rule
    public TestPlatform platform = new TestPlatform();

    /** No positions yet: no listener, and the geofence counts of an earlier test are forgotten. */
    @Before
    public void noPositionsYet() throws ReflectiveOperationException {
        // The field is static and survives from test to test, so it is cleared; the wait for it
        // below then passes only on this test's own registration.
        LocationClient.listener = null;
        // The DetermineHelper singleton is cleared through its private field "instance", so a run
        // of fixes counted in an earlier test does not carry over. Renaming that field breaks this
        // set-up.
        Field instance = DetermineHelper.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    /** The header shows the clock, "dept-vehicle-plate-team", the status, the talk group and the speaking mark. */
    @Test
    public void headerShowsVehicleStatusTalkGroupAndSpeaking() {
        MainActivity main = Pad.startLoggedIn();
        TextView info = main.findViewById(R.id.rtv_car_info);
        TextView state = main.findViewById(R.id.rtv_car_state);
        TextView group = main.findViewById(R.id.rtv_walkie_talkie);
        TextView time = main.findViewById(R.id.rtv_time);

        assertTrue(AppDriver.until(() -> "东湖中队-水罐消防车-川A11901-东湖一班".contentEquals(info.getText())
                && "特勤站战斗组".contentEquals(group.getText()) && time.getText().length() > 0, 10_000));
        assertEquals("待命", state.getText().toString());
        // The clock shows two digits each for hours, minutes and seconds.
        assertTrue(time.getText().toString().matches("\\d\\d:\\d\\d:\\d\\d"));
        // the loading dialog went once the radio told its standby group
        Dialog loading = ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof UIProgressView)
                .findFirst().orElseThrow(AssertionError::new);
        // ShadowDialog keeps every dialog that was ever shown, so the dialog is found even after
        // it has gone. isShowing false proves it was dismissed.
        assertFalse(loading.isShowing());

        View idle = main.findViewById(R.id.iv_speech_defult);
        View speaking = main.findViewById(R.id.iv_speeching);
        assertEquals(View.GONE, speaking.getVisibility());
        // The radio's PTT broadcasts swap the idle mark and the speaking mark.
        main.sendBroadcast(new Intent("com.oem.ptt.START_IN"));
        assertTrue(AppDriver.until(() -> speaking.getVisibility() == View.VISIBLE && idle.getVisibility() == View.GONE, 5_000));
        main.sendBroadcast(new Intent("com.oem.ptt.END_IN"));
        assertTrue(AppDriver.until(() -> speaking.getVisibility() == View.GONE && idle.getVisibility() == View.VISIBLE, 5_000));
    }

    /**
     * The status in the header, tapped and confirmed, sets the vehicle to 待命 and tells the
     * platform; a vehicle without a combat team has no team in the header.
     */
    @Test
    public void headerStatusTapSetsStandby() {
        // Set before login. Status codes as this file reads them: "9" is 训练, "2" is 待命, "3" is 出动,
        // "5" is 到场 and "8" is 返队.
        platform.server().setCarStatus("CAR005", "9");
        MainActivity main = Pad.startLoggedIn("CAR005", "金沙中队-登高平台消防车-川A11905");
        TextView state = main.findViewById(R.id.rtv_car_state);
        assertTrue(AppDriver.until(() -> "训练".contentEquals(state.getText()), 10_000));
        // No combat team, so the header has three parts instead of four.
        assertEquals("金沙中队-登高平台消防车-川A11905", ((TextView) main.findViewById(R.id.rtv_car_info)).getText().toString());

        state.performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("确定将车辆状态设置为待命？", ((TextView) confirm.findViewById(R.id.dialog_content)).getText().toString());
        confirm.findViewById(R.id.dialog_confirm).performClick();

        assertTrue(AppDriver.until(() -> "待命".contentEquals(state.getText()), 10_000));
        assertEquals("操作成功", ShadowToast.getTextOfLatestToast());
        assertEquals("2", vehicle("CAR005").get("clzzzt").getAsString());
        // The message reaches the platform after the status has changed on screen, so the test
        // waits for it.
        assertTrue(AppDriver.until(() -> sentStatus("CAR005") != null, 5_000));
        assertEquals("2", sentStatus("CAR005").getAsJsonObject("upclxx").get("clzzzt").getAsString());
    }

    private JsonObject vehicle(String account) {
        for (JsonElement car : platform.server().state().getAsJsonArray("vehicles")) {
            if (account.equals(car.getAsJsonObject().get("account").getAsString())) return car.getAsJsonObject();
        }
        throw new AssertionError("no vehicle " + account);
    }

    /** The msg of the last BUZ_CLZT_SET the pad sent, or null. */
    private JsonObject sentStatus(String account) {
        // Every match overwrites the previous one, so the last message sent is returned.
        JsonObject found = null;
        for (JsonElement e : platform.server().state().getAsJsonArray("sent")) {
            JsonObject item = e.getAsJsonObject().getAsJsonObject("item");
            if (account.equals(e.getAsJsonObject().get("from").getAsString())
                    && "jcj:BUZ_CLZT_SET".equals(item.get("cmd").getAsString())) found = item.getAsJsonObject("msg");
        }
        return found;
    }

    /**
     * On a trip from the camp to an incident and back, five fixes in a row beyond or within
     * 300 m offer 出动, 到场 and 返队 in turn with a 20 s countdown; each confirm, by hand or by the
     * countdown, sets the vehicle's status on the incident.
     */
    @Test
    @Config(shadows = LocationClient.class)
    public void positionFixesOfferTheNextStatusOnTheWay() {
        // createIncident takes longitude before latitude, while fix and fixes take latitude first.
        String zqid = platform.server().createIncident("东湖路120号仓库", 104.0712, 30.6580, "CAR001");
        MainActivity main = Pad.startLoggedIn();
        TextView state = main.findViewById(R.id.rtv_car_state);
        // A vehicle newly put on an incident shows 通知.
        assertTrue(AppDriver.until(() -> "通知".contentEquals(state.getText()), 10_000));
        // the crew opens the incident (its latest fire) as they set off
        AppDriver.run(1_000);
        main.findViewById(R.id.iv_zxhj).performClick();
        // LocationPool's listener is registered only once the incident is open.
        assertTrue(AppDriver.until(() -> LocationClient.listener != null, 10_000));

        // The prompt text places this point more than 300 m from the camp.
        Dialog prompt = fixes(30.6550, 104.0770, "已驶离营区超过300米，20秒后系统将自动设置为出动？");
        // The countdown starts at 20 and shows on the confirm button.
        assertEquals("确定(20)", ((TextView) prompt.findViewById(R.id.dialog_confirm)).getText().toString());
        // five more fixes out there while it waits bring no second prompt
        for (int i = 0; i < 5; i++) fix(30.6550, 104.0770);
        // assertSame fails if any new dialog was shown in the meantime.
        assertSame(prompt, ShadowDialog.getLatestDialog());
        prompt.findViewById(R.id.dialog_confirm).performClick();
        assertTrue(AppDriver.until(() -> "出动".contentEquals(state.getText()), 10_000));
        assertEquals("3", carOn(zqid, "CAR001").get("clzzzt").getAsString());
        // The prompts read the incident's details on screen, so the next prompt depends on this
        // reload.
        incidentReloadedWith(main, "3");

        // This is the incident's own point from createIncident, given here with latitude first.
        fixes(30.6580, 104.0712, "距离灾情点不足300米，20秒后系统将自动设置为到场？")
                .findViewById(R.id.dialog_confirm).performClick();
        assertTrue(AppDriver.until(() -> "到场".contentEquals(state.getText()), 10_000));
        incidentReloadedWith(main, "5");

        // back at the camp nobody answers: the countdown confirms by itself
        fixes(30.6520, 104.0830, "距离营区不足300米，20秒后系统将自动设置为返队？");
        // The 30 s wait covers the 20 s countdown plus time for the status request.
        assertTrue(AppDriver.until(() -> "返队".contentEquals(state.getText()), 30_000));
        assertEquals("8", carOn(zqid, "CAR001").get("clzzzt").getAsString());
        // The last status message, sent by the countdown, carries pdlx "2".
        assertEquals("2", sentStatus("CAR001").getAsJsonObject("upclxx").get("pdlx").getAsString());
    }

    /** Five fixes (as AMap gives them, GCJ-02) at the WGS-84 point; returns the prompt they bring. */
    private static Dialog fixes(double lat, double lon, String prompt) {
        for (int i = 0; i < 5; i++) {
            // Checked before each fix, so four fixes are not enough to bring the prompt; only the
            // fifth may.
            assertFalse(prompt.equals(shownText()));
            fix(lat, lon);
        }
        assertTrue(AppDriver.until(() -> prompt.equals(shownText()), 5_000));
        return ShadowDialog.getLatestDialog();
    }

    private static void fix(double lat, double lon) {
        // AMap reports positions in GCJ-02, so the WGS-84 test point is converted before it is
        // delivered.
        DPoint gcj = Converter.INSTANCE.toGCJ02Point_DPoint(lat, lon);
        AMapLocation fix = new AMapLocation("gps");
        fix.setLatitude(gcj.getLatitude());
        fix.setLongitude(gcj.getLongitude());
        LocationClient.listener.onLocationChanged(fix);
        // Lets the app handle each fix before the next one arrives.
        AppDriver.run(300);
    }

    /** The incident's details on the screen, which the prompts read, hold the vehicle's new status. */
    private static void incidentReloadedWith(MainActivity main, String clzzzt) {
        HandleDisasterViewModel incident = new ViewModelProvider(main).get(HandleDisasterViewModel.class);
        assertTrue(AppDriver.until(() -> clzzzt.equals(incident.getDisasterInfo().getValue().getClxx().getClzzzt()), 10_000));
    }

    private static String shownText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A latest dialog that has been dismissed counts as no prompt shown.
        TextView content = dialog == null || !dialog.isShowing() ? null : dialog.findViewById(R.id.dialog_content);
        return content == null ? null : content.getText().toString();
    }

    private JsonObject carOn(String zqid, String account) {
        for (JsonElement inc : platform.server().state().getAsJsonArray("incidents")) {
            if (!zqid.equals(inc.getAsJsonObject().get("id").getAsString())) continue;
            for (JsonElement car : inc.getAsJsonObject().getAsJsonArray("cars")) {
                if (account.equals(car.getAsJsonObject().get("clid").getAsString())) return car.getAsJsonObject();
            }
        }
        throw new AssertionError(account + " not on " + zqid);
    }

    /** AMap's location client, whose positions here are the test's: it keeps LocationPool's listener. */
    @Implements(AMapLocationClient.class)
    public static class LocationClient {
        /**
         * Static, because Robolectric makes one shadow for each client instance while the test
         * reads the listener from static helpers.
         */
        static AMapLocationListener listener;

        @Implementation
        protected void setLocationListener(AMapLocationListener locationListener) {
            // LocationPool's; the map view's own location source is left without fixes
            if (locationListener.getClass().getName().startsWith(LocationPool.class.getName())) {
                listener = locationListener;
            }
        }
    }
}
