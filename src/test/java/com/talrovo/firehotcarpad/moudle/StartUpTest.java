/*
 * Runs the cold start end to end. StartHomeActivity opens SplashActivity once, the splash asks for
 * permissions, and a single denial is routed through the app's settings page. The remembered login
 * then reaches MainActivity. Before the splash needs them, the test seeds ANDROID_ID, the vehicle
 * binding and the login screen's saved preferences. It answers the permission request by hand and
 * ends by checking that the user, the config's pmq URL and the token agree with the platform's
 * state. textView and findText locate a shown TextView by exact text.
 */
package com.talrovo.firehotcarpad.moudle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import com.aries.library.fast.util.FastStackUtil;
import com.galsafen.loginlib.util.LoginUtil;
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
import org.robolectric.shadows.ShadowActivity;

/**
 * The app starts from its launcher, tapped or not; the camera stays denied, so the splash
 * sends the crew to the app's settings; once it is allowed there, the splash loads the config and
 * logs in with the remembered account, straight to the main screen.
 */
@RunWith(RobolectricTestRunner.class)
public class StartUpTest {

    @Rule
    public TestPlatform platform = new TestPlatform();

    @Test
    public void rememberedAccountStartsStraightIntoTheMainScreen() {
        Application app = RuntimeEnvironment.getApplication();
        // A fixed ANDROID_ID is written before launch, so whatever the app derives from it is the
        // same on every run.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "SEED-PAD-0001");
        Pad.boundTo("CAR001", "东湖中队-水罐消防车-川A11901");
        StartHomeActivity home = AppDriver.launch(StartHomeActivity.class);
        assertEquals("V1.0.0", ((TextView) home.findViewById(R.id.tv_version)).getText().toString());
        // the crew taps before the launch screen's timer: the splash starts once
        home.findViewById(R.id.rl_root).performClick();
        // After 700 ms the FastStackUtil stack is counted for SplashActivity; exactly 1 means the
        // tap and the launch screen's own timer did not each start a splash.
        AppDriver.run(700);
        assertEquals(1, FastStackUtil.getInstance().getStack().stream().filter(a -> a instanceof SplashActivity).count());
        // what the login screen kept the last time, with "remember password"
        LoginUtil.saveSp("REMEMBER_PSW", true);
        LoginUtil.saveSp("USER_NAME", "CAR001");
        LoginUtil.saveSp("USER_PSW", "123456");
        // The MD5 hex of the same password is stored next to the plain one, under its own key.
        LoginUtil.saveSp("USER_PSW_MD5", MD5.hex("123456"));
        LoginUtil.saveSp("DEVICE_TYPE", "CZPB");
        LoginUtil.saveSp("PLACE_ID", "YDZHC");

        // The preferences need only be in place before the splash logs in, which waits for the
        // permission answer below; runUntil gives up after 5 s.
        SplashActivity splash = AppDriver.runUntil(SplashActivity.class, 5_000);
        assertEquals("V1.0.0", ((TextView) splash.findViewById(R.id.tv_versionSplash)).getText().toString());
        // the system asks; the crew allows all but the camera, and says "don't ask again"
        ShadowActivity.PermissionsRequest request = shadowOf(splash).getLastRequestedPermission();
        // The splash must have asked for permissions by the time it is current.
        assertNotNull(request);
        // Builds one result per requested permission: CAMERA denied and every other one granted.
        int[] results = new int[request.requestedPermissions.length];
        for (int i = 0; i < results.length; i++) {
            boolean camera = request.requestedPermissions[i].equals(Manifest.permission.CAMERA);
            results[i] = camera ? PackageManager.PERMISSION_DENIED : PackageManager.PERMISSION_GRANTED;
            // Only the granted permissions are also granted on the application's shadow, so later
            // permission checks agree with the answer given.
            if (!camera) shadowOf(app).grantPermissions(request.requestedPermissions[i]);
        }
        // The answer is delivered by calling the activity's callback directly, with the request's
        // own code and permission list.
        splash.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        AppDriver.run(200);
        // A denial keeps the splash in front, showing the reminder text instead of moving on.
        assertTrue(AppDriver.texts(splash).contains("权限申请提醒"));
        assertTrue(AppDriver.current() instanceof SplashActivity);

        // 确定 opens the app's settings page; there the camera is allowed
        textView(splash, "确定").performClick();
        // getNextStartedActivity pops the intent the confirm button started: the details settings
        // page, addressed by a package: URI for this app.
        Intent settings = shadowOf(app).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals(Uri.fromParts("package", app.getPackageName(), null), settings.getData());
        // CAMERA is granted while away, and the return comes back as RESULT_CANCELED with no data.
        // The flow still reaches MainActivity, so the splash goes on the granted permissions, not
        // on the result code.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        shadowOf(splash).receiveResult(settings, Activity.RESULT_CANCELED, null);

        // Config loading and login together may take up to 15 s of driven time.
        AppDriver.runUntil(MainActivity.class, 15_000);
        assertEquals("CAR001", DataManager.getInstance().getUser().getAccount());
        // The config's pmq URL is the platform's url() with pmq appended.
        assertEquals(platform.server().url() + "pmq", DataManager.getInstance().getAppConfigEntity().getAppServerUrl().getPmqUrl());
        // The stored token must be the first session's token in the platform's state, which ties
        // the login to this run's server.
        assertEquals(DataManager.getInstance().getUser().getToken(),
                platform.server().state().getAsJsonArray("sessions").get(0).getAsJsonObject().get("token").getAsString());
    }

    /**
     * Fails the test with the missing text instead of returning null.
     */
    private static View textView(Activity activity, String text) {
        View found = findText(activity.getWindow().getDecorView(), text);
        assertNotNull("no view shows " + text, found);
        return found;
    }

    private static View findText(View view, String text) {
        // Unlike ScreeningActivityTest's walker, this one requires isShown and no click listener.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()) && view.isShown()) {
            return view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            // Children are visited last to first, so among siblings the last added, drawn on top,
            // is found first.
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View found = findText(group.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        // null when no shown TextView in this subtree has exactly that text.
        return null;
    }
}
