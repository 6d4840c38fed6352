/*
 * Opens SplashActivity, takes the service it started from the application shadow and runs
 * RegistrationIntentService by hand, since Robolectric only records started services. A successful
 * run registers OneSignal's user id with the backend and sets the "token" preference, after which
 * a new splash starts no service. A reply from an unknown path leaves the preference false.
 */
package media.photo.editor.tool.rationcardonline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.onesignal.OneSignal;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

import media.photo.editor.tool.rationcardonline.splashexit.activity.SplashActivity;
import media.photo.editor.tool.rationcardonline.splashexit.global.AppConfig;
import media.photo.editor.tool.rationcardonline.splashexit.onesignal.RegistrationIntentService;

/** The splash starts the registration while the token preference is unset. */
@RunWith(RobolectricTestRunner.class)
public class RegistrationTest extends BackendTestBase {
    private final Application app = RuntimeEnvironment.getApplication();

    /** Opens the splash and runs the service it started, as the system would. */
    private void startSplashAndRunService() {
        Robolectric.buildActivity(SplashActivity.class).setup();
        Intent started = shadowOf(app).getNextStartedService();
        // The splash's first started service must be the registration, or runs here would test the
        // wrong service.
        assertEquals(RegistrationIntentService.class.getName(), started.getComponent().getClassName());
        Robolectric.buildService(RegistrationIntentService.class, started).create().startCommand(0, 1);
    }

    @Test
    public void splashRegistersDeviceTokenOnce() throws Exception {
        startSplashAndRunService();
        // The preference turns true only after the backend's reply, so the wait keys on it rather
        // than on time.
        idleUntil(() -> AppConfig.getPrefBoolean(app, "token"));
        String userId = OneSignal.getPermissionSubscriptionState().getSubscriptionStatus().getUserId();
        assertNotNull(userId);
        // Exactly one token, this device's id, under AppConfig.appId.
        assertEquals(Collections.singletonList(userId), backend.tokens(AppConfig.appId));

        Robolectric.buildActivity(SplashActivity.class).setup();
        // With the preference set, the second splash starts no service at all.
        assertNull(shadowOf(app).getNextStartedService());
    }

    @Test
    public void statusFalseLeavesTokenUnset() throws Exception {
        // An extra path segment sends registration to an unknown path under the live backend.
        AppConfig.serverUrl = backend.url() + "/unknown";
        startSplashAndRunService();
        idleAfterWait();
        assertFalse(AppConfig.getPrefBoolean(app, "token"));
    }
}
