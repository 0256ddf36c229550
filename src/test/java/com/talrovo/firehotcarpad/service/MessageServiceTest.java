/*
 * Tests the push channel end to end against the platform server. Each test logs in through Pad and
 * creates the MessageService that MainActivity started. It then acts on the server with pushes,
 * incidents, instructions, return-request answers or water allocations, and waits for the pad's
 * reaction in dialogs, speech, toasts or view models. The running service is held in one field so
 * the @After hook can destroy it; tests that destroy it themselves set the field to null. Helpers
 * read the server's JSON state to see what the pad sent or took, and LocationClientShadow catches
 * the app's AMap listener so fixes can be fed in.
 */
package com.talrovo.firehotcarpad.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.location.Location;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationListener;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mpttpnas.pnaslibraryapi.PnasUserUtil;
import com.talrovo.firehotcarpad.R;
import com.talrovo.firehotcarpad.entity.BiaohuiEntity;
import com.talrovo.firehotcarpad.manager.TtsManager;
import com.talrovo.firehotcarpad.model.FunctionViewModel;
import com.talrovo.firehotcarpad.model.HandleDisasterViewModel;
import com.talrovo.firehotcarpad.moudle.LoginActivity;
import com.talrovo.firehotcarpad.moudle.MainActivity;
import com.talrovo.firehotcarpad.moudle.NavActivity;
import com.talrovo.firehotcarpad.testing.AppDriver;
import com.talrovo.firehotcarpad.testing.Pad;
import com.talrovo.firehotcarpad.testing.TestPlatform;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import platform.Platform;
import unnamed.CarStatePool;

/** The push channel: MessageService's long poll, its position reports, and what each push does on the pad. */
@RunWith(RobolectricTestRunner.class)
public class MessageServiceTest {

    @Rule
    public TestPlatform platform = new TestPlatform();

    /**
     * Set by startedService; null when no service was created or the test already destroyed it.
     */
    private ServiceController<MessageService> service;

    @After
    public void stopService() {
        // Destroys any service left running so that its polling ends with the test.
        if (service != null) service.destroy();
    }

    @Test
    public void pollsThePushQueueAcknowledgesEachBatchAndStopsOnLogout() {
        // Set before the service starts, so each take on an empty queue is held only 500 ms and
        // the poll cycles quickly.
        platform.server().pollHoldMillis = 500;
        MainActivity main = Pad.startLoggedIn();
        startedService();

        platform.server().push("CAR001", "TB_ZZBH_BHZ", new JsonObject());
        // An empty TB_ZZBH_BHZ push shows up as a toast whose text starts with a space.
        assertTrue(AppDriver.until(() -> " 作战标绘列表改变".equals(ShadowToast.getTextOfLatestToast()), 10_000));
        // The pending count reaches 0 only when the following take acknowledges the batch.
        assertTrue("the batch is acknowledged by the next take", AppDriver.until(() -> queue("CAR001", "pending") == 0, 5_000));

        // Logout goes through the car-info panel, then the confirm button of the dialog that
        // opens.
        main.findViewById(R.id.rll_car_info).performClick();
        main.findViewById(R.id.rtv_logout).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm).performClick();
        AppDriver.runUntil(LoginActivity.class, 10_000);
        // The app asked to stop MessageService. The test then destroys the controller itself and
        // clears the field, so @After skips it.
        Intent stopped = shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService();
        assertEquals(MessageService.class.getName(), stopped.getComponent().getClassName());
        service.destroy();
        service = null;

