/*
 * Drives the settings screen under Robolectric against the TestPlatform rule's fake server.
 * Pad.startLoggedIn gives a logged-in MainActivity, and AppDriver.run advances the app between
 * clicks. The first test opens settings from the header and checks the vehicle and radio-account
 * fields. It then walks the radio login's validation toasts, switches account through a
 * confirmation dialog and clears an active call. The second test confirms logout and checks that
 * the server's session list empties. Both tests find the dialog through the dialog_content and
 * dialog_confirm ids, so a change to that layout breaks both.
 */
package com.talrovo.firehotcarpad.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.aries.library.fast.util.SPUtil;
import com.mpttpnas.pnaslibraryapi.PnasCallUtil;
import com.talrovo.firehotcarpad.R;
import com.talrovo.firehotcarpad.manager.DataManager;
import com.talrovo.firehotcarpad.moudle.LoginActivity;
import com.talrovo.firehotcarpad.moudle.MainActivity;
import com.talrovo.firehotcarpad.testing.AppDriver;
import com.talrovo.firehotcarpad.testing.Pad;
import com.talrovo.firehotcarpad.testing.TestPlatform;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

/**
 * The settings behind the header's vehicle name: vehicle, version, radio account, hang up.
 * 退出账号 and its confirmation end the session on the platform and return to the login screen.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingFragmentTest {

    /**
     * A new rule instance comes with each test instance, so every test starts from a fresh
     * platform; the logout test reads its server state for sessions.
     */
    @Rule
    public TestPlatform platform = new TestPlatform();

    @Test
    public void settingsShowTheVehicleSwitchTheRadioAccountAndHangUp() {
        // Granted before start because the clear step later measures the activity's float view,
        // whose layout params are WindowManager.LayoutParams, meaning it is a window of its own.
        ShadowSettings.setCanDrawOverlays(true);
        MainActivity main = Pad.startLoggedIn();
        main.findViewById(R.id.rll_car_info).performClick();
        // Lets the click's fragment transaction and any posted work run before the container is
        // inspected.
        AppDriver.run(300);
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.fl_container) instanceof SettingFragment);

        assertEquals("东湖中队水罐车终端", text(main, R.id.tv_name));
        assertEquals(DataManager.getInstance().getUser().getDept_name(), text(main, R.id.tv_dept_name));
        assertEquals("V1.0.0", text(main, R.id.tv_version));
        // A tap on the version swaps the short label for the full build string checked next.
        main.findViewById(R.id.tv_version).performClick();
        assertEquals("V1.0.0-2412171522-cdhjcs(p2s)", text(main, R.id.tv_version));
        assertEquals("车载台(your-pnas-account)", text(main, R.id.tv_pnas_user));
        assertEquals("特勤站战斗组(61002)", text(main, R.id.tv_pnas_group));

        // the radio account's checks
        EditText account = main.findViewById(R.id.ret_pans_account);
        EditText password = main.findViewById(R.id.ret_pans_password);
        // Validation order is empty account first, then empty password, then an account the
        // platform doesn't know; getTextOfLatestToast reads only the newest toast, so each step
        // checks its own message.
        account.setText("");
        main.findViewById(R.id.tv_pnas_login).performClick();
        assertEquals("请输入融合通信账号", ShadowToast.getTextOfLatestToast());
        account.setText("10010002");
        password.setText("");
        main.findViewById(R.id.tv_pnas_login).performClick();
        assertEquals("请输入融合通信密码", ShadowToast.getTextOfLatestToast());
        account.setText("20020002");
        password.setText("123456");
        main.findViewById(R.id.tv_pnas_login).performClick();
        assertEquals("账号不存在，请确认账号信息", ShadowToast.getTextOfLatestToast());

        // another account, once confirmed
        account.setText("10010002");
        // The password is still 123456 from the step before and only the account changes, so this
        // click reaches the switch confirmation instead of a toast.
        main.findViewById(R.id.tv_pnas_login).performClick();
        confirm("确定要切换融合通信账号？");
        assertEquals("城东站1号车(10010002)", text(main, R.id.tv_pnas_user));
        assertEquals("支队指挥组(61001)", text(main, R.id.tv_pnas_group));
        assertEquals("支队指挥组", text(main, R.id.rtv_walkie_talkie));
        // The accepted account is also persisted under PNAS_ACCOUNT in shared preferences, not
        // only shown on screen.
        assertEquals("10010002", SPUtil.get(RuntimeEnvironment.getApplication(), "PNAS_ACCOUNT", ""));

        // clear: the call and the floor end, the call overlay shrinks away
        PnasCallUtil.getInstance().incomingCall("10010003", false);
        PnasCallUtil.getInstance().pttDown();
        // With a call and the floor active, the float view spans the display width; after the
        // clear is confirmed its width drops to 1.
        assertEquals(main.getWindowManager().getDefaultDisplay().getWidth(),
                ((WindowManager.LayoutParams) main.getFloatView().getLayoutParams()).width);
        main.findViewById(R.id.tv_pnas_clear).performClick();
        confirm("确定要清空缓存，并挂断通话？");
        assertFalse(PnasCallUtil.getInstance().isActiveCall());
        assertEquals(null, PnasCallUtil.getInstance().getFloorGroup());
        assertEquals(1, ((WindowManager.LayoutParams) main.getFloatView().getLayoutParams()).width);
    }

    /**
     * Checks that the newest dialog asks the expected question, confirms it, then runs the app for
     * 300 ms so the confirmed action's effects are in place for the asserts that follow.
     */
    private static void confirm(String question) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(question, ((TextView) dialog.findViewById(R.id.dialog_content)).getText().toString());
        dialog.findViewById(R.id.dialog_confirm).performClick();
        AppDriver.run(300);
    }

    /**
     * Casts without checking, so an id that isn't a TextView fails with ClassCastException.
     */
    private static String text(MainActivity main, int id) {
        View view = main.findViewById(id);
        return ((TextView) view).getText().toString();
    }

    @Test
    public void logoutEndsTheSessionAndReturnsToLogin() {
        MainActivity main = Pad.startLoggedIn();
        // Login leaves one session on the server; confirming logout must bring the count to zero.
        assertEquals(1, platform.server().state().getAsJsonArray("sessions").size());

        main.findViewById(R.id.rll_car_info).performClick();
        main.findViewById(R.id.rtv_logout).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("确定要退出当前账号重新登录？", ((TextView) confirm.findViewById(R.id.dialog_content)).getText().toString());
        confirm.findViewById(R.id.dialog_confirm).performClick();

        // Waits up to 10 s for LoginActivity; the old main activity must be finishing or
        // destroyed, not merely covered by the login screen.
        AppDriver.runUntil(LoginActivity.class, 10_000);
        assertTrue(main.isFinishing() || main.isDestroyed());
        assertEquals(0, platform.server().state().getAsJsonArray("sessions").size());
    }
}
