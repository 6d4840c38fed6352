package media.photo.editor.tool.rationcardonline.splashexit.global;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.ArrayList;

import media.photo.editor.tool.rationcardonline.R;
import media.photo.editor.tool.rationcardonline.splashexit.model.AppBanner;
import media.photo.editor.tool.rationcardonline.splashexit.model.AppInfo;
import media.photo.editor.tool.rationcardonline.splashexit.model.AppShortcut;
import media.photo.editor.tool.rationcardonline.splashexit.model.ServerCategory;

public class AppConfig {
    public static String appId = "277";
    public static String serverUrl = "http://app-backend.example/app/service";
    public static String imageBaseUrl = "http://app-backend.example/app/images/";
    public static String splashLinkPath = "/app_link/media_photo_editor_splash";
    public static String exitLinkPath = "/app_link/media_photo_editor_exit";
    public static String pubAdsLinkPath = "/app_link/media_photo_editor_pubads";
    public static String pubAdsNativeLinkPath = "/app_link/media_photo_editor_pubads_native";

    public static String categoryBaseUrl = "http://catalog-host.example/panchhi/app";
    public static String categoryPath = "/serverCategory";
    public static String appDataPath = "/serverCategoryAppData?";

    public static String topCategoryPath = "/topCategory";
    public static String featureCategoryPath = "/featureCategory";
    public static String newLaunchesPath = "/newLaunches";

    public static String privacyLink = "";
    public static String acLink = "";


    public static String emptyValueA = "";
    public static String emptyValueB = "";

    public static ArrayList<AppInfo> categoryApps = new ArrayList<>();
    public static ArrayList<AppInfo> categoryAppsTop = new ArrayList<>();
    public static ArrayList<ServerCategory> serverCategories = new ArrayList<>();
    public static ArrayList<AppBanner> topCategories = new ArrayList<>();
    public static ArrayList<AppBanner> featureCategories = new ArrayList<>();
    public static ArrayList<AppBanner> newLaunchCategories = new ArrayList<>();
    public static ArrayList<AppShortcut> newLaunchList = new ArrayList<>();
    public static ArrayList<String> stringItems = new ArrayList<>();

    public static Boolean isNetworkConnected(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }

    public static String getPrefString(Context ctx, String key) {
        String data = "";
        if (ctx != null) {
            SharedPreferences prefs = ctx.getSharedPreferences(ctx.getString(R.string.app_name), Context.MODE_PRIVATE);
            data = prefs.getString(key, "");
        }
        return data;
    }

    public static void savePrefString(Context context, String key, String value) {
        SharedPreferences prefs = context.getSharedPreferences(context.getString(R.string.app_name), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(key, value);
        editor.commit();
    }

    public static void savePrefBoolean(Context context, String key, boolean value) {
        SharedPreferences prefs = context.getSharedPreferences(context.getString(R.string.app_name), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(key, value);
        editor.commit();
    }

    public static boolean getPrefBoolean(Context ctx, String key) {
        boolean data = false;
        if (ctx != null) {
            SharedPreferences prefs = ctx.getSharedPreferences(ctx.getString(R.string.app_name), Context.MODE_PRIVATE);
            data = prefs.getBoolean(key, false);
        }
        return data;
    }

}
