/*
 * Walks the login screen's car configuration end to end against the test platform. choose taps an
 * organisation spinner so that it loads its list, waits for the list, and selects the named entry.
 * Levels must be chosen from the top down, and the last choice loads the unit's vehicles. The test
 * then confirms CAR002 and hands the finished screen's result code and intent to the login screen
 * itself, then checks the stored binding and the label. tap and choose are package-visible so
 * LoginChecksTest can reuse them.
 */
package com.talrovo.firehotcarpad.moudle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.aries.library.fast.util.SPUtil;
import com.talrovo.firehotcarpad.R;
import com.talrovo.firehotcarpad.adapter.CarConfigAdapter;
import com.talrovo.firehotcarpad.entity.CarDetailEntity;
import com.talrovo.firehotcarpad.entity.JigouDetailEntity;
import com.talrovo.firehotcarpad.testing.AppDriver;
import com.talrovo.firehotcarpad.testing.Pad;
import com.talrovo.firehotcarpad.testing.TestPlatform;
import com.talrovo.firehotcarpad.widget.CSIISpinner;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * From the login screen's 设置, the crew picks 支队, 大队 and 中队 from the platform's
 * organisations, then a vehicle of the 中队; the pad is bound to it and the login screen shows it.
 */
@RunWith(RobolectricTestRunner.class)
public class CarConfigActivityTest {

    @Rule
    public TestPlatform platform = new TestPlatform();

    @Test
    public void padIsBoundToTheChosenVehicle() {
        Pad.permissionsGranted();
        AppDriver.launch(StartHomeActivity.class);
        LoginActivity login = AppDriver.runUntil(LoginActivity.class, 10_000);
        // A pad with no bound car shows this prompt instead of a car label.
        assertEquals("请配置车辆信息", ((TextView) login.findViewById(R.id.ret_dept)).getText().toString());

        login.findViewById(R.id.tv_set).performClick();
        CarConfigActivity config = AppDriver.runUntil(CarConfigActivity.class, 5_000);
        choose(config, R.id.sp_zhidui, "示范市消防救援支队");
        choose(config, R.id.sp_dadui, "城东大队");
        choose(config, R.id.sp_zhongdui, "东湖中队");

        RecyclerView cars = config.findViewById(R.id.rv_contentFastLib1);
        CarConfigAdapter adapter = (CarConfigAdapter) cars.getAdapter();
        assertTrue(AppDriver.until(() -> adapter.getItemCount() == 3, 5_000));
        // If CAR002 is missing, position stays -1 and the view holder lookup below has nothing to
        // click.
        int position = -1;
        for (int i = 0; i < adapter.getItemCount(); i++) {
            if ("CAR002".equals(((CarDetailEntity) adapter.getItem(i)).getId())) position = i;
        }
        // Gives the list 100 ms to lay out, because a view holder exists only for a row that has
        // been bound.
        AppDriver.run(100);
        cars.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.stv_detail).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.dialog_confirm).performClick();

        assertTrue(config.isFinishing());
        // The screen finishes with result code 16, and the same code is passed on to the login
        // screen below.
        assertEquals(16, shadowOf(config).getResultCode());
        // the system hands the result to the login screen
        shadowOf(login).receiveResult(new Intent(login, CarConfigActivity.class), 16, shadowOf(config).getResultIntent());
        // The binding is stored in shared preferences under CAR_CONFIG_ID; the "" default makes a
        // missing key fail the comparison.
        assertEquals("CAR002", SPUtil.get(login, "CAR_CONFIG_ID", ""));
        assertEquals("东湖中队-抢险救援消防车-川A11902", ((TextView) login.findViewById(R.id.ret_dept)).getText().toString());
        assertEquals(LoginActivity.class, AppDriver.runUntil(LoginActivity.class, 2_000).getClass());
    }

    /** Taps the spinner (which loads its list from the platform) and picks the entry, as from its drop-down. */
    static void choose(CarConfigActivity config, int spinnerId, String name) {
        CSIISpinner spinner = config.findViewById(spinnerId);
        tap(spinner);
        // The wait's outcome is not checked, so a list that never loads ends in the AssertionError
        // at the bottom.
        AppDriver.until(() -> spinner.getAdapter().getCount() > 1, 5_000);
        for (int i = 0; i < spinner.getAdapter().getCount(); i++) {
            if (name.equals(((JigouDetailEntity) spinner.getAdapter().getItem(i)).getDept_name())) {
                // Selecting an entry fires the spinner's listener, which starts loading the next
                // level; the 300 ms run lets that load begin before the next call.
                spinner.setSelection(i);
                AppDriver.run(300);
                return;
            }
        }
        throw new AssertionError("no " + name + " in the list");
    }

    static void tap(View view) {
        long now = SystemClock.uptimeMillis();
        // Sends a real down/up pair 50 ms apart at (5,5) inside the view, so touch handling runs
        // as it would for a finger, not through performClick.
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0);
        MotionEvent up = MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 5, 5, 0);
        view.dispatchTouchEvent(down);
        view.dispatchTouchEvent(up);
        down.recycle();
        up.recycle();
    }
}
