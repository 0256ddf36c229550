package com.talrovo.firehotcarpad.retrofit1.repository;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;

import com.aries.library.fast.retrofit.FastRetrofit;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpServer;
import com.talrovo.firehotcarpad.R;
import com.talrovo.firehotcarpad.manager.DataManager;
import com.talrovo.firehotcarpad.moudle.LoginActivity;
import com.talrovo.firehotcarpad.moudle.MainActivity;
import com.talrovo.firehotcarpad.moudle.StartHomeActivity;
import com.talrovo.firehotcarpad.testing.AppDriver;
import com.talrovo.firehotcarpad.testing.Pad;
import com.talrovo.firehotcarpad.testing.TestPlatform;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;
import java.util.zip.DataFormatException;

import io.reactivex.Observable;

/**
 * The reply codes as ApiRepository1 hands them to the screens (BaseRepository1, behind App's
 * TokenInvalidInterceptor), against the platform ending the session: 203 logs in again unseen,
 * 204 logs in again through the login screen, 206 asks first, 200 without data is an error.
 */
@RunWith(RobolectricTestRunner.class)
public class BaseRepository1Test {

    /**
     * The rule provides the platform server that expireToken and state() below act on.
     */
    @Rule
    public TestPlatform platform = new TestPlatform();

    @Test
    public void replyCodesLogInAgainAskFirstOrFail() throws Exception {
        Pad.permissionsGranted();
        Pad.boundTo("CAR001", "东湖中队-水罐消防车-川A11901");
        AppDriver.launch(StartHomeActivity.class);
        // runUntil fails and names the screen on top if the login screen is not there within 10 s.
        LoginActivity login = AppDriver.runUntil(LoginActivity.class, 10_000);
        ((EditText) login.findViewById(R.id.ret_password)).setText("123456");
        ((CheckBox) login.findViewById(R.id.cb_login)).setChecked(true);
        login.findViewById(R.id.trv_login).performClick();
        AppDriver.runUntil(MainActivity.class, 15_000);

        // 203, the token unknown: TokenInvalidInterceptor logs in again on the way, the call gets its data
        String before = DataManager.getInstance().getUser().getToken();
        // From here the server answers CAR001's current token with code 203.
        platform.server().expireToken("CAR001", 203);
        // call() waits up to 10 s. Data rather than a Throwable means the new login happened
        // inside this same call.
        AtomicReference<Object> reply = call(ApiRepository1.getInstance().getCarStateDetail());
        assertFalse(reply.get() instanceof Throwable);
        assertTrue(AppDriver.current() instanceof MainActivity);
        // The token must be new and live on the server. Keeping the old token would fail here.
        assertNotEquals(before, DataManager.getInstance().getUser().getToken());
        assertTrue(live(DataManager.getInstance().getUser().getToken()));

        // 204, the token expired: the login screen opens and logs in again by itself
        platform.server().expireToken("CAR001", 204);
        // Subscribed without call() because only the login screen it starts is checked, not the
        // reply.
        ApiRepository1.getInstance().getCarStateDetail().subscribe(data -> { }, error -> { });
        // Taken from the shadow's queue here, so AppDriver has not started it yet.
        Intent relogin = nextStartedActivity();
        assertEquals(LoginActivity.class.getName(), relogin.getComponent().getClassName());
        assertTrue(relogin.getBooleanExtra("isTokenOld", false));
        // the system ends the finished main screen once the login screen is up, well before the
        // login's reply; AppDriver, given both at once, would start the next main screen first
        AppDriver.run(0);
        // Started by hand with that same intent, so it keeps its isTokenOld extra.
        AppDriver.start(LoginActivity.class, relogin);
        AppDriver.runUntil(MainActivity.class, 15_000);
        assertTrue(live(DataManager.getInstance().getUser().getToken()));

        // 206, the account taken over: asked first, the login screen on the crew's word
        platform.server().expireToken("CAR001", 206);
        // With 206 the call itself fails. Only the dialog leads to a new login.
        assertTrue(call(ApiRepository1.getInstance().getCarStateDetail()).get() instanceof Throwable);
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.cf_login), shadowOf(ask).getTitle().toString());
        // While the dialog asks, the main screen stays on top.
        assertTrue(AppDriver.current() instanceof MainActivity);
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        login = AppDriver.runUntil(LoginActivity.class, 5_000);
        // The default is true, so a missing extra fails too. This login is not the one that runs
        // by itself.
        assertFalse(login.getIntent().getBooleanExtra("isTokenOld", true));
        // A second later the login screen is still on top. Unlike with 204, it waits.
        AppDriver.run(1_000);
        assertTrue(AppDriver.current() instanceof LoginActivity);

        // 200 without data (a reply the platform stand-in never gives, so a local one answers)
        HttpServer local = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        local.createContext("/", exchange -> {
            byte[] body = "{\"code\":200,\"msg\":\"ok\",\"data\":null}".getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            // The length is declared up front and matches the body, so the client reads a complete
            // reply.
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            // Closing ends the exchange. Otherwise the client keeps waiting for more of the reply.
            exchange.close();
        });
        local.start();
        try {
            // Later calls go to the local server, which sends the same reply to every path.
            FastRetrofit.getInstance().setBaseUrl("http://127.0.0.1:" + local.getAddress().getPort() + "/");
            // A 200 reply whose data is null reaches the screen as a DataFormatException.
            assertTrue(call(ApiRepository1.getInstance().getCarStateDetail()).get() instanceof DataFormatException);
        } finally {
            // Stops at once, with no grace period; the reply has already been read.
            local.stop(0);
        }
    }

    /** Runs the main looper until the app starts an activity; its intent, not yet started. */
    private static Intent nextStartedActivity() throws InterruptedException {
        // The deadline is on the wall clock. The looper's own clock moves 20 ms per pass.
        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            // Only reads the queue. Unlike AppDriver.until, nothing is started here, so the caller
            // chooses when.
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null) return next;
            // The real sleep gives the network threads time to answer.
            Thread.sleep(20);
        }
        throw new AssertionError("no activity started");
    }

    /** Subscribes as a screen does; the data, or the error, once it arrives. */
    private static AtomicReference<Object> call(Observable<?> observable) {
        AtomicReference<Object> reply = new AtomicReference<>();
        // Data and error go into the same slot, and callers tell them apart with instanceof.
        // RxJava emits no nulls, so non-null means an answer came.
        observable.subscribe(reply::set, reply::set);
        assertTrue(AppDriver.until(() -> reply.get() != null, 10_000));
        return reply;
    }

    private boolean live(String token) {
        // Live only if a session holding exactly that token has state "live". An unknown token
        // gives false.
        for (JsonElement e : platform.server().state().getAsJsonArray("sessions")) {
            JsonObject session = e.getAsJsonObject();
            if (session.get("token").getAsString().equals(token)) {
                return session.get("state").getAsString().equals("live");
            }
        }
        return false;
    }
}
