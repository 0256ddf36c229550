/*
 * Drives the filter screen under Robolectric. It first searches with nothing picked. It then picks
 * a case type and a level from item sheets, accepts the date picker's date as the start, types a
 * keyword and searches again. Finally it checks the result intent the screen hands back. The
 * helpers share no state: choose waits on the latest AlertDialog and clicks an item by index,
 * centre reads a row's centre text, and tapText clicks the first clickable TextView that find
 * locates by exact text in the window's view tree.
 */
package com.talrovo.firehotcarpad.moudle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.EditText;

import com.allen.library.SuperTextView;
import com.talrovo.firehotcarpad.R;
import com.talrovo.firehotcarpad.manager.DataManager;
import com.talrovo.firehotcarpad.testing.AppDriver;
import com.talrovo.firehotcarpad.testing.Pad;
import com.talrovo.firehotcarpad.testing.TestPlatform;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.stream.Collectors;
import java.util.Date;

/** The filter screen, which no code opens, started by the host after login. */
@RunWith(RobolectricTestRunner.class)
public class ScreeningActivityTest {

    @Rule
    public TestPlatform platform = new TestPlatform();

    @Test
    public void filterIsChosenFromTheDictionariesAndReturned() {
        // Logging in first fills DataManager, whose AJLX and ZHDJ dictionaries are read further
        // down.
        Pad.startLoggedIn();
        ScreeningActivity screen = AppDriver.start(ScreeningActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ScreeningActivity.class));

        // A search before the choices are complete must leave the screen open; the toast is the
        // only outcome shown.
        screen.findViewById(R.id.rtv_search).performClick();
        assertEquals("请完善选择", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());

        // case type and level come from the platform's dictionaries, which are kept on the pad
        screen.findViewById(R.id.stv_select_type).performClick();
        // choose waits up to 10 s for the sheet, so it returns only after the item is listed and
        // clicked.
        choose("抢险救援");
        assertEquals("抢险救援", centre(screen, R.id.stv_select_type));
        // The count pins the dictionary behind the sheet: 5 entries under AJLX, and 5 under ZHDJ
        // below.
        assertEquals(5, DataManager.getInstance().getDictInfo("AJLX").size());
        screen.findViewById(R.id.stv_select_level).performClick();
        choose("二级");
        assertEquals("二级", centre(screen, R.id.stv_select_level));
        assertEquals(5, DataManager.getInstance().getDictInfo("ZHDJ").size());

        // tapText needs a clickable TextView with exactly this label somewhere in the window; the
        // date is taken as offered.
        screen.findViewById(R.id.stv_select_time_start).performClick();
        tapText(screen, "确定");
        // The expected start is today's date in yyyy-MM-dd, the form the row shows.
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        assertEquals(today, centre(screen, R.id.stv_select_time_start));
        ((EditText) screen.findViewById(R.id.ret_search)).setText(" 仓库 ");

        // With type, level and start set, and the keyword typed as " 仓库 " with spaces, this search
        // finishes the screen.
        screen.findViewById(R.id.rtv_search).performClick();
        assertTrue(screen.isFinishing());
        // The search finishes the screen with result code 1.
        assertEquals(1, shadowOf(screen).getResultCode());
        Intent result = shadowOf(screen).getResultIntent();
        // The extra names stand as they are: ajlx carries the code 20000 and ajlxdm the name, and
        // in the same way ajdj carries 2 and ajdjdm 二级.
        assertEquals("20000", result.getStringExtra("ajlx"));
        assertEquals("抢险救援", result.getStringExtra("ajlxdm"));
        assertEquals("2", result.getStringExtra("ajdj"));
        assertEquals("二级", result.getStringExtra("ajdjdm"));
        assertEquals(today, result.getStringExtra("startime"));
        // An end date never picked comes back as an empty string, not null.
        assertEquals("", result.getStringExtra("endtime"));
        // The keyword comes back trimmed, so " 仓库 " becomes "仓库".
        assertEquals("仓库", result.getStringExtra("keyword"));
    }

    /** Picks that item from the sheet once it is shown. */
    private static void choose(String item) {
        // Polls until the latest AlertDialog is showing and its items, joined as text, contain the
        // item; this is a substring match on the whole list.
        assertTrue(AppDriver.until(() -> {
            AlertDialog sheet = ShadowAlertDialog.getLatestAlertDialog();
            return sheet != null && sheet.isShowing()
                    && Arrays.asList(shadowOf(sheet).getItems()).toString().contains(item);
        }, 10_000));
        // Items are CharSequences, so they are mapped through String.valueOf before indexOf looks
        // for an exact match; an absent item gives -1.
        ShadowAlertDialog sheet = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        sheet.clickOnItem(Arrays.asList(sheet.getItems()).stream().map(String::valueOf)
                .collect(Collectors.toList()).indexOf(item));
        // Gives the pick 200 ms to reach the screen before the caller reads the row.
        AppDriver.run(200);
    }

    /**
     * Each chosen value shows as the centre text of its SuperTextView row, which is what the
     * checks compare.
     */
    private static String centre(ScreeningActivity screen, int id) {
        return ((SuperTextView) screen.findViewById(id)).getCenterString();
    }

    private static void tapText(ScreeningActivity screen, String text) {
        android.view.View view = find(screen.getWindow().getDecorView(), text);
        // On a miss, the error lists every text in the window through AppDriver.texts, to show
        // what was there instead.
        if (view == null) {
            throw new AssertionError("no \"" + text + "\" in " + AppDriver.texts(screen.getWindow().getDecorView()));
        }
        view.performClick();
        AppDriver.run(200);
    }

    /**
     * Depth-first, children in index order. It returns the first TextView whose text equals
     * exactly and that has a click listener, so a plain label with the same text is passed over.
     */
    private static android.view.View find(android.view.View view, String text) {
        if (view instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) view).getText())
                && view.hasOnClickListeners()) {
            return view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                android.view.View found = find(((android.view.ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        // null when nothing in this subtree matches; tapText turns that into an AssertionError.
        return null;
    }
}
