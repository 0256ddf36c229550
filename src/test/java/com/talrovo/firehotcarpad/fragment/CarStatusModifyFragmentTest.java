/*
 * Drives a logged-in pad through three vehicle status changes and checks both the header text and
 * the status the test platform stores for CAR001. The 训练 change starts from a home tile. The 维修
 * and 待命 changes start from the grid that the 更多 tile puts in the container. Each tap is checked
 * against its label, answered through the latest dialog, and then awaited, because results arrive
 * asynchronously. The order of steps matters: accepting navigation after 维修 leaves the pad on the
 * address screen, so home is tapped before 更多 is opened again.
 */
package com.talrovo.firehotcarpad.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.talrovo.firehotcarpad.R;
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
public class CarStatusModifyFragmentTest {

    @Rule
    public TestPlatform platform = new TestPlatform();

    /**
     * 训练 from its home tile and 维修 and 待命 from the 更多 grid, each confirmed; the platform holds each
     * status, and the result offers map navigation, except for 待命, which is only reported done.
     */
    @Test
    public void nonIncidentStatusesAreSetWithTheirResults() {
        // The no-argument login is the one whose stored status the clzzzt("CAR001") checks below
        // read.
        MainActivity main = Pad.startLoggedIn();
        TextView state = main.findViewById(R.id.rtv_car_state);

        // Home tile labels carry a space on each side, and tap compares the exact text, so the
        // title keeps them.
        tap(main.findViewById(R.id.recyclerView), 3, " 训练 ");
        confirm("确定将车辆状态设置为训练？");
        Dialog prompt = awaitDialog("车辆状态已成功切换为训练，是否开启地图导航？");
        // Declining navigation keeps the pad on the home screen, which the later tile taps rely
        // on.
        prompt.findViewById(R.id.dialog_cancel).performClick();
        assertEquals("9", clzzzt("CAR001"));
        // The header changes only after the platform answers, so it is polled rather than read
        // once.
        assertTrue(AppDriver.until(() -> "训练".contentEquals(state.getText()), 10_000));

        tap(main.findViewById(R.id.recyclerView), 5, " 更多 ");
        assertEquals(CarStatusModifyFragment.class, shown(main).getClass());
        // The grid is looked up inside the shown fragment's view because it shares its id with the
        // home tiles.
        RecyclerView grid = shown(main).getView().findViewById(R.id.recyclerView);
        tap(grid, 4, " 维修 ");
        confirm("确定将车辆状态设置为维修？");
        prompt = awaitDialog("车辆状态已成功切换为维修，是否开启地图导航？");
        // The status is already stored before the navigation question is answered.
        assertEquals("14", clzzzt("CAR001"));
        prompt.findViewById(R.id.dialog_confirm).performClick();
        assertEquals(SelectAddressFragment.class, shown(main).getClass());

        // Gives the address screen time to settle before leaving it.
        AppDriver.run(500);
        main.findViewById(R.id.iv_home).performClick();
        tap(main.findViewById(R.id.recyclerView), 5, " 更多 ");
        grid = shown(main).getView().findViewById(R.id.recyclerView);
        tap(grid, 7, " 待命 ");
        confirm("确定将车辆状态设置为待命？");
        // 待命 ends with a toast and no navigation prompt, so the check polls the latest toast text.
        assertTrue(AppDriver.until(() -> "操作成功".equals(ShadowToast.getTextOfLatestToast()), 10_000));
        assertEquals("2", clzzzt("CAR001"));
        assertTrue(AppDriver.until(() -> "待命".contentEquals(state.getText()), 10_000));
    }

    /**
     * Runs the looper first so the list has laid out its holders; a position not yet laid out
     * yields a null holder and the test fails there.
     */
    private static void tap(RecyclerView list, int position, String title) {
        AppDriver.run(200);
        RecyclerView.ViewHolder item = list.findViewHolderForAdapterPosition(position);
        // a home tile's label, or a grid item's
        TextView label = item.itemView.findViewById(R.id.rtv_title);
        // Grid items use tv_title where home tiles use rtv_title; an item with neither fails on
        // the null label.
        if (label == null) label = item.itemView.findViewById(R.id.tv_title);
        assertEquals(title, label.getText().toString());
        item.itemView.performClick();
    }

    private static void confirm(String question) {
        // Assumes the confirmation dialog is shown as soon as the click is made, with no waiting.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(question, ((TextView) dialog.findViewById(R.id.dialog_content)).getText().toString());
        dialog.findViewById(R.id.dialog_confirm).performClick();
    }

    private static Dialog awaitDialog(String text) {
        // Polls for both showing and matching text, since an earlier dialog may still be the
        // latest until the new one opens.
        assertTrue(AppDriver.until(() -> ShadowDialog.getLatestDialog().isShowing() && text.equals(
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_content)).getText().toString()), 10_000));
        return ShadowDialog.getLatestDialog();
    }

    private static Fragment shown(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.fl_container);
    }

    /**
     * Scans the platform's vehicles array and takes the first entry whose account matches.
     */
    private String clzzzt(String account) {
        for (JsonElement car : platform.server().state().getAsJsonArray("vehicles")) {
            if (account.equals(car.getAsJsonObject().get("account").getAsString())) {
                return car.getAsJsonObject().get("clzzzt").getAsString();
            }
        }
        // A missing account fails the test instead of returning null.
        throw new AssertionError("no vehicle " + account);
    }
}
