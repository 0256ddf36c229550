/*
 * Opens the 处警 list for the logged-in vehicle and checks its rows and their order. It then checks
 * that typed keywords filter the list, down to the empty view and back again, and that tapping a
 * row opens that incident. Finally it stops the platform and expects the list's error view. The
 * static helpers find a list row by its visible text. listed looks through the current views first
 * and scrolls lists only if needed. row walks the view tree down to a matching TextView and back
 * up to the item view directly under a RecyclerView. tapRow clicks what findRow returns.
 */
package com.talrovo.firehotcarpad.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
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

import java.util.ArrayList;
import java.util.List;

/** The 处警 tile lists this vehicle's incidents, searched by keyword; a row opens the incident. */
@RunWith(RobolectricTestRunner.class)
public class DisastersListFragmentTest {

    @Rule
    public TestPlatform platform = new TestPlatform();

    @Test
    public void listsSearchesAndOpensTheVehiclesIncidents() {
        MainActivity main = Pad.startLoggedIn();
        tapRow(main, "处警");
        // Read the list through the adapter's data, so rows that are not on screen still count.
        RecyclerView list = main.findViewById(R.id.rv_contentFastLib);
        assertTrue(AppDriver.until(() -> addresses(list).size() == 2, 10_000));
        assertEquals(List.of("望江路18号电梯困人", "东湖路88号商铺"), addresses(list)); // newest first; ZQ0003 is not CAR001's

        EditText search = main.findViewById(R.id.retSearch);
        // Filtering follows the text as it changes; nothing is submitted.
        search.setText("电梯");
        assertTrue(AppDriver.until(() -> addresses(list).equals(List.of("望江路18号电梯困人")), 10_000));
        search.setText("无此警情");
        assertTrue(AppDriver.until(() -> main.findViewById(R.id.tv_emptyMulti).isShown(), 10_000));
        // Clearing the keyword must bring back both rows and show the list again in place of the
        // empty view.
        search.setText("");
        assertTrue(AppDriver.until(() -> addresses(list).size() == 2 && list.isShown(), 10_000));

        tapRow(main, "东湖路88号商铺");
        // Index 2 is the activity's incident screen, and its address field confirms which incident
        // was opened.
        assertEquals(2, main.getCurrentFragmentIndex());
        assertTrue(AppDriver.until(() -> "东湖路88号商铺".equals(
                ((TextView) main.findViewById(R.id.tv_address)).getText().toString()), 10_000));

        // the platform out of reach: the list shows its error view
        main.onBackPressed();
        platform.stop();
        tapRow(main, "处警");
        // The error view is checked for null before isShown, since it may not be in the tree until
        // a load fails. The longer limit leaves room for the failed request.
        assertTrue(AppDriver.until(() -> main.findViewById(R.id.tv_errorMulti) != null
                && main.findViewById(R.id.tv_errorMulti).isShown(), 15_000));
    }

    private static List<String> addresses(RecyclerView list) {
        List<String> out = new ArrayList<>();
        // Assumes the list's adapter is a DisatstersListAdapter; any other adapter fails the cast.
        for (DisasterListInfoEntity e : ((DisatstersListAdapter) list.getAdapter()).getData()) out.add(e.getSfdz());
        return out;
    }

    /** Taps the row of a list on the screen that shows the text, scrolling the list to it as a user would. */
    static void tapRow(MainActivity main, String text) {
        // Searching from the decor view covers every list in the window.
        tapRow(main.getWindow().getDecorView(), text);
    }

    static void tapRow(View root, String text) {
        findRow(root, text).performClick();
    }

    /** The row of a list under root that shows the text, scrolled into view. */
    static View findRow(View root, String text) {
        // The result of the wait is ignored; the row lookup that follows decides, and it throws if
        // no row was found in time.
        AppDriver.until(() -> listed(root, text), 10_000);
        View row = row(root, text);
        if (row == null) throw new AssertionError("no row shows " + text);
        return row;
    }

    /** Whether a list under root has a row showing the text, scrolling the lists to find it. */
    static boolean listed(View root, String text) {
        // Scrolling is tried only when no row is already bound, because scrolling moves the lists
        // as a side effect.
        return row(root, text) != null || scrollTo(root, text);
    }

    /**
     * Depth first, it steps each shown RecyclerView through every adapter position, running 100 ms
     * after each so rows bind. It stops at the first list where the text appears and leaves that
     * list scrolled there. Hidden lists are skipped.
     */
    private static boolean scrollTo(View view, String text) {
        if (view instanceof RecyclerView && view.isShown()) {
            RecyclerView list = (RecyclerView) view;
            for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getItemCount(); i++) {
                list.scrollToPosition(i);
                AppDriver.run(100);
                if (row(list, text) != null) return true;
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (scrollTo(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    /**
     * Matches a shown TextView whose trimmed text equals the target, so the home tile " 处警 "
     * matches "处警". It then climbs parents until the next parent is a RecyclerView, and that view
     * is the item view.
     */
    static View row(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().trim().equals(text) && view.isShown()) {
            View v = view;
            while (v.getParent() instanceof View && !(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
            // A matching TextView that is not inside a list yields null here. The caller's loop
            // then moves on to its siblings, so a title outside a list is passed over.
            return v.getParent() instanceof RecyclerView ? v : null;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View r = row(((ViewGroup) view).getChildAt(i), text);
                if (r != null) return r;
            }
        }
        return null;
    }
}
