package com.talrovo.firehotcarpad.testing;

import com.aries.library.fast.util.FastStackUtil;
import com.talrovo.firehotcarpad.manager.DataManager;

import java.lang.reflect.Field;

/**
 * Robolectric gives each test a new application but keeps static fields: reset() (which
 * TestPlatform runs after each test) forgets DataManager's instance, whose database belongs to
 * that test, and its cached user, config, push session and GPS number, and the activities of the
 * test.
 */
public final class AppState {

    private AppState() {
    }

    public static void reset() {
        // Activities are finished first, so none of them is still running when the database under
        // them is closed.
        AppDriver.destroyAll();
        try {
            Field instance = DataManager.class.getDeclaredField("mInstance");
            instance.setAccessible(true);
            DataManager manager = (DataManager) instance.get(null);
            if (manager != null) {
                // Closing the helper lets the next test's DataManager open its own database on
                // that test's new application.
                manager.getDevOpenHelper().close();
            }
            instance.set(null, null);
            set("mUser", null);
            set("appConfigEntity", null);
            set("pmqBean", null);
            set("gpsbh", "");
            FastStackUtil.getInstance().getStack().clear();
            // the pools' observers and main-thread handlers belong to the test that made them
            for (String pool : new String[]{"CarStatePool", "DemoModePool", "EquipmentBroadcastReceiverPool",
                    "LocationPool", "MapOperationEventPool", "NewMessagePool"}) {
                // Every listed pool must have a static field named instance; a missing class or
                // field stops the reset with IllegalStateException.
                Field poolInstance = Class.forName("unnamed." + pool).getDeclaredField("instance");
                poolInstance.setAccessible(true);
                poolInstance.set(null, null);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The name must match a static field of DataManager exactly, or the reset fails with
     * IllegalStateException.
     */
    private static void set(String name, Object value) throws ReflectiveOperationException {
        Field field = DataManager.class.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }
}
