/*
 * Runs the app once under Robolectric against a live BackendServer: AppConfig's three base URLs
 * point at it, the manifest's launcher activity is set up, and every service that activity started
 * is run. It then prints the screen's visible texts and images by walking the view tree, lists
 * activities started over it, draws the screen to target/screen.png and, with the push property,
 * delivers that payload and prints the posted notifications. settle() is the only waiting and
 * lasts a fixed three seconds, so slower work is missed.
 */
package media.photo.editor.tool.rationcardonline;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;

import backend.BackendServer;
import media.photo.editor.tool.rationcardonline.splashexit.global.AppConfig;

/**
 * Starts the app under Robolectric, its host here: the backend stand-in on 127.0.0.1, then the
 * launcher activity from the manifest. Prints what the screen shows and writes it to
 * target/screen.png. Run: mvn -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 * With -Dpush=start/push-example.json it then sends that push (${base} made the backend's address)
 * to the app's notification extender and prints the notifications posted.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void start() throws Exception {
        BackendServer backend = BackendServer.start();
        // Set before the launch, because the screens read these statics when they load.
        AppConfig.serverUrl = backend.url() + BackendServer.SERVICE;
        AppConfig.imageBaseUrl = backend.url() + BackendServer.IMAGES;
        AppConfig.categoryBaseUrl = backend.url() + BackendServer.CATEGORIES;
        Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Taken from the manifest, so whichever activity it marks as launcher is run.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        // The services that the screen started run as the system would run them.
        for (Intent started; (started = shadowOf((Application) app).getNextStartedService()) != null; ) {
            // Each start is taken off the shadow's queue, so the loop ends once every recorded
            // service has run.
            runService(Class.forName(started.getComponent().getClassName()), started);
        }
        // Lets registration and the screen's loads finish before the tokens are printed.
        settle();
        System.out.println("Device tokens registered with the backend: " + backend.tokens(AppConfig.appId));

        System.out.println("Screen: " + launcher.getSimpleName() + " \"" + activity.getTitle() + "\"");
        describe(activity.getWindow().getDecorView(), "  ");
        // Activities started over the screen are only recorded, never run; they are printed and
        // drained here.
        for (Intent over; (over = shadowOf(activity).getNextStartedActivity()) != null; ) {
            System.out.println("Started over it: " + over.getComponent().getShortClassName());
        }
        View screen = activity.getWindow().getDecorView();
        // setup() has laid the decor view out, so its size is nonzero; a zero width or height
        // would make createBitmap throw.
        Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        // The first drawing starts the images' fade-in; the second shows them faded in.
        screen.draw(new Canvas(picture));
        settle();
        screen.draw(new Canvas(picture));
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            // PNG is lossless, so the quality argument of 100 is ignored.
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Picture of the screen: target/screen.png");
        if (System.getProperty("push") != null) {
            push(app, new String(Files.readAllBytes(Paths.get(System.getProperty("push"))), StandardCharsets.UTF_8)
                    .replace("${base}", backend.url()));
        }
        // Stopped only after the push, whose images are fetched from this backend.
        backend.stop();
    }

    // Delivers a push as the push service does: the payload, started at the app's extender.
    private static void push(Context app, String payload) throws Exception {
        Intent intent = new Intent("com.onesignal.NotificationExtender").setPackage(app.getPackageName());
        intent.putExtra("payload", payload);
        // The service is resolved by the push action through the manifest, as the push service
        // would find it.
        runService(Class.forName(app.getPackageManager().resolveService(intent, 0).serviceInfo.name), intent);
        settle();
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        for (Notification notification : shadowOf(manager).getAllNotifications()) {
            System.out.println("Notification on channel " + notification.getChannelId() + ":"
                    + (notification.bigContentView != null ? " (with banner)" : ""));
            describe(notification.contentView.apply(app, null), "  ");
            // The intent saved in the PendingIntent is what a tap would start.
            System.out.println("  tap opens " + shadowOf(notification.contentIntent).getSavedIntent().getDataString());
        }
    }

    private static void runService(Class<?> service, Intent intent) {
        Robolectric.buildService(service.asSubclass(Service.class), intent).create().startCommand(0, 1);
    }

    // Lets the backend's replies and the images arrive.
    private static void settle() throws InterruptedException {
        // 300 rounds of 10 ms: each advances the main looper's clock, running due tasks, and
        // sleeps so background network threads can deliver, about three seconds in all.
        for (int i = 0; i < 300; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
    }

    private static void describe(View view, String indent) {
        // Invisible views are skipped with all their children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            System.out.println(indent + view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
        } else if (view instanceof ImageView && ((ImageView) view).getDrawable() != null) {
            System.out.println(indent + "image " + ((ImageView) view).getDrawable().getIntrinsicWidth() + "x"
                    + ((ImageView) view).getDrawable().getIntrinsicHeight());
        }
        // Children keep the same indent, so the printed tree is flat.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                describe(((ViewGroup) view).getChildAt(i), indent);
            }
        }
    }
}
