/*
 * Uses a plain activity as host and records every listener call in a list, so each test can assert
 * the exact events and their order. Image URLs point at the local backend, where a missing file
 * makes the load fail. The static ad pools of both ad classes are set directly before each ad
 * object is made.
 */
package media.photo.editor.tool.rationcardonline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import media.photo.editor.tool.rationcardonline.splashexit.pubads.AdInfo;
import media.photo.editor.tool.rationcardonline.splashexit.pubads.InterstitialAdManager;
import media.photo.editor.tool.rationcardonline.splashexit.pubads.PublisherInterstitial;

/** The rules the house ads rest on: what a request does with an empty pool, no listener, an ad showing, a bad image; closing tells the listener. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // real image decoding, so that a reply that isn't an image fails
public class HouseAdRulesTest extends BackendTestBase {
    /**
     * JUnit makes a new test instance for each test, so each test gets its own host activity and
     * an empty event list.
     */
    private final Activity app = Robolectric.buildActivity(Activity.class).setup().get();
    private final List<String> events = new ArrayList<>();

    /**
     * The pool holds one ad whose interstitial image is served from the backend's image path. It
     * is set before construction because the interstitial reads the static pool.
     */
    private PublisherInterstitial interstitial(String image) {
        AdInfo ad = new AdInfo();
        ad.setLink("market://details?id=example.photo.frames");
        ad.setInterstitialUrl(backend.url() + "/app/images/" + image);
        PublisherInterstitial.ads = new ArrayList<>(Collections.singletonList(ad));
        return new PublisherInterstitial(app);
    }

    /**
     * On load it launches the ad at once. On close it records the event and still runs the base
     * onAdClosed; the super call means the listener type is a class with its own onAdClosed.
     */
    private PublisherInterstitial.InterstitialListener recorder(final PublisherInterstitial interstitial) {
        return new PublisherInterstitial.InterstitialListener() {
            @Override
            public void onAdLoaded() {
                events.add("loaded");
                interstitial.launchAd();
            }

            @Override
            public void onAdFailed(String message) {
                events.add(message);
            }

            @Override
            public void onAdClosed() {
                events.add("closed");
                super.onAdClosed();
            }
        };
    }

    /**
     * Only onAdFailed is overridden, so failure messages gain a manager prefix while other events
     * go to the base class.
     */
    private InterstitialAdManager manager() {
        InterstitialAdManager manager = new InterstitialAdManager(app);
        manager.setListener(new InterstitialAdManager.AdEventListener() {
            @Override
            public void onAdFailed(String message) {
                events.add("manager: " + message);
            }
        });
        return manager;
    }

    @Test
    public void emptyPoolReportsNoAdsFound() {
        PublisherInterstitial.ads = new ArrayList<>();
        PublisherInterstitial interstitial = new PublisherInterstitial(app);
        interstitial.setListener(recorder(interstitial));
        interstitial.requestAd();
        InterstitialAdManager.ads = new ArrayList<>();
        manager().showAd();
        // Both empty pools must fail at once with the same message, the interstitial first.
        assertEquals(List.of("No Ads Found", "manager: No Ads Found"), events);
    }

    @Test
    public void requestWithoutListenerOrWhileShowingDoesNothing() throws Exception {
        PublisherInterstitial interstitial = interstitial("ad_interstitial.png");
        // With no listener set, the request does nothing, and even after a wait nothing is loaded.
        interstitial.requestAd();
        idleAfterWait();
        assertFalse(interstitial.isLoaded());

        interstitial.setListener(recorder(interstitial));
        interstitial.requestAd();
        idleUntil(() -> events.contains("loaded"));
        // A request made while the ad is launched does nothing: no second loaded event arrives
        // after the wait.
        interstitial.requestAd();
        assertFalse(interstitial.isLoaded());
        idleAfterWait();
        assertEquals(List.of("loaded"), events);

        // The launch started the ad screen from the host. Building that screen from the intent,
        // closing it and destroying it must add closed.
        ActivityController<PublisherInterstitial> launched = Robolectric.buildActivity(PublisherInterstitial.class,
                shadowOf(app).getNextStartedActivity()).setup();
        launched.get().findViewById(R.id.ivAdsClose).performClick();
        launched.destroy();
        assertEquals(List.of("loaded", "closed"), events);
    }

    @Test
    public void failedImageLoadReportsAndResets() throws Exception {
        PublisherInterstitial interstitial = interstitial("missing.png");
        interstitial.setListener(recorder(interstitial));
        interstitial.requestAd();
        idleUntil(() -> !events.isEmpty());
        // A missing image must report this message and leave the interstitial not loaded, so it
        // can be requested again.
        assertEquals(List.of("Can't load ad try again"), events);
        assertFalse(interstitial.isLoaded());

        AdInfo ad = new AdInfo();
        ad.setLink("market://details?id=example.photo.frames");
        ad.setNativeUrl(backend.url() + "/app/images/missing.png");
        InterstitialAdManager.ads = new ArrayList<>(Collections.singletonList(ad));
        manager().showAd();
        idleUntil(() -> events.size() == 2);
        // The manager reports its own failure message, which reads ad1 where the interstitial's
        // reads ad.
        assertEquals("manager: Can't load ad1 try again", events.get(1));
    }
}
