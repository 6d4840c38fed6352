// Stand-in for the push service's received-notification result: c.f is the additional data that
// the notification's payload carries.
package com.onesignal;

import org.json.JSONObject;

public class af {
    public final b c;

    af(JSONObject additionalData) {
        c = new b(additionalData);
    }

    public static class b {
        public final JSONObject f;

        b(JSONObject additionalData) {
            f = additionalData;
        }
    }
}
