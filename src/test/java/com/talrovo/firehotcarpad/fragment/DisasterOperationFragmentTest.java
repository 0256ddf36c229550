/*
 * Robolectric tests that log in, open 处警, pick an incident row and then work
 * DisasterOperationFragment's map, right panel and bottom bar, checking both the views and the
 * JSON state of the TestPlatform server. ShadowLocationClient replaces AMapLocationClient's
 * listener setter so a test can hand fixes to the app itself, and its static listener list is
 * emptied before each test. Only the timeline test starts the push service, and the @After method
 * destroys it. The helpers at the end search view trees depth first, read records back from
 * platform.server().state(), decode the QR bitmap with ZXing and compare coordinates within 1e-6
 * degrees.
 */
package com.talrovo.firehotcarpad.fragment;

import static com.talrovo.firehotcarpad.fragment.DisastersListFragmentTest.findRow;
import static com.talrovo.firehotcarpad.fragment.DisastersListFragmentTest.listed;
import static com.talrovo.firehotcarpad.fragment.DisastersListFragmentTest.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.allen.library.SuperTextView;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.navi.model.NaviLatLng;
import com.aries.library.fast.util.SPUtil;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.talrovo.firehotcarpad.R;
import com.talrovo.firehotcarpad.adapter.MapWindowInfoAdapter;
import com.talrovo.firehotcarpad.entity.UserEntity;
import com.talrovo.firehotcarpad.helper.MapRouteHelper;
import com.talrovo.firehotcarpad.moudle.MainActivity;
import com.talrovo.firehotcarpad.service.MessageService;
import com.talrovo.firehotcarpad.testing.AppDriver;
import com.talrovo.firehotcarpad.testing.Pad;
import com.talrovo.firehotcarpad.testing.TestPlatform;
import com.talrovo.firehotcarpad.utils.Converter;
import com.talrovo.firehotcarpad.utils.LocationType;
import com.talrovo.firehotcarpad.widget.RecordPopupWindow;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * Working an incident from the list (DisasterOperationFragment: the map, the right panel
 * and its tabs, the bottom status bar), against the platform stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = DisasterOperationFragmentTest.ShadowLocationClient.class, instrumentedPackages = "com.amap.api.location")
public class DisasterOperationFragmentTest {

    /**
     * AMap's location client, whose fixes come from the device and AMap's cloud: here the test is
     * the device, handing fixes to the listeners the app sets (LocationPool's).
     */
    @Implements(AMapLocationClient.class)
    public static class ShadowLocationClient {
        /**
         * Static, so a listener set on any shadow instance is reached by fix(); noLocationYet
         * clears it so listeners left from an earlier test's activity get no fixes.
         */
        static final List<AMapLocationListener> listeners = Collections.synchronizedList(new ArrayList<>());

        @Implementation
        protected void setLocationListener(AMapLocationListener listener) {
            // A null listener is dropped here, so fix() never calls onLocationChanged on null.
            if (listener != null) listeners.add(listener);
        }

        static void fix(double lat, double lon) {
            // Iterates a copy, so a listener that registers another during its callback cannot
            // change the list under the loop; each listener gets its own new AMapLocation from
            // location().
            for (AMapLocationListener l : new ArrayList<>(listeners)) l.onLocationChanged(location(lat, lon));
        }
    }

    /**
     * Each test gets its own platform server; carRecord, timeline and sent read its state() back
     * as JSON.
     */
    @Rule
    public TestPlatform platform = new TestPlatform();

    @Before
    public void noLocationYet() {
        // Runs before each test, because the list is static and outlives the previous test's
        // activity.
        ShadowLocationClient.listeners.clear();
    }

    private ServiceController<MessageService> pushService;

    @After
    public void stopPushService() {
        // Destroying the service ends it, so it does not keep running into the next test.
        if (pushService != null) pushService.destroy();
    }

    /** Runs the push service that MainActivity started (Robolectric records started services but runs none). */
    private void startPushService() {
        // Kept in the field so stopPushService can destroy it after the test.
        pushService = AppDriver.runStartedService(MessageService.class);
    }

