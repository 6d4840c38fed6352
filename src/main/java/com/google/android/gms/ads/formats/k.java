/*
 * Carries a boolean flag and an optional aon through a Parcel. The constructor builds the aon from
 * a binder with aoo.a, and writeToParcel writes the flag under id 1 and that object's binder under
 * id 2, the ids n reads back.
 */
package com.google.android.gms.ads.formats;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.ak;
import com.google.android.gms.internal.aon;
import com.google.android.gms.internal.aoo;
import com.google.android.gms.internal.qr;
import com.google.android.gms.internal.qu;

@ak
public final class k extends qr {

    public static final Parcelable.Creator<k> CREATOR = new n();
    private final boolean a;
    private final aon b;

    k(boolean enabled, IBinder innerBinder) {
        this.a = enabled;
        // A null binder leaves b null, and writeToParcel then writes null for id 2.
        this.b = innerBinder != null ? aoo.a(innerBinder) : null;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        int j = qu.a(parcel);
        qu.a(parcel, 1, a());
        qu.a(parcel, 2, b != null ? b.asBinder() : null, false);
        qu.a(parcel, j);
    }

    public final boolean a() {
        return a;
    }

    public final aon b() {
        return b;
    }
}
