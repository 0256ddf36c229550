package com.talrovo.firehotcarpad.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.aries.ui.widget.progress.UIProgressView;
import com.talrovo.firehotcarpad.R;
import com.talrovo.firehotcarpad.moudle.MainActivity;
import com.talrovo.firehotcarpad.testing.AppDriver;
import com.talrovo.firehotcarpad.testing.Pad;
import com.talrovo.firehotcarpad.testing.TestPlatform;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainHeaderFragmentTest {

    @Rule
    public TestPlatform platform = new TestPlatform();

    /** J6: the header shows the clock, "dept-vehicle-plate-team", the status, the talk group and the speaking mark. */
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
        assertTrue(time.getText().toString().matches("\\d\\d:\\d\\d:\\d\\d"));
        // the loading dialog went once the radio told its standby group
        Dialog loading = ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof UIProgressView)
                .findFirst().orElseThrow(AssertionError::new);
        assertFalse(loading.isShowing());

        View idle = main.findViewById(R.id.iv_speech_defult);
        View speaking = main.findViewById(R.id.iv_speeching);
        main.sendBroadcast(new Intent("com.oem.ptt.START_IN"));
        assertTrue(AppDriver.until(() -> speaking.getVisibility() == View.VISIBLE && idle.getVisibility() == View.GONE, 5_000));
        main.sendBroadcast(new Intent("com.oem.ptt.END_IN"));
        assertTrue(AppDriver.until(() -> speaking.getVisibility() == View.GONE && idle.getVisibility() == View.VISIBLE, 5_000));
    }

    /** J7: the status in the header, tapped and confirmed, sets the vehicle to 待命 and tells the platform. */
    @Test
    public void headerStatusTapSetsStandby() {
        platform.server().setCarStatus("CAR001", "9");
        MainActivity main = Pad.startLoggedIn();
        TextView state = main.findViewById(R.id.rtv_car_state);
        assertTrue(AppDriver.until(() -> "训练".contentEquals(state.getText()), 10_000));

        state.performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("确定将车辆状态设置为待命？", ((TextView) confirm.findViewById(R.id.dialog_content)).getText().toString());
        confirm.findViewById(R.id.dialog_confirm).performClick();

        assertTrue(AppDriver.until(() -> "待命".contentEquals(state.getText()), 10_000));
        assertEquals("操作成功", ShadowToast.getTextOfLatestToast());
        assertEquals("2", vehicle("CAR001").get("clzzzt").getAsString());
        assertTrue(AppDriver.until(() -> sentStatus("CAR001") != null, 5_000));
        assertEquals("2", sentStatus("CAR001").getAsJsonObject("upclxx").get("clzzzt").getAsString());
    }

    private JsonObject vehicle(String account) {
        for (JsonElement car : platform.server().state().getAsJsonArray("vehicles")) {
            if (account.equals(car.getAsJsonObject().get("account").getAsString())) return car.getAsJsonObject();
        }
        throw new AssertionError("no vehicle " + account);
    }

    /** The msg of the last BUZ_CLZT_SET the pad sent, or null. */
    private JsonObject sentStatus(String account) {
        JsonObject found = null;
        for (JsonElement e : platform.server().state().getAsJsonArray("sent")) {
            JsonObject item = e.getAsJsonObject().getAsJsonObject("item");
            if (account.equals(e.getAsJsonObject().get("from").getAsString())
                    && "jcj:BUZ_CLZT_SET".equals(item.get("cmd").getAsString())) found = item.getAsJsonObject("msg");
        }
        return found;
    }
}
