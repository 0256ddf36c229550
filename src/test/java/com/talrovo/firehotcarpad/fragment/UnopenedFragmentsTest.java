/*
 * Attaches fragments straight to android.R.id.content of a logged-in MainActivity in a landscape
 * 1280x800 configuration. Each test then polls with AppDriver.until for up to 10 s until the
 * expected text from the fake platform shows in the fragment's views. show starts the logged-in
 * pad and then calls add. The water-tab test does its own start and feeds a location before add,
 * so a position exists when the tabs are attached.
 */
package com.talrovo.firehotcarpad.fragment;

import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;

import com.talrovo.firehotcarpad.moudle.MainActivity;
import com.talrovo.firehotcarpad.moudle.NewMainActivityTest;
import com.talrovo.firehotcarpad.retrofit1.repository.ApiRepository1;
import com.talrovo.firehotcarpad.testing.AppDriver;
import com.talrovo.firehotcarpad.testing.Pad;
import com.talrovo.firehotcarpad.testing.TestPlatform;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

/**
 * The lists no code opens (InstructionListFragment, AroundWaterFragment, WaterTabFragment), put
 * on the logged-in main screen as a parent would and showing their data.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land")
public class UnopenedFragmentsTest {

    @Rule
    public TestPlatform platform = new TestPlatform();

    @Test
    public void instructionListShowsTheIncidentsInstructions() {
        InstructionListFragment list = show(InstructionListFragment.Companion.newInstance("ZQ0001"));
        assertTrue(AppDriver.texts(list.requireView()).toString(), AppDriver.until(() -> AppDriver
                .texts(list.requireView()).containsAll(List.of("注意安全", "已签收")), 10_000));
    }

    @Test
    public void aroundWaterListsTheSourcesNearTheIncident() {
        AroundWaterFragment around = show(AroundWaterFragment.Companion.newInstance("ZQ0001"));
        // the parent hands over the incident it shows
        ApiRepository1.getInstance().getDisasterDetail("ZQ0001").subscribe(info -> around.setDisasterInfo(info.get(0)));
        // The expected row joins the source's name and kind with three spaces, exactly as the list
        // renders it, so a spacing change in the item layout breaks this match.
        assertTrue(AppDriver.until(() -> AppDriver.texts(around.requireView()).toString()
                .contains("东湖路1号消火栓   市政消火栓"), 10_000));
    }

    @Test
    public void waterTabsListTheSourcesAroundThePad() throws Exception {
        Pad.startLoggedIn();
        // Fed before the fragment is added; the failure message prints the pool's current location
        // to show which position the tabs searched around.
        NewMainActivityTest.feedLocation(30.6580, 104.0712);
        WaterTabFragment tabs = add(WaterTabFragment.Companion.newInstance(""));
        assertTrue("at " + unnamed.LocationPool.Companion.get().getCurrentLocation() + ": "
                + AppDriver.texts(tabs.requireView()), AppDriver.until(() -> AppDriver
                .texts(tabs.requireView()).toString().contains("东湖路1号消火栓"), 10_000));
    }

    private <T extends Fragment> T show(T fragment) {
        Pad.startLoggedIn();
        return add(fragment);
    }

    /**
     * Uses whichever activity AppDriver reports as current, so a logged-in MainActivity must
     * already be running or the cast fails; commitNow creates the view at once, so requireView
     * works straight after.
     */
    private static <T extends Fragment> T add(T fragment) {
        MainActivity main = (MainActivity) AppDriver.current();
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }
}
