package com.talrovo.firehotcarpad.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.TextView;

import com.talrovo.firehotcarpad.R;
import com.talrovo.firehotcarpad.moudle.LoginActivity;
import com.talrovo.firehotcarpad.moudle.MainActivity;
import com.talrovo.firehotcarpad.testing.AppDriver;
import com.talrovo.firehotcarpad.testing.Pad;
import com.talrovo.firehotcarpad.testing.TestPlatform;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * J5: from the main screen's vehicle header to the settings, 退出账号 and its confirmation end
 * the session on the platform and return to the login screen.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingFragmentTest {

    @Rule
    public TestPlatform platform = new TestPlatform();

    @Test
    public void logoutEndsTheSessionAndReturnsToLogin() {
        MainActivity main = Pad.startLoggedIn();
        assertEquals(1, platform.server().state().getAsJsonArray("sessions").size());

        main.findViewById(R.id.rll_car_info).performClick();
        main.findViewById(R.id.rtv_logout).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("确定要退出当前账号重新登录？", ((TextView) confirm.findViewById(R.id.dialog_content)).getText().toString());
        confirm.findViewById(R.id.dialog_confirm).performClick();

        AppDriver.runUntil(LoginActivity.class, 10_000);
        assertTrue(main.isFinishing() || main.isDestroyed());
        assertEquals(0, platform.server().state().getAsJsonArray("sessions").size());
    }
}