    @Test
    public void showsTheIncidentAndCampOnTheMapAndPlansFromTheLastFix() throws Exception {
        MainActivity main = Pad.startLoggedIn();
        tapRow(main, "处警");
        tapRow(main, "东湖路88号商铺");
        DisasterOperationFragment op = main.disasterOperationFragment;
        MapFragment map = op.mapFragment;
        // Feeds the fix straight to the map fragment, the way AMap's location layer would, without
        // going through ShadowLocationClient.
        map.onMyLocationChange(location(30.6520, 104.0830)); // AMap's own location layer: the pad is at its camp
        RightOperationContentFragment right = op.rightOperationInMapFragment.rightOperationContentFragment;
        // The right panel shows the address only once the incident's details have loaded, so this
        // wait gates every later check.
        assertTrue(AppDriver.until(() -> "东湖路88号商铺".equals(text(right.getView(), R.id.tv_address)), 10_000));

        // the QR code is the incident's page: seeJqUrl + "pno=" + 2 random + zqid + 2 random
        Bitmap qr = ((BitmapDrawable) ((ImageView) right.getView().findViewById(R.id.iv_qrcode)).getDrawable()).getBitmap();
        // Pattern.quote keeps the URL's own dots literal, while each unquoted dot matches exactly
        // one character, so a random part of one or three characters fails the match.
        assertTrue(Pattern.matches(Pattern.quote(platform.server().url() + "see?pno=") + "..ZQ0001..", decode(qr)));

        // the incident (WGS-84 from the platform) and the camp are marked at their GCJ-02 places
        Map<?, ?> markers = (Map<?, ?>) ReflectionHelpers.getField(map, "zqxxMarkerMap");
        // The expected marker place comes from the app's own Converter applied to the platform's
        // 30.6580, 104.0712, so the test does not depend on the conversion formula.
        LatLng incident = Converter.INSTANCE.toGCJ02Point_latlon(30.6580, 104.0712);
        assertNear(incident, ((Marker) markers.get(LocationType.LOCATION_DISASTER)).getPosition());
        Marker camp = (Marker) markers.get(LocationType.LOCATION_CAMP);
        assertTrue(camp.getObject() instanceof UserEntity);
        // The camp marker sits at the converted pad fix 30.6520, 104.0830, and its object is the
        // user entity that the marker's window reads.
        assertNear(Converter.INSTANCE.toGCJ02Point_latlon(30.6520, 104.0830), camp.getPosition());
        // the zoom buttons read what they do: zoomOut() zooms in (AMap's camera doesn't move offline)
        assertEquals("+", ((TextView) ((ViewGroup) map.getView().findViewById(R.id.zoomOut)).getChildAt(0)).getText().toString());

        // the route is asked of AMap from the last fix to the incident; AMap's engine is native and
        // missing here, so no route comes back: no route cards, no navigate button
        MapRouteHelper route = (MapRouteHelper) ReflectionHelpers.getField(map, "routeHelper");
        // The route starts at the fix exactly as given, unconverted, while its end is the
        // converted incident point checked next.
        assertNear(new LatLng(30.6520, 104.0830), (NaviLatLng) ReflectionHelpers.getField(route, "start"));
        assertNear(incident, (NaviLatLng) ReflectionHelpers.getField(route, "end"));
        // Gives the route request a second to settle before the checks that no route cards and no
        // navigate button were shown.
        AppDriver.run(1000);
        assertFalse(map.getView().findViewById(R.id.ll_ljgh).isShown());
        assertFalse(map.getView().findViewById(R.id.stv_nav).isShown());

        // route preferences: 不走高速 is saved at once and, on closing, the route is asked again from the new fix
        map.onMyLocationChange(location(30.6540, 104.0790));
        map.getView().findViewById(R.id.rtv_plan_type).performClick();
        // The route-preference popup is the latest PopupWindow the application has shown.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        popup.getContentView().findViewById(R.id.rcbNoHighSpeed).performClick();
        Application app = RuntimeEnvironment.getApplication();
        assertEquals(true, SPUtil.get(app, "TAG_NO_HIGH_SPEED", false));
        // The smart-recommendation key reads false even with a default of true, so it was saved as
        // false when 不走高速 was ticked.
        assertEquals(false, SPUtil.get(app, "TAG_SMART_RECOM", true));
        ((SuperTextView) popup.getContentView().findViewById(R.id.stvClose)).getRightTextView().performClick();
        assertFalse(popup.isShowing());
        // The close button asked for the route again, and the route's start is now the second fix.
        assertNear(new LatLng(30.6540, 104.0790), (NaviLatLng) ReflectionHelpers.getField(route, "start"));

        // the right panel starts collapsed and opens on its handle
        View content = op.rightOperationInMapFragment.getView().findViewById(R.id.ll_expand_content);
        // isShown is false here because the expand content is hidden until the handle is tapped.
        assertFalse(content.isShown());
        op.rightOperationInMapFragment.getView().findViewById(R.id.ll_expand_collapse).performClick();
        assertTrue(content.isShown());
        // The handle's label is two characters stacked with a newline, and it changes once the
        // panel opens.
        assertEquals("收\n起", text(op.rightOperationInMapFragment.getView(), R.id.tv_expand_collapse));
    }

