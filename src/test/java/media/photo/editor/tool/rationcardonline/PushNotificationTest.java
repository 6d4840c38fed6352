/*
 * Drives CustomNotificationExtender as the push service does: an intent with the push action and a
 * "payload" extra, started as a service. It then reads what the NotificationManager shadow
 * recorded, inflating each notification's RemoteViews to check texts, image visibility and the tap
 * intent. A push posts one notification per entry of its "apps" array, and none when that array is
 * missing, empty or not an array. Native graphics make image decoding real, so a reply that isn't
 * an image yields no bitmap.
 */
package media.photo.editor.tool.rationcardonline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

import media.photo.editor.tool.rationcardonline.splashexit.onesignal.CustomNotificationExtender;

/** A push, started at the extender as the push service does, becomes the custom notifications. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // real image decoding, so that a reply that isn't an image gives none
public class PushNotificationTest extends BackendTestBase {
    private final Context app = RuntimeEnvironment.getApplication();
    private final NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

    private void push(String payload) {
        Intent intent = new Intent("com.onesignal.NotificationExtender").setPackage(app.getPackageName());
        // Fixtures write ${base} for the backend's address, which is only known once it is
        // running.
        intent.putExtra("payload", payload.replace("${base}", backend.url()));
        // resolveService matches the manifest's intent filters, so this fails if the push action
        // isn't routed to the extender.
        assertEquals(CustomNotificationExtender.class.getName(),
                app.getPackageManager().resolveService(intent, 0).serviceInfo.name);
        // create followed by onStartCommand with flags 0 and start id 1, the calls the system
        // makes for one start.
        Robolectric.buildService(CustomNotificationExtender.class, intent).create().startCommand(0, 1);
    }

    private String text(Notification notification, int id) {
        // contentView is a RemoteViews; apply inflates it into real views in the app's context so
        // the TextView's text can be read.
        return ((TextView) notification.contentView.apply(app, null).findViewById(id)).getText().toString();
    }

    @Test
    public void eachAppOfThePushPostsItsNotification() throws Exception {
        push(new String(Files.readAllBytes(Paths.get("start/push-example.json")), StandardCharsets.UTF_8));
        // Two apps in the example payload give two notifications; posting completes after
        // startCommand returns, hence the wait.
        idleUntil(() -> shadowOf(manager).getAllNotifications().size() == 2);
        List<Notification> posted = shadowOf(manager).getAllNotifications();
        Notification first = posted.get(0);
        Notification second = posted.get(1);
        // The channel id is the app's package name.
        assertEquals("media.photo.editor.tool.rationcardonline", first.getChannelId());
        assertEquals("Photo Frames", text(first, R.id.txtAppName));
        assertEquals("Frames for every photo", text(first, R.id.txtAppDescription));
        assertEquals("market://details?id=example.photo.frames",
                shadowOf(first.contentIntent).getSavedIntent().getDataString());
        // A big view is attached only when the banner image was obtained; the next test shows its
        // absence.
        assertNotNull(first.bigContentView);
        assertEquals(View.VISIBLE, first.contentView.apply(app, null).findViewById(R.id.ivAppImage).getVisibility());
        assertEquals("Blur Editor", text(second, R.id.txtAppName));
        assertEquals("market://details?id=example.blur.editor",
                shadowOf(second.contentIntent).getSavedIntent().getDataString());
    }

    @Test
    public void appWhoseImagesCantBeHadPostsWithoutBigView() throws Exception {
        // The icon URL goes to the test backend and the banner is a bare name with no scheme or
        // host; the notification must still be posted, with its texts only.
        push("{\"additionalData\": {\"apps\": [{\"app_name\": \"Gone\", \"message\": \"No images\", "
                + "\"play_link\": \"market://details?id=example.gone\", \"icon_url\": \"${base}/app/images/missing.png\", "
                + "\"banner_url\": \"missing_banner.png\"}]}}");
        idleUntil(() -> shadowOf(manager).getAllNotifications().size() == 1);
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("Gone", text(notification, R.id.txtAppName));
        assertNull(notification.bigContentView);
        // Without an icon, the image view is hidden instead of being left empty.
        assertEquals(View.GONE, notification.contentView.apply(app, null).findViewById(R.id.ivAppImage).getVisibility());
    }

    @Test
    public void payloadWithoutAppsPostsNothing() throws Exception {
        // Three payloads without usable apps: the key absent, a string in place of an array, and
        // an empty array.
        push("{\"additionalData\": {\"title\": \"no apps\"}}");
        push("{\"additionalData\": {\"apps\": \"\"}}");
        push("{\"additionalData\": {\"apps\": []}}");
        // Waits first, so an empty list can't be explained by posting that is still pending.
        idleAfterWait();
        assertTrue(shadowOf(manager).getAllNotifications().isEmpty());
    }
}
