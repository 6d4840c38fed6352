/*
 * Serves both as a loader helper and as the full-screen activity that shows the ad. A helper built
 * with a Context picks a random ad, downloads its interstitial image into static fields and
 * reports through InterstitialListener. launchAd then starts a new instance of this activity,
 * which shows that static bitmap with a close button and opens the static link on a tap. The
 * static instance field carries the helper's listener over to the activity. Expected order:
 * setListener, requestAd, wait for onAdLoaded, then launchAd.
 */
package media.photo.editor.tool.rationcardonline.splashexit.pubads;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

import java.util.ArrayList;
import java.util.Collections;

import media.photo.editor.tool.rationcardonline.R;

public class PublisherInterstitial extends AppCompatActivity {
    /**
     * Must be filled from outside before requestAd; it is shuffled in place on each load.
     */
    public static ArrayList<AdInfo> ads = new ArrayList<>();
    /**
     * The most recent helper made with a Context; onCreate copies its listener.
     */
    private static PublisherInterstitial instance = null;
    /**
     * launchAd sets adShown, which blocks requestAd until closing, back or destroy resets it.
     * adLoaded turns true once the link and the bitmap are both present.
     */
    private static boolean adShown, adLoaded;
    private static Bitmap adBitmap;
    private static String adLink = "";
    private CountDownTimer adTimer;
    private InterstitialListener listener;
    private boolean loading = false;
    private ImageView bannerView, closeView;
    private boolean timerActive;
    /**
     * For a helper this is the caller's Context; in the launched activity, onCreate replaces it
     * with the activity itself.
     */
    private Context context;

    /**
     * Used when the system creates the activity. It leaves instance and the static ad untouched so
     * onCreate can read them.
     */
    public PublisherInterstitial() {
    }

    public PublisherInterstitial(Context context) {
        this.context = context;
        // A later helper replaces an earlier one here, so the activity takes the listener of the
        // last helper constructed.
        instance = this;
        reset();
    }

    static void closeAd() {
        reset();
    }

    private static void reset() {
        adLink = "";
        adBitmap = null;
        adShown = false;
        adLoaded = false;
    }

    /**
     * Clears the previous ad first. The bitmap may arrive only later through the target. In that
     * case this notifyIfReady call finds no image, and the target's own call reports the ad instead.
     */
    private void loadAd(AdInfo adInfo) {
        try {
            reset();
            loadImage(adInfo.getInterstitialUrl());
            adLink = adInfo.getApplicationLink();
            notifyIfReady();
        } catch (Exception e) {
            reportError("" + e.getMessage());
        }
    }

    /**
     * Fires onAdLoaded at most once until the next reset, and only when the link is non-empty and
     * the bitmap is set.
     */
    private void notifyIfReady() {
        if (!adLoaded)
            if (!adLink.equalsIgnoreCase("") && adBitmap != null) {
                adLoaded = true;
                if (listener != null)
                    listener.onAdLoaded();
            } else {
                adLoaded = false;
            }
    }

    private void loadImage(String str) {
        // With a null context nothing is loaded and the listener is never told.
        if (context != null)
            // load the image as a bitmap; success and failure come back through the target
            Glide.with(context).load(str).asBitmap().into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                    PublisherInterstitial.adBitmap = resource;
                    notifyIfReady();
                }

                @Override
                public void onLoadFailed(Exception e, Drawable errorDrawable) {
                    super.onLoadFailed(e, errorDrawable);
                    reportError("Can't load ad try again");
                }
            });
    }

    private void reportError(String str) {
        reset();
        if (listener != null) {
            listener.onAdFailed(str);
        }
    }

    public Boolean isOnline(Context context) {
        NetworkInfo networkInfo = ((ConnectivityManager) context.getSystemService("connectivity")).getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }

    public void setListener(InterstitialListener interstitialListener) {
        listener = interstitialListener;
    }

    /**
     * Call this after onAdLoaded, because the activity shows whatever bitmap is stored at that
     * moment. Setting adShown makes a requestAd made while the ad is up only log.
     */
    public void launchAd() {
        if (context != null) {
            Intent intent = new Intent(context, PublisherInterstitial.class);
            context.startActivity(intent);
            adShown = true;
            return;
        }
    }

    /**
     * Unlike the manager's showAd, this does not try to load while offline; it only logs. With a
     * listener set and an empty list, the listener gets onAdFailed("No Ads Found").
     */
    public void requestAd() {
        String message;
        if (isOnline(context)) {
            if (listener != null) {
                if (!adShown) {
                    if (ads != null && ads.size() > 0) {
                        Collections.shuffle(ads);
                        try {
                            if (ads.get(0) != null) {
                                loadAd(ads.get(0));
                            } else {
                                reportError("No Ads Found");
                            }
                        } catch (Exception e) {
                            reportError("" + e.getMessage());
                            return;
                        }
                    } else if (ads == null || ads.size() <= 0) {
                        reportError("No Ads Found");
                    }
                } else {
                    adLoaded = false;
                    message = "Can't load while showing ad.";
                    Log.v("PubAdInterstitial", message);
                }
            } else {
                adLoaded = false;
                message = "First you have to set PubAdListener.";
                Log.v("PubAdInterstitial", message);
            }
        } else {
            adLoaded = false;
            message = "Check your internet connection.";
            Log.v("PubAdInterstitial", message);
        }
    }

    public boolean isLoaded() {
        return adLoaded;
    }

    /**
     * Resets before leaving so the next requestAd is not blocked by adShown.
     */
    public void onBackPressed() {
        reset();
        super.onBackPressed();
    }

    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.publisher_interstitial1);
        // The launched activity tells the helper's listener when it closes, and shows its own toasts.
        if (instance != null) {
            listener = instance.listener;
        }
        context = this;
        bannerView = (ImageView) findViewById(R.id.ivAdsBanner);
        closeView = (ImageView) findViewById(R.id.ivAdsClose);
        // Uses the bitmap stored by the helper's load; the activity itself downloads nothing.
        bannerView.setImageBitmap(adBitmap);
        adTimer = new CountDownTimer(2000, 1000) {
            public void onFinish() {
                if (timerActive) {
                    timerActive = false;
                }
            }

            public void onTick(long j) {
            }
        };
        closeView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Resets the shared ad before finishing; onDestroy then resets again and tells the
                // listener.
                PublisherInterstitial.closeAd();
                PublisherInterstitial.this.finish();
            }
        });
        findViewById(R.id.ivAdsBanner).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                try {
                    // Reads the static link at tap time; if no app can handle it, the toast below
                    // is shown instead.
                    PublisherInterstitial.this.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(PublisherInterstitial.adLink)));
                } catch (ActivityNotFoundException e) {
                    if (PublisherInterstitial.this.context != null) {
                        Toast.makeText(PublisherInterstitial.this.context, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
                    }
                }
            }
        });
    }

    /**
     * The launched instance has the listener of the helper that launched it.
     */
    protected void onDestroy() {
        super.onDestroy();
        // Resetting here also covers ways of leaving other than the close button and the back key.
        reset();
        if (listener != null) {
            listener.onAdClosed();
        }
    }

    /**
     * A class, so callers override only what they need. The default onAdClosed clears the ad
     * state, so an override that skips super skips that reset.
     */
    public static class InterstitialListener {
        public void onAdLoaded() {
        }

        public void onAdFailed(String message) {
        }

        public void onAdClosed() {
            closeAd();
        }
    }
}
