/*
 * Exercises SendMessageUtils against the TestPlatform fake server. One test changes the vehicle
 * status from the header and waits for the platform to record a jcj:BUZ_CLZT_SET item. The other
 * checks that the pad's compile and the decoders on both sides invert each other for several
 * items. The platform side is reached by reflection into platform.PushChannel's decode and encode,
 * which take one String and are invoked with a null receiver, meaning static.
 */
package com.talrovo.firehotcarpad.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.aries.library.fast.retrofit.FastMultiUrl;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.talrovo.firehotcarpad.R;
import com.talrovo.firehotcarpad.moudle.MainActivity;
import com.talrovo.firehotcarpad.testing.AppDriver;
import com.talrovo.firehotcarpad.testing.Pad;
import com.talrovo.firehotcarpad.testing.TestPlatform;
import com.talrovo.firehotcarpad.utils.MessageUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Method;

/** The pad's notifications to the platform, and the item encoding both sides of the push channel use. */
@RunWith(RobolectricTestRunner.class)
public class SendMessageUtilsTest {

    @Rule
    public TestPlatform platform = new TestPlatform();

    @Test
    public void statusChangeIsAnnouncedOnThePushChannel() {
        MainActivity main = Pad.startLoggedIn();
        // Tapping the car state and confirming the dialog sends the change; sent returns only the
        // newest matching item.
        main.findViewById(R.id.rtv_car_state).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm).performClick();

        // Polled for up to 10 s, since the item reaches the server only as the app's work runs.
        assertTrue(AppDriver.until(() -> sent("jcj:BUZ_CLZT_SET") != null, 10_000));
        JsonObject msg = sent("jcj:BUZ_CLZT_SET").getAsJsonObject("msg");
        assertEquals("CAR001", msg.get("clid").getAsString());
        assertEquals("U001", msg.get("sendUserId").getAsString());
        assertEquals("东湖中队水罐车终端", msg.get("sendUserName").getAsString());
        assertEquals("ZHD01", msg.get("depts").getAsString());
        // The upclxx block carries the new status code, 2 after this single confirmation.
        assertEquals("2", msg.getAsJsonObject("upclxx").get("clzzzt").getAsString());
    }

    @Test
    public void itemsRoundTripBetweenPadAndPlatform() throws Exception {
        // as after login, when the config names the push channel
        FastMultiUrl.getInstance().putBaseUrl("KEY_BASE_MESSAGE", platform.server().url() + "pmq");
        // The message base URL is registered first, as login would do, before the shared instance
        // is fetched.
        SendMessageUtils pad = SendMessageUtils.Companion.get();
        String[] items = {
                "{\"cmd\":\"jcj:BUZ_CLZT_FDFC\",\"msg\":{\"sendUserName\":\"东湖中队水罐车终端\",\"nr\":\"车辆故障，请求返队\"}}",
                "{\"cmd\":\"jcj:BUZ_SXH_SAVE\",\"msg\":{\"text\":\"已到达现场，正在侦察\",\"zqid\":\"ZQ0001\"}}",
                "{\"cmd\":\"buz_ZzbhSet\",\"msg\":{\"zqid\":\"Z1\",\"x\":104.0712,\"t\":\"a%u1b~\\\"\"}}",
        };
        // Each item must survive pad compile then both decoders, platform decode of the pad's
        // output, and platform encode then MessageUtils decode; the third item adds a number, a
        // percent sign, a tilde and an escaped quote.
        for (String item : items) {
            String fromPad = pad.compile(item);
            assertEquals(item, pad.unCompile(fromPad));
            assertEquals(item, MessageUtils.INSTANCE.unCompile(fromPad));
            // Compared as parsed JSON, since the platform's decode returns a JSON element rather
            // than text.
            assertEquals(JsonParser.parseString(item), channel("decode").invoke(null, fromPad));
            assertEquals(item, MessageUtils.INSTANCE.unCompile((String) channel("encode").invoke(null, item)));
        }
        // a platform item as the channel's description gives it
        assertEquals("{\"cmd\":\"buz_ZzbhSet\",\"msg\":{\"zqid\":\"Z1\"}}", MessageUtils.INSTANCE.unCompile(
                "%a4%9d%85%d0%d1%86%5c%5c%84%d7%ef%d9%b9%d4%dc%ca%bb%b8%d9%96NN%8f%e0%da%89%5c%b5%9d%9c%eb%da%cd%86%5c%5c%7c%8bS%9f%fa"));
    }

    /** The newest item the pad sent with that command, as the platform read it. */
    private JsonObject sent(String cmd) {
        // Scanned from the end so the most recent item wins; null when nothing matches, which the
        // polling treats as not sent yet.
        JsonArray sent = platform.server().state().getAsJsonArray("sent");
        for (int i = sent.size() - 1; i >= 0; i--) {
            JsonObject item = sent.get(i).getAsJsonObject().getAsJsonObject("item");
            if (cmd.equals(item.get("cmd").getAsString())) return item;
        }
        return null;
    }

    /** The platform push channel's own item codec. */
    private static Method channel(String name) throws ReflectiveOperationException {
        // Looked up by name at run time, so the test needs no compile-time reference to the
        // platform class; setAccessible lets non-public methods be invoked.
        Method m = Class.forName("platform.PushChannel").getDeclaredMethod(name, String.class);
        m.setAccessible(true);
        return m;
    }
}
