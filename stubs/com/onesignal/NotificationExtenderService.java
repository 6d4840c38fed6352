// Stand-in for the push service's notification extender service: where the push service would
// deliver a notification, this service takes a started intent (action
// com.onesignal.NotificationExtender) whose "payload" extra is the notification's JSON, with its
// additional data under "additionalData", and hands it to onNotificationProcessing.
package com.onesignal;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class NotificationExtenderService extends Service {
    protected abstract boolean onNotificationProcessing(OSNotificationReceivedResult notification);

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String payload = intent == null ? null : intent.getStringExtra("payload");
        if (payload != null) {
            try {
                JSONObject additionalData = new JSONObject(payload).optJSONObject("additionalData");
                // The result is ignored and nothing is ever displayed; the SDK shows the
                // notification only when this returns false.
                onNotificationProcessing(new OSNotificationReceivedResult(additionalData));
            } catch (JSONException e) {
                Log.e("PushStandIn", "payload is not JSON: " + payload, e);
            }
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
