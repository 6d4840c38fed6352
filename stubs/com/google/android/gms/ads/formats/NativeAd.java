// Stand-in for the ads SDK's NativeAd: a() gives the ad's object wrapper.
package com.google.android.gms.ads.formats;

public abstract class NativeAd {
    protected abstract Object a();
}
