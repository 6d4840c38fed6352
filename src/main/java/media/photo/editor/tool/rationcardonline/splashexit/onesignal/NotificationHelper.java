package media.photo.editor.tool.rationcardonline.splashexit.onesignal;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.net.Uri;
import android.widget.RemoteViews;

import media.photo.editor.tool.rationcardonline.R;

public class NotificationHelper extends ContextWrapper {

    private NotificationManager manager;

    public NotificationHelper(Context base) {
        super(base);
        createChannel();
    }

    private NotificationManager getManager() {
        if (manager == null) {
            manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        }
        return manager;
    }

    public Notification.Builder buildNotification(RemoteViews smallremoteviews, RemoteViews bigremoteviews, PendingIntent pendingIntent, Uri sound) {
        if (bigremoteviews != null) {
            return new Notification.Builder(getApplicationContext(), "media.photo.editor.tool.rationcardonline")
                    .setSmallIcon(R.drawable.ic_bell_1)
                    .setTicker(getString(R.string.app_name))
                    .setSound(sound)
                    .setContentIntent(pendingIntent)
                    .setAutoCancel(true)
                    .setContent(smallremoteviews)
                    .setCustomBigContentView(bigremoteviews);
        } else {
            return new Notification.Builder(getApplicationContext(), "media.photo.editor.tool.rationcardonline")
                    .setSmallIcon(R.drawable.ic_bell_1)
                    .setTicker(getString(R.string.app_name))
                    .setSound(sound)
                    .setContentIntent(pendingIntent)
                    .setAutoCancel(true)
                    .setContent(smallremoteviews);
        }
    }

    public void createChannel() {

        NotificationManager notificationManager = manager;
        NotificationChannel channel = new NotificationChannel("media.photo.editor.tool.rationcardonline",
                "Channel One",
                NotificationManager.IMPORTANCE_DEFAULT);

        channel.enableLights(true);
        channel.setLightColor(Color.RED);
        channel.setShowBadge(true);
        channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
        getManager().createNotificationChannel(channel);
    }
}
