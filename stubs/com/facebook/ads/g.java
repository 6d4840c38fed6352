// Stand-in for the ad network's interstitial ad (no network is asked and nothing is drawn):
// a() loads and reports loaded on the main thread; b() says whether an ad is loaded; c() shows it,
// reports it displayed and, as it closes, dismissed, after which it is no longer loaded.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class g implements a_2 {
    private final Handler mainThread = new Handler(Looper.getMainLooper());
    private i listener;
    private boolean loaded;

    public g(Context context, String placementId) {
    }

    public void a(i listener) {
        this.listener = listener;
    }

    public void a() {
        mainThread.post(() -> {
            loaded = true;
            if (listener != null) {
                listener.a(this);
            }
        });
    }

    public boolean b() {
        return loaded;
    }

    public boolean c() {
        if (!loaded) {
            return false;
        }
        loaded = false;
        if (listener != null) {
            listener.d(this);
            mainThread.post(() -> listener.e(this));
        }
        return true;
    }
}
