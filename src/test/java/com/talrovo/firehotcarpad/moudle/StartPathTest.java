package com.talrovo.firehotcarpad.moudle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.talrovo.firehotcarpad.R;
import com.talrovo.firehotcarpad.manager.DataManager;
import com.talrovo.firehotcarpad.testing.AppDriver;
import com.talrovo.firehotcarpad.testing.Pad;
import com.talrovo.firehotcarpad.testing.TestPlatform;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartPathTest {

    @Rule
    public TestPlatform platform = new TestPlatform();

    @Test
    public void launcherLeadsThroughLoginToTheMainScreen() {
        Pad.permissionsGranted();
        Pad.boundTo("CAR001", "一中队-水罐消防车-川A11901");

        AppDriver.launch(StartHomeActivity.class);
        LoginActivity login = AppDriver.runUntil(LoginActivity.class, 10_000);
        ((EditText) login.findViewById(R.id.ret_password)).setText("123456");
        login.findViewById(R.id.trv_login).performClick();

        AppDriver.runUntil(MainActivity.class, 15_000);
        assertEquals("CAR001", DataManager.getInstance().getUser().getAccount());
        assertTrue(platform.server().state().toString().contains("\"account\":\"CAR001\""));
    }
}
