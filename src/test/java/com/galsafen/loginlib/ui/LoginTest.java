package com.galsafen.loginlib.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;

import com.aries.library.fast.retrofit.FastMultiUrl;
import com.google.gson.JsonElement;
import com.talrovo.firehotcarpad.manager.DataManager;
import com.talrovo.firehotcarpad.testing.AppState;
import com.talrovo.firehotcarpad.testing.TestPlatform;
import com.talrovo.firehotcarpad.utils.LoginUtil;

import org.jivesoftware.smack.util.MD5;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * Logging in from the login screen against the platform stand-in: the base screen with the hooks
 * the app's LoginActivity gives it (the app's LoginUtil stores the result and the config).
 */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Rule
    public TestPlatform platform = new TestPlatform();

    /** The login screen as the app's LoginActivity fills in the base's hooks. */
    public static class LoginScreen extends BaseLoginActivity {
        final List<String> messages = new ArrayList<>();
        boolean mainStarted;

        @Override
        protected int getLayoutId() {
            return android.R.layout.simple_list_item_1;
        }

        @Override
        protected void initView(Bundle savedInstanceState) {
        }

        @Override
        protected void startMainActivity() {
            mainStarted = true;
        }

        @Override
        protected void parseConfig(String config) {
            LoginUtil.parseConfigData(config);
        }

        @Override
        protected void saveLoginInfo(String loginResult) {
            LoginUtil.parseLoginResult(loginResult);
        }

        @Override
        protected void showDialog(String msg) {
            messages.add(msg);
        }

        @Override
        protected void dismissDialog() {
        }
    }

    @After
    public void resetAppState() {
        AppState.reset();
    }

    private static LoginScreen login(String device, String account, String password) {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, device);
        LoginScreen screen = Robolectric.buildActivity(LoginScreen.class).setup().get();
        screen.doLogin(account, MD5.hex(password), "CZPB", "YDZHC");
        long end = System.currentTimeMillis() + 10_000;
        while (!screen.mainStarted && screen.messages.size() < 2 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.yield();
        }
        return screen;
    }

    @Test
    public void loginStoresTheUserAndTheConfig() {
        LoginScreen screen = login("SEED-PAD-0001", "CAR001", "123456");

        assertTrue(screen.mainStarted);
        DataManager data = DataManager.getInstance();
        assertEquals("CAR001", data.getUser().getAccount());
        assertEquals("川A11901", data.getUser().getCphm());
        String token = platform.server().state().getAsJsonArray("sessions").get(0).getAsJsonObject().get("token").getAsString();
        assertEquals(token, data.getUser().getToken());
        assertEquals("71001", data.getGpsbh());
        assertEquals(platform.server().url() + "pmq", data.getAppConfigEntity().getAppServerUrl().getPmqUrl());
        assertEquals(platform.server().port(), FastMultiUrl.getInstance().getBaseUrl("KEY_BASE_MESSAGE").port());
    }

    @Test
    public void wrongPasswordShowsThePlatformsMessage() {
        LoginScreen screen = login("SEED-PAD-0001", "CAR001", "654321");

        assertTrue(!screen.mainStarted);
        assertEquals("密码错误", screen.messages.get(screen.messages.size() - 1));
        assertEquals(0, platform.server().state().getAsJsonArray("sessions").size());
    }

    @Test
    public void unregisteredDeviceIsRegisteredAndTheLoginRetried() {
        LoginScreen screen = login("PAD-NEW-0002", "CAR002", "123456");

        assertTrue(screen.mainStarted);
        boolean registered = false;
        for (JsonElement device : platform.server().state().getAsJsonArray("devices")) {
            registered |= "PAD-NEW-0002".equals(device.getAsJsonObject().get("sbbh").getAsString());
        }
        assertTrue(registered);
        assertEquals("CAR002", DataManager.getInstance().getUser().getAccount());
    }
}
