// Stand-in for the ads SDK's binder stub: a(binder) wraps a binder as an aon.
package com.google.android.gms.internal;

import android.os.IBinder;

public final class aoo {
    public static aon a(IBinder binder) {
        return () -> binder;
    }
}
