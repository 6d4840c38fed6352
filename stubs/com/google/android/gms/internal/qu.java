// Stand-in for the ads SDK's safe-parcel writer. An object is a header (OBJECT_ID, then its size)
// followed by its fields; each field is a header int with its id in the low 16 bits, then an int
// size, then the value.
package com.google.android.gms.internal;

import android.os.IBinder;
import android.os.Parcel;

public final class qu {
    static final int OBJECT_ID = 20293;

    /** Begins the object; returns the position that a(parcel, position) finishes. */
    public static int a(Parcel parcel) {
        return begin(parcel, OBJECT_ID);
    }

    public static void a(Parcel parcel, int id, boolean value) {
        // The size always follows as its own int; the SDK's writer packs a size under 0xFFFF into
        // the header's high 16 bits instead.
        parcel.writeInt(id);
        parcel.writeInt(4);
        parcel.writeInt(value ? 1 : 0);
    }

    public static void a(Parcel parcel, int id, IBinder binder, boolean writeNull) {
        if (binder == null) {
            if (writeNull) {
                parcel.writeInt(id);
                parcel.writeInt(0);
            }
            return;
        }
        int start = begin(parcel, id);
        parcel.writeStrongBinder(binder);
        a(parcel, start);
    }

    /** Writes the size of what was written since start into its header. */
    public static void a(Parcel parcel, int start) {
        int end = parcel.dataPosition();
        parcel.setDataPosition(start - 4);
        parcel.writeInt(end - start);
        parcel.setDataPosition(end);
    }

    private static int begin(Parcel parcel, int id) {
        parcel.writeInt(id);
        parcel.writeInt(0);
        return parcel.dataPosition();
    }
}