    @Test
    public void bottomBarSetsTheStatusForThisIncident() {
        // openIncident has already waited for the details, so the bar's first status comes from
        // the platform record.
        MainActivity main = openIncident("东湖路88号商铺");
        View bar = main.disasterOperationFragment.bottomOperationInMapFragment.getView();
        // The car starts this incident at 返队, which is also the only state the next test allows 出动
        // from.
        assertTrue(AppDriver.until(() -> "返队".equals(text(bar, R.id.tv_status)), 10_000));

        bar.findViewById(R.id.rrl_status).performClick();
        // The status grid is in the latest dialog, so the row is tapped within that dialog's decor
        // view.
        tapRow(dialogRoot(), "出动");
        assertTrue(AppDriver.until(() -> "操作成功".equals(ShadowToast.getTextOfLatestToast()), 10_000));
        // The server's car record now holds 3 in clzzzt, the code that 出动 is stored under.
        assertEquals("3", carRecord("ZQ0001", "CAR001").get("clzzzt").getAsString());
        assertTrue(timeline("ZQ0001").contains("水罐消防车[川A11901]状态变更为出动"));
        // Besides the HTTP change, the change is sent on the push channel under BUZ_CLZT_SET.
        assertTrue(AppDriver.until(() -> sent().contains("BUZ_CLZT_SET"), 10_000));
        // The bar shows the new status only after the platform has taken it.
        assertTrue(AppDriver.until(() -> "出动".equals(text(bar, R.id.tv_status)), 10_000));
    }

    /** The bar's guards: no change before the incident is known, and after 返队 only 出动. */
    @Test
    public void statusChangeRules() {
        // Unlike openIncident, this does not wait for the details, so the first tap comes before
        // they are known.
        MainActivity main = Pad.startLoggedIn();
        tapRow(main, "处警");
        tapRow(main, "东湖路88号商铺");
        View bar = main.disasterOperationFragment.bottomOperationInMapFragment.getView();
        bar.findViewById(R.id.rrl_status).performClick(); // before the incident's details have come
        assertEquals("未获取到此警情信息，请稍后重试", ShadowToast.getTextOfLatestToast());
        Dialog latest = ShadowDialog.getLatestDialog(); // the details' loading dialog, not the status grid
        // The only dialog allowed here is the details' loading dialog: one holding the status
        // grid's recyclerView would mean the guard let the tap through.
        assertTrue(latest == null || latest.findViewById(R.id.recyclerView) == null);

        assertTrue(AppDriver.until(() -> "返队".equals(text(bar, R.id.tv_status)), 10_000));
        // Counts the timeline before the refused change, so the last check can show that no entry
        // was added.
        int entries = timeline("ZQ0001").size();
        bar.findViewById(R.id.rrl_status).performClick();
        tapRow(dialogRoot(), "到场");
        // In 返队 only 出动 is accepted, so tapping 到场 is refused with a toast.
        assertEquals("该警情本车辆已返队，不可进行此操作", ShadowToast.getTextOfLatestToast());
        // Gives any request a second to reach the server before the server state is checked.
        AppDriver.run(1000);
        // The car record still holds 8, the 返队 code, so nothing was sent.
        assertEquals("8", carRecord("ZQ0001", "CAR001").get("clzzzt").getAsString());
        assertEquals(entries, timeline("ZQ0001").size());
    }

