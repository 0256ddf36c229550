package com.talrovo.firehotcarpad;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Service;
import android.content.Intent;
import android.widget.EditText;

import com.aries.library.fast.retrofit.FastRetrofit;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.talrovo.firehotcarpad.moudle.LoginActivity;
import com.talrovo.firehotcarpad.moudle.StartHomeActivity;
import com.talrovo.firehotcarpad.testing.AppDriver;
import com.talrovo.firehotcarpad.testing.Pad;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

import platform.Platform;

/**
 * The host that starts the app (README, "Start"): the dispatch platform's stand-in on
 * platform.port, then the app from its launcher under Robolectric, for host.seconds. It types the
 * bound vehicle's password on the login screen, as the crew would, and prints each screen it
 * reaches with its visible texts, and those of a dialog over it. The services the app starts run,
 * and those it stops end, as Android would run and end them.
 */
@RunWith(RobolectricTestRunner.class)
public class AppHost {

    @Test
    public void run() throws Exception {
        int port = Integer.getInteger("platform.port", 18080);
        Path data = Paths.get("stubs/server/platform.json");
        Platform server = Platform.start(port, port + 1, data);
        System.setProperty("platform.url", server.url());
        FastRetrofit.getInstance().setBaseUrl(server.url());
        System.out.println("dispatch platform at " + server.url());

        Pad.permissionsGranted();
        // bound under the name the vehicle setup saves: its squadron's name, clmc and cphm
        String car = System.getProperty("host.car", "CAR001");
        JsonObject seed = JsonParser.parseString(Files.readString(data)).getAsJsonObject();
        // Throws when host.car is not among the seed's vehicles, or its dept_id is not among its
        // orgs.
        JsonObject vehicle = byId(seed, "vehicles", car);
        Pad.boundTo(car, byId(seed, "orgs", vehicle.get("dept_id").getAsString()).get("dept_name").getAsString()
                + "-" + vehicle.get("clmc").getAsString() + "-" + vehicle.get("cphm").getAsString());
        AppDriver.launch(StartHomeActivity.class);
        String shown = "";
        Map<String, ServiceController<? extends Service>> services = new HashMap<>();
        int startId = 0;
        // A wall-clock deadline, host.seconds long (60 by default).
        long end = System.currentTimeMillis() + 1000L * Integer.getInteger("host.seconds", 60);
        while (System.currentTimeMillis() < end) {
            AppDriver.run(300);
            Intent started, stopped;
            // Stops are handled before starts, so a running service stopped and started again
            // within one 300 ms slice is destroyed and then created anew.
            while ((stopped = shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService()) != null) {
                ServiceController<? extends Service> service = services.remove(stopped.getComponent().getClassName());
                if (service != null) {
                    service.destroy();
                }
            }
            while ((started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
                String name = started.getComponent().getClassName();
                // One instance per service class; later starts deliver another start command to
                // it, with a start id that rises on every start.
                if (!services.containsKey(name)) {
                    services.put(name, Robolectric.buildService(Class.forName(name).asSubclass(Service.class), started).create());
                }
                services.get(name).withIntent(started).startCommand(0, ++startId);
            }
            Activity current = AppDriver.current();
            Dialog dialog = ShadowDialog.getLatestDialog();
            String screen = (current == null ? "" : current.getClass().getSimpleName() + ": " + AppDriver.texts(current))
                    + (dialog != null && dialog.isShowing() ? " | dialog: " + AppDriver.texts(dialog.getWindow().getDecorView()) : "");
            // the header's clock and a dialog's countdown alone are no new screen
            String unclocked = screen.replaceAll("\\d\\d:\\d\\d:\\d\\d|\\(\\d+\\)", "");
            if (!unclocked.equals(shown)) {
                System.out.println(screen);
                shown = unclocked;
            }
            // The password is typed only into an empty field, so a login screen whose password is
            // already filled is left alone.
            if (current instanceof LoginActivity && !current.isFinishing()
                    && ((EditText) current.findViewById(R.id.ret_password)).getText().length() == 0) {
                ((EditText) current.findViewById(R.id.ret_password)).setText(System.getProperty("host.password", "123456"));
                current.findViewById(R.id.trv_login).performClick();
            }
        }
        server.stop();
    }

    /** The seed's entry with that id in the given list. */
    private static JsonObject byId(JsonObject seed, String list, String id) {
        // The first entry with a matching id; throws when there is none.
        return seed.getAsJsonArray(list).asList().stream().map(JsonElement::getAsJsonObject)
                .filter(entry -> entry.get("id").getAsString().equals(id)).findFirst().orElseThrow();
    }
}
