/*
 * Follows the login screen's overlay request through to the floating button service and checks how
 * the button handles touches. The test grants the permission, delivers the settings result, runs
 * the service that was started, and finds the button as the ImageView among the window manager's
 * views. It registers itself on the simple EventBus only after that, so opened counts just the
 * "isOpen" posts from the drag and the tap. end unregisters the test and destroys the service
 * after each run.
 */
package com.talrovo.firehotcarpad.moudle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.talrovo.firehotcarpad.service.FloatingButtonServiceNew;
import com.talrovo.firehotcarpad.testing.AppDriver;
import com.talrovo.firehotcarpad.testing.Pad;
import com.talrovo.firehotcarpad.testing.TestPlatform;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * Once drawing over other apps is allowed, the login screen starts the floating voice
 * button; it can be dragged, and a tap posts "isOpen".
 */
@RunWith(RobolectricTestRunner.class)
public class FloatingButtonTest {

    @Rule
    public TestPlatform platform = new TestPlatform();

    /**
     * Held so that end can destroy the service; it is still null if the test fails before the
     * service runs.
     */
    private ServiceController<FloatingButtonServiceNew> service;
    /**
     * The number of "isOpen" events received; the boolean that comes with each is not checked.
     */
    private int opened;

    @Subscriber(tag = "isOpen")
    private void onOpen(boolean open) {
        opened++;
    }

    @After
    public void end() {
        EventBus.getDefault().unregister(this);
        if (service != null) {
            service.destroy();
        }
    }

    @Test
    public void theOverlayPermissionStartsTheButtonWhichIsDraggedAndTapped() {
        Pad.permissionsGranted();
        Pad.boundTo("CAR001", "一中队-水罐消防车-川A11901");
        AppDriver.launch(StartHomeActivity.class);
        LoginActivity login = AppDriver.runUntil(LoginActivity.class, 10_000);

        // the login screen asks for the overlay permission; the crew grants it
        Intent ask = shadowOf(login).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, ask.getAction());
        ShadowSettings.setCanDrawOverlays(true);
        // Delivers the grant to the login screen's result handling, after which the service has
        // been started.
        shadowOf(login).receiveResult(ask, Activity.RESULT_OK, null);
        service = AppDriver.runStartedService(FloatingButtonServiceNew.class);
        WindowManager windows = (WindowManager) service.get().getSystemService(Context.WINDOW_SERVICE);
        View button = null;
        for (View view : ((ShadowWindowManagerImpl) Shadow.extract(windows)).getViews()) {
            // If several ImageViews are attached, the last one wins.
            if (view instanceof ImageView) {
                button = view;
            }
        }
        assertNotNull(button);
        WindowManager.LayoutParams params = (WindowManager.LayoutParams) button.getLayoutParams();
        assertEquals(155, params.width);
        // The start position, kept so the drag below can be checked as an offset.
        int x = params.x;
        int y = params.y;

        EventBus.getDefault().register(this);
        // a drag moves it and is no tap
        touch(button, MotionEvent.ACTION_DOWN, 100, 100);
        touch(button, MotionEvent.ACTION_MOVE, 150, 130);
        AppDriver.run(300);
        touch(button, MotionEvent.ACTION_UP, 150, 130);
        AppDriver.run(100);
        params = (WindowManager.LayoutParams) button.getLayoutParams();
        assertEquals((x + 50) + "," + (y + 30), params.x + "," + params.y);
        assertEquals(0, opened);

        // a tap
        touch(button, MotionEvent.ACTION_DOWN, 150, 130);
        touch(button, MotionEvent.ACTION_UP, 150, 130);
        AppDriver.run(100);
        assertEquals(1, opened);
    }

    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }
}
