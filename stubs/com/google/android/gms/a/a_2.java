// Stand-in for the ads SDK's object wrapper type.
package com.google.android.gms.a;

public interface a_2 {
}
