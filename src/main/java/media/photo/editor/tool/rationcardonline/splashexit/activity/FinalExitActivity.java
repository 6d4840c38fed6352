/*
 * Shows the exit screen. onCreate builds a four-column grid, wires Yes and No, registers a
 * connectivity receiver, and starts both the exit-list fetch and a native ad load. The app list
 * arrives through onAppList and is fetched again whenever the network comes back, while the ad is
 * requested only once. The ad reply fills the static pool, and a manager then loads an image into
 * the ad view and makes the view open the ad's link.
 */
package media.photo.editor.tool.rationcardonline.splashexit.activity;

import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import java.util.ArrayList;

import media.photo.editor.tool.rationcardonline.R;
import media.photo.editor.tool.rationcardonline.splashexit.adapter.SplashAdapter;
import media.photo.editor.tool.rationcardonline.splashexit.global.AppConfig;
import media.photo.editor.tool.rationcardonline.splashexit.global.NetworkChangeReceiver;
import media.photo.editor.tool.rationcardonline.splashexit.model.AppInfo;
import media.photo.editor.tool.rationcardonline.splashexit.network.AppDataLoader;
import media.photo.editor.tool.rationcardonline.splashexit.pubads.AdInfo;
import media.photo.editor.tool.rationcardonline.splashexit.pubads.InterstitialAdManager;
import media.photo.editor.tool.rationcardonline.splashexit.pubads.NativeAdLoader;
import media.photo.editor.tool.rationcardonline.splashexit.util.ViewLookup;

/**
 * Exit screen: the exit apps from the backend as cards and a house native ad; Yes leaves the app,
 * No goes back.
 */
public class FinalExitActivity extends AppCompatActivity implements AppDataLoader.AppListCallback, NativeAdLoader.NativeLoadCallback {
    private NetworkChangeReceiver networkChangeReceiver;
    private RecyclerView appList;
    private ImageView nativeAdView;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_final_exit);
        View root = getWindow().getDecorView();
        appList = ViewLookup.findView(root, R.id.rv_exit_apps);
        appList.setLayoutManager(new GridLayoutManager(this, 4));
        nativeAdView = ViewLookup.findView(root, R.id.iv_native_ad);
        ViewLookup.findView(root, R.id.btn_yes).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // finishAffinity closes this activity and those below it in the task with the same
                // affinity, so the app is left rather than just this screen.
                finishAffinity();
            }
        });
        ViewLookup.findView(root, R.id.btn_no).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A plain finish returns to the screen that started this one.
                finish();
            }
        });
        networkChangeReceiver = new NetworkChangeReceiver(this);
        registerReceiver(networkChangeReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        loadApps();
        new NativeAdLoader().loadAds(this, AppConfig.pubAdsNativeLinkPath);
    }

    private void loadApps() {
        // Passes true as the last argument, where the splash passes false. onAppList does not read
        // the flag it gets back.
        new AppDataLoader().fetchAppList(this, AppConfig.exitLinkPath, true);
    }

    public void onNetworkChanged() {
        if (AppConfig.isNetworkConnected(this)) {
            loadApps();
        }
    }

    @Override
    public void onAppList(ArrayList<AppInfo> appInfos, boolean exit) {
        // A null reply leaves the grid as it was, so a failed reload keeps the earlier cards.
        if (appInfos != null) {
            appList.setAdapter(new SplashAdapter(this, appInfos));
        }
    }

    @Override
    public void onAdsLoaded(ArrayList<AdInfo> ads) {
        if (ads != null) {
            // The manager works from the static pool, so the pool is filled before the manager is
            // made. With an empty pool, the manager reports no ads through its listener instead.
            InterstitialAdManager.ads = ads;
            final InterstitialAdManager manager = new InterstitialAdManager(this);
            // The listener must be set before showAd, so that on load the image and its click link
            // are bound to the ad view. Nothing is bound if the load fails.
            manager.setListener(new InterstitialAdManager.AdEventListener() {
                @Override
                public void onAdLoaded() {
                    manager.setBannerImage(nativeAdView);
                    manager.setOpenLinkOnClick(nativeAdView);
                }
            });
            manager.showAd();
        }
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(networkChangeReceiver);
        super.onDestroy();
    }
}
