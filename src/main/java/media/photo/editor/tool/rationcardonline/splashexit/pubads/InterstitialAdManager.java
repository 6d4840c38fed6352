/*
 * Picks a random ad from the shared static ads list, downloads its native image with Glide into a
 * static bitmap and records its link. Once both are present it tells the AdEventListener. Callers
 * then put the bitmap on an ImageView with setBannerImage and make a view open the link with
 * setOpenLinkOnClick. Every instance shares this static ad state, and constructing a new manager
 * clears it. Call setListener before showAd and fill ads first; otherwise showAd only logs or
 * reports "No Ads Found".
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
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

import java.util.ArrayList;
import java.util.Collections;

public class InterstitialAdManager {
    /**
     * Filled from outside this class; showAd shuffles it in place, so its order changes on every
     * call.
     */
    public static ArrayList<AdInfo> ads = new ArrayList<>();
    /**
     * While true, showAd logs instead of loading; reset sets it back to false.
     */
    private static boolean adShown;
    /**
     * Guards onAdLoaded so it fires at most once until the next reset.
     */
    private static boolean adLoaded;
    private static Bitmap adBitmap;
    private static String adLink = "";
    private AdEventListener listener;
    private Context context;

    public InterstitialAdManager(Context context) {
        this.context = context;
        // Clears any image and link left by an earlier instance, since those fields are static.
        reset();
    }

    private static void reset() {
        adLink = "";
        adBitmap = null;
        adShown = false;
        adLoaded = false;
    }

    /**
     * Clears the previous ad first, then takes the native image URL, not the interstitial one.
     */
    private void loadAd(AdInfo adInfo) {
        try {
            reset();
            loadImage(adInfo.getNativeUrl());
            adLink = adInfo.getApplicationLink();
            // loadImage runs before adLink is set. If Glide delivers the bitmap before into
            // returns, the target's checkReady sees an empty link and does nothing, so this call
            // is the one that reports the ad.
            checkReady();
        } catch (Exception e) {
            reportError("" + e.getMessage());
        }
    }

    /**
     * A delivered bitmap leads to checkReady; a null bitmap or a failed load to reportError.
     */
    private void loadImage(String imageUrl) {
        // With a null context nothing loads and the listener is never told.
        if (context != null) {
            // load the image as a bitmap
            Glide.with(context).load(imageUrl).asBitmap().into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> animation) {
                    if (bitmap != null && !bitmap.equals("")) {
                        InterstitialAdManager.adBitmap = bitmap;
                        checkReady();
                    } else {
                        reportError("Can't load ad1 try again");
                    }
                }

                @Override
                public void onLoadFailed(Exception e, Drawable errorDrawable) {
                    super.onLoadFailed(e, errorDrawable);
                    reportError("Can't load ad1 try again");
                }
            });
        }
    }

    /**
     * Clears the shared state before notifying, so the listener never sees a half-loaded ad.
     */
    private void reportError(String message) {
        reset();
        if (listener != null) {
            listener.onAdFailed(message);
        }
    }

    /**
     * Needs both a non-empty link and a bitmap. For example, with the link set but the image still
     * downloading, nothing fires and adLoaded stays false until the target's call finds both.
     */
    private void checkReady() {
        if (!adLoaded) {
            if (!adLink.equalsIgnoreCase("") && adBitmap != null) {
                adLoaded = true;
                if (listener != null) {
                    listener.onAdLoaded();
                }
            } else {
                adLoaded = false;
            }
        }
    }

    public Boolean isOnline(Context context) {
        ConnectivityManager conMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = conMgr.getActiveNetworkInfo();
        if (netInfo == null || !netInfo.isConnected()) {
            return false;
        }
        return true;
    }

    /**
     * Despite the name, this only starts loading; the caller displays the image through
     * setBannerImage after onAdLoaded.
     */
    public void showAd() {
        String message;
        if (isOnline(context)) {
            if (listener != null) {
                if (!adShown) {
                    if (ads != null && ads.size() > 0) {
                        // Shuffling and then taking element 0 picks a random ad.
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
            // Offline, the same selection and load run as when online; the only difference is the
            // extra connection log at the end.
            adLoaded = false;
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
            message = "Check your internet connection.";
            Log.v("PubAdInterstitial", message);
        }
    }

    /**
     * adLink is read at tap time, so the view opens whichever ad is current then. If no app can
     * handle the link, a toast is shown instead.
     */
    public void setOpenLinkOnClick(View view) {
        view.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                try {
                    context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(adLink)));
                } catch (ActivityNotFoundException e) {
                    if (context != null) {
                        Toast.makeText(context, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
                    }
                }
            }
        });
    }

    /**
     * Shows the image loaded from the native URL; before onAdLoaded the bitmap may still be null.
     */
    public void setBannerImage(ImageView view) {
        view.setImageBitmap(adBitmap);
    }

    public void setListener(AdEventListener adEventListener) {
        listener = adEventListener;
    }

    /**
     * A class rather than an interface, so callers override only the events they need; the
     * defaults do nothing.
     */
    public static class AdEventListener {
        public void onAdLoaded() {
        }

        public void onAdFailed(String message) {
        }
    }

}
