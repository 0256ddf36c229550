package com.talrovo.firehotcarpad.testing;

import com.aries.library.fast.retrofit.FastRetrofit;

import org.junit.rules.ExternalResource;

import java.io.IOException;
import java.nio.file.Paths;

import platform.Platform;

/**
 * Starts the dispatch-platform stand-in (stubs/server) in-process on free ports, points the app at
 * it through the system property platform.url, and stops it again. Use as a JUnit rule
 * ({@code @Rule public TestPlatform platform = new TestPlatform();}) or call start()/stop().
 */
public class TestPlatform extends ExternalResource {

    private Platform server;

    public Platform start() throws IOException {
        // Port 0 asks for free ports; the path is relative to the working directory, so tests must
        // run from the project root.
        server = Platform.start(0, 0, Paths.get("stubs/server/platform.json"));
        System.setProperty("platform.url", server.url());
        // Robolectric creates the application (App.onCreate sets Retrofit's base URL from
        // platform.url) before a rule runs, so Retrofit is pointed here again
        FastRetrofit.getInstance().setBaseUrl(server.url());
        return server;
    }

    public void stop() {
        // Does nothing when start never ran or stop already ran.
        if (server != null) server.stop();
        server = null;
        // Cleared so a later application is not pointed at a stopped server.
        System.clearProperty("platform.url");
    }

    /** The running stand-in: its operator actions, state() and pollHoldMillis. */
    public Platform server() {
        return server;
    }

    @Override
    protected void before() throws IOException {
        start();
    }

    @Override
    protected void after() {
        stop();
        // Runs after stop, once the test's activities and services are done with the platform.
        AppState.reset();
    }
}
