package media.photo.editor.tool.rationcardonline.splashexit.onesignal;

import android.app.IntentService;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

import com.onesignal.OneSignal;

public class RegistrationIntentService extends IntentService implements TokenRegistrar.RegistrationCallback {

    public RegistrationIntentService() {
        super("RegIntentService");
    }

    private void sendTokenToServer(String token) {

        TokenRegistrar tokenRegistrar = new TokenRegistrar();
        tokenRegistrar.registerToken(this, token);
    }


    @Override
    public void onRegistrationResult(boolean success) {
        stopSelf();
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        try {
            String token = OneSignal.getPermissionSubscriptionState().getSubscriptionStatus().getUserId();
            sendTokenToServer(token);
            Log.e("rrb", "onHandleIntent: " + token);
        } catch (Exception e) {
            sharedPreferences.edit().putBoolean("sentTokenToServer", false).apply();
        }
    }
}
