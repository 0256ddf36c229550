/*
 * One test walks through the failures in a fixed order, and each step starts from the screen the
 * previous step left. The server is switched off with server().stop() and on again with
 * platform.start(), so each check finds the platform up or down as it needs. Moving or dropping
 * one of those switches changes what every later step meets. Toasts are read as the latest one
 * shown, and the waits poll until the expected text appears.
 */
package com.talrovo.firehotcarpad.moudle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.talrovo.firehotcarpad.R;
import com.talrovo.firehotcarpad.testing.AppDriver;
import com.talrovo.firehotcarpad.testing.Pad;
import com.talrovo.firehotcarpad.testing.TestPlatform;
import com.talrovo.firehotcarpad.widget.CSIISpinner;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The checks on the way from start-up to the main screen and back out: start-up without the
 * platform ends on the login screen; the login screen's own checks; the car configuration's
 * parent-first rule and its load errors; the platform's refusal of a wrong password; a logout
 * that can't reach the platform.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginChecksTest {

    @Rule
    public TestPlatform platform = new TestPlatform();

    @Test
    public void loginScreenCarConfigurationAndLogoutChecks() throws Exception {
        Pad.permissionsGranted();
        // Stopped before launch, so start-up can't reach the platform and falls back to the login
        // screen.
        platform.server().stop();
        AppDriver.launch(StartHomeActivity.class);
        LoginActivity login = AppDriver.runUntil(LoginActivity.class, 10_000);

        // First with both fields empty, then with a password but no car bound yet.
        login.findViewById(R.id.trv_login).performClick();
        assertEquals("账号或密码不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) login.findViewById(R.id.ret_password)).setText("123456");
        login.findViewById(R.id.trv_login).performClick();
        assertEquals("请于左上角配置车辆信息", ShadowToast.getTextOfLatestToast());

        login.findViewById(R.id.tv_set).performClick();
        CarConfigActivity config = AppDriver.runUntil(CarConfigActivity.class, 5_000);
        // The lower levels refuse a tap until their parent has been chosen.
        CarConfigActivityTest.tap(config.findViewById(R.id.sp_dadui));
        assertEquals("请选择上级机构", ShadowToast.getTextOfLatestToast());
        CarConfigActivityTest.tap(config.findViewById(R.id.sp_zhongdui));
        assertEquals("请选择上级机构", ShadowToast.getTextOfLatestToast());
        CarConfigActivityTest.tap(config.findViewById(R.id.sp_zhidui));
        // With the server down, the 支队 list fails to load.
        assertTrue(AppDriver.until(() -> "获取机构失败".equals(ShadowToast.getTextOfLatestToast()), 5_000));
        // the platform comes back for the list, and is gone again for the vehicles
        platform.start();
        CSIISpinner zhidui = config.findViewById(R.id.sp_zhidui);
        CarConfigActivityTest.tap(zhidui);
        // Two entries this time; index 1 is picked while the server is down again, so the vehicle
        // load fails.
        assertTrue(AppDriver.until(() -> zhidui.getAdapter().getCount() == 2, 5_000));
        platform.server().stop();
        zhidui.setSelection(1);
        assertTrue(AppDriver.until(() -> "获取车辆失败".equals(ShadowToast.getTextOfLatestToast()), 5_000));
        platform.start();
        // Closes the configuration screen without binding anything.
        config.findViewById(R.id.iv_finish).performClick();
        AppDriver.runUntil(LoginActivity.class, 2_000);

        // Binds CAR001 through the test helper so the login can get as far as the password check.
        Pad.boundTo("CAR001", "东湖中队-水罐消防车-川A11901");
        ((EditText) login.findViewById(R.id.ret_password)).setText("654321");
        login.findViewById(R.id.trv_login).performClick();
        assertTrue(AppDriver.until(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()), 5_000));
        // A refused login leaves no session on the server.
        assertEquals(0, platform.server().state().getAsJsonArray("sessions").size());

        ((EditText) login.findViewById(R.id.ret_password)).setText("123456");
        login.findViewById(R.id.trv_login).performClick();
        MainActivity main = AppDriver.runUntil(MainActivity.class, 15_000);
        // Stopped once the main screen is open, so the logout request fails and the screen stays.
        platform.server().stop();
        main.findViewById(R.id.rll_car_info).performClick();
        main.findViewById(R.id.rtv_logout).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm).performClick();
        assertTrue(AppDriver.until(() -> "退出登录出错，请稍候再试".equals(ShadowToast.getTextOfLatestToast()), 5_000));
        assertTrue(AppDriver.current() instanceof MainActivity);
    }
}
