package com.talrovo.firehotcarpad.moudle;

import static org.junit.Assert.assertTrue;


import com.talrovo.firehotcarpad.service.MessageService;
import com.talrovo.firehotcarpad.testing.AppDriver;
import com.talrovo.firehotcarpad.testing.Pad;
import com.talrovo.firehotcarpad.testing.TestPlatform;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * While the pad is logged in, the account logs in on another device; the push channel says so
 * (65000) and the pad leaves for the login screen.
 */
@RunWith(RobolectricTestRunner.class)
public class SessionExpiryTest {

    @Rule
    public TestPlatform platform = new TestPlatform();

    @Test
    public void loginOnAnotherDeviceSendsThePadToTheLoginScreen() {
        MainActivity main = Pad.startLoggedIn();
        // the system creates the push service that the main screen started
        AppDriver.runStartedService(MessageService.class);
        // Gives the started service time to reach the push channel before the token expires.
        AppDriver.run(500);

        // Expires CAR001's token on the platform, which pushes the 65000 notice.
        platform.server().expireToken("CAR001", 206);

        AppDriver.runUntil(LoginActivity.class, 10_000);
        // Searches every toast shown, not only the latest, since others may follow.
        assertTrue(ShadowToast.showedToast("该账号已在其他设备登录"));
        // Either state is accepted, depending on how far the finish has run.
        assertTrue(main.isFinishing() || main.isDestroyed());
    }
}
