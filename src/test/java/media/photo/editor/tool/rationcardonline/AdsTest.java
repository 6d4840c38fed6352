/*
 * Each test builds the real activity and waits on the main looper for loads to complete. It then
 * clicks and checks either the intent that was started or the ad's loaded state.
 */
package media.photo.editor.tool.rationcardonline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.facebook.ads.InterstitialAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

import media.photo.editor.tool.rationcardonline.splashexit.activity.FinalExitActivity;
import media.photo.editor.tool.rationcardonline.splashexit.activity.SplashActivity;
import media.photo.editor.tool.rationcardonline.splashexit.pubads.PublisherInterstitial;

/** The ads that run from the app's start: the portal's interstitials and the two house ads. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest extends BackendTestBase {
    /**
     * Reads a private WebActivity field by reflection, since the interstitials are not reachable
     * otherwise, and casts it to the ad type.
     */
    private static InterstitialAd ad(WebActivity activity, String name) throws Exception {
        Field field = WebActivity.class.getDeclaredField(name);
        field.setAccessible(true);
        return (InterstitialAd) field.get(activity);
    }

    @Test
    public void portalShowsPageAdWhenLoadedAndExitAdOnBack() throws Exception {
        WebActivity activity = Robolectric.buildActivity(WebActivity.class,
                new Intent().putExtra("title", "Portal").putExtra("site", "https://ration-card-portal.example/")).setup().get();
        InterstitialAd pageAd = ad(activity, "pageInterstitial");
        InterstitialAd exitAd = ad(activity, "exitInterstitial");
        // By the time the exit ad has loaded, the page ad must already have been shown, which the
        // test observes as its isAdLoaded reading false.
        idleUntil(exitAd::isAdLoaded);
        assertFalse("the page ad was shown once loaded", pageAd.isAdLoaded());

        // Back shows the exit ad and leaves it not loaded. The following wait expects it to load
        // again.
        activity.onBackPressed();
        assertFalse("the exit ad was shown", exitAd.isAdLoaded());
        idleUntil(exitAd::isAdLoaded);
    }

    @Test
    public void splashLaunchesHouseInterstitial() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Waits until the splash starts any activity, which must be the house interstitial screen.
        idleUntil(() -> shadowOf(splash).peekNextStartedActivity() != null);
        Intent launched = shadowOf(splash).getNextStartedActivity();
        assertEquals(PublisherInterstitial.class.getName(), launched.getComponent().getClassName());

        // The started intent is replayed to build that screen. Its banner must decode to a
        // 400-pixel-high bitmap served by the backend, clicking it opens the ad's store link, and
        // close finishes the screen.
        PublisherInterstitial ad = Robolectric.buildActivity(PublisherInterstitial.class, launched).setup().get();
        ImageView banner = ad.findViewById(R.id.ivAdsBanner);
        assertEquals(400, ((BitmapDrawable) banner.getDrawable()).getBitmap().getHeight());
        banner.performClick();
        assertEquals("market://details?id=example.photo.frames", shadowOf(ad).getNextStartedActivity().getDataString());
        ad.findViewById(R.id.ivAdsClose).performClick();
        assertTrue(ad.isFinishing());
    }

    @Test
    public void exitScreenShowsNativeAdThatOpensItsLink() throws Exception {
        FinalExitActivity activity = Robolectric.buildActivity(FinalExitActivity.class).setup().get();
        ImageView nativeAd = activity.findViewById(R.id.iv_native_ad);
        // The drawable appears only after the ad list and then the image have loaded. Clicking the
        // view then opens the ad's link.
        idleUntil(() -> nativeAd.getDrawable() != null);
        nativeAd.performClick();
        assertEquals("market://details?id=example.photo.frames", shadowOf(activity).getNextStartedActivity().getDataString());
    }
}
