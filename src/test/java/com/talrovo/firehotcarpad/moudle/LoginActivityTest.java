/*
 * Logs in from a pad whose ANDROID_ID the platform has not seen, then reads the test server's JSON
 * state to check the outcome. The id is set before launch because the login sends it as sbbh,
 * which must turn up both among the server's devices and in the new session. Once the main screen
 * opens, the test matches the session token against DataManager's user and checks that the message
 * base URL points at the test server's port. It also checks what LoginUtil stored for "remember
 * password".
 */
package com.talrovo.firehotcarpad.moudle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.aries.library.fast.retrofit.FastMultiUrl;
import com.galsafen.loginlib.util.LoginUtil;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.talrovo.firehotcarpad.R;
import com.talrovo.firehotcarpad.manager.DataManager;
import com.talrovo.firehotcarpad.testing.AppDriver;
import com.talrovo.firehotcarpad.testing.Pad;
import com.talrovo.firehotcarpad.testing.TestPlatform;

import org.jivesoftware.smack.util.MD5;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

/**
 * A new pad, bound to CAR001, allows the overlay and logs in with "remember password": the
 * platform registers the device, the login is retried, and the main screen opens.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @Rule
    public TestPlatform platform = new TestPlatform();

    @Test
    public void newPadLogsInAndRemembersTheAccount() {
        Pad.permissionsGranted();
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "PAD-NEW-0002");
        Pad.boundTo("CAR001", "东湖中队-水罐消防车-川A11901");
        AppDriver.launch(StartHomeActivity.class);
        LoginActivity login = AppDriver.runUntil(LoginActivity.class, 10_000);
        assertEquals("东湖中队-水罐消防车-川A11901", ((TextView) login.findViewById(R.id.ret_dept)).getText().toString());

        // the overlay permission: the settings page opens, the crew allows it and comes back
        assertTrue(ShadowToast.showedToast("请开启悬浮窗权限"));
        ShadowSettings.setCanDrawOverlays(true);
        // Built like the settings request, with the app's package URI, and delivered as the
        // screen's activity result.
        shadowOf(login).receiveResult(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                Uri.parse("package:" + login.getPackageName())), Activity.RESULT_OK, null);
        assertEquals("悬浮窗授权成功", ShadowToast.getTextOfLatestToast());

        ((EditText) login.findViewById(R.id.ret_password)).setText("123456");
        ((CheckBox) login.findViewById(R.id.cb_login)).setChecked(true);
        login.findViewById(R.id.trv_login).performClick();
        // Up to 15 s, enough for the registration and the retried login.
        AppDriver.runUntil(MainActivity.class, 15_000);

        JsonObject state = platform.server().state();
        boolean registered = false;
        for (JsonElement device : state.getAsJsonArray("devices")) {
            // Any device entry with the pad's id counts.
            registered |= "PAD-NEW-0002".equals(device.getAsJsonObject().get("sbbh").getAsString());
        }
        assertTrue(registered);
        // The first session is taken to be this login.
        JsonObject session = state.getAsJsonArray("sessions").get(0).getAsJsonObject();
        assertEquals("CAR001", session.get("account").getAsString());
        assertEquals("PAD-NEW-0002", session.get("sbbh").getAsString());
        assertEquals(session.get("token").getAsString(), DataManager.getInstance().getUser().getToken());
        assertEquals(platform.server().port(), FastMultiUrl.getInstance().getBaseUrl("KEY_BASE_MESSAGE").port());
        assertEquals("true", LoginUtil.getStr("REMEMBER_PSW"));
        assertEquals("CAR001", LoginUtil.getStr("USER_NAME"));
        // The stored value is the MD5 hex of the password, not the password itself.
        assertEquals(MD5.hex("123456"), LoginUtil.getStr("USER_PSW_MD5"));
    }
}