    @Test
    public void detailsShowTheFactsAndDialTheReporter() {
        MainActivity main = openIncident("东湖路88号商铺");
        openPanel(main, R.id.ll_jqxx_info);
        View info = page(main, DisasterInfoFragment.class);
        // The reporter's phone number is the last field to wait for, and the other fields are read
        // once it shows.
        assertTrue(AppDriver.until(() -> "13800000001".equals(text(info, R.id.tv_phone)), 10_000));
        // tv_name and tv_time come from the com.talrovo.vehicleterminal R class, not the app's own
        // R.
        assertEquals("锦江区二级火灾扑救", text(info, com.talrovo.vehicleterminal.R.id.tv_name));
        assertEquals("东湖路88号商铺", text(info, R.id.tv_address));
        assertEquals("2025-03-10 09:13:05", text(info, com.talrovo.vehicleterminal.R.id.tv_time));
        assertEquals("东湖中队", text(info, R.id.tv_jigou));
        assertEquals("处置中", text(info, R.id.rtv_zt));

        info.findViewById(R.id.tv_phone).performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        // The confirm dialog's text holds the number after three spaces and ends with a full-width
        // question mark, exactly as compared.
        assertEquals("立即拨打电话   13800000001 ？", text(ask.getWindow().getDecorView(), R.id.dialog_content));
        ask.findViewById(R.id.dialog_confirm).performClick();
        Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The app opens the dialer with the number filled in (ACTION_DIAL with a tel: URI) and
        // starts no call itself.
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13800000001", dial.getDataString());
    }

    @Test
    public void headcountIsSavedAndLogged() {
        MainActivity main = openIncident("东湖路88号商铺");
        openPanel(main, R.id.ll_jqxx_info);
        View info = page(main, DisasterInfoFragment.class);
        // 6人 is the headcount the platform holds for this car on ZQ0001 before the change.
        assertTrue(AppDriver.until(() -> "6人".equals(text(info, R.id.tv_person_count)), 10_000));

        info.findViewById(R.id.ll_person_count).performClick();
        View dialog = dialogRoot();
        // All six choices are laid out as children at once, so none needs scrolling to be tapped.
        assertEquals(6, ((ViewGroup) dialog.findViewById(R.id.recyclerView)).getChildCount()); // all the choices side by side
        tapRow(dialog, "4");
        dialog.findViewById(R.id.dialog_confirm).performClick();
        assertTrue(AppDriver.until(() -> "4人".equals(text(info, R.id.tv_person_count)), 10_000));
        // The choice is saved on the car record as clcdss, here 4.
        assertEquals("4", carRecord("ZQ0001", "CAR001").get("clcdss").getAsString());
        // startsWith is used because the timeline entry has more text after the count.
        assertTrue(AppDriver.until(() -> timeline("ZQ0001").stream().anyMatch(t -> t.startsWith("出动人数变更为4人")), 10_000));
        // The headcount change is also sent on the push channel, under BUZ_SXH_SAVE.
        assertTrue(AppDriver.until(() -> sent().contains("BUZ_SXH_SAVE"), 10_000));
    }

