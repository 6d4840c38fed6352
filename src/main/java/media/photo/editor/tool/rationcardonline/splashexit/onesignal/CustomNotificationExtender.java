package media.photo.editor.tool.rationcardonline.splashexit.onesignal;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.support.v4.app.ac;
import android.util.Log;
import android.view.View;
import android.widget.RemoteViews;

import com.onesignal.NotificationExtenderService;
import com.onesignal.OSNotificationReceivedResult;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

import media.photo.editor.tool.rationcardonline.R;
import media.photo.editor.tool.rationcardonline.splashexit.global.AppConfig;

import org.json.JSONArray;
import org.json.JSONObject;

public class CustomNotificationExtender extends NotificationExtenderService {
    public static int nextNotificationId = 1;
    private NotificationHelper notificationHelper;

    public CustomNotificationExtender() {
    }

    public static Bitmap downloadBitmap(String url) {
        try {
            URL urlConnection = new URL(url);
            HttpURLConnection connection = (HttpURLConnection) urlConnection
                    .openConnection();
            connection.setDoInput(true);
            connection.connect();
            try (InputStream input = connection.getInputStream()) {
                return BitmapFactory.decodeStream(input);
            } finally {
                connection.disconnect();
            }
        } catch (IOException e) {
            return null;
        }
    }

    public static ArrayList<AppNotification> pendingApps = new ArrayList<>();

    private void sendNotification(AppNotification objGcmModel) {

        Log.e("OneSignalExample", "NotificationID objGcmModel: " + objGcmModel);

        NotificationTask asyncTask = new NotificationTask(objGcmModel);
        asyncTask.execute(new String[0]);
    }

    @Override
    protected boolean onNotificationProcessing(final OSNotificationReceivedResult notif) {

        JSONObject data = notif.payload.additionalData;
        Log.e("OneSignalExample", "NotificationID data: " + data);

        if (data != null) {
            try {
                Log.e("OneSignalExample", "NotificationID data: " + data);
                if (data.getString("apps") != null && !data.getString("apps").equals("")) {
                    try {
                        JSONArray jsonArray = new JSONArray(data.getString("apps"));
                        if (jsonArray != null && jsonArray.length() > 0) {
                            for (int intIterator = 0; intIterator < jsonArray.length(); intIterator++) {

                                AppNotification app = new AppNotification();
                                app.setMessage(jsonArray.getJSONObject(intIterator).getString("message"));
                                if (jsonArray.getJSONObject(intIterator).getString("banner_url") != null && !jsonArray.getJSONObject(intIterator).getString("banner_url").equals("")) {
                                    app.setBanner(AppConfig.imageBaseUrl + jsonArray.getJSONObject(intIterator).getString("banner_url"));
                                }

                                app.setIcon(jsonArray.getJSONObject(intIterator).getString("icon_url"));
                                app.setLink(jsonArray.getJSONObject(intIterator).getString("play_link"));
                                app.setAppName(jsonArray.getJSONObject(intIterator).getString("app_name"));
                                app.setId(nextNotificationId++);

                                sendNotification(app);
                            }
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        return false;
                    }

                }
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        }

        return true;
    }

    // Downloads the images and builds the notification off the main thread, then posts it.
    class NotificationTask extends AsyncTask {
        NotificationManager notificationManager;
        AppNotification app;
        ac.d compatBuilder;
        Notification.Builder notificationBuilder;

        public NotificationTask(AppNotification app) {
            this.app = app;
        }

        protected Bitmap buildNotification(String... args) {
            try {
                RemoteViews remoteViewSmall = new RemoteViews(getPackageName(),
                        R.layout.notification);

                Bitmap bmIcon = downloadBitmap(app.getIcon());

                if (bmIcon != null) {
                    remoteViewSmall.setImageViewBitmap(R.id.ivAppImage, bmIcon);
                    remoteViewSmall.setViewVisibility(R.id.ivAppImage, View.VISIBLE);
                } else {
                    remoteViewSmall.setViewVisibility(R.id.ivAppImage, View.GONE);
                }
                remoteViewSmall.setTextViewText(R.id.txtAppName, app.getAppName());
                remoteViewSmall.setTextViewText(R.id.txtAppDescription, app.getMessage());


                RemoteViews remoteViewBig = null;
                if (app.getBanner() != null && !app.getBanner().equals("")) {
                    Bitmap bmBanner = downloadBitmap(app.getBanner());
                    if (bmBanner != null) {
                        remoteViewBig = new RemoteViews(getPackageName(), R.layout.notification_big);
                        remoteViewBig.setImageViewBitmap(R.id.ivAppImage, bmIcon);
                        remoteViewBig.setImageViewBitmap(R.id.ivBanner, bmBanner);
                        remoteViewBig.setTextViewText(R.id.txtAppName, app.getAppName());
                        remoteViewBig.setTextViewText(R.id.txtAppDescription, app.getMessage());
                    }
                }

                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(app.getLink()));
                PendingIntent pendingIntent = PendingIntent.getActivity(CustomNotificationExtender.this, app.getId(), intent, PendingIntent.FLAG_UPDATE_CURRENT);
                Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    notificationHelper = new NotificationHelper(getApplicationContext());
                    notificationBuilder = notificationHelper.buildNotification(remoteViewSmall, remoteViewBig, pendingIntent, defaultSoundUri);
                } else {
                    compatBuilder = new ac.d(CustomNotificationExtender.this)
                            .a(R.drawable.ic_bell_1).c(getString(R.string.app_name))
                            .a(defaultSoundUri).a(pendingIntent).b(true)
                            .a(remoteViewSmall);
                    if (remoteViewBig != null) {
                        compatBuilder.b(remoteViewBig);
                    }
                }

                notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                return null;
            } catch (Exception ex) {
                ex.printStackTrace();
                Log.e("OneSignalExample", " " + ex.getMessage());

            }
            return null;
        }

        protected void showNotification(Bitmap bitmap) {
            super.onPostExecute(bitmap);
            if (notificationManager != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    notificationManager.notify(app.getId(), notificationBuilder.build());
                } else {
                    notificationManager.notify(app.getId(), compatBuilder.a());
                }
            }

        }

        @Override
        protected Object doInBackground(Object[] args) {
            return buildNotification((String[]) args);
        }

        @Override
        protected void onPostExecute(Object result) {
            showNotification((Bitmap) result);
        }

    }

}
