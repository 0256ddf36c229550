/*
 * Robolectric tests, run on a landscape 1280 by 800 dp screen, of HandleDisasterActivity, opened
 * either from NewMainActivity's car state or directly with the incident id in the jqid extra. Each
 * test creates an incident on the TestPlatform server for CAR001 and opens the screen; open() then
 * waits until FunctionButtonFragment holds the car's record, and only after that are the step
 * buttons, tabs and dialogs worked. Results are checked in the views and in the server's JSON
 * state: vehicles, incidents, returnRequests, sent and files. Only returnRequestStateRules runs
 * the push service, and the @After method destroys it.
 */
package com.talrovo.firehotcarpad.moudle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.maps.model.Marker;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.talrovo.firehotcarpad.R;
import com.talrovo.firehotcarpad.adapter.MapWindowInfoAdapter;
import com.talrovo.firehotcarpad.fragment.DisasterInfoFragment;
import com.talrovo.firehotcarpad.fragment.FunctionButtonFragment;
import com.talrovo.firehotcarpad.fragment.HandlerOperationFragment;
import com.talrovo.firehotcarpad.fragment.MapFragment1;
import com.talrovo.firehotcarpad.fragment.WaterSourceEntity;
import com.talrovo.firehotcarpad.fragment.WaterSourceFragment;
import com.talrovo.firehotcarpad.manager.MediaManager;
import com.talrovo.firehotcarpad.model.HandleDisasterViewModel;
import com.talrovo.firehotcarpad.service.MessageService;
import com.talrovo.firehotcarpad.testing.AppDriver;
import com.talrovo.firehotcarpad.testing.Pad;
import com.talrovo.firehotcarpad.testing.TestPlatform;
import com.talrovo.firehotcarpad.utils.LocationType;
import com.talrovo.firehotcarpad.widget.HandleEntity;
import com.talrovo.firehotcarpad.widget.HandleView;
import com.talrovo.firehotcarpad.widget.audiorecoder.widget.AudioRecordButton;
import com.yhao.floatwindow.FloatWindow;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;

