/*
 * Starts a logged-in pad, opens the 通讯 tile from the main operation grid and checks the talk-group
 * list. It then checks the list's search filter and that tapping a row changes the header's
 * standby group. rows reads each adapter position's title and content text, trims both and joins
 * them with a space, so list assertions compare strings such as "61002 特勤站战斗组".
 */
package com.talrovo.firehotcarpad.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talrovo.firehotcarpad.R;
import com.talrovo.firehotcarpad.moudle.MainActivity;
import com.talrovo.firehotcarpad.testing.AppDriver;
import com.talrovo.firehotcarpad.testing.Pad;
import com.talrovo.firehotcarpad.testing.TestPlatform;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSettings;

import java.util.ArrayList;
import java.util.List;

/** The 通讯 tile lists the radio account's talk groups; a tap makes one the standby group. */
@RunWith(RobolectricTestRunner.class)
public class WalkieTalkieFragmentTest {

    @Rule
    public TestPlatform platform = new TestPlatform();

    @Test
    public void theChannelTileSetsTheStandbyGroup() {
        ShadowSettings.setCanDrawOverlays(true);
        MainActivity main = Pad.startLoggedIn();
        // Settles start-up so the header already shows the default standby group before anything
        // is tapped.
        AppDriver.run(300);
        TextView headerGroup = main.findViewById(R.id.rtv_walkie_talkie);
        assertEquals("特勤站战斗组", headerGroup.getText().toString());

        RecyclerView tiles = main.mainOperationFragment.requireView().findViewById(R.id.recyclerView);
        tiles.findViewHolderForAdapterPosition(1).itemView.performClick(); // 通讯
        AppDriver.run(300);
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.fl_container) instanceof WalkieTalkieFragment);
        RecyclerView channels = main.walkieTalkieFragment.requireView().findViewById(R.id.recyclerView);
        assertEquals(List.of("61002 特勤站战斗组", "61001 支队指挥组", "61003 城东站战斗组"), rows(channels));

        EditText search = main.walkieTalkieFragment.requireView().findViewById(R.id.retSearch);
        // The search matches on the group name, where "城东" leaves one row, and on the number,
        // where "6100" keeps all three.
        search.setText("城东");
        AppDriver.run(300);
        assertEquals(List.of("61003 城东站战斗组"), rows(channels));
        search.setText("6100");
        AppDriver.run(300);
        assertEquals(3, rows(channels).size());

        // Taps position 2 while the "6100" filter still keeps all three groups; afterwards the
        // header names 城东站战斗组.
        channels.findViewHolderForAdapterPosition(2).itemView.performClick();
        AppDriver.run(300);
        assertEquals("城东站战斗组", headerGroup.getText().toString());
    }

    private static List<String> rows(RecyclerView list) {
        List<String> rows = new ArrayList<>();
        // findViewHolderForAdapterPosition returns null for rows that aren't laid out, so this
        // relies on every row being on screen at once.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            TextView gdn = list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.tv_title);
            TextView name = list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.tv_content);
            rows.add(gdn.getText().toString().trim() + " " + name.getText().toString().trim());
        }
        return rows;
    }
}
