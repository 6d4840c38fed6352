/*
 * Checks that the app launches into SplashActivity under MyApplication, that the splash fills its
 * grid from the backend and opens a tapped app's store link, and that More and Back open the
 * category and exit screens. Started activities are read from the activity shadow, which records
 * them instead of launching them.
 */
package media.photo.editor.tool.rationcardonline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.GridView;
import android.widget.TextView;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import media.photo.editor.tool.rationcardonline.splashexit.activity.ActivityCatwiseMore;
import media.photo.editor.tool.rationcardonline.splashexit.activity.FinalExitActivity;
import media.photo.editor.tool.rationcardonline.splashexit.activity.SplashActivity;
import media.photo.editor.tool.rationcardonline.splashexit.global.AppConfig;
import media.photo.editor.tool.rationcardonline.splashexit.onesignal.MyApplication;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest extends BackendTestBase {
    @Test
    public void launcherIsSplashUnderTheAppsApplication() {
        Context app = RuntimeEnvironment.getApplication();
        // Robolectric instantiates the application class named in the manifest, so this checks the
        // manifest's declaration.
        assertTrue(app instanceof MyApplication);
        // Resolved from the manifest's launcher intent filter.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());
    }

    @Test
    public void showsSplashAppsAndTapOpensLink() throws Exception {
        // Emptied first, so the size check below counts only what this splash load added.
        AppConfig.newLaunchList = new ArrayList<>();
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        GridView apps = activity.findViewById(R.id.rv_splash_apps);
        // Both the grid and newLaunchList fill after the asynchronous load, so the wait ends only
        // once both have arrived.
        idleUntil(() -> apps.getChildCount() == 3 && AppConfig.newLaunchList.size() == 1);
        assertEquals("Photo Frames", ((TextView) apps.getChildAt(0).findViewById(R.id.appname)).getText().toString());
        // Clears earlier starts so the next started activity is the one the tap caused.
        shadowOf(activity).clearNextStartedActivities(); // the house interstitial may have been launched
        // The tap goes to the card inside the second cell; the cell itself isn't the clickable
        // view.
        apps.getChildAt(1).findViewById(R.id.cardview_cardall).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals("market://details?id=example.blur.editor", started.getDataString());
    }

    @Test
    public void moreOpensCategoriesAndBackOpensExit() {
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        activity.findViewById(R.id.btn_more).performClick();
        assertEquals(ActivityCatwiseMore.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Back doesn't just close the splash: it must start the exit screen.
        activity.onBackPressed();
        assertEquals(FinalExitActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
