// Stand-in for the ads SDK's native-ad view delegate: a(wrapper) takes the ad to show.
package com.google.android.gms.internal;

import android.os.RemoteException;

import com.google.android.gms.a.a_2;

public interface atp {
    void a(a_2 nativeAdWrapper) throws RemoteException;
}