    @Test
    public void safetyTipsAreShownAndTheirReadingLogged() {
        MainActivity main = Pad.startLoggedIn();
        tapRow(main, "处警");
        // The row is looked up before the lock is taken, so only the tap and the panel fall inside
        // the block.
        findRow(main.getWindow().getDecorView(), "东湖路88号商铺");
        View info;
        // Everything in this block runs while the test holds the server object's monitor; the
        // first tips tap must find no tips yet.
        synchronized (platform.server()) { // the platform is slow to answer: no details yet
            tapRow(main, "东湖路88号商铺");
            openPanel(main, R.id.ll_jqxx_info);
            info = page(main, DisasterInfoFragment.class);
            info.findViewById(R.id.ll_safety_tips).performClick();
            // With no details loaded the tips tap only shows a toast and opens no dialog.
            assertEquals("暂无安全提示", ShadowToast.getTextOfLatestToast());
        }
        // Once the block has ended the details arrive, and 6人 marks that they have been shown.
        assertTrue(AppDriver.until(() -> "6人".equals(text(info, R.id.tv_person_count)), 10_000));
        View tips = info.findViewById(R.id.ll_safety_tips);
        tips.performClick();
        View dialog = dialogRoot();
        assertEquals("注意燃气管道，进入内部须佩戴空气呼吸器", text(dialog, R.id.dialog_content));
        // The tips entry is disabled while its dialog is open, so a second tap cannot open
        // another.
        assertFalse(tips.isEnabled());
        dialog.findViewById(R.id.dialog_confirm).performClick();
        // The entry becomes enabled again within two seconds of confirming.
        assertTrue(AppDriver.until(tips::isEnabled, 2_000));
        // The logged entry's text begins with a full-width comma, so startsWith matches on the
        // comma too.
        assertTrue(AppDriver.until(() -> timeline("ZQ0001").stream().anyMatch(t -> t.startsWith("，查看了安全提示。")), 10_000));
    }

    @Test
    public void dispatchedForcesAreListedAndRefreshed() {
        // A second incident, ZQ0002, whose dispatched cars differ from ZQ0001's.
        MainActivity main = openIncident("望江路18号电梯困人");
        clickText(openPanel(main, R.id.ll_jqxx_info), "出动力量");
        View forces = page(main, OutPowerFragment.class);
        // Each car is listed as its type and its plate, as separate texts.
        assertTrue(AppDriver.until(() -> listed(forces, "抢险救援消防车") && listed(forces, "川A11902")
                && listed(forces, "水罐消防车") && listed(forces, "川A11901"), 10_000));

        // CAR004 is added to ZQ0002 on the server only; the list shows it only after the refresh
        // below.
        platform.server().dispatch("ZQ0002", "CAR004");
        ((com.scwang.smartrefresh.layout.SmartRefreshLayout) forces.findViewById(R.id.smartRefreshLayout)).autoRefresh(); // pulled down
        // The pulled-down refresh loaded the list again and it now holds the new car.
        assertTrue(AppDriver.until(() -> listed(forces, "泡沫消防车") && listed(forces, "川A11904"), 10_000));
    }

    @Test
    public void timelineShowsTheDocumentsPlaysRecordingsAndReloadsOnPush() {
        MainActivity main = openIncident("东湖路88号商铺");
        clickText(openPanel(main, R.id.ll_jqxx_info), "文书记录");
        View tabs = page(main, FreeDocumentFragment.class);
        // A written document's row holds its text, a newline and a sender line, so the whole
        // string is matched.
        assertTrue(AppDriver.until(() -> listed(tabs, "报警人称东湖路88号商铺冒烟") && listed(tabs, "录音 1段")
                && listed(tabs, "已出水，火势得到控制\n发送人：车载终端 东湖中队-水罐消防车-川A11901"), 10_000));

        // findRow is called before the tap so that the recording row is known to be listed.
        findRow(tabs, "录音 1段");
        clickText(tabs, "录音 1段");
        // The player is a view in the activity's window, so it is searched for by type in the
        // decor view.
        RecordPopupWindow player = find(main.getWindow().getDecorView(), RecordPopupWindow.class);
        assertNotNull(player);
        assertEquals("bj.wav", text(player, com.talrovo.vehicleterminal.R.id.tv_name));
        player.findViewById(R.id.iv_close).performClick();
        // Closing takes the player out of the view tree, so the search finds nothing.
        assertNull(find(main.getWindow().getDecorView(), RecordPopupWindow.class));

        // Started only here: the push is what makes the tab load the timeline again, with no pull
        // by the test.
        startPushService();
        platform.server().addDocument("ZQ0001", "指挥中心", "请从东侧进入");
        // Allows 20 s, since the push has to arrive and the tab has to reload the timeline.
        assertTrue(AppDriver.until(() -> listed(tabs, "请从东侧进入"), 20_000));
    }

