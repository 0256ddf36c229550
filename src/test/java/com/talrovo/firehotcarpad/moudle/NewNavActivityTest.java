package com.talrovo.firehotcarpad.moudle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import com.google.gson.JsonElement;
import com.talrovo.firehotcarpad.R;
import com.talrovo.firehotcarpad.model.FunctionViewModel;
import com.talrovo.firehotcarpad.testing.AppDriver;
import com.talrovo.firehotcarpad.testing.Pad;
import com.talrovo.firehotcarpad.testing.TestPlatform;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import platform.Platform;

/**
 * Guidance to the incident, a water source or the camp with the status buttons. The incident's
 * point is missing here, the route engine can't be reached (the 5 s timeout shows), an agreed
 * mid-way return blocks 到场, and 返队 reaches the platform.
 */
@RunWith(RobolectricTestRunner.class)
public class NewNavActivityTest {

    @Rule
    public TestPlatform platform = new TestPlatform();

    @Test
    public void guidesWithTheStatusButtonsAndTheirRules() {
        MainActivity main = Pad.startLoggedIn();
        Platform server = platform.server();
        String zqid = server.createIncident("锦江区红星路二段", 104.0800, 30.6570, "CAR001");
        // the crew asked for a mid-way return, and the command centre agreed
        new FunctionViewModel().changeCarStatusZtfdFc(main, zqid, "2", "车辆故障", "", "1");
        // Gives the return request time to reach the platform before it is answered.
        AppDriver.run(2_000);
        // The agreement puts the car in mid-way return, which later blocks 到场.
        server.answerReturnRequest(server.pendingReturnRequest("CAR001"), true, "同意");

        // to the water source; the incident's point is not known
        NewNavActivity.Companion.startNavActivity(main, zqid,
                new Double[]{0.0, 30.6600, 30.6700}, new Double[]{0.0, 104.0700, 104.0600}, 1, true);
        NewNavActivity nav = AppDriver.runUntil(NewNavActivity.class, 5_000);
        // Index 0 of both arrays is 0.0, which is why the incident point is unknown. This short
        // run lets the planning dialog appear.
        AppDriver.run(500);
        Dialog planning = ShadowDialog.getLatestDialog();
        assertTrue(planning.isShowing());
        assertTrue(AppDriver.texts(planning.getWindow().getDecorView()).contains("正在计算路径..."));
        // The engine never answers, so the screen's own 5 s timeout fires. 10 s leaves room.
        assertTrue(AppDriver.until(() -> "导航规划超时".equals(ShadowToast.getTextOfLatestToast()), 10_000));
        // The timeout also closes the planning dialog.
        assertTrue(!planning.isShowing());

        nav.findViewById(R.id.rtv_disaster_point_nav).performClick();
        // Shown at once, with no platform call, so no wait is needed.
        assertEquals("未获取到灾情点经纬度", ShadowToast.getTextOfLatestToast());
        nav.findViewById(R.id.rtv_be_present).performClick();
        assertEquals("当前为【中途返队】状态，不可进行【到场】操作", ShadowToast.getTextOfLatestToast());

        // 返队 → 确定: the platform holds the car as 返队 (8)
        nav.findViewById(R.id.rtv_return_team).performClick();
        // 返队 asks for confirmation first. btEnsure confirms it.
        ShadowDialog.getLatestDialog().findViewById(R.id.btEnsure).performClick();
        assertTrue(AppDriver.until(() -> "操作成功".equals(ShadowToast.getTextOfLatestToast()), 10_000));
        // Stays empty, and fails the check, if CAR001 is missing.
        String status = "";
        for (JsonElement car : server.state().getAsJsonArray("vehicles")) {
            if ("CAR001".equals(car.getAsJsonObject().get("id").getAsString())) {
                status = car.getAsJsonObject().get("clzzzt").getAsString();
            }
        }
        assertEquals("8", status);
    }
}
