/*
 * Checks the view holder's registration and delivery, including the case where the view has been
 * collected. It also reads k back from a parcel after writing it in two ways: through
 * writeToParcel, and through direct qu calls.
 */
package com.google.android.gms.ads.formats;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Binder;
import android.os.Parcel;
import android.view.View;

import com.google.android.gms.a.a_2;
import com.google.android.gms.internal.qu;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NativeAdFormatsTest {
    /**
     * delivered::add serves as the delegate, so every object handed to it is recorded here in
     * order.
     */
    private final List<a_2> delivered = new ArrayList<>();
    /**
     * A distinct object returned by nativeAd.a(), so the checks can prove the holder passes along
     * exactly the object the ad gives.
     */
    private final a_2 wrapper = new a_2() {
    };
    private final NativeAd nativeAd = new NativeAd() {
        @Override
        protected Object a() {
            return wrapper;
        }
    };

    @Test
    public void holderRegistersForItsViewAndHandsAdToDelegate() {
        View container = new View(RuntimeEnvironment.getApplication());
        NativeAdViewHolder holder = new NativeAdViewHolder(container, delivered::add);
        holder.setNativeAd(nativeAd);
        assertSame(holder, NativeAdViewHolder.viewHolders.get(container));
        assertEquals(List.of(wrapper), delivered);
    }

    @Test
    public void holderWhoseViewIsGoneIsNotRegistered() {
        // The map is static and shared across tests, so it is cleared to make the emptiness check
        // meaningful.
        NativeAdViewHolder.viewHolders.clear();
        // A null view gives a reference whose get returns null, which takes the early return: no
        // entry and no delivery.
        new NativeAdViewHolder(null, delivered::add).setNativeAd(nativeAd);
        assertTrue(NativeAdViewHolder.viewHolders.isEmpty());
        assertTrue(delivered.isEmpty());
    }

    private static k roundTrip(Parcel parcel) {
        // Writing leaves the position at the end, so it is rewound before reading. The parcel is
        // recycled once read.
        parcel.setDataPosition(0);
        k read = k.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        return read;
    }

    @Test
    public void optionsSurviveParcelAndUnknownFieldIsSkipped() {
        Binder binder = new Binder();
        Parcel parcel = Parcel.obtain();
        new k(true, binder).writeToParcel(parcel, 0);
        k read = roundTrip(parcel);
        assertTrue(read.a());
        assertSame(binder, read.b().asBinder());

        parcel = Parcel.obtain();
        // This parcel carries values under the numbers 7 and 1. Reading must pass over 7, take
        // false from 1 and leave b() null.
        int start = qu.a(parcel);
        qu.a(parcel, 7, true);
        qu.a(parcel, 1, false);
        qu.a(parcel, start);
        read = roundTrip(parcel);
        assertFalse(read.a());
        assertNull(read.b());
    }
}