    @Test
    public void waterSourcesNearTheIncidentAndNearMeNavigateAfterConfirm() throws Exception {
        MainActivity main = openIncident("东湖路88号商铺");
        MapFragment map = main.disasterOperationFragment.mapFragment;
        // Both the map's location layer and the location client get the same fix: the map uses one
        // and the water panel's 我的水源 uses the other.
        map.onMyLocationChange(location(30.6520, 104.0830));
        ShadowLocationClient.fix(30.6520, 104.0830);
        // The result is not asserted; this only waits for the water page to be built before the
        // panel is opened.
        AppDriver.until(() -> main.disasterOperationFragment.rightOperationInMapFragment.waterSourceFragment.getView() != null, 5_000);
        View water = openPanel(main, R.id.ll_jqxx_water_source);
        AppDriver.run(500);

        water.findViewById(R.id.rtv_zq).performClick(); // 周边水源: around the incident
        assertTrue(AppDriver.until(() -> listed(water, "东湖路1号消火栓 - 市政消火栓") && listed(water, "东湖路2号消火栓 - 市政消火栓")
                && listed(water, "东湖公园取水码头 - 天然水源"), 10_000));
        // The 消防水鹤 is not listed among the sources around the incident.
        assertFalse(listed(water, "金沙消防水鹤 - 消防水鹤"));
        // Three markers, one for each listed source.
        assertTrue(AppDriver.until(() -> ((List<?>) ReflectionHelpers.getField(map, "waterSourceMarkers")).size() == 3, 5_000));

        // a row opens its marker's window, as AMap draws it: the source and the cars using it
        tapRow(water, "东湖路1号消火栓 - 市政消火栓");
        assertTrue(AppDriver.until(() -> ReflectionHelpers.getField(map, "showInfoMarker") != null, 5_000));
        // The window is built with the app's adapter from the marker that the row tap selected, as
        // AMap would build it.
        View window = new MapWindowInfoAdapter().getInfoWindow((Marker) ReflectionHelpers.getField(map, "showInfoMarker"));
        List<String> shown = texts(window);
        assertTrue(shown.toString(), shown.containsAll(List.of("东湖路1号消火栓", "正常", "东湖路与春风街交叉口",
                "共有1辆车使用该水源:", "东湖水罐 川A11901(东湖中队)")));

        water.findViewById(R.id.rtv_my).performClick(); // 我的水源: around the pad
        assertTrue(AppDriver.until(() -> listed(water, "东湖中队门前消火栓 - 市政消火栓"), 10_000));

        // The navigate icon is inside the row, so it is found within the row rather than tapped by
        // text.
        findRow(water, "东湖中队门前消火栓 - 市政消火栓").findViewById(R.id.ivNav).performClick();
        View dialog = dialogRoot();
        assertEquals("确定导航至东湖中队门前消火栓？", text(dialog, R.id.dialog_content));
        dialog.findViewById(R.id.dialog_confirm).performClick();
        // The hydrant's raw point 30.6525, 104.0835 is converted with the app's Converter to get
        // the route's expected end.
        LatLng hydrant = Converter.INSTANCE.toGCJ02Point_latlon(30.6525, 104.0835);
        MapRouteHelper route = (MapRouteHelper) ReflectionHelpers.getField(map, "routeHelper");
        assertTrue(AppDriver.until(() -> near(hydrant, (NaviLatLng) ReflectionHelpers.getField(route, "end")), 5_000));
        // After the confirm the water page is no longer shown.
        assertFalse(water.isShown()); // the panel is back at its menu

        // a fire pool's row shows its capacity (rl), not a hydrant's pressure (yl)
        WaterSourceAdapter rows = new WaterSourceAdapter();
        rows.setNewData(new ArrayList<>(List.of(new Gson().fromJson(
                "{\"symc\":\"东湖消防水池\",\"sylx\":\"XFSC\",\"rl\":\"500\",\"yl\":\"0.35\"}", WaterSourceEntity.class))));
        // View type 0 and a bare FrameLayout parent are enough to inflate one row for binding.
        BaseViewHolder row = rows.onCreateViewHolder(new FrameLayout(main), 0);
        rows.onBindViewHolder(row, 0);
        // The capacity 500 is shown with its unit, and the pressure 0.35 is not shown.
        assertEquals("容量500m³", ((TextView) row.getView(R.id.rtv_sy)).getText().toString());
    }

