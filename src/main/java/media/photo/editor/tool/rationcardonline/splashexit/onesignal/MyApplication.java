package media.photo.editor.tool.rationcardonline.splashexit.onesignal;

import android.app.Application;

import com.onesignal.am;

public class MyApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        am.b(this)
                .a(false)
                .a(am.l.Notification)
                .b(true)
                .c(true)
                .a();
    }

    @Override
    public void onTerminate() {
        super.onTerminate();

    }
}
