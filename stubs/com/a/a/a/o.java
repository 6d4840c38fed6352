// Stand-in for Volley's Volley.newRequestQueue under its short name; hands on to com.mcxiaoke.volley.
package com.a.a.a;

import android.content.Context;

import com.android.volley.toolbox.Volley;

public class o {
    public static com.a.a.o a(Context context) {
        return new com.a.a.o(Volley.newRequestQueue(context));
    }
}
