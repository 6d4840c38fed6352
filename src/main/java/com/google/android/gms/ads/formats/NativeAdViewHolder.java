/*
 * Links a container view to a holder and forwards a native ad to a delegate. setNativeAd resolves
 * the weakly held view and returns at once if it has been collected, so nothing is registered or
 * delivered. Otherwise it records this holder in the static map under that view, then passes the
 * ad's a() result, cast to a_2, to the delegate's a method.
 */
package com.google.android.gms.ads.formats;

import android.os.RemoteException;
import android.view.View;

import com.google.android.gms.internal.atp;
import com.google.android.gms.internal.kj;

import java.lang.ref.WeakReference;
import java.util.WeakHashMap;

public final class NativeAdViewHolder {
	public static WeakHashMap<View, NativeAdViewHolder> viewHolders = new WeakHashMap<>();
    private WeakReference<View> containerView;
    private atp delegate;

    public NativeAdViewHolder(View containerView, atp delegate) {
        this.containerView = new WeakReference<>(containerView);
        this.delegate = delegate;
    }

    public final void setNativeAd(NativeAd nativeAd) {
        View view;
        if (containerView != null) {
            view = containerView.get();
        } else {
            view = null;
        }

        if (view == null) {
            kj.e("NativeAdViewHolder.setNativeAd containerView doesn't exist, returning");
            return;
        }
        
        // The first holder stored for a view keeps the slot. A later holder for the same view
        // still delivers its ad but is not recorded.
        if (!viewHolders.containsKey(view)) {
            viewHolders.put(view, this);
        }

        if (delegate != null) {
            try {
                delegate.a((com.google.android.gms.a.a_2) nativeAd.a());
            } catch (RemoteException remoteexception) {
                kj.b("Unable to call setNativeAd on delegate", remoteexception);
            }
        }
    }	
}
