// Stand-in for the push service's SDK (not the service itself): b(context) starts the init
// builder, whose a() keeps the context and makes this device's user id once (a random UUID, kept
// in preferences); p() gives the subscription state, whose a().a() is that user id.
package com.onesignal;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class am {
    private static Context appContext;

    public enum l {
        None, InAppAlert, Notification
    }

    public static c b(Context context) {
        return new c(context);
    }

    public static d p() {
        return new d();
    }

    private static SharedPreferences prefs() {
        return appContext.getSharedPreferences("push_stand_in", Context.MODE_PRIVATE);
    }

    public static class c {
        private final Context context;

        c(Context context) {
            this.context = context;
        }

        public c a(boolean autoPromptLocation) {
            return this;
        }

        public c a(l displayOption) {
            return this;
        }

        public c b(boolean unsubscribeWhenDisabled) {
            return this;
        }

        public c c(boolean promptForPermission) {
            return this;
        }

        public void a() {
            appContext = context.getApplicationContext();
            if (!prefs().contains("user_id")) {
                prefs().edit().putString("user_id", UUID.randomUUID().toString()).commit();
            }
        }
    }

    public static class d {
        public e a() {
            return new e();
        }
    }

    public static class e {
        public String a() {
            return prefs().getString("user_id", null);
        }
    }
}
