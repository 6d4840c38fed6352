/*
 * Launch screen. onCreate wires Start, More and the app grid, registers a connectivity receiver,
 * starts two fetches on the same backend path and an interstitial load, and starts the
 * registration service while the stored token flag is false. Replies come back through the
 * callbacks: the app list is shown, the new-launching list is kept in AppConfig, and the ad pool
 * feeds a PublisherInterstitial that launches itself once loaded. Back opens the exit screen
 * instead of leaving.
 */
package media.photo.editor.tool.rationcardonline.splashexit.activity;

import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.ArrayList;

import media.photo.editor.tool.rationcardonline.R;
import media.photo.editor.tool.rationcardonline.WebActivity;
import media.photo.editor.tool.rationcardonline.splashexit.adapter.SplashAdapter;
import media.photo.editor.tool.rationcardonline.splashexit.global.AppConfig;
import media.photo.editor.tool.rationcardonline.splashexit.global.NetworkChangeReceiver;
import media.photo.editor.tool.rationcardonline.splashexit.model.AppInfo;
import media.photo.editor.tool.rationcardonline.splashexit.model.AppShortcut;
import media.photo.editor.tool.rationcardonline.splashexit.network.AppDataLoader;
import media.photo.editor.tool.rationcardonline.splashexit.onesignal.RegistrationIntentService;
import media.photo.editor.tool.rationcardonline.splashexit.pubads.AdInfo;
import media.photo.editor.tool.rationcardonline.splashexit.pubads.InterstitialAdLoader;
import media.photo.editor.tool.rationcardonline.splashexit.pubads.PublisherInterstitial;
import media.photo.editor.tool.rationcardonline.splashexit.util.ViewLookup;

/**
 * Launcher: the splash apps from the backend as cards, Start opens the portal, More the apps by
 * category, and back the exit screen. Shows a house interstitial, and registers the device until
 * the backend has its token.
 */
public class SplashActivity extends AppCompatActivity implements AppDataLoader.AppListCallback, AppDataLoader.NewLaunchingCallback,
        InterstitialAdLoader.InterstitialLoadCallback {
    private NetworkChangeReceiver networkChangeReceiver;
    private RecyclerView appList;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_splash);
        View root = getWindow().getDecorView();
        appList = ViewLookup.findView(root, R.id.rv_splash_apps);
        appList.setLayoutManager(new GridLayoutManager(this, 4));
        ViewLookup.findView(root, R.id.btn_start).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // WebActivity receives its title and the address to open as the title and site
                // extras, both taken from string resources.
                Intent intent = new Intent(SplashActivity.this, WebActivity.class);
                intent.putExtra("title", getString(R.string.app_name));
                intent.putExtra("site", getString(R.string.site));
                startActivity(intent);
            }
        });
        ViewLookup.findView(root, R.id.btn_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(SplashActivity.this, ActivityCatwiseMore.class));
            }
        });
        networkChangeReceiver = new NetworkChangeReceiver(this);
        registerReceiver(networkChangeReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        loadApps();
        new InterstitialAdLoader().loadAds(this, AppConfig.pubAdsLinkPath);
        // The flag is read on every launch, so the service is started each time until the flag
        // reads true.
        if (!AppConfig.getPrefBoolean(this, "token")) {
            startService(new Intent(this, RegistrationIntentService.class));
        }
    }

    private void loadApps() {
        AppDataLoader loader = new AppDataLoader();
        // Both requests use the splash path, and false is passed where the exit screen passes
        // true. Only the app list is fetched again on reconnect together with the new-launching
        // list; the ad is not.
        loader.fetchAppList(this, AppConfig.splashLinkPath, false);
        loader.fetchNewLaunching(this, AppConfig.splashLinkPath);
    }

    public void onNetworkChanged() {
        if (AppConfig.isNetworkConnected(this)) {
            loadApps();
        }
    }

    @Override
    public void onAppList(ArrayList<AppInfo> appInfos, boolean exit) {
        if (appInfos != null) {
            appList.setAdapter(new SplashAdapter(this, appInfos));
        }
    }

    @Override
    public void onNewLaunching(ArrayList<AppShortcut> appInfos) {
        if (appInfos != null) {
            // Only stored in the static field; nothing on this screen shows it.
            AppConfig.newLaunchList = appInfos;
        }
    }

    @Override
    public void onAdsLoaded(ArrayList<AdInfo> ads) {
        if (ads != null) {
            // The static pool must be filled before the interstitial is made, and the listener set
            // before requestAd, because a request without a listener does nothing. launchAd runs
            // only from onAdLoaded, so a failed load shows nothing.
            PublisherInterstitial.ads = ads;
            final PublisherInterstitial interstitial = new PublisherInterstitial(this);
            interstitial.setListener(new PublisherInterstitial.InterstitialListener() {
                @Override
                public void onAdLoaded() {
                    interstitial.launchAd();
                }
            });
            interstitial.requestAd();
        }
    }

    @Override
    public void onBackPressed() {
        // super is not called, so back never finishes the splash. It opens the exit screen, whose
        // No returns here.
        startActivity(new Intent(this, FinalExitActivity.class));
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(networkChangeReceiver);
        super.onDestroy();
    }
}
