package media.photo.editor.tool.rationcardonline.splashexit.onesignal;

import android.app.Application;

import com.onesignal.OneSignal;

public class MyApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        OneSignal.startInit(this)
                .a(false)
                .inFocusDisplaying(OneSignal.OSInFocusDisplayOption.Notification)
                .b(true)
                .c(true)
                .init();
    }

    @Override
    public void onTerminate() {
        super.onTerminate();

    }
}
