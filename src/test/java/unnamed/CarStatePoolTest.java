package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.talrovo.firehotcarpad.R;
import com.talrovo.firehotcarpad.moudle.MainActivity;
import com.talrovo.firehotcarpad.service.MessageService;
import com.talrovo.firehotcarpad.testing.AppDriver;
import com.talrovo.firehotcarpad.testing.Pad;
import com.talrovo.firehotcarpad.testing.TestPlatform;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;

import java.util.concurrent.TimeUnit;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

@RunWith(RobolectricTestRunner.class)
public class CarStatePoolTest {

    @Rule
    public TestPlatform platform = new TestPlatform();

    private final Clock clock = new Clock();
    private ServiceController<MessageService> pushChannel;

    @After
    public void realTimersAndNoPushChannel() {
        // @After runs before the rule's after(), so the service is destroyed while the platform
        // still runs.
        if (pushChannel != null) pushChannel.destroy();
        clock.stop();
        // Puts the real computation scheduler back for later tests.
        RxJavaPlugins.reset();
    }

    /**
     * The pool's two-minute poll brings a status the command centre set, and so does the
     * centre's status push once the push channel runs; the header, an observer, shows each.
     */
    @Test
    public void pollAndStatusPushRefreshTheVehicleStatus() {
        // Set before startLoggedIn, so the pool's timers are created on the test clock; timers
        // created earlier would stay on real time.
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock.scheduler);
        MainActivity main = Pad.startLoggedIn();
        TextView state = main.findViewById(R.id.rtv_car_state);
        assertTrue(AppDriver.until(() -> "待命".contentEquals(state.getText()), 10_000));

        // the centre sets 训练 while the pad's push channel is not running yet: only the poll brings it
        platform.server().setCarStatus("CAR001", "9");
        // Time passes without a poll falling due, so the status must not change yet.
        AppDriver.run(500);
        assertEquals("待命", state.getText().toString());
        // 120 seconds is the pool's two-minute poll interval, so the poll falls due now.
        clock.ahead(120);
        assertTrue(AppDriver.until(() -> "训练".contentEquals(state.getText()), 10_000));

        // the push channel that MainActivity started, then the centre's next status comes as a push
        pushChannel = AppDriver.runStartedService(MessageService.class);
        platform.server().setCarStatus("CAR001", "10");
        assertTrue(AppDriver.until(() -> "加油".contentEquals(state.getText()), 10_000));
    }

    /** RxJava's timers on a clock that keeps pace with real time and can be put ahead. */
    private static final class Clock {
        final TestScheduler scheduler = new TestScheduler();
        /**
         * A daemon thread, so it cannot keep the JVM alive once the tests end.
         */
        private final Thread ticker = new Thread(this::tick, "test-clock");

        Clock() {
            ticker.setDaemon(true);
            ticker.start();
        }

        /**
         * Moves the scheduler on by the real time that has passed, about every 10 ms, so short
         * timers still fire at real pace.
         */
        private void tick() {
            long last = System.nanoTime();
            while (!Thread.currentThread().isInterrupted()) {
                try {
                    Thread.sleep(10);
                } catch (InterruptedException e) {
                    // An interrupt during the sleep ends the thread.
                    return;
                }
                long now = System.nanoTime();
                // Shares the lock with ahead, so the ticker and the test never advance the
                // scheduler at the same time.
                synchronized (this) {
                    scheduler.advanceTimeBy(now - last, TimeUnit.NANOSECONDS);
                }
                last = now;
            }
        }

        synchronized void ahead(long seconds) {
            scheduler.advanceTimeBy(seconds, TimeUnit.SECONDS);
        }

        void stop() {
            ticker.interrupt();
        }
    }
}
