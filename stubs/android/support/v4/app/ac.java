// Stand-in for the support library's NotificationCompat under its short name: d is the builder,
// handing on to the framework's Notification.Builder.
package android.support.v4.app;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.net.Uri;
import android.widget.RemoteViews;

public class ac {
    public static class d {
        private final Notification.Builder builder;

        public d(Context context) {
            builder = new Notification.Builder(context);
        }

        public d a(int smallIcon) {
            builder.setSmallIcon(smallIcon);
            return this;
        }

        public d c(CharSequence ticker) {
            builder.setTicker(ticker);
            return this;
        }

        public d a(Uri sound) {
            builder.setSound(sound);
            return this;
        }

        public d a(PendingIntent contentIntent) {
            builder.setContentIntent(contentIntent);
            return this;
        }

        public d b(boolean autoCancel) {
            builder.setAutoCancel(autoCancel);
            return this;
        }

        public d a(RemoteViews content) {
            builder.setContent(content);
            return this;
        }

        public d b(RemoteViews bigContent) {
            // Calls the framework setter, which exists only from API 24; the support library's
            // builder also applies this view on API 16 to 23.
            builder.setCustomBigContentView(bigContent);
            return this;
        }

        public Notification a() {
            return builder.build();
        }
    }
}
