package com.talrovo.firehotcarpad.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.mpttpnas.pnaslibraryapi.PnasCallUtil;
import com.talrovo.firehotcarpad.R;
import com.talrovo.firehotcarpad.fragment.CallPhoneFragment;
import com.talrovo.firehotcarpad.fragment.MainOperationFragment;
import com.talrovo.firehotcarpad.helper.CarEquipmentKeyStatus;
import com.talrovo.firehotcarpad.moudle.MainActivity;
import com.talrovo.firehotcarpad.testing.AppDriver;
import com.talrovo.firehotcarpad.testing.Pad;
import com.talrovo.firehotcarpad.testing.TestPlatform;
import com.talrovo.pnas.PnasManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSettings;

/** The vehicle's keys, sent as broadcasts by the vehicle, while the main screen is up. */
@RunWith(RobolectricTestRunner.class)
public class CarEquipmentReceiverTest {

    @Rule
    public TestPlatform platform = new TestPlatform();

    @Test
    public void vehicleKeysTalkChangeTheChannelAndOpenTheCallPanel() {
        ShadowSettings.setCanDrawOverlays(true);
        MainActivity main = Pad.startLoggedIn();
        // Change-group mode is on from the start, so the channel keys act at once.
        assertEquals(Boolean.TRUE, CarEquipmentKeyStatus.INSTANCE.isChangeGroup().getValue());

        // the talk key takes and gives back the standby group's floor; the header shows the talking
        key("com.oem.ptt.START_IN");
        // While talking, the standby group 61002 holds the floor.
        assertEquals("61002", PnasCallUtil.getInstance().getFloorGroup());
        assertEquals(View.VISIBLE, main.findViewById(R.id.iv_speeching).getVisibility());
        key("com.oem.ptt.END_IN");
        // Releasing the key gives the floor back, so no group holds it.
        assertNull(PnasCallUtil.getInstance().getFloorGroup());
        assertEquals(View.VISIBLE, main.findViewById(R.id.iv_speech_defult).getVisibility());

        // channel down moves to the next group, shown in the 修改频道 box, which fades after 2 s
        key("android.intent.action.CHANNELDOWN");
        // Down from 61002 gives 61001.
        assertEquals("61001", standby());
        Dialog box = ((DialogFragment) main.getSupportFragmentManager().findFragmentByTag("GroupOnChangeDialog")).getDialog();
        assertTrue(box.isShowing());
        assertEquals("修改频道", ((TextView) box.findViewById(R.id.dialog_title)).getText().toString().trim());
        assertEquals("支队指挥组", ((TextView) box.findViewById(R.id.dialog_content)).getText().toString());
        assertEquals("支队指挥组", ((TextView) main.findViewById(R.id.rtv_walkie_talkie)).getText().toString());
        // The box removes itself after 2 s. 6 s leaves slack, and the next line is the check.
        AppDriver.until(() -> main.getSupportFragmentManager().findFragmentByTag("GroupOnChangeDialog") == null, 6_000);
        assertFalse(box.isShowing());

        // a press of the channel button leaves change-group mode: the channel keys then change nothing
        key("android.intent.action.START_CHANNEL");
        key("android.intent.action.STOP_CHANNEL");
        // Ignored now, so the standby group stays 61001.
        key("android.intent.action.CHANNELUP");
        assertEquals("61001", standby());
        // the next press enters it again, with the box
        key("android.intent.action.START_CHANNEL");
        key("android.intent.action.STOP_CHANNEL");
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("GroupOnChangeDialog") != null);
        key("android.intent.action.CHANNELUP");
        // Up from 61001 gives 61002.
        assertEquals("61002", standby());

        // P1 opens the call panel and closes it again
        key("android.intent.action.P1.down");
        key("android.intent.action.P1.up");
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.fl_container) instanceof CallPhoneFragment);
        key("android.intent.action.P1.down");
        key("android.intent.action.P1.up");
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.fl_container) instanceof MainOperationFragment);
    }

    /**
     * Channel up and down cycle the account's groups (61002, 61001, 61003) round both ends, only
     * in change-group mode and not while the channel button is held.
     */
    @Test
    public void channelCycling() {
        ShadowSettings.setCanDrawOverlays(true);
        Pad.startLoggedIn();
        assertEquals("61002", standby());
        // Up from 61002 gives 61003.
        key("android.intent.action.CHANNELUP");
        assertEquals("61003", standby());
        key("android.intent.action.CHANNELDOWN");
        assertEquals("61002", standby());
        // Down twice from 61002 goes through 61001 and wraps round to 61003.
        key("android.intent.action.CHANNELDOWN");
        key("android.intent.action.CHANNELDOWN");
        assertEquals("61003", standby());

        key("android.intent.action.START_CHANNEL"); // held: mode off, keys ignored
        key("android.intent.action.CHANNELDOWN");
        assertEquals("61003", standby());
        // Released: the mode is now off, so down still changes nothing.
        key("android.intent.action.STOP_CHANNEL");
        key("android.intent.action.CHANNELDOWN");
        assertEquals("61003", standby());
        key("android.intent.action.START_CHANNEL"); // held again: mode on, still ignored while held
        key("android.intent.action.CHANNELDOWN");
        assertEquals("61003", standby());
        // Released after the second press: the mode is on, so down moves 61003 to 61002.
        key("android.intent.action.STOP_CHANNEL");
        key("android.intent.action.CHANNELDOWN");
        assertEquals("61002", standby());

        // an account of one group has nothing to cycle
        PnasManager.INSTANCE.login("10010004", "123456");
        AppDriver.run(100);
        assertEquals("61003", standby());
        key("android.intent.action.CHANNELUP");
        assertEquals("61003", standby());
    }

    private static void key(String action) {
        // Every key arrives as a broadcast and is followed by a 200 ms run, so the receiver's work
        // finishes first.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(action));
        AppDriver.run(200);
    }

    private static String standby() {
        // Read from the latest standby-group event PnasManager holds.
        return PnasManager.standbyGroupInfoChangedEvent.getValue().getTrunkingGroupContact().getGroupGdn();
    }
}
