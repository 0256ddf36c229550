/*
 * Drives the main screen's floating call view through a whole incoming video call, and checks that
 * without the draw-over permission the view is never attached. The call is injected and steered
 * through PnasCallUtil. The view is judged by its texts, its visibilities and its
 * WindowManager.LayoutParams size: 1x1 when idle, the full display while ringing or talking, and
 * 480x240 when shrunk. The show helper fires the callbacks the app registered on a frame's
 * SurfaceView, so the test can learn by identity which surface the call library was given for each
 * picture.
 */
package com.talrovo.firehotcarpad.moudle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.SurfaceTexture;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.mpttpnas.pnaslibraryapi.PnasCallUtil;
import com.talrovo.firehotcarpad.R;
import com.talrovo.firehotcarpad.testing.AppDriver;
import com.talrovo.firehotcarpad.testing.Pad;
import com.talrovo.firehotcarpad.testing.TestPlatform;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSettings;

import java.lang.reflect.Proxy;

/** The call overlay of the main screen, on a pad where drawing over other apps is allowed. */
@RunWith(RobolectricTestRunner.class)
public class CallOverlayTest {

    @Rule
    public TestPlatform platform = new TestPlatform();

    @Test
    public void anIncomingVideoCallRingsFullScreenIsTalkedAndShrinksAwayWhenHungUp() {
        // Set before the main screen starts so the float view is added to a window; the second
        // test leaves it unset.
        ShadowSettings.setCanDrawOverlays(true);
        MainActivity main = Pad.startLoggedIn();
        View overlay = main.getFloatView();
        int width = main.getWindowManager().getDefaultDisplay().getWidth();
        int height = main.getWindowManager().getDefaultDisplay().getHeight();
        // With no call the overlay's window is 1x1, and hanging up at the end returns it to that
        // size.
        assertSize(1, 1, overlay);

        // The second argument true leads to the video panel checked below; the second test passes
        // false.
        PnasCallUtil.getInstance().incomingCall("10010002", true);
        assertSize(width, height, overlay);
        assertEquals("城东站1号车(10010002)", text(overlay, R.id.tv_call_waiting_name));
        assertEquals("邀请您视频通话...", text(overlay, R.id.tv_call_waiting_tip));
        assertEquals(View.VISIBLE, overlay.findViewById(R.id.iv_acceptcall).getVisibility());

        overlay.findViewById(R.id.iv_acceptcall).performClick();
        assertTrue(PnasCallUtil.getInstance().isActiveCall());
        assertEquals(View.GONE, overlay.findViewById(R.id.ll_call_waiting).getVisibility());
        assertEquals(View.VISIBLE, overlay.findViewById(R.id.ll_call_video).getVisibility());
        assertEquals("城东站1号车(10010002)", text(overlay, R.id.tv_call_name));
        assertEquals("视频呼叫已建立", text(overlay, R.id.tv_call_tip));
        // Waits up to 10 s of driven time until the call clock has counted two seconds.
        assertTrue(AppDriver.until(() -> "00:02".equals(text(overlay, R.id.tv_call_time)), 10_000));

        // the big frame shows the far side, the small one this camera; a tap on the small one swaps them
        FrameLayout big = overlay.findViewById(R.id.fl_remote_camera);
        FrameLayout small = overlay.findViewById(R.id.fl_local_camera);
        // getVideoSurface(true) must be the very surface made for the big frame and
        // getVideoSurface(false) that of the small one; assertSame checks identity, not equality.
        assertSame(show(big), PnasCallUtil.getInstance().getVideoSurface(true));
        assertSame(show(small), PnasCallUtil.getInstance().getVideoSurface(false));
        // After the swap, show creates fresh surfaces again, and each must now reach the opposite
        // side of the call.
        small.performClick();
        assertSame(show(big), PnasCallUtil.getInstance().getVideoSurface(false));
        assertSame(show(small), PnasCallUtil.getInstance().getVideoSurface(true));

        overlay.findViewById(R.id.iv_switch_camera).performClick();
        assertTrue(PnasCallUtil.getInstance().isBackCamera());

        // zoom out to the corner strip, and a tap on it brings it back
        overlay.findViewById(R.id.iv_zoom_scale).performClick();
        // The shrunk strip is a fixed 480x240 whatever the display size, and the answer controls
        // are hidden while it is shrunk.
        assertSize(480, 240, overlay);
        assertEquals(View.GONE, overlay.findViewById(R.id.ll_call_answer).getVisibility());
        overlay.findViewById(R.id.rl_root).performClick();
        assertSize(width, height, overlay);
        assertEquals(View.VISIBLE, overlay.findViewById(R.id.ll_call_answer).getVisibility());

        overlay.findViewById(R.id.iv_hangupactivecall).performClick();
        assertFalse(PnasCallUtil.getInstance().isActiveCall());
        assertSize(1, 1, overlay);
    }

    /** Without the permission there is no overlay, and a call leaves the main screen as it is. */
    @Test
    public void withoutTheDrawOverPermissionACallHasNoOverlay() {
        MainActivity main = Pad.startLoggedIn();
        // A null parent means the float view was never added to a window.
        assertNull(main.getFloatView().getParent());
        PnasCallUtil.getInstance().incomingCall("10010002", false);
        PnasCallUtil.getInstance().remoteHangup();
        // Lets 300 ms of posted work run, so any screen change caused by the call would already
        // have happened before the check.
        AppDriver.run(300);
        assertSame(main, AppDriver.current());
    }

    private static void assertSize(int width, int height, View overlay) {
        WindowManager.LayoutParams params = (WindowManager.LayoutParams) overlay.getLayoutParams();
        // Comparing one "WxH" string makes a failure show both dimensions at once.
        assertEquals(width + "x" + height, params.width + "x" + params.height);
    }

    private static String text(View overlay, int id) {
        return ((TextView) overlay.findViewById(id)).getText().toString();
    }

    /** The display makes the surface of the frame's picture; returns it. */
    private static Surface show(FrameLayout frame) {
        SurfaceView view = (SurfaceView) frame.getChildAt(0);
        Surface surface = new Surface(new SurfaceTexture(0));
        // Every method of the proxy returns the same surface, so a callback that asks the holder
        // for its surface gets exactly the one returned here.
        SurfaceHolder holder = (SurfaceHolder) Proxy.newProxyInstance(SurfaceHolder.class.getClassLoader(),
                new Class<?>[]{SurfaceHolder.class}, (proxy, method, args) -> surface);
        // The fake holder keeps the callbacks the app registered on the view, and each is told a
        // surface was created, as a display would do.
        for (SurfaceHolder.Callback callback : shadowOf(view).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(holder);
        }
        return surface;
    }
}
