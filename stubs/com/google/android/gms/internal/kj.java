// Stand-in for the ads SDK's logger.
package com.google.android.gms.internal;

import android.util.Log;

public final class kj {
    public static void e(String message) {
        Log.e("Ads", message);
    }

    public static void b(String message, Throwable error) {
        Log.w("Ads", message, error);
    }
}
