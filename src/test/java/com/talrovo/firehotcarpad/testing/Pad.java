package com.talrovo.firehotcarpad.testing;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.provider.Settings;

import com.aries.library.fast.util.SPUtil;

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
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "SEED-PAD-0001");
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE, Manifest.permission.PROCESS_OUTGOING_CALLS,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_CALL_LOG);
    }

    /** The vehicle the pad was bound to on the car-configuration screen. */
    public static void boundTo(String carId, String carName) {
        Application app = RuntimeEnvironment.getApplication();
        SPUtil.put(app, "CAR_CONFIG_ID", carId);
        SPUtil.put(app, "CAR_CONFIG_NAME", carName);
    }
}
