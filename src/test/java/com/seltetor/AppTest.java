/*
 * Base class for Robolectric tests that need a running app: before each test it starts StubServer
 * on the port of the server_url resource, then builds MainActivity through its full start-up. The
 * server is started before the activity, so requests made at launch already have something
 * listening. Subclasses drive screens and then use await to let answers from other threads reach
 * the main thread, shown to read the fragment in the container, and configure to load one client's
 * config.
 */
package com.seltetor;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Fragment;
import android.os.Looper;

import com.seltetor.config.SingleAppConfig;
import com.seltetor.fragments.MainActivity;
import com.seltetor.stubs.StubServer;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.URI;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * Launches MainActivity, as the launcher does, with the server stand-in running at server_url.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    /**
     * Built anew by launch for each test, so no screen state carries over between tests.
     */
    protected MainActivity activity;

    @Before
    public void launch() throws Exception {
        // StubServer.start returns at once when a server already runs, so the first test in the
        // JVM starts it and later tests reuse it.
        StubServer.start(URI.create(RuntimeEnvironment.getApplication().getString(R.string.server_url)).getPort());
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Runs the main thread, where answers arrive, until done holds. */
    protected static void await(BooleanSupplier done) {
        // At most 250 rounds of 20 ms, about 5 s in all; idleFor runs main-thread tasks, and the
        // real sleep gives the threads doing requests time to answer.
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // Checked once more so a wait that ran out fails here, while a condition that became true
        // in the last round still passes.
        assertTrue(done.getAsBoolean());
    }

    protected Fragment shown() {
        // Runs pending main-thread work first, so fragment transactions committed by a click take
        // effect before the lookup.
        shadowOf(Looper.getMainLooper()).idle();
        return activity.getFragmentManager().findFragmentById(R.id.fragment_container);
    }

    protected void configure(String clientName) {
        // Cleared first so the wait below needs the config this call loads, not one left by an
        // earlier test step.
        SingleAppConfig.setInstance(null);
        activity.ConfigureSingleApp(clientName, false);
        await(() -> SingleAppConfig.getInstance() != null);
    }
}
