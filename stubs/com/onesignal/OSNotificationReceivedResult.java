// Stand-in for the push service's received-notification result: payload.additionalData is the
// additional data that the notification's payload carries.
package com.onesignal;

import org.json.JSONObject;

public class OSNotificationReceivedResult {
    public final OSNotificationPayload payload;

    OSNotificationReceivedResult(JSONObject additionalData) {
        payload = new OSNotificationPayload(additionalData);
    }

    /**
     * Only additionalData here; the SDK's payload also carries title, body and more.
     */
    public static class OSNotificationPayload {
        public final JSONObject additionalData;

        OSNotificationPayload(JSONObject additionalData) {
            this.additionalData = additionalData;
        }
    }
}
