/*
 * Logs in as CAR002 and taps each of the six home tiles by position, checking which fragment then
 * fills the container. 处警, 通讯 and 地图 open their own screens. 训练 and 加油 keep the home screen and
 * ask for confirmation, which is cancelled. 更多 opens the status grid. The 最新火警 button is then
 * checked twice: before the vehicle has an incident it shows a toast, and after one is created and
 * the home screen reopens it shows DisasterOperationFragment with that incident loaded into the
 * activity's view model.
 */
package com.talrovo.firehotcarpad.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.talrovo.firehotcarpad.R;
import com.talrovo.firehotcarpad.model.HandleDisasterViewModel;
import com.talrovo.firehotcarpad.moudle.MainActivity;
import com.talrovo.firehotcarpad.testing.AppDriver;
import com.talrovo.firehotcarpad.testing.Pad;
import com.talrovo.firehotcarpad.testing.TestPlatform;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainOperationFragmentTest {

    @Rule
    public TestPlatform platform = new TestPlatform();

    /** Each home tile opens its screen; 最新火警 opens the vehicle's latest fire once it has one. */
    @Test
    public void homeTilesAndLatestFireOpenTheirScreens() {
        MainActivity main = Pad.startLoggedIn("CAR002", "一中队-抢险救援消防车-川A11902");

        assertEquals(DisastersListFragment.class, tapTile(main, 0, "处警").getClass());
        home(main);
        assertEquals(WalkieTalkieFragment.class, tapTile(main, 1, "通讯").getClass());
        home(main);
        assertEquals(SelectAddressFragment.class, tapTile(main, 2, "地图").getClass());
        home(main);
        // Cancelling here leaves the status unchanged, so the next tile is tapped from the same
        // home screen.
        assertEquals(MainOperationFragment.class, tapTile(main, 3, "训练").getClass());
        assertEquals("确定将车辆状态设置为训练？", dialogText(ShadowDialog.getLatestDialog()));
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_cancel).performClick();
        assertEquals(MainOperationFragment.class, tapTile(main, 4, "加油").getClass());
        assertEquals("确定将车辆状态设置为加油？", dialogText(ShadowDialog.getLatestDialog()));
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_cancel).performClick();
        assertEquals(CarStatusModifyFragment.class, tapTile(main, 5, "更多").getClass());
        home(main);

        // Lets the home screen settle before its 最新火警 button is tapped.
        AppDriver.run(1_000);
        main.findViewById(R.id.iv_zxhj).performClick();
        assertEquals("暂未获取到最新火警", ShadowToast.getTextOfLatestToast());

        // a fire for this vehicle; the home screen looks for the latest one each time it opens
        String zqid = platform.server().createIncident("东湖路120号仓库", 104.0750, 30.6560, "CAR002");
        // Leaving home and returning makes it look up the latest fire again.
        tapTile(main, 0, "处警");
        home(main);
        MainOperationFragment homeScreen = (MainOperationFragment) shown(main);
        // The lookup is asynchronous, so the stored id is polled before the button is tapped.
        assertTrue(AppDriver.until(() -> zqid.equals(homeScreen.getLastHjZqId()), 5_000));
        main.findViewById(R.id.iv_zxhj).performClick();
        assertEquals(DisasterOperationFragment.class, shown(main).getClass());
        // A provider scoped to the activity returns the same view model instance that the incident
        // screen fills.
        HandleDisasterViewModel incident = new ViewModelProvider(main).get(HandleDisasterViewModel.class);
        // The value stays null until the incident loads, so it is checked before its id is read.
        assertTrue(AppDriver.until(() -> incident.getDisasterInfo().getValue() != null
                && zqid.equals(incident.getDisasterInfo().getValue().getZqxx().getId()), 10_000));
    }

    /**
     * Compares the label with a space on each side, then runs 200 ms so the fragment transaction
     * completes before the container is read.
     */
    private static Fragment tapTile(MainActivity main, int position, String title) {
        RecyclerView tiles = main.findViewById(R.id.recyclerView);
        RecyclerView.ViewHolder tile = tiles.findViewHolderForAdapterPosition(position);
        assertEquals(" " + title + " ", ((TextView) tile.itemView.findViewById(R.id.rtv_title)).getText().toString());
        tile.itemView.performClick();
        AppDriver.run(200);
        return shown(main);
    }

    private static void home(MainActivity main) {
        main.findViewById(R.id.iv_home).performClick();
        AppDriver.run(200);
    }

    private static Fragment shown(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.fl_container);
    }

    /**
     * Assumes the dialog has a dialog_content TextView; otherwise the call throws.
     */
    private static String dialogText(Dialog dialog) {
        return ((TextView) dialog.findViewById(R.id.dialog_content)).getText().toString();
    }
}
