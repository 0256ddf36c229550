package com.talrovo.firehotcarpad.testing;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.provider.Settings;
import android.widget.EditText;

import com.aries.library.fast.util.SPUtil;
import com.talrovo.firehotcarpad.R;
import com.talrovo.firehotcarpad.moudle.LoginActivity;
import com.talrovo.firehotcarpad.moudle.MainActivity;
import com.talrovo.firehotcarpad.moudle.StartHomeActivity;

import org.robolectric.RuntimeEnvironment;

/**
 * The pad's own state before the app starts: its device id, its granted permissions, the vehicle
 * it is bound to.
 */
public final class Pad {

    private Pad() {
    }

    /** The runtime permissions the splash and login screens ask for, granted, and the device id the platform knows. */
    public static void permissionsGranted() {
        Application app = RuntimeEnvironment.getApplication();
        // A fixed ANDROID_ID gives the pad the same device id in every test.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "SEED-PAD-0001");
        // Granted before any launch, so neither the splash nor the login screen stops at a
        // permission prompt.
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE, Manifest.permission.PROCESS_OUTGOING_CALLS,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_CALL_LOG);
    }

    /**
     * The crew's start of a shift: the pad, bound to the seed vehicle CAR001, is started from its
     * launcher and logged in with the vehicle's password; returns the main screen.
     */
    public static MainActivity startLoggedIn() {
        return startLoggedIn("CAR001", "一中队-水罐消防车-川A11901");
    }

    /** The same for another seed vehicle. */
    public static MainActivity startLoggedIn(String carId, String carName) {
        permissionsGranted();
        // The binding is written before launch, so the app starts already bound and goes to login.
        boundTo(carId, carName);
        AppDriver.launch(StartHomeActivity.class);
        LoginActivity login = AppDriver.runUntil(LoginActivity.class, 10_000);
        ((EditText) login.findViewById(R.id.ret_password)).setText("123456");
        login.findViewById(R.id.trv_login).performClick();
        // Logging in goes through the platform, so this wait is longer than the one for the login
        // screen.
        return AppDriver.runUntil(MainActivity.class, 30_000);
    }

    /** The vehicle the pad was bound to on the car-configuration screen. */
    public static void boundTo(String carId, String carName) {
        Application app = RuntimeEnvironment.getApplication();
        // These keys must be the ones the app reads its bound vehicle from.
        SPUtil.put(app, "CAR_CONFIG_ID", carId);
        SPUtil.put(app, "CAR_CONFIG_NAME", carName);
    }
}
