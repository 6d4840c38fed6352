// Stand-in for the push service's SDK (not the service itself): startInit(context) starts the init
// builder, whose init() keeps the context and makes this device's user id once (a random UUID, kept
// in preferences); the subscription state's status gives that user id. The builder's a, b and c
// settings change nothing here.
package com.onesignal;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class OneSignal {
    private static Context appContext;

    public enum OSInFocusDisplayOption {
        None, InAppAlert, Notification
    }

    public static Builder startInit(Context context) {
        return new Builder(context);
    }

    public static OSPermissionSubscriptionState getPermissionSubscriptionState() {
        return new OSPermissionSubscriptionState();
    }

    private static SharedPreferences prefs() {
        return appContext.getSharedPreferences("push_stand_in", Context.MODE_PRIVATE);
    }

    public static class Builder {
        private final Context context;

        Builder(Context context) {
            this.context = context;
        }

        public Builder a(boolean setting) {
            return this;
        }

        /**
         * Ignored here; the SDK uses this option to decide how a notification shows while the app
         * is in focus.
         */
        public Builder inFocusDisplaying(OSInFocusDisplayOption displayOption) {
            return this;
        }

        public Builder b(boolean setting) {
            return this;
        }

        public Builder c(boolean setting) {
            return this;
        }

        public void init() {
            appContext = context.getApplicationContext();
            if (!prefs().contains("user_id")) {
                prefs().edit().putString("user_id", UUID.randomUUID().toString()).commit();
            }
        }
    }

    public static class OSPermissionSubscriptionState {
        public OSSubscriptionState getSubscriptionStatus() {
            return new OSSubscriptionState();
        }
    }

    public static class OSSubscriptionState {
        public String getUserId() {
            return prefs().getString("user_id", null);
        }
    }
}