    @Test
    public void keyLocationsAreListedAndNavigateAfterConfirm() throws Exception {
        MainActivity main = openIncident("东湖路88号商铺");
        MapFragment map = main.disasterOperationFragment.mapFragment;
        map.onMyLocationChange(location(30.6520, 104.0830));
        // The location page lists each kind of place as a heading with its entries below.
        View places = openPanel(main, R.id.ll_jqxx_location);
        assertTrue(AppDriver.until(() -> listed(places, "警情点") && listed(places, "营区") && listed(places, "集结点")
                && listed(places, "东湖路口集结点") && listed(places, "水源") && listed(places, "东湖路与春风街交叉口"), 10_000));

        // The 集结点 row's own navigate icon is tapped.
        findRow(places, "集结点").findViewById(R.id.ivNav).performClick();
        View dialog = dialogRoot();
        assertEquals("确定导航至集结点？", text(dialog, R.id.dialog_content));
        dialog.findViewById(R.id.dialog_confirm).performClick();
        // The assembly point's raw point 30.6590, 104.0700 is converted to the route's expected
        // end.
        LatLng assembly = Converter.INSTANCE.toGCJ02Point_latlon(30.6590, 104.0700);
        MapRouteHelper route = (MapRouteHelper) ReflectionHelpers.getField(map, "routeHelper");
        assertTrue(AppDriver.until(() -> near(assembly, (NaviLatLng) ReflectionHelpers.getField(route, "end")), 5_000));
        // After the confirm the location page is no longer shown.
        assertFalse(places.isShown());
    }

    // ---------------------------------------------------------------- helpers

    /** Logs in, opens 处警 and the incident at the address, and waits for its details. */
    private MainActivity openIncident(String address) {
        MainActivity main = Pad.startLoggedIn();
        tapRow(main, "处警");
        tapRow(main, address);
        View right = main.disasterOperationFragment.rightOperationInMapFragment.rightOperationContentFragment.getView();
        // Waits on the right panel's address, which shows once the incident's details have loaded.
        assertTrue(AppDriver.until(() -> address.equals(text(right, R.id.tv_address)), 10_000));
        return main;
    }

    /** Opens the right panel and one of its entries (警情信息, 水源, 定位); returns the entry's view. */
    private static View openPanel(MainActivity main, int entry) {
        RightOperationInMapFragment panel = main.disasterOperationFragment.rightOperationInMapFragment;
        // The panel starts collapsed, so the handle is tapped before its entries can be reached.
        panel.getView().findViewById(R.id.ll_expand_collapse).performClick();
        panel.rightOperationContentFragment.getView().findViewById(entry).performClick();
        // Gives the panel's fragment change time to finish before the entry's view is read.
        AppDriver.run(300);
        if (entry == R.id.ll_jqxx_info) return panel.disasterInfoDetailsTabsFragment.getView();
        if (entry == R.id.ll_jqxx_water_source) return panel.waterSourceFragment.getView();
        // Any entry other than the two above returns the location page's view.
        return panel.locationForMapFragment.getView();
    }

