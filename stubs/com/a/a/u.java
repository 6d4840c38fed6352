// Stand-in for Volley's VolleyError under its short name; carries the error Volley reported.
package com.a.a;

import com.android.volley.VolleyError;

public class u extends VolleyError {
    public u(VolleyError cause) {
        super(cause);
    }
}