        // 1.5 s lets any take already in flight finish; after that the count must not move over 2
        // s more.
        AppDriver.run(1_500);
        int takes = takes("CAR001");
        AppDriver.run(2_000);
        assertEquals("no take after logout", takes, takes("CAR001"));
    }

    /** The platform unreachable: failed takes are retried at once, until the service ends. */
    @Test
    public void failedTakesStopWithTheService() throws Exception {
        Pad.startLoggedIn();
        startedService();
        // The port is kept so that a new platform can come up on the same address later.
        int port = platform.server().port();
        // With the platform down for 300 ms, the service's takes fail and are retried before it is
        // destroyed.
        platform.stop();
        AppDriver.run(300);
        service.destroy();
        service = null;
        AppDriver.run(300);
        // A fresh Platform from the stub file on the old port; an empty takes object shows no
        // retry outlived the service.
        Platform back = Platform.start(port, 0, Paths.get("stubs/server/platform.json"));
        try {
            AppDriver.run(1_000);
            assertEquals("no take after the service ended", 0, back.state().getAsJsonObject("takes").size());
        } finally {
            // Stopped in finally, so the port is freed even when the check fails.
            back.stop();
        }
    }

    /**
     * LocationClientShadow stands in for AMapLocationClient.setLocationListener; the AMap package
     * is instrumented so that the shadow applies.
     */
    @Test
    @Config(shadows = LocationClientShadow.class, instrumentedPackages = "com.amap.api.location")
    public void reportsThePositionToTheGpsSinkAndTheRadioEvery15SecondsUntilStopped() {
        Pad.startLoggedIn();
        startedService();
        // The listener is set only once the service starts location, so the test waits for it
        // before feeding a fix.
        assertTrue(AppDriver.until(() -> LocationClientShadow.listener != null, 5_000));
        // One fix at latitude 30.652, longitude 104.083, speed 12.5 and bearing 90, handed
        // straight to the app's listener.
        AMapLocation fix = new AMapLocation("gps");
        fix.setLatitude(30.652);
        fix.setLongitude(104.083);
        fix.setSpeed(12.5f);
        fix.setBearing(90f);
        LocationClientShadow.listener.onLocationChanged(fix);

        // Waits up to 20 s, longer than the 15 s report period, for both the server's sink and the
        // radio's GIS reports.
        assertTrue(AppDriver.until(() -> platform.server().lastFix("CAR001") != null
                && !PnasUserUtil.getInstance().getGisReports().isEmpty(), 20_000));
        JsonObject sink = platform.server().lastFix("CAR001");
        // The sink gets the fix's coordinates and speed unchanged, to within 1e-9.
        assertEquals(104.083, sink.get("lon").getAsDouble(), 1e-9);
        assertEquals(30.652, sink.get("lat").getAsDouble(), 1e-9);
        assertEquals(12.5, sink.get("speed").getAsDouble(), 1e-9);
        // the radio gets WGS-84: some hundred metres off the map's GCJ-02 point
        Location radio = PnasUserUtil.getInstance().getGisReports().get(0);
        // distanceBetween writes its result in metres into the first slot.
        float[] metres = new float[1];
        Location.distanceBetween(30.652, 104.083, radio.getLatitude(), radio.getLongitude(), metres);
        // The radio's point must lie between 100 and 1000 m from the input. This shows a
        // conversion took place without pinning its exact output.
        assertTrue("offset " + metres[0], metres[0] > 100 && metres[0] < 1_000);

        // stopped, as on logout: no more reports
        service.destroy();
        service = null;
        // 16 s covers more than one 15 s period, so an unchanged count shows reporting ended with
        // the service.
        int reports = PnasUserUtil.getInstance().getGisReports().size();
        AppDriver.run(16_000);
        assertEquals(reports, PnasUserUtil.getInstance().getGisReports().size());
    }

    @Test
    public void newIncidentIsSpokenAndConfirmOpensIt() {
        MainActivity main = Pad.startLoggedIn();
        startedService();
        // The speech engine is made ready before any push, so the alert that follows can be
        // spoken.
        ShadowTextToSpeech speech = speechReady();

        platform.server().createIncident("东湖路100号仓库", 104.075, 30.656, "CAR001");
        Dialog alert = awaitDialog("提醒");
        String text = "有新警情：在示范市东湖路100号仓库发生一级火灾扑救，是否立即前往？";
        // The dialog's content and the last spoken text are the same full sentence.
        assertEquals(text, text(alert, R.id.dialog_content));
        assertEquals(text, speech.getLastSpokenText());
        TextView state = main.findViewById(R.id.rtv_car_state);
        assertTrue(AppDriver.until(() -> "通知".contentEquals(state.getText()), 10_000)); // told by the platform, not the 120 s poll

        // Confirming switches the main screen to fragment index 2, whose address field then loads
        // the incident's address.
        alert.findViewById(R.id.dialog_confirm).performClick();
        assertTrue(AppDriver.until(() -> main.getCurrentFragmentIndex() == 2, 5_000));
        TextView address = main.findViewById(R.id.tv_address);
        assertTrue(AppDriver.until(() -> "东湖路100号仓库".contentEquals(address.getText()), 10_000));
    }

    @Test
    public void combatPositionPromptLeadsToNavigation() {
        MainActivity main = Pad.startLoggedIn();
        startedService();
        ShadowTextToSpeech speech = speechReady();
        tapHomeTile(main, 0); // 处警

        // The position is sent for incident ZQ0001. On confirm, NavActivity receives its
        // coordinates.
        platform.server().assignCombatPosition("ZQ0001", "CAR001", 104.0725, 30.6583, "东侧进攻");
        Dialog prompt = awaitDialog("提醒");
        String text = "警情：东湖路88号商铺二级火灾扑救，收到新的作战位置，是否立即前往？";
        assertEquals(text, text(prompt, R.id.dialog_content));
        assertEquals(text, speech.getLastSpokenText());

        prompt.findViewById(R.id.dialog_confirm).performClick();
        NavActivity nav = AppDriver.runUntil(NavActivity.class, 10_000);
        // lat and lon arrive as double extras holding the assigned position, compared to within
        // 1e-9.
        assertEquals(30.6583, nav.getIntent().getDoubleExtra("lat", 0), 1e-9);
        assertEquals(104.0725, nav.getIntent().getDoubleExtra("lon", 0), 1e-9);
    }

    @Test
    public void instructionIsSignedFromItsDialog() {
        Pad.startLoggedIn();
        startedService();
        ShadowTextToSpeech speech = speechReady();

        // sendInstruction returns the instruction's id, which is used below to find it in the
        // server's instructions and in what the pad sent.
        String zlid = platform.server().sendInstruction("", "集合通知", "请于十分钟内到中队集合", true, "CAR001");
        Dialog dialog = awaitDialog("集合通知");
        // The content is shown in dialog_nr and the sender in dialog_fsr; the spoken text puts a
        // fixed prefix before the content.
        assertEquals("请于十分钟内到中队集合", text(dialog, R.id.dialog_nr));
        assertEquals("示范市消防救援支队指挥中心_指挥中心值班员", text(dialog, R.id.dialog_fsr));
        assertEquals("收到新指令：请于十分钟内到中队集合", speech.getLastSpokenText());

        TextView sign = dialog.findViewById(R.id.dialog_confirm);
        // The sign button's label only has to begin with 签收; it may carry more text after that.
        assertTrue(sign.getText().toString().startsWith("签收"));
        sign.performClick();
        assertTrue(AppDriver.until(() -> "该指令签收成功".equals(ShadowToast.getTextOfLatestToast()), 10_000));
        JsonObject unit = instruction(zlid).getAsJsonArray("jsdw").get(0).getAsJsonObject();
        // After signing, the first receiving unit's zlzt in the server's state is 3.
        assertEquals("3", unit.get("zlzt").getAsString());
        // an instruction outside an incident: the receipt goes to the command centre too
        assertTrue(AppDriver.until(() -> sentIds("jcj:ZHZX_RWZL").contains(zlid), 10_000));
    }

    @Test
    public void returnRequestReviewIsShown() {
        MainActivity main = Pad.startLoggedIn();
        startedService();
        // The request is raised through the main screen's FunctionViewModel rather than its
        // buttons; the server must then record exactly one return request.
        new ViewModelProvider(main).get(FunctionViewModel.class)
                .changeCarStatusZtfdFc(main, "ZQ0001", "2", "车辆故障，请求返队", "SL0001", "1");
        assertTrue(AppDriver.until(() -> platform.server().state().getAsJsonArray("returnRequests").size() == 1, 10_000));

        // The server rejects the pending request (false) with a reason. The review dialog is
        // recognised by its tv_shzt view.
        platform.server().answerReturnRequest(platform.server().pendingReturnRequest("CAR001"), false, "现场仍需支援，暂缓返队");
        assertTrue(AppDriver.until(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_shzt) != null, 10_000));
        Dialog review = ShadowDialog.getLatestDialog();
        assertEquals("请求中途返队", text(review, R.id.tv_title));
        assertEquals("车辆故障，请求返队", text(review, R.id.tv_shnr));
        assertEquals("驳回", text(review, R.id.tv_shzt));
        // The reviewer's opinion is shown exactly as the server gave it.
        assertEquals("现场仍需支援，暂缓返队", text(review, R.id.tv_shyj));
    }

    @Test
    public void waterAllocationAndSecondLocationPopUp() {
        MainActivity main = Pad.startLoggedIn();
        startedService();
        // The incident is dispatched and opened first, because both pushes below refer to ZQ0001.
        openIncident(main, "ZQ0001");

        platform.server().allocateWater("ZQ0001", "SY002", false, "CAR001");
        Dialog water = awaitDialog("提示");
        // The server's source SY002 is shown by its display name in the dialog.
        assertEquals("接收到新分配的东湖路2号消火栓水源，请注意查收相关信息", text(water, R.id.dialog_content));
        water.findViewById(R.id.dialog_confirm).performClick();

        platform.server().reportSecondLocation("ZQ0001", "东湖路120号", 104.0765, 30.6592);
        // The second dialog is told apart from the water dialog by identity, since both are
        // checked through the latest-dialog lookup.
        assertTrue(AppDriver.until(() -> ShadowDialog.getLatestDialog() != water
                && ShadowDialog.getLatestDialog().isShowing(), 10_000));
        Dialog second = ShadowDialog.getLatestDialog();
        assertEquals("原【东湖路88号商铺】的警情由示范市消防救援支队指挥中心-指挥中心值班员上报了新的位置东湖路120号，是否立即查看？",
                text(second, R.id.dialog_content));
        second.findViewById(R.id.dialog_confirm).performClick();
        TextView address = main.findViewById(R.id.tv_address);
        // Confirming reloads the incident, so the address field shows the newly reported location.
        assertTrue(AppDriver.until(() -> "东湖路120号".contentEquals(address.getText()), 10_000));
    }

    @Test
    public void plottingAndTimelinePushesReloadTheirLists() {
        MainActivity main = Pad.startLoggedIn();
        startedService();
        openIncident(main, "ZQ0001");

        // the timeline tab of the incident's details, in the side panel
        main.findViewById(R.id.ll_expand_collapse).performClick();
        // Opening the details panel and moving the pager to page 2 creates the timeline list;
        // rvList exists only after that.
        main.findViewById(R.id.ll_jqxx_info).performClick();
        ViewPager pages = main.findViewById(R.id.viewPager);
        pages.setCurrentItem(2);
        assertTrue(AppDriver.until(() -> main.findViewById(R.id.rvList) != null, 5_000));
        platform.server().addDocument("ZQ0001", "指挥部指令", "东侧风向变化，注意撤离路线");
        // The new document's text must appear somewhere in the main screen's views.
        assertTrue(AppDriver.until(() -> AppDriver.texts(main).contains("东侧风向变化，注意撤离路线"), 10_000));

        // plotting: the map reloads its plots on a push while its plot switch (hidden in the layout) is on
        CheckBox plots = main.findViewById(R.id.cb_biaohui);
        // The switch is set from code even though it is hidden. The first load must arrive before
        // the push, so that the later check sees a reload.
        plots.setChecked(true);
        HandleDisasterViewModel incident = new ViewModelProvider(main).get(HandleDisasterViewModel.class);
        assertTrue(AppDriver.until(() -> incident.getBiaohuiLivaData().getValue() != null, 10_000));
        platform.server().addPlot("ZQ0001", "二号水枪阵地", "100501", "[104.0718,30.6581]");
        assertTrue(AppDriver.until(() -> {
            // A null list counts as not yet loaded; the reload shows as a plot with the added
            // name.
            List<BiaohuiEntity> list = incident.getBiaohuiLivaData().getValue();
            return list != null && list.stream().anyMatch(b -> "二号水枪阵地".equals(b.getMc()));
        }, 10_000));
    }

    @Test
    public void onlyPushesForThisVehicleActOnIt() {
        Pad.startLoggedIn();
        startedService();
        // Waits for the first state load and 1 s more, so that its callbacks finish before the
        // observer below starts counting.
        assertTrue(AppDriver.until(() -> CarStatePool.Companion.get().getCarStateDetail() != null, 10_000));
        AppDriver.run(1_000);
        AtomicInteger refreshes = new AtomicInteger();
        CarStatePool.Companion.get().registerCarStateObserver(state -> refreshes.incrementAndGet());
        // From here, shown dialogs and state refreshes are counted; any push acted on here would
        // raise one or the other.
        int dialogs = ShadowDialog.getShownDialogs().size();

        // addressed to another vehicle, user or department: nothing happens here
        push("ZHZX_RWZL", "{data:{id:'ZLX1',zlmc:'别车指令',zlnr:'x',sfzyy:0,dwzlzt:'1',zqid:'',jsdw:[{jsdwid:'U002'}]}}");
        push("BUZ_ZQXX_SAVE", "{zqid:'ZQ0002',ddclxx:[{id:'CAR002',dept_id:'ZHD01',cllxdm:'31',clzzzt:'1'}]}");
        push("TB_ZZBH_RWXD", "{jqid:'ZQ0001',zqinfo:{id:'ZQ0001',point:[[104.0712,30.658]]},"
                + "data:[{id:'CAR002',bhdxlxdm:'100501',ms:'',point:[104.0722,30.6584]}]}");
        push("BUZ_CLZT_TZ", "{data:{clid:'CAR002,CAR004',zqid:'ZQ0001',shzt:'2',lx:'2',bt:'',shnr:'x',shxx:'y'}}");
        push("znzh_syfp", "{jqid:'ZQ0001',data:{data:{clList:[{id:'CAR002'}],sy:{symc:'东湖路1号消火栓'},text:'分配'}}}");
        // CAR004 in ZHD02 is ignored while the next push, for CAR002 in ZHD01, refreshes. For
        // BUZ_CLZT_SET the department decides, not the vehicle id.
        push("BUZ_CLZT_SET", "{clid:'CAR004',depts:['ZHD02'],zqid:'ZQ0003'}");
        // a status change in this vehicle's department refreshes its state
        push("BUZ_CLZT_SET", "{clid:'CAR002',depts:['ZHD01'],zqid:'ZQ0003'}");
        // Exactly one refresh, coming from the ZHD01 change alone.
        assertTrue(AppDriver.until(() -> refreshes.get() == 1, 10_000));
        // and one that names this vehicle
        push("znzh_syfp", "{jqid:'ZQ0001',data:{data:{clList:[{id:'CAR002'},{id:'CAR001'}],sy:{symc:'东湖路1号消火栓'},text:'分配'}}}");
        Dialog mine = awaitDialog("提示");
        assertEquals("接收到新分配的东湖路1号消火栓水源，请注意查收相关信息", text(mine, R.id.dialog_content));
        AppDriver.run(1_500); // time for any fetch a wrongly taken push would make
        // One more dialog overall and still one refresh after the wait.
        assertEquals("only the last push showed a dialog", dialogs + 1, ShadowDialog.getShownDialogs().size());
        assertEquals(1, refreshes.get());
    }

    // ------------------------------------------------------------------------------- helpers

    /** The service MainActivity started, created and started as the system would. */
    private void startedService() {
        // The controller is kept in the field so that @After or the test itself can destroy it.
        service = AppDriver.runStartedService(MessageService.class);
    }

    /** The speech engine reports that it is ready, as the system's does once bound; returns it. */
    private static ShadowTextToSpeech speechReady() {
        // mTts is TtsManager's private engine, read by reflection. Calling its OnInitListener with
        // SUCCESS stands in for the system's init callback.
        TextToSpeech tts = ReflectionHelpers.getField(TtsManager.get(), "mTts");
        ShadowTextToSpeech shadow = shadowOf(tts);
        shadow.getOnInitListener().onInit(TextToSpeech.SUCCESS);
        return shadow;
    }

    /** An incident this vehicle is sent to, opened from its alert. */
    private void openIncident(MainActivity main, String zqid) {
        // Dispatch, confirm the alert, and wait for fragment 2 with its address field. The extra
        // second lets that fragment's loads settle before the caller pushes.
        platform.server().dispatch(zqid, "CAR001");
        awaitDialog("提醒").findViewById(R.id.dialog_confirm).performClick();
        assertTrue(AppDriver.until(() -> main.getCurrentFragmentIndex() == 2
                && main.findViewById(R.id.tv_address) != null, 10_000));
        AppDriver.run(1_000);
    }

    private static void tapHomeTile(MainActivity main, int position) {
        RecyclerView tiles = main.findViewById(R.id.recyclerView);
        // View holders exist only after layout, so this waits up to 5 s before clicking the tile.
        assertTrue(AppDriver.until(() -> tiles.findViewHolderForAdapterPosition(position) != null, 5_000));
        tiles.findViewHolderForAdapterPosition(position).itemView.performClick();
        AppDriver.run(1_000);
    }

    /** The newest dialog once it shows with that title. */
    private static Dialog awaitDialog(String title) {
        // Only the newest dialog counts: it must be showing and have a dialog_title equal to the
        // title. An older match beneath a newer dialog is not accepted.
        assertTrue("no dialog " + title, AppDriver.until(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() && d.findViewById(R.id.dialog_title) != null
                    && title.equals(text(d, R.id.dialog_title));
        }, 10_000));
        return ShadowDialog.getLatestDialog();
    }

    private static String text(Dialog dialog, int id) {
        // No checks here: a missing id or a view that is not a TextView fails the test with an
        // exception.
        View view = dialog.findViewById(id);
        return ((TextView) view).getText().toString();
    }

    private void push(String cmd, String msg) {
        // Every push goes to CAR001. The msg strings use single quotes and unquoted keys, which
        // Gson's JsonParser.parseString accepts as it parses leniently.
        platform.server().push("CAR001", cmd, JsonParser.parseString(msg).getAsJsonObject());
    }

    /** The msg ids of what the pad sent with that command, as the platform read it. */
    private List<String> sentIds(String cmd) {
        List<String> ids = new ArrayList<>();
        for (JsonElement e : platform.server().state().getAsJsonArray("sent")) {
            JsonObject item = e.getAsJsonObject().getAsJsonObject("item");
            // Only entries whose item.msg has an id count, and cmd must match whole, for example
            // jcj:ZHZX_RWZL.
            if (cmd.equals(item.get("cmd").getAsString()) && item.getAsJsonObject("msg").has("id")) {
                ids.add(item.getAsJsonObject("msg").get("id").getAsString());
            }
        }
        return ids;
    }

    private JsonObject instruction(String id) {
        JsonArray all = platform.server().state().getAsJsonArray("instructions");
        for (int i = 0; i < all.size(); i++) {
            if (id.equals(all.get(i).getAsJsonObject().get("id").getAsString())) return all.get(i).getAsJsonObject();
        }
        // An unknown id fails the test instead of returning null.
        throw new AssertionError("no instruction " + id);
    }

    private int queue(String account, String field) {
        JsonObject queues = platform.server().state().getAsJsonObject("queues");
        // An account with no queue yet counts as 0.
        return queues.has(account) ? queues.getAsJsonObject(account).get(field).getAsInt() : 0;
    }

    private int takes(String account) {
        JsonObject takes = platform.server().state().getAsJsonObject("takes");
        // Take counts are keyed by pmq- plus the account, for example pmq-CAR001; an account with
        // no entry counts as 0.
        return takes.has("pmq-" + account) ? takes.get("pmq-" + account).getAsInt() : 0;
    }

    /**
     * AMap's location client, except that the listener the app gives it is kept for the test, which
     * feeds it the fixes (offline the client itself would only report errors at 0,0).
     */
    @Implements(AMapLocationClient.class)
    public static class LocationClientShadow {
        /**
         * Static so the test can reach what the shadow caught; volatile so a write from another
         * thread is seen by the polling test.
         */
        static volatile AMapLocationListener listener;

        @Implementation
        protected void setLocationListener(AMapLocationListener l) {
            // Only the listener is kept and the real setup does not run, so the only fixes that
            // arrive are the ones the test feeds.
            listener = l;
        }
    }
}
