package com.talrovo.firehotcarpad;

import android.app.Activity;
import android.widget.EditText;

import com.aries.library.fast.retrofit.FastRetrofit;
import com.talrovo.firehotcarpad.moudle.LoginActivity;
import com.talrovo.firehotcarpad.moudle.StartHomeActivity;
import com.talrovo.firehotcarpad.testing.AppDriver;
import com.talrovo.firehotcarpad.testing.Pad;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.file.Paths;

import platform.Platform;

/**
 * The host that starts the app (README, "Start"): the dispatch platform's stand-in on
 * platform.port, then the app from its launcher under Robolectric, for host.seconds. It types the
 * bound vehicle's password on the login screen, as the crew would, and prints each screen it
 * reaches with its visible texts.
 */
@RunWith(RobolectricTestRunner.class)
public class AppHost {

    @Test
    public void run() throws Exception {
        int port = Integer.getInteger("platform.port", 18080);
        Platform server = Platform.start(port, port + 1, Paths.get("stubs/server/platform.json"));
        System.setProperty("platform.url", server.url());
        FastRetrofit.getInstance().setBaseUrl(server.url());
        System.out.println("dispatch platform at " + server.url());

        Pad.permissionsGranted();
        Pad.boundTo(System.getProperty("host.car", "CAR001"), System.getProperty("host.carName", "一中队-水罐消防车-川A11901"));
        AppDriver.launch(StartHomeActivity.class);
        String shown = "";
        long end = System.currentTimeMillis() + 1000L * Integer.getInteger("host.seconds", 60);
        while (System.currentTimeMillis() < end) {
            AppDriver.run(300);
            Activity current = AppDriver.current();
            String screen = current == null ? "" : current.getClass().getSimpleName() + ": " + AppDriver.texts(current);
            // the header's clock alone is no new screen
            if (!screen.replaceAll("\\d\\d:\\d\\d:\\d\\d", "").equals(shown)) {
                System.out.println(screen);
                shown = screen.replaceAll("\\d\\d:\\d\\d:\\d\\d", "");
            }
            if (current instanceof LoginActivity && !current.isFinishing()
                    && ((EditText) current.findViewById(R.id.ret_password)).getText().length() == 0) {
                ((EditText) current.findViewById(R.id.ret_password)).setText(System.getProperty("host.password", "123456"));
                current.findViewById(R.id.trv_login).performClick();
            }
        }
        server.stop();
    }
}
