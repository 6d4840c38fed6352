/*
 * Opens WebActivity with the very intent the splash's Start button produced, then checks the
 * portal URL, the action bar title, the reload and home menu items, the progress bar and the error
 * toast. The WebView's clients are taken from its shadow and called directly, since no page really
 * loads under Robolectric. The anonymous request and error exist only to feed onReceivedError.
 */
package media.photo.editor.tool.rationcardonline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.ProgressBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import media.photo.editor.tool.rationcardonline.splashexit.activity.SplashActivity;

@RunWith(RobolectricTestRunner.class)
public class WebActivityTest extends BackendTestBase {
    /**
     * The URL the activity must load, both at first and on reload.
     */
    private static final String SITE = "https://ration-card-portal.example/";

    /** Opens the portal as the splash's Start button does. */
    private WebActivity startFromSplash() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        splash.findViewById(R.id.btn_start).performClick();
        Intent start = shadowOf(splash).getNextStartedActivity();
        // Passing the captured intent keeps whatever extras the Start button put in it.
        return Robolectric.buildActivity(WebActivity.class, start).setup().get();
    }

    @Test
    public void startOpensPortalAndMenuReloadsIt() {
        WebActivity activity = startFromSplash();
        WebView webView = activity.findViewById(R.id.webView);
        assertEquals(SITE, shadowOf(webView).getLastLoadedUrl());
        assertEquals("Ration Card Online", activity.getActionBar().getTitle().toString());

        // Loading another page first makes the reload visible: the last URL must return to SITE.
        webView.loadUrl("about:blank");
        // RoboMenuItem carries only the id, which is all onOptionsItemSelected needs to dispatch.
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.action_reload));
        assertEquals(SITE, shadowOf(webView).getLastLoadedUrl());
        assertFalse(activity.isFinishing());
        // Home (up) finishes the activity, not just the page.
        activity.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void progressBarFollowsLoadingAndErrorShowsToast() {
        WebActivity activity = startFromSplash();
        WebView webView = activity.findViewById(R.id.webView);
        ProgressBar progressBar = activity.findViewById(R.id.progressBar);
        // Partway through, the bar shows with that value and the title reads "Loading...".
        shadowOf(webView).getWebChromeClient().onProgressChanged(webView, 40);
        assertEquals(View.VISIBLE, progressBar.getVisibility());
        assertEquals(40, progressBar.getProgress());
        assertEquals("Loading...", activity.getTitle().toString());
        // At 100 the bar is hidden again.
        shadowOf(webView).getWebChromeClient().onProgressChanged(webView, 100);
        assertEquals(View.GONE, progressBar.getVisibility());

        // A main-frame GET for the portal itself, the request whose failure should be reported.
        WebResourceRequest request = new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(SITE); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return null; }
        };
        WebResourceError error = new WebResourceError() {
            public int getErrorCode() { return -2; }
            public CharSequence getDescription() { return "host lookup"; }
        };
        // Calls the client the activity installed on its WebView.
        shadowOf(webView).getWebViewClient().onReceivedError(webView, request, error);
        assertEquals("Net Connection is very slow", ShadowToast.getTextOfLatestToast());
    }
}