    private static View dialogRoot() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        // Fails at once if the latest dialog is missing or already closed, rather than searching a
        // dead window.
        assertTrue(dialog.isShowing());
        // Lets the dialog lay out its list before its rows are searched.
        AppDriver.run(200);
        return dialog.getWindow().getDecorView();
    }

    private JsonObject carRecord(String zqid, String clid) {
        // Reads the server's current JSON, so each call sees the latest changes.
        for (JsonElement inc : platform.server().state().getAsJsonArray("incidents")) {
            if (!inc.getAsJsonObject().get("id").getAsString().equals(zqid)) continue;
            for (JsonElement car : inc.getAsJsonObject().getAsJsonArray("cars")) {
                if (car.getAsJsonObject().get("clid").getAsString().equals(clid)) return car.getAsJsonObject();
            }
        }
        // Fails with the ids in the message instead of returning null.
        throw new AssertionError("no record of " + clid + " on " + zqid);
    }

    /** The texts of an incident's timeline entries, oldest first. */
    private List<String> timeline(String zqid) {
        List<String> out = new ArrayList<>();
        for (JsonElement inc : platform.server().state().getAsJsonArray("incidents")) {
            if (!inc.getAsJsonObject().get("id").getAsString().equals(zqid)) continue;
            for (JsonElement doc : inc.getAsJsonObject().getAsJsonArray("documents")) {
                // Each document's content is a JSON string inside the record, so it is parsed
                // again before its text is read.
                JsonObject content = com.google.gson.JsonParser.parseString(doc.getAsJsonObject().get("content").getAsString()).getAsJsonObject();
                out.add(content.get("text").getAsString());
            }
        }
        return out;
    }

    /** What the pad sent on the push channel, as text. */
    private String sent() {
        // The whole sent array as one string, so contains() matches a message type anywhere inside
        // it.
        return platform.server().state().getAsJsonArray("sent").toString();
    }

    private static AMapLocation location(double lat, double lon) {
        // The provider is gps and the time is now, so the fix carries a current timestamp.
        AMapLocation location = new AMapLocation("gps");
        location.setLatitude(lat);
        location.setLongitude(lon);
        location.setTime(System.currentTimeMillis());
        return location;
    }

    private static String text(View root, int id) {
        View view = root.findViewById(id);
        // Returns null when the id is not in the tree; a view that is not a TextView throws
        // ClassCastException.
        return view == null ? null : ((TextView) view).getText().toString();
    }

    private static boolean shown(View root, String text) {
        // Only shown views count, so text in a hidden page or a closed panel is not matched.
        if (root instanceof TextView && root.isShown() && ((TextView) root).getText().toString().equals(text)) return true;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (shown(((ViewGroup) root).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    /** Taps the shown text, or the nearest of its parents that takes taps. */
    private static void clickText(View root, String text) {
        // Waits up to 10 s for the text to show, then taps it.
        assertTrue(AppDriver.until(() -> shown(root, text), 10_000));
        View view = findText(root, text);
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) view = (View) view.getParent();
        view.performClick();
        AppDriver.run(300);
    }

    private static View findText(View root, String text) {
        // Searches depth first like shown() and returns the first shown match.
        if (root instanceof TextView && root.isShown() && ((TextView) root).getText().toString().equals(text)) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = findText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static <T> T find(View root, Class<T> type) {
        // The root itself is checked first, then the children in order.
        if (type.isInstance(root)) return type.cast(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        // Unlike shown(), this takes hidden views too and skips empty texts.
        if (root instanceof TextView && ((TextView) root).getText().length() > 0) out.add(((TextView) root).getText().toString());
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) out.addAll(texts(((ViewGroup) root).getChildAt(i)));
        }
        return out;
    }

    /** The view of a page of the 警情信息 tabs. */
    private static View page(MainActivity main, Class<?> type) {
        for (androidx.fragment.app.Fragment f : main.disasterOperationFragment.rightOperationInMapFragment
                .disasterInfoDetailsTabsFragment.getChildFragmentManager().getFragments()) {
            // Only pages already created as child fragments are found; any other page fails the
            // test.
            if (type.isInstance(f)) return f.getView();
        }
        throw new AssertionError("no page " + type.getSimpleName());
    }

    /** The text of a QR code. */
    private static String decode(Bitmap bitmap) throws Exception {
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        // Reads the ARGB pixels row by row, as RGBLuminanceSource expects.
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        // QRCodeReader throws when no code is found, so an unreadable image fails the test.
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels)))).getText();
    }


    private static boolean near(LatLng expected, NaviLatLng actual) {
        // A null position counts as not near; both coordinates must lie within 1e-6 degrees.
        return actual != null && Math.abs(expected.latitude - actual.getLatitude()) < 1e-6
                && Math.abs(expected.longitude - actual.getLongitude()) < 1e-6;
    }

    private static void assertNear(LatLng expected, NaviLatLng actual) {
        assertTrue(expected + " vs " + actual, near(expected, actual));
    }

    private static void assertNear(LatLng expected, LatLng actual) {
        // Copies the LatLng into a NaviLatLng so one comparison serves both types.
        assertNear(expected, new NaviLatLng(actual.latitude, actual.longitude));
    }
}
