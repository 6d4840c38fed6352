package com.google.android.gms.ads.formats;

import android.os.RemoteException;
import android.view.View;

import com.google.android.gms.internal.atp;
import com.google.android.gms.internal.kj;

import java.lang.ref.WeakReference;
import java.util.WeakHashMap;

public final class f {
	public static WeakHashMap<View, f> a = new WeakHashMap<>();
    private WeakReference<View> c;
    private atp b;

    public f(View containerView, atp delegate) {
        c = new WeakReference<>(containerView);
        b = delegate;
    }

    public final void a(c nativeAd) {
        View view;
        if (c != null) {
            view = (View)c.get();
        } else {
            view = null;
        }

        if (view == null) {
            kj.e("NativeAdViewHolder.setNativeAd containerView doesn't exist, returning");
            return;
        }
        
        if (!a.containsKey(view)) {
            a.put(view, this);
        }

        if (b != null) {
            try {
                b.a((com.google.android.gms.a.a_2) nativeAd.a());
            } catch (RemoteException remoteexception) {
                kj.b("Unable to call setNativeAd on delegate", remoteexception);
            }
        }
    }	
}
