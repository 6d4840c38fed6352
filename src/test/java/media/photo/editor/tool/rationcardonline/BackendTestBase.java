/*
 * Gives each test a fresh local backend and stops it afterwards. The two idle helpers let replies
 * that arrive off the main thread be delivered before a test checks them.
 */
package media.photo.editor.tool.rationcardonline;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.After;
import org.junit.Before;

import java.util.function.BooleanSupplier;

import backend.BackendServer;
import media.photo.editor.tool.rationcardonline.splashexit.global.AppConfig;

/** Starts the backend stand-in on 127.0.0.1 and points the app's three addresses at it. */
public abstract class BackendTestBase {
    protected BackendServer backend;

    @Before
    public void startBackend() throws Exception {
        backend = BackendServer.start();
        // These fields are static, so the values stay set across tests until the next @Before
        // overwrites them.
        AppConfig.serverUrl = backend.url() + BackendServer.SERVICE;
        AppConfig.imageBaseUrl = backend.url() + BackendServer.IMAGES;
        AppConfig.categoryBaseUrl = backend.url() + BackendServer.CATEGORIES;
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    /** Gives what is under way time to arrive, then runs the main looper: for checking that nothing came. */
    protected static void idleAfterWait() throws InterruptedException {
        // A fixed pause, so that a test can assert afterwards that no callback arrived.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds; fails after five seconds. */
    protected static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (true) {
            // The looper runs before the check, so callbacks posted since the last pass are seen.
            // The deadline check comes after, so a condition met on the final pass still succeeds.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(10);
        }
    }
}
