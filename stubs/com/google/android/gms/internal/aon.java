// Stand-in for the ads SDK's binder interface that k carries.
package com.google.android.gms.internal;

import android.os.IInterface;

public interface aon extends IInterface {
}
