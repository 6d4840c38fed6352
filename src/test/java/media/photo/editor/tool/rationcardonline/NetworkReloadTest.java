/*
 * Opens each screen while the backend URLs point at a dead port, so its first load fails, then
 * restores the URLs and sends a connectivity broadcast. The grid can fill only if that broadcast
 * makes the screen load again. reloads holds the whole sequence, and the test runs it for the
 * splash, exit and category screens.
 */
package media.photo.editor.tool.rationcardonline;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.GridView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import media.photo.editor.tool.rationcardonline.splashexit.activity.ActivityCatwiseMore;
import media.photo.editor.tool.rationcardonline.splashexit.activity.FinalExitActivity;
import media.photo.editor.tool.rationcardonline.splashexit.activity.SplashActivity;
import media.photo.editor.tool.rationcardonline.splashexit.global.AppConfig;

/** Each screen loads again when connectivity changes: a first load that failed is made good. */
@RunWith(RobolectricTestRunner.class)
public class NetworkReloadTest extends BackendTestBase {
    private void reloads(Class<? extends Activity> screen, int listId) throws Exception {
        String serverUrl = AppConfig.serverUrl;
        String categoryBaseUrl = AppConfig.categoryBaseUrl;
        AppConfig.serverUrl = "http://127.0.0.1:1";
        AppConfig.categoryBaseUrl = "http://127.0.0.1:1";
        // The grid is looked up now, so the wait below watches the very view the failed load left
        // empty.
        Activity activity = Robolectric.buildActivity(screen).setup().get();
        GridView list = activity.findViewById(listId);
        // Restored before the broadcast, so the load it triggers reaches the real backend;
        // restoring after would make the reload fail too.
        AppConfig.serverUrl = serverUrl;
        AppConfig.categoryBaseUrl = categoryBaseUrl;
        // Reaches the receivers the activity registered, as a real network change would.
        activity.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idleUntil(() -> list.getChildCount() > 0);
    }

    @Test
    public void screensLoadAgainOnConnectivityChange() throws Exception {
        reloads(SplashActivity.class, R.id.rv_splash_apps);
        reloads(FinalExitActivity.class, R.id.rv_exit_apps);
        reloads(ActivityCatwiseMore.class, R.id.rv_categories);
    }
}