/**
 * The incident-handling screen (警情处置, HandleDisasterActivity): its tabs, map and buttons,
 * the 中途返队/返场 requests of its state buttons and the documents of its floating button,
 * against the platform stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land")
public class HandleDisasterActivityTest {

    /**
     * The address shared by every incident these tests create, so the screen's texts can be
     * checked against it.
     */
    private static final String ADDRESS = "东湖路100号仓库";

    @Rule
    public TestPlatform platform = new TestPlatform();

    private final Application app = RuntimeEnvironment.getApplication();
    private ServiceController<MessageService> pushService;

    @After
    public void stopPushService() {
        if (pushService != null) {
            pushService.destroy();
        }
    }

    /**
     * Opened from the title's car state, the screen shows the incident, its water and its
     * buttons, and takes a water source; its details tab plays the alarm recording and asks
     * for a headcount not yet reported.
     */
    @Test
    public void incidentScreenShowsTheIncidentAndTakesAWaterSource() throws Exception {
        Pad.startLoggedIn();
        JsonObject incident = new JsonObject();
        // sfdz holds the address; gis_x is the longitude and gis_y the latitude, as nav's lat
        // extra later shows.
        incident.addProperty("sfdz", ADDRESS);
        incident.addProperty("gis_x", "104.0712");
        incident.addProperty("gis_y", "30.6580");
        incident.addProperty("lyxx", "alarm/bj.wav");
        // The incident is dispatched to CAR001 only, and the server returns its id, which is used
        // for the later lookups.
        String zqid = platform.server().createIncident(incident, "CAR001");
        NewMainActivity main = AppDriver.start(NewMainActivity.class, new Intent(app, NewMainActivity.class));
        // The main screen's car state reads 通知 once it knows of the new incident, and only then is
        // the screen opened from it.
        assertTrue(AppDriver.until(() -> "通知".contentEquals(main.rtvCarState.getText()), 10_000));
        main.llCarState.performClick();
        // The car state starts the screen, and the test takes the activity once it is running.
        HandleDisasterActivity screen = AppDriver.runUntil(HandleDisasterActivity.class, 10_000);
        FunctionButtonFragment buttons = buttons(screen);
        // A car record on the buttons fragment means the incident and the car's state have loaded.
        assertTrue(AppDriver.until(() -> buttons.getCarZzxx() != null, 10_000));
        AppDriver.run(500);

        List<String> texts = AppDriver.texts(screen);
        assertTrue(texts.toString(), texts.containsAll(List.of(ADDRESS, "警情信息", "出动力量", "文书记录",
                "灾情点导航", "水源导航", "营区导航")));
        // The map fragment sits in rightContainer, and its markers are keyed by LocationType.
        MapFragment1 map = (MapFragment1) screen.getSupportFragmentManager().findFragmentById(R.id.rightContainer);
        Map<?, ?> incidentMarkers = (Map<?, ?>) ReflectionHelpers.getField(map, "zqxxMarkerMap");
        assertTrue(incidentMarkers.toString(), incidentMarkers.containsKey(LocationType.LOCATION_DISASTER)
                && incidentMarkers.containsKey(LocationType.LOCATION_CAMP));

        // the alarm recording streams from recordUrl (the media engine knows the platform's file)
        String url = platform.server().url() + "records/alarm/bj.wav";
        // The media engine is told this URL has a 500 ms track that prepares at once; unknown
        // sources do not play.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(500, 0));
        View details = child(screen, DisasterInfoFragment.class).requireView();
        View recording = details.findViewById(R.id.relativeLayout);
        assertTrue(recording.isShown());
        recording.performClick();
        assertTrue(AppDriver.until(MediaManager::isPlaying, 10_000));
        // A second tap stops the playing, so the same view toggles between play and stop.
        recording.performClick();
        assertFalse(MediaManager.isPlaying());
        // The vehicle has reported no headcount yet; its choices open
        details.findViewById(R.id.ll_person_count).performClick();
        Dialog counts = ShadowDialog.getLatestDialog();
        assertTrue(counts.isShowing() && counts.findViewById(R.id.recyclerView) != null);
        counts.dismiss();

        // the timeline tab lists the incident's records
        tap(screen.getWindow().getDecorView(), "文书记录");
        // 调派车辆 is one of the incident's entries, added when CAR001 was dispatched.
        assertTrue(AppDriver.until(() -> AppDriver.texts(screen).toString().contains("调派车辆"), 10_000));

        // the water tab, around the incident: the sources are listed and marked on the map
        tap(screen.getWindow().getDecorView(), "出动力量");
        WaterSourceFragment water = child(screen, WaterSourceFragment.class);
        // 周边水源 lists the sources around the incident point.
        water.requireView().findViewById(R.id.rtv_zq).performClick();
        assertTrue(AppDriver.until(() -> AppDriver.texts(screen).toString().contains("东湖路1号消火栓"), 10_000));
        RecyclerView list = water.requireView().findViewById(R.id.fast_layout_recycler);
        // The row's container takes the tap and selects its source on the map.
        list.getChildAt(0).findViewById(R.id.container).performClick();
        AppDriver.run(300);
        Marker selected = (Marker) ReflectionHelpers.getField(map, "showInfoMarker");
        WaterSourceEntity source = (WaterSourceEntity) selected.getObject();
        // The selected marker's object is the first row's source, whose name starts the row's
        // first text.
        assertTrue(AppDriver.texts(list.getChildAt(0)).get(0).startsWith(source.getSymc()));
        // the map draws the marker's window from the app's adapter (no GL map here to ask for it)
        View window = new MapWindowInfoAdapter().getInfoWindow(selected);
        // The 占领 button is visible in the window of a source this car does not use yet.
        View occupy = window.findViewById(R.id.rtv_zlsy);
        assertEquals(View.VISIBLE, occupy.getVisibility());
        occupy.performClick();
        assertTrue(AppDriver.until(() -> "成功占领水源".equals(String.valueOf(ShadowToast.getTextOfLatestToast())), 10_000));
        // The server records the taken source's id on CAR001's record for this incident.
        assertEquals(source.getId(), carRecord(zqid).get("syid").getAsString());

        // 灾情点导航 guides to the incident
        RecyclerView bar = buttons.requireView().findViewById(R.id.rv_contentFastLib);
        // The bar's first button is 灾情点导航.
        bar.getChildAt(0).performClick();
        Intent nav = shadowOf(app).getNextStartedActivity();
        assertEquals(NewNavActivity.class.getName(), nav.getComponent().getClassName());
        assertEquals(zqid, nav.getStringExtra("jqid"));
        // navIndex 0 is the incident point, and lat's first entry is its latitude, 30.6580.
        assertEquals(0, nav.getIntExtra("navIndex", -1));
        assertEquals(30.6580, ((Double[]) nav.getSerializableExtra("lat"))[0], 1e-6);
    }

    /** In 出动 the crew asks for 中途返队 with a template reason, and on arrival the open request is revoked. */
    @Test
    public void midwayReturnIsRequestedAndRevokedOnArrival() {
        Pad.startLoggedIn();
        String zqid = platform.server().createIncident(ADDRESS, 104.0712, 30.6580, "CAR001");
        HandleDisasterActivity screen = open(zqid);
        HandleView states = buttons(screen).getHv_disater_state();

        // The fixed button opens the step buttons, and their order changes with the car's state.
        states.fixedButton.performClick();
        states.getStepBtn().get(1).performClick(); // 出动
        // the screen's own reload of the incident holds 出动 too, so that no earlier load rolls the buttons back
        assertTrue(AppDriver.until(() -> "3".equals(car("clzzzt")) && "出动".equals(label(states))
                && "3".equals(buttons(screen).getCarZzxx().getClxx().getClzzzt()), 10_000));
        // Lets any late reload finish before the next step, so it cannot overwrite the 出动 state.
        AppDriver.run(500);

        states.fixedButton.performClick();
        states.getStepBtn().get(0).performClick(); // 中途返队
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog's root view is searched, so its title and its template chips are both in
        // reach.
        View content = dialog.findViewById(R.id.feedEditText).getRootView();
        assertTrue(AppDriver.texts(content).contains("请求中途返队"));
        // Tapping the template chip puts the full reason, with 请求返队 after it, into the text field.
        tap(content, "车辆故障");
        assertEquals("车辆故障，请求返队", ((EditText) dialog.findViewById(R.id.feedEditText)).getText().toString());
        dialog.findViewById(R.id.rtvSubmit).performClick();

        // Exactly one request is stored, so the submit was not sent twice.
        assertTrue(AppDriver.until(() -> platform.server().state().getAsJsonArray("returnRequests").size() == 1, 10_000));
        JsonObject request = platform.server().state().getAsJsonArray("returnRequests").get(0).getAsJsonObject();
        // The stored request is of type 2 and holds the reason typed in, unchanged.
        assertEquals(2, request.get("lx").getAsInt());
        assertEquals("车辆故障，请求返队", request.get("nr").getAsString());
        // The request is also sent on the push channel under BUZ_CLZT_FDFC.
        assertTrue(AppDriver.until(() -> sent().contains("BUZ_CLZT_FDFC"), 5_000));
        FunctionButtonFragment buttons = buttons(screen);
        // The screen knows it has an open request once isHaveWsh is true, and that is what 到场 acts
        // on.
        assertTrue(AppDriver.until(() -> buttons.getShxxParam() != null && buttons.getShxxParam().optBoolean("isHaveWsh"), 10_000));

        states.fixedButton.performClick();
        states.getStepBtn().get(2).performClick(); // 到场
        // After 到场 the car record's state goes from 3 to 5.
        assertTrue(AppDriver.until(() -> "5".equals(car("clzzzt")), 10_000));
        // On arrival the open request's shzt becomes 4, so it is no longer pending.
        assertTrue(AppDriver.until(() -> platform.server().state().getAsJsonArray("returnRequests").get(0)
                .getAsJsonObject().get("shzt").getAsInt() == 4, 10_000));
    }

    /**
     * Return request rules: an empty reason is refused; a cancelled request puts the state back; an
     * agreed 中途返队 shows the 中途返队 state; a 返场 request keeps it while pending or refused and
     * ends it when agreed.
     */
    @Test
    public void returnRequestStateRules() {
        Pad.startLoggedIn();
        // The push service runs before the incident is made, so later answers given only on the
        // server reach the screen.
        runPushService();
        String zqid = platform.server().createIncident(ADDRESS, 104.0712, 30.6580, "CAR001");
        // The car starts at 3, so the screen opens already at 出动 without going through the step
        // buttons.
        platform.server().setCarStatus("CAR001", "3");
        HandleDisasterActivity screen = open(zqid);
        HandleView states = buttons(screen).getHv_disater_state();
        assertTrue(AppDriver.until(() -> "出动".equals(label(states)), 10_000));

        // empty reason, then cancel: back to 出动
        states.getStepBtn().get(0).performClick(); // 中途返队
        // The label turns to 中途返队 as soon as the step is tapped, before anything is sent.
        assertEquals("中途返队", label(states));
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.rtvSubmit).performClick();
        assertEquals("您未输入任何内容，请输入内容后提交", ShadowToast.getTextOfLatestToast());
        // An empty reason leaves the dialog open, with only the toast shown.
        assertTrue(dialog.isShowing());
        closeDialog(dialog);
        // Closing the dialog without sending puts the label back to the car's state, 出动.
        assertEquals("出动", label(states));

        // 中途返队 agreed: the 中途返队 state, whose next step is 返场
        request(states, 0, "水罐故障");
        String midway = pendingRequest();
        platform.server().answerReturnRequest(midway, true, "同意返队");
        assertTrue(AppDriver.until(() -> "中途返队".equals(label(states)), 15_000));
        // In the 中途返队 state the first step button becomes 返场.
        assertEquals("返场", ((HandleEntity) states.getStepBtn().get(0).getTag()).getName());

        // a cancelled 返场 request goes back to 中途返队
        states.getStepBtn().get(0).performClick(); // 返场
        closeDialog(ShadowDialog.getLatestDialog());
        // A 返场 dialog closed without sending leaves the car in 中途返队.
        assertEquals("中途返队", label(states));

        // 返场 refused: still 中途返队
        request(states, 0, "故障已排除");
        String back = pendingRequest();
        platform.server().answerReturnRequest(back, false, "继续返队");
        HandleDisasterViewModel model = ViewModelProviders.of(screen).get(HandleDisasterViewModel.class);
        // The refusal has reached the screen once its first request's shzt reads 3.
        assertTrue(AppDriver.until(() -> model.getExamineInfo().getValue().get(0).getShzt() == 3, 15_000));
        // Lets any relabel that follows the refusal happen before the label is checked.
        AppDriver.run(500);
        assertEquals("中途返队", label(states));

        // 返场 agreed: back to the car's own state, 出动
        request(states, 0, "故障已排除，请求返场");
        platform.server().answerReturnRequest(pendingRequest(), true, "同意返场");
        // An agreed 返场 ends the midway return, and the label goes back to the car's own state, 出动.
        assertTrue(AppDriver.until(() -> "出动".equals(label(states)), 15_000));
    }

    /** From the timeline's floating button the crew adds a text document (from a template) and a voice one. */
    @Test
    public void documentsAreAddedAsTextAndVoice() throws Exception {
        // Overlay drawing is allowed, so FloatWindow can show its button.
        ShadowSettings.setCanDrawOverlays(true);
        Pad.startLoggedIn();
        String zqid = platform.server().createIncident(ADDRESS, 104.0712, 30.6580, "CAR001");
        HandleDisasterActivity screen = open(zqid);
        HandleDisasterViewModel model = ViewModelProviders.of(screen).get(HandleDisasterViewModel.class);
        // The templates must be loaded before the text dialog is opened, or it has no chips to
        // tap.
        assertTrue(AppDriver.until(() -> model.getTemplates() != null, 10_000));

        tap(screen.getWindow().getDecorView(), "文书记录");
        // The floating button shows once the timeline tab is open.
        assertTrue(FloatWindow.get().isShowing());

        // text: empty first, then a template
        FloatWindow.get().getView().performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.rtvSubmit).performClick();
        assertEquals("您未输入任何内容，请输入内容后提交", ShadowToast.getTextOfLatestToast());
        // The chip reads 已到场 but puts a longer sentence in the field, and that sentence is what
        // the document holds.
        tap(dialog.findViewById(R.id.flowLayout), "已到场");
        dialog.findViewById(R.id.rtvSubmit).performClick();
        assertTrue(AppDriver.until(() -> "添加成功".equals(String.valueOf(ShadowToast.getTextOfLatestToast())), 10_000));
        assertTrue(documents(zqid).contains("已到达现场，正在侦察"));
        // The sender line is saved with the document, built from the unit, the car's type and its
        // plate.
        assertTrue(documents(zqid).contains("发送人：车载终端 东湖中队-水罐消防车-川A11901"));
        assertTrue(AppDriver.until(() -> sent().contains("BUZ_SXH_SAVE"), 5_000));
        assertTrue(AppDriver.until(() -> AppDriver.texts(screen).toString().contains("已到达现场，正在侦察"), 10_000));

        // voice: hold the record button, speak, let go
        FloatWindow.get().getView().performClick();
        Dialog voice = ShadowDialog.getLatestDialog();
        // bt1 switches the dialog from text to the voice layout.
        voice.findViewById(R.id.bt1).performClick();
        assertEquals(View.VISIBLE, voice.findViewById(R.id.layout_voice).getVisibility());
        AudioRecordButton record = voice.findViewById(R.id.audioRecord);
        // The touch down starts the recorder, which sets its file field to the file it records
        // into.
        record.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN));
        // the microphone's part: the recording lands in the file the recorder was given
        Files.write(((File) ReflectionHelpers.getField(record, "file")).toPath(), new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'});
        // Letting go ends the recording, and the file is then uploaded and added as a document.
        record.dispatchTouchEvent(touch(MotionEvent.ACTION_UP));
        assertTrue(AppDriver.until(() -> documents(zqid).contains("audio"), 10_000));
        String files = platform.server().state().get("files").toString();
        // The server stored the upload under files/upload/.
        assertTrue(files, files.contains("files/upload/"));
        assertTrue(documents(zqid).contains("推送文件"));
    }

    /** Turned, the screen is built again, and its new buttons load the incident once more. */
    @Test
    public void screenIsBuiltAgainWhenTurned() {
        Pad.startLoggedIn();
        String zqid = platform.server().createIncident(ADDRESS, 104.0712, 30.6580, "CAR001");
        ActivityController<HandleDisasterActivity> controller = Robolectric.buildActivity(HandleDisasterActivity.class,
                new Intent(app, HandleDisasterActivity.class).putExtra("jqid", zqid)).setup();
        try {
            // recreate() builds the activity again as a turn of the screen would; the buttons
            // below come from the new instance.
            controller.recreate();
            FunctionButtonFragment buttons = buttons(controller.get());
            assertTrue(AppDriver.until(() -> buttons.getCarZzxx() != null, 10_000));
        } finally {
            // Runs even after a failed check, so the activity is torn down and does not carry
            // over.
            controller.pause().stop().destroy();
        }
    }

    /** Fixes beyond the camp while the car is at 通知 bring one 出动 countdown from the buttons, not one per fix. */
    @Test
    public void fixesBeyondTheCampBringOneCountdown() throws Exception {
        // Here the incident is created before logging in; the other tests log in first.
        String zqid = platform.server().createIncident(ADDRESS, 104.0712, 30.6580, "CAR001");
        Pad.startLoggedIn();
        open(zqid);
        for (int i = 0; i < 15; i++) {
            // Fifteen fixes at the incident point, 300 ms apart, all far from the camp while the
            // car is at 通知.
            NewMainActivityTest.feedLocation(30.6580, 104.0712);
            AppDriver.run(300);
        }
        int countdowns = 0;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            TextView confirm = dialog.findViewById(R.id.dialog_confirm);
            // Only open dialogs count whose confirm text starts with 确定（, the countdown's label.
            if (dialog.isShowing() && confirm != null && confirm.getText().toString().startsWith("确定（")) countdowns++;
        }
        // Exactly one countdown, however many fixes came in.
        assertEquals(1, countdowns);
    }

    // ------------------------------------------------------------------------------ helpers

    private HandleDisasterActivity open(String zqid) {
        HandleDisasterActivity screen = AppDriver.start(HandleDisasterActivity.class,
                new Intent(app, HandleDisasterActivity.class).putExtra("jqid", zqid));
        FunctionButtonFragment buttons = buttons(screen);
        // A car record on the buttons fragment means the incident has loaded; each test acts only
        // after this.
        assertTrue(AppDriver.until(() -> buttons.getCarZzxx() != null, 10_000));
        // Lets any further loads after the first one finish before the test starts tapping.
        AppDriver.run(500);
        return screen;
    }

    /** Robolectric only records the service the main screen starts; this runs it, as Android would. */
    private void runPushService() {
        platform.server().pollHoldMillis = 500;
        pushService = AppDriver.runStartedService(MessageService.class);
    }

    private static FunctionButtonFragment buttons(HandleDisasterActivity screen) {
        // The buttons fragment sits in mainBottomContainer, and after a turn this reads the new
        // instance.
        return (FunctionButtonFragment) screen.getSupportFragmentManager().findFragmentById(R.id.mainBottomContainer);
    }

    private static <T extends Fragment> T child(HandleDisasterActivity screen, Class<T> type) {
        // The tabs are in leftContainer, and the pages are that fragment's child fragments.
        HandlerOperationFragment tabs = (HandlerOperationFragment) screen.getSupportFragmentManager()
                .findFragmentById(R.id.leftContainer);
        for (Fragment f : tabs.getChildFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        // Fails if the page has not been created yet.
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** Sends a 中途返队/返场 request from the step button at that index with the reason typed in. */
    private void request(HandleView states, int index, String reason) {
        // Counts the requests first, so the wait below sees exactly one more.
        int before = platform.server().state().getAsJsonArray("returnRequests").size();
        states.getStepBtn().get(index).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.feedEditText)).setText(reason);
        dialog.findViewById(R.id.rtvSubmit).performClick();
        assertTrue(AppDriver.until(() -> platform.server().state().getAsJsonArray("returnRequests").size() == before + 1, 10_000));
        // Gives the screen a second to take the new request before the server answers it.
        AppDriver.run(1000);
    }

    private String pendingRequest() {
        // The server's id of CAR001's pending request, which the test then answers.
        return platform.server().pendingReturnRequest("CAR001");
    }

    /** The close icon at the right of the dialog's title. */
    private static void closeDialog(Dialog dialog) {
        com.allen.library.SuperTextView title = dialog.findViewById(R.id.title);
        // The dialog has no cancel button; its title's right icon is what closes it.
        title.getRightIconIV().performClick();
    }

    private static String label(HandleView states) {
        // The fixed button's tag holds the entity of the state now shown.
        return ((HandleEntity) states.fixedButton.getTag()).getName();
    }

    private String car(String key) {
        // Reads the car's current value from the server's vehicles array, whatever the screen
        // shows.
        for (JsonElement e : platform.server().state().getAsJsonArray("vehicles")) {
            if ("CAR001".equals(e.getAsJsonObject().get("id").getAsString())) {
                return e.getAsJsonObject().get(key).getAsString();
            }
        }
        // Fails rather than returning null when CAR001 is absent.
        throw new AssertionError("no CAR001");
    }

    private JsonObject carRecord(String zqid) {
        for (JsonElement e : platform.server().state().getAsJsonArray("incidents")) {
            JsonObject inc = e.getAsJsonObject();
            if (zqid.equals(inc.get("id").getAsString())) {
                for (JsonElement c : inc.getAsJsonArray("cars")) {
                    if ("CAR001".equals(c.getAsJsonObject().get("clid").getAsString())) {
                        return c.getAsJsonObject();
                    }
                }
            }
        }
        throw new AssertionError("CAR001 not on " + zqid);
    }

    private String documents(String zqid) {
        for (JsonElement e : platform.server().state().getAsJsonArray("incidents")) {
            if (zqid.equals(e.getAsJsonObject().get("id").getAsString())) {
                // The documents array as one string, so contains() matches text in any field, such
                // as audio or a sender line.
                return e.getAsJsonObject().get("documents").toString();
            }
        }
        throw new AssertionError("no incident " + zqid);
    }

    private String sent() {
        return platform.server().state().get("sent").toString();
    }

    /** Taps the view showing that text: the nearest one that takes clicks, itself or a parent. */
    private static void tap(View root, String text) {
        View view = find(root, text);
        if (view == null) {
            // Fails with every text under the root listed, to show what was there instead.
            throw new AssertionError("no \"" + text + "\" in " + AppDriver.texts(root));
        }
        // Climbs to the nearest ancestor with a click listener; with none, it stops at the top
        // view.
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        // Lets the tap's effects run before the caller checks them.
        AppDriver.run(300);
    }

    private static View find(View view, String text) {
        // Unlike the other test's finder, this does not check isShown, so hidden views can match.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static MotionEvent touch(int action) {
        long now = SystemClock.uptimeMillis();
        // The down time and the event time are both now, at point 10, 10 with no meta keys, which
        // is enough for the record button's touch handling.
        return MotionEvent.obtain(now, now, action, 10, 10, 0);
    }

}
