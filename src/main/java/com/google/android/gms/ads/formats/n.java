/*
 * Rebuilds a k from a Parcel by reading tagged fields up to the end position that qs.a returns. Id
 * 1 fills the flag and id 2 the binder; a field that is absent leaves false or null.
 */
package com.google.android.gms.ads.formats;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.qs;

public final class n implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int i = qs.a(parcel);
        IBinder ibinder = null;
        boolean flag = false;
        while (parcel.dataPosition() < i) {
            int j = parcel.readInt();
            // Only the low 16 bits of the header pick the case, so a header of 0x00050002 lands in
            // case 2; any other id goes to qs.b.
            switch (0xffff & j) {
                case 1:
                    flag = qs.c(parcel, j);
                    break;
                case 2:
                    ibinder = qs.h(parcel, j);
                    break;
                default:
                    qs.b(parcel, j);
                    break;
            }
        }
        qs.n(parcel, i);
        return new k(flag, ibinder);
    }

    @Override
    public final Object[] newArray(int size) {
        return new k[size];
    }
}
