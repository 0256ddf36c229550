/*
 * Drives the call panel through MainActivity under Robolectric with a logged-in pad. The first
 * test opens the panel from the header and checks the contact rows and the search filter. It then
 * places a voice call from a tapped row and a video call dialled on the keypad. Each call is read
 * from PnasManager.callStateChangedEvent, and PnasCallUtil plays the remote side. The second test
 * checks the toasts for an empty and an unknown number, a group call confirmed at once, and the
 * dialog shown when the panel is left during a call. Any step whose effect is checked afterwards
 * is followed by AppDriver.run(300) before its result is read.
 */
package com.talrovo.firehotcarpad.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mpttpnas.api.TrunkingCallSession;
import com.mpttpnas.pnaslibraryapi.PnasCallUtil;
import com.talrovo.firehotcarpad.R;
import com.talrovo.firehotcarpad.moudle.MainActivity;
import com.talrovo.firehotcarpad.testing.AppDriver;
import com.talrovo.firehotcarpad.testing.Pad;
import com.talrovo.firehotcarpad.testing.TestPlatform;
import com.talrovo.pnas.PnasManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Calls from the header's call panel, over the radio stand-in. */
@RunWith(RobolectricTestRunner.class)
public class CallPhoneFragmentTest {

    /**
     * JUnit creates a new test instance for each test method, so each test gets its own
     * TestPlatform rule.
     */
    @Rule
    public TestPlatform platform = new TestPlatform();

    @Test
    public void headerOpensTheCallPanelWhoseContactsAreCalledByVoiceAndVideo() {
        // Granted before the activity starts, so an overlay check made during the test passes.
        ShadowSettings.setCanDrawOverlays(true);
        MainActivity main = Pad.startLoggedIn();
        main.findViewById(R.id.rll_walkie_talkie).performClick();
        AppDriver.run(300);
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.fl_container) instanceof CallPhoneFragment);

        // the members of the radio account's three groups, without the account itself
        List<String> rows = rows(main);
        // Eight rows in all. Each row string is name, number and online text joined by spaces, as
        // rows() builds it.
        assertEquals(8, rows.size());
        assertTrue(rows.contains("城东站2号车(城东站战斗组) 10010004 离线"));
        assertTrue(rows.contains("特勤站1号车(特勤站战斗组) 10010001 在线"));

        // The search filters by name and by number; both queries below leave three rows.
        EditText search = main.findViewById(R.id.retSearch);
        search.setText("城东");
        AppDriver.run(300);
        assertEquals(3, rows(main).size());
        search.setText("10010003");
        AppDriver.run(300);
        assertEquals(3, rows(main).size());

        // a tapped contact fills the number; the voice button calls it, and it rings there
        RecyclerView contacts = main.findViewById(R.id.rv_contacts);
        // After the number search, position 0 is the row whose number is 10010003. Tapping it puts
        // that number in the field.
        contacts.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals("10010003", search.getText().toString());
        main.findViewById(R.id.iv_call_yy).performClick();
        AppDriver.run(300);
        // The latest call event gives the call's remote number, state and kind.
        TrunkingCallSession call = PnasManager.callStateChangedEvent.getValue().getCallSession();
        assertEquals("10010003", call.getRemoteContact());
        assertEquals(TrunkingCallSession.STATE_RINGING, call.getCallState());
        assertFalse(call.isVideoCall());

        // the keypad dials a number; a video call to it ends the call before
        search.setText("");
        RecyclerView keypad = main.findViewById(R.id.rv_call_number);
        // Keypad position 0 types 1 and position 10 types 0, so eight taps give the eight digits
        // checked below.
        for (int key : new int[]{0, 10, 10, 0, 10, 10, 10, 0}) { // 1 0 0 1 0 0 0 1
            keypad.findViewHolderForAdapterPosition(key).itemView.performClick();
        }
        assertEquals("10010001", search.getText().toString());
        main.findViewById(R.id.iv_call_sp).performClick();
        AppDriver.run(300);
        call = PnasManager.callStateChangedEvent.getValue().getCallSession();
        assertEquals("10010001", call.getRemoteContact());
        assertTrue(call.isVideoCall());
        assertEquals(TrunkingCallSession.STATE_RINGING, call.getCallState());
        // remoteAnswer plays the callee's side. After it the call counts as active.
        PnasCallUtil.getInstance().remoteAnswer();
        AppDriver.run(300);
        assertTrue(PnasCallUtil.getInstance().isActiveCall());
        // A hangup from the remote side ends the call before the test finishes.
        PnasCallUtil.getInstance().remoteHangup();
        AppDriver.run(300);
    }

    /** The number checks before a call: empty, unknown, and a call already going on. */
    @Test
    public void callNumberChecks() {
        ShadowSettings.setCanDrawOverlays(true);
        MainActivity main = Pad.startLoggedIn();
        main.findViewById(R.id.rll_walkie_talkie).performClick();
        AppDriver.run(300);
        EditText search = main.findViewById(R.id.retSearch);

        // With the field empty, both call buttons only show a toast.
        main.findViewById(R.id.iv_call_yy).performClick();
        assertEquals("请输入号码", ShadowToast.getTextOfLatestToast());
        main.findViewById(R.id.iv_call_sp).performClick();
        assertEquals("请输入号码", ShadowToast.getTextOfLatestToast());

        // A number that matches no contact is refused with a toast, and no call starts.
        search.setText("99999999");
        main.findViewById(R.id.iv_call_yy).performClick();
        assertEquals("被叫不存在，无法呼叫", ShadowToast.getTextOfLatestToast());
        assertFalse(PnasCallUtil.getInstance().isActiveCall());

        // a group number is a group call, which talks at once
        search.setText("61003");
        main.findViewById(R.id.iv_call_yy).performClick();
        AppDriver.run(300);
        assertEquals(TrunkingCallSession.STATE_CONFIRMED,
                PnasManager.callStateChangedEvent.getValue().getCallSession().getCallState());

        // leaving the panel during a call asks whether to hang up
        RecyclerView keypad = main.findViewById(R.id.rv_call_number);
        // Keypad position 9 leaves the panel. With the group call confirmed, this raises the
        // hang-up dialog.
        keypad.findViewHolderForAdapterPosition(9).itemView.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("您正在通话中，是否挂断当前通话？", ((TextView) dialog.findViewById(R.id.dialog_content)).getText().toString());
        // The panel is already replaced by MainOperationFragment before the dialog is answered.
        AppDriver.run(300);
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.fl_container) instanceof MainOperationFragment);
        // Confirming the dialog ends the call.
        dialog.findViewById(R.id.dialog_confirm).performClick();
        AppDriver.run(300);
        assertFalse(PnasCallUtil.getInstance().isActiveCall());
    }

    /**
     * findViewHolderForAdapterPosition returns null for a row that is not laid out, so this needs
     * every row of the list to be on screen.
     */
    private static List<String> rows(MainActivity main) {
        RecyclerView contacts = main.findViewById(R.id.rv_contacts);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < contacts.getAdapter().getItemCount(); i++) {
            View row = contacts.findViewHolderForAdapterPosition(i).itemView;
            rows.add(((TextView) row.findViewById(R.id.tv_mc)).getText() + " " + ((TextView) row.findViewById(R.id.tv_hm)).getText()
                    + " " + ((TextView) row.findViewById(R.id.tv_online)).getText());
        }
        return rows;
    }
}
