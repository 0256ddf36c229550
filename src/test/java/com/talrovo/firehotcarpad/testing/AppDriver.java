package com.talrovo.firehotcarpad.testing;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.aries.library.fast.util.FastStackUtil;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Runs the app under Robolectric as the system would: the main looper and its clock keep pace with
 * real time (the network and timers run on real threads), each activity that the app starts is
 * created and resumed, and each that finishes is destroyed.
 */
public final class AppDriver {

    /**
     * Only activities created through start(), in start order. destroyFinished and destroyAll
     * remove them.
     */
    private static final List<ActivityController<? extends Activity>> controllers = new ArrayList<>();

    private AppDriver() {
    }

    /**
     * Ends the activities still running, as the system does when the app's task goes away, so that
     * what they hold (observers of the app's static LiveData among it) is let go before the next test.
     */
    public static void destroyAll() {
        for (ActivityController<? extends Activity> controller : new ArrayList<>(controllers)) {
            try {
                // Paused, stopped, then destroyed: the order the system ends a resumed activity.
                controller.pause().stop().destroy();
            } catch (RuntimeException e) {
                e.printStackTrace(); // the next activity is still ended
            }
        }
        controllers.clear();
    }

    /**
     * Creates and starts the service of that type that the app started, as the system would
     * (Robolectric records a started service but runs none).
     */
    public static <T extends Service> ServiceController<T> runStartedService(Class<T> service) {
        Intent started;
        // Drains the recorded starts. Starts of other services queued before the match are
        // dropped.
        while ((started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            if (service.getName().equals(started.getComponent().getClassName())) {
                // flags 0, startId 1: a first start.
                return Robolectric.buildService(service, started).create().startCommand(0, 1);
            }
        }
        throw new AssertionError(service.getSimpleName() + " was not started");
    }

    /** Creates and resumes the activity, as the launcher would. */
    public static <T extends Activity> T launch(Class<T> activity) {
        // The explicit intent sets the component that other code reads.
        return start(activity, new Intent(RuntimeEnvironment.getApplication(), activity));
    }

    public static <T extends Activity> T start(Class<T> activity, Intent intent) {
        // setup runs create, start, resume and makes the window visible.
        ActivityController<T> controller = Robolectric.buildActivity(activity, intent).setup();
        controllers.add(controller);
        return controller.get();
    }

    /** Runs the main looper for that long, starting what the app starts and ending what it finishes. */
    public static void run(long millis) {
        // The condition never holds, so it runs for the full time, always at least one pass.
        until(() -> false, millis);
    }

    /** Runs the app until the condition holds; false when the time ran out first. */
    public static boolean until(BooleanSupplier condition, long timeoutMillis) {
        long end = System.currentTimeMillis() + timeoutMillis;
        while (true) {
            // The looper's clock moves 20 ms per pass, and the real sleep of 20 ms keeps it in
            // step with real time.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            // Started activities are followed before the condition is checked, so runUntil can see
            // the new screen.
            followStartedActivities();
            if (condition.getAsBoolean()) {
                return true;
            }
            // Checked after the condition, so a condition met on the last pass still counts.
            if (System.currentTimeMillis() > end) {
                return false;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // Restores the interrupt flag for the caller and gives up.
                Thread.currentThread().interrupt();
                return false;
            }
        }
    }

    /** Runs the app until an activity of that class is on top. */
    public static <T extends Activity> T runUntil(Class<T> activity, long timeoutMillis) {
        // The result is ignored; the check below repeats it so the failure can name the screen on
        // top.
        until(() -> activity.isInstance(current()), timeoutMillis);
        Activity current = current();
        if (!activity.isInstance(current)) {
            throw new AssertionError("expected " + activity.getSimpleName() + " but on "
                    + (current == null ? "no screen" : current.getClass().getSimpleName()));
        }
        return activity.cast(current);
    }

    public static Activity current() {
        return FastStackUtil.getInstance().getCurrent();
    }

    @SuppressWarnings("unchecked")
    private static void followStartedActivities() {
        // Finished screens are ended first, so they never run alongside the one that replaces
        // them.
        destroyFinished();
        Intent next;
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            if (next.getComponent() == null) {
                continue; // a system screen (settings, dialer): nothing of the app's to run
            }
            try {
                // Assumes the component names one of the app's own Activity classes.
                start((Class<? extends Activity>) Class.forName(next.getComponent().getClassName()), next);
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
            // Ends a screen that finished while it was being created before the next start.
            destroyFinished();
        }
    }

    /** Ends the activities that finished, as the system does before the next one's work arrives. */
    private static void destroyFinished() {
        for (ActivityController<? extends Activity> controller : new ArrayList<>(controllers)) {
            if (controller.get().isFinishing()) {
                controllers.remove(controller);
                controller.pause().stop().destroy();
            }
        }
    }

    /** The texts of the visible text views on the screen, top to bottom. */
    public static List<String> texts(Activity activity) {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    /** The texts of the visible text views under that view (a dialog's decor view, say), top to bottom. */
    public static List<String> texts(View root) {
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // An invisible or gone view is skipped with all its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts are left out.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
