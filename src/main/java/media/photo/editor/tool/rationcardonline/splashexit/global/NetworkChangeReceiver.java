package media.photo.editor.tool.rationcardonline.splashexit.global;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import media.photo.editor.tool.rationcardonline.splashexit.activity.ActivityCatwiseMore;
import media.photo.editor.tool.rationcardonline.splashexit.activity.FinalExitActivity;
import media.photo.editor.tool.rationcardonline.splashexit.activity.SplashActivity;

public class NetworkChangeReceiver extends BroadcastReceiver {
    public NetworkChangeReceiver() {
    }

    Context activity;

    public NetworkChangeReceiver(Context activity) {
        this.activity = activity;
    }

    // Forwards the connectivity change to the screen that registered this receiver.
    @Override
    public void onReceive(Context context, Intent intent) {
        if (activity instanceof SplashActivity) {
            SplashActivity splashActivity = (SplashActivity) activity;
            splashActivity.onNetworkChanged();
        } else if (activity instanceof ActivityCatwiseMore) {
            ActivityCatwiseMore catwiseMore = (ActivityCatwiseMore) activity;
            catwiseMore.onNetworkChanged();
        } else if (activity instanceof FinalExitActivity) {
            FinalExitActivity exitActivity = (FinalExitActivity) activity;
            exitActivity.onNetworkChanged();
        }
    }
}
