// Stand-in for Volley's StringRequest under its short name; hands on to com.mcxiaoke.volley.
// Subclasses give their form parameters in l().
package com.a.a.a;

import com.a.a.p;
import com.a.a.u;
import com.android.volley.toolbox.StringRequest;

import java.util.Map;

public class n extends StringRequest {
    public n(int method, String url, p.b<String> listener, p.a errorListener) {
        super(method, url, listener::a, error -> errorListener.a(new u(error)));
    }

    protected Map<String, String> l() {
        return null;
    }

    @Override
    protected Map<String, String> getParams() {
        return l();
    }
}
