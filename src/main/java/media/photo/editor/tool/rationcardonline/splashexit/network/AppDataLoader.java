/*
 * Fetches five kinds of JSON lists over HTTP with Volley and delivers each result to the calling
 * screen through a listener interface. Every fetch method builds its URL from a base in AppConfig,
 * caches the raw response text in preferences, and checks the boolean "status" field. When status
 * is true, the matching parse method turns the "data" array into model objects. The callback is
 * reached by casting the passed Context to that interface, so the context must implement it. A
 * null list is delivered on a false status, a network error, any thrown exception or a parse
 * failure.
 */
package media.photo.editor.tool.rationcardonline.splashexit.network;

import android.content.Context;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import media.photo.editor.tool.rationcardonline.splashexit.global.AppConfig;
import media.photo.editor.tool.rationcardonline.splashexit.model.AppBanner;
import media.photo.editor.tool.rationcardonline.splashexit.model.AppInfo;
import media.photo.editor.tool.rationcardonline.splashexit.model.AppShortcut;
import media.photo.editor.tool.rationcardonline.splashexit.model.ServerCategory;

public class AppDataLoader {
    /**
     * Each callback field is overwritten with a fresh cast of the context just before every
     * delivery and is read only right after. Between requests it holds nothing but a reference to
     * the last context used.
     */
    private ServerCategoriesCallback serverCategoriesCallback;
    private AppListCallback appListCallback;


    private FeatureCategoriesCallback featureCategoriesCallback;
    private TopCategoriesCallback topCategoriesCallback;
    private NewLaunchingCallback newLaunchingCallback;


    /**
     * Separate interfaces keep feature and top results apart even though both carry AppBanner
     * lists.
     */
    public interface FeatureCategoriesCallback {
        void onFeatureCategories(ArrayList<AppBanner> categories);
    }

    public interface TopCategoriesCallback {
        void onTopCategories(ArrayList<AppBanner> categories);
    }

    /**
     * The list holds one ServerCategory per data entry, or is null.
     */
    public interface ServerCategoriesCallback {
        void onServerCategories(ArrayList<ServerCategory> appInfos);
    }

    /**
     * exit echoes the flag given to fetchAppList, so one receiver can tell which of the two cached
     * variants, exit_json or splash_json, the list belongs to.
     */
    public interface AppListCallback {
        void onAppList(ArrayList<AppInfo> appInfos, boolean exit);
    }


    /**
     * Receives AppShortcut items rather than banners, since the new-launch data carries icon
     * links.
     */
    public interface NewLaunchingCallback {
        void onNewLaunching(ArrayList<AppShortcut> appInfos);
    }


    /**
     * Requests AppConfig.categoryBaseUrl + categoryPath and reports to ServerCategoriesCallback.
     * The JSON is saved under "server_category_json" before status is checked, so a response with
     * a false status is cached too.
     */
    public void fetchServerCategories(Context context, String categoryPath) {
        try {
            // Each call creates its own Volley request queue; nothing is kept in this object
            // between calls.
            RequestQueue requestQueue = Volley.newRequestQueue(context);

            String url = AppConfig.categoryBaseUrl + categoryPath;
            JsonObjectRequest httpReq = new JsonObjectRequest(Request.Method.GET, url, new JSONObject(), new Response.Listener<JSONObject>() {
                // Volley delivers this on the main thread, so the receiver may update views
                // directly.
                @Override
                public void onResponse(JSONObject jsonObject) {
                    try {
                        // The whole response is logged at error level on every successful reply.
                        Log.e("reponseServerCat", jsonObject.toString());
                        if (jsonObject != null) {
                            AppConfig.savePrefString(context, "server_category_json", jsonObject.toString());
                            // A missing "status", or one that is neither a boolean nor the string
                            // true or false, throws JSONException and sends null through the catch
                            // below.
                            boolean status = jsonObject.getBoolean("status");
                            if (status) {

                                JSONArray dataArray = jsonObject.getJSONArray("data");
                                if (dataArray != null) {
                                    serverCategoriesCallback = (ServerCategoriesCallback) context;
                                    // A data array with an entry missing either key makes
                                    // parseServerCategories return null, which reaches the
                                    // callback unchanged.
                                    serverCategoriesCallback.onServerCategories(parseServerCategories(dataArray));
                                }
                            } else {
                                serverCategoriesCallback = (ServerCategoriesCallback) context;
                                serverCategoriesCallback.onServerCategories(null);
                            }
                        } else {
                            serverCategoriesCallback = (ServerCategoriesCallback) context;
                            serverCategoriesCallback.onServerCategories(null);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        serverCategoriesCallback = (ServerCategoriesCallback) context;
                        serverCategoriesCallback.onServerCategories(null);
                    }

                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError volleyError) {
                    serverCategoriesCallback = (ServerCategoriesCallback) context;
                    serverCategoriesCallback.onServerCategories(null);
                }
            });
            requestQueue.add(httpReq);
        } catch (Exception e) {
            e.printStackTrace();
            serverCategoriesCallback = (ServerCategoriesCallback) context;
            serverCategoriesCallback.onServerCategories(null);
        }
    }

    /**
     * The URL appends "/" and AppConfig.appId to the path: with jsonPath "list" and appId "7" it
     * is AppConfig.serverUrl + "list/7". exit picks the preference key for the cached response and
     * is passed back unchanged with every result, success or failure.
     */
    public void fetchAppList(Context context, String jsonPath, boolean exit) {
        try {
            RequestQueue requestQueue = Volley.newRequestQueue(context);
            String url = AppConfig.serverUrl + jsonPath + "/" + AppConfig.appId;
            JsonObjectRequest httpReq = new JsonObjectRequest(Request.Method.GET, url, new JSONObject(), new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject jsonObject) {
                    try {
                        Log.e("reponse1", jsonObject.toString());
                        if (jsonObject != null) {
                            if (exit) {
                                // Caching the raw text under a key chosen by exit keeps splash and
                                // exit responses from overwriting each other.
                                AppConfig.savePrefString(context, "exit_json", jsonObject.toString());
                            } else {
                                AppConfig.savePrefString(context, "splash_json", jsonObject.toString());
                            }
                            boolean status = jsonObject.getBoolean("status");
                            if (status) {

                                // Both links are written to AppConfig before data is parsed; if
                                // "ac_link" is missing, privacyLink has already changed when the
                                // exception sends null to the callback.
                                AppConfig.privacyLink = jsonObject.getString("privacy_link");
                                AppConfig.acLink = jsonObject.getString("ac_link");
                                JSONArray dataArray = jsonObject.getJSONArray("data");
                                if (dataArray != null) {
                                    appListCallback = (AppListCallback) context;
                                    // A parse failure here still leaves the two links set from
                                    // this response.
                                    appListCallback.onAppList(parseAppList(dataArray), exit);
                                }
                            } else {
                                appListCallback = (AppListCallback) context;
                                appListCallback.onAppList(null, exit);
                            }
                        } else {
                            appListCallback = (AppListCallback) context;
                            appListCallback.onAppList(null, exit);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        appListCallback = (AppListCallback) context;
                        appListCallback.onAppList(null, exit);
                    }

                }
            }, new Response.ErrorListener() {
                // Network failures, timeouts and non-success HTTP codes arrive here; exit is still
                // passed so the receiver knows which request failed.
                @Override
                public void onErrorResponse(VolleyError volleyError) {
                    appListCallback = (AppListCallback) context;
                    appListCallback.onAppList(null, exit);
                }
            });

            requestQueue.add(httpReq);
        } catch (Exception e) {
            e.printStackTrace();

            appListCallback = (AppListCallback) context;
            appListCallback.onAppList(null, exit);

        }
    }

    /**
     * All or nothing: an entry that is not an object or lacks either key makes the method return
     * null rather than a partial list. With three entries where the second has no banner, the
     * result is null, not a shorter list, and an empty array gives an empty list.
     */
    public ArrayList<ServerCategory> parseServerCategories(JSONArray dataArrays) {
        ArrayList<ServerCategory> appInfos = new ArrayList<>();
        try {
            for (int i = 0; i < dataArrays.length(); i++) {
                ServerCategory appInfo = new ServerCategory();
                appInfo.setName(dataArrays.getJSONObject(i).getString("server_category_name"));
                appInfo.setBanner(dataArrays.getJSONObject(i).getString("server_category_banner"));
                appInfos.add(appInfo);
            }
        } catch (Exception e) {
            return null;
        }

        return appInfos;
    }

    /**
     * Maps each entry to an AppInfo in array order and returns null if any entry lacks
     * "application_name", "application_link" or "icon_link".
     */
    public ArrayList<AppInfo> parseAppList(JSONArray dataArrays) {
        ArrayList<AppInfo> appInfos = new ArrayList<>();
        try {
            // For data [{"application_name":"A","application_link":"L","icon_link":"I"}] the
            // result is one AppInfo holding A, L and I.
            for (int i = 0; i < dataArrays.length(); i++) {
                AppInfo appInfo = new AppInfo();
                appInfo.setName(dataArrays.getJSONObject(i).getString("application_name"));
                appInfo.setLink(dataArrays.getJSONObject(i).getString("application_link"));
                appInfo.setIcon(dataArrays.getJSONObject(i).getString("icon_link"));
                appInfos.add(appInfo);
            }
        } catch (Exception e) {
            return null;
        }
        return appInfos;
    }


    /**
     * Same flow as fetchServerCategories, against categoryBaseUrl + featurePath, caching under
     * "feature_category_json" and reporting AppBanner lists to FeatureCategoriesCallback.
     */
    public void fetchFeatureCategories(Context context, String featurePath) {
        try {
            RequestQueue requestQueue = Volley.newRequestQueue(context);

            String url = AppConfig.categoryBaseUrl + featurePath;
            JsonObjectRequest httpReq = new JsonObjectRequest(Request.Method.GET, url, new JSONObject(), new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject jsonObject) {
                    try {
                        Log.e("reponseFeatureCat", jsonObject.toString());
                        if (jsonObject != null) {
                            AppConfig.savePrefString(context, "feature_category_json", jsonObject.toString());
                            boolean status = jsonObject.getBoolean("status");
                            if (status) {
                                JSONArray dataArray = jsonObject.getJSONArray("data");
                                if (dataArray != null) {
                                    // Feature results land in the context's onFeatureCategories; a
                                    // context that does not implement FeatureCategoriesCallback
                                    // makes this cast throw ClassCastException.
                                    featureCategoriesCallback = (FeatureCategoriesCallback) context;
                                    featureCategoriesCallback.onFeatureCategories(parseFeatureCategories(dataArray));
                                }
                            } else {
                                featureCategoriesCallback = (FeatureCategoriesCallback) context;
                                featureCategoriesCallback.onFeatureCategories(null);
                            }
                        } else {
                            featureCategoriesCallback = (FeatureCategoriesCallback) context;
                            featureCategoriesCallback.onFeatureCategories(null);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        featureCategoriesCallback = (FeatureCategoriesCallback) context;
                        featureCategoriesCallback.onFeatureCategories(null);
                    }

                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError volleyError) {
                    featureCategoriesCallback = (FeatureCategoriesCallback) context;
                    featureCategoriesCallback.onFeatureCategories(null);
                }
            });
            requestQueue.add(httpReq);
        } catch (Exception e) {
            e.printStackTrace();
            featureCategoriesCallback = (FeatureCategoriesCallback) context;
            featureCategoriesCallback.onFeatureCategories(null);
        }
    }

    /**
     * Reads the same three keys as parseTopCategories and CategoryAppsLoader.parseApps, so all
     * three accept one entry format; order follows the array.
     */
    public ArrayList<AppBanner> parseFeatureCategories(JSONArray dataArrays) {
        ArrayList<AppBanner> appInfos = new ArrayList<>();
        try {
            for (int i = 0; i < dataArrays.length(); i++) {
                AppBanner appInfo = new AppBanner();
                appInfo.setApplicationName(dataArrays.getJSONObject(i).getString("application_name"));
                appInfo.setPackageName(dataArrays.getJSONObject(i).getString("package_name"));
                appInfo.setBanner(dataArrays.getJSONObject(i).getString("banner"));

                appInfos.add(appInfo);
            }
        } catch (Exception e) {
            return null;
        }
        return appInfos;
    }


    /**
     * Mirrors fetchFeatureCategories with its own path, the preference key "top_category_json" and
     * TopCategoriesCallback. The two can be in flight at once because each call has its own queue
     * and callback field.
     */
    public void fetchTopCategories(Context context, String topPath) {
        try {
            RequestQueue requestQueue = Volley.newRequestQueue(context);

            String url = AppConfig.categoryBaseUrl + topPath;
            JsonObjectRequest httpReq = new JsonObjectRequest(Request.Method.GET, url, new JSONObject(), new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject jsonObject) {
                    try {
                        Log.e("reponseTopsCat", jsonObject.toString());
                        if (jsonObject != null) {
                            AppConfig.savePrefString(context, "top_category_json", jsonObject.toString());
                            boolean status = jsonObject.getBoolean("status");
                            if (status) {
                                // A "data" key that is absent or not an array throws and ends in
                                // null; an empty array yields an empty list, not null.
                                JSONArray dataArray = jsonObject.getJSONArray("data");
                                if (dataArray != null) {
                                    topCategoriesCallback = (TopCategoriesCallback) context;
                                    topCategoriesCallback.onTopCategories(parseTopCategories(dataArray));
                                }
                            } else {
                                topCategoriesCallback = (TopCategoriesCallback) context;
                                topCategoriesCallback.onTopCategories(null);
                            }
                        } else {
                            topCategoriesCallback = (TopCategoriesCallback) context;
                            topCategoriesCallback.onTopCategories(null);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        topCategoriesCallback = (TopCategoriesCallback) context;
                        topCategoriesCallback.onTopCategories(null);
                    }

                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError volleyError) {
                    topCategoriesCallback = (TopCategoriesCallback) context;
                    topCategoriesCallback.onTopCategories(null);
                }
            });
            requestQueue.add(httpReq);
        } catch (Exception e) {
            e.printStackTrace();
            topCategoriesCallback = (TopCategoriesCallback) context;
            topCategoriesCallback.onTopCategories(null);
        }
    }

    /**
     * Returns null if any entry misses "application_name", "package_name" or "banner"; otherwise
     * it returns one AppBanner per entry.
     */
    public ArrayList<AppBanner> parseTopCategories(JSONArray dataArrays) {
        ArrayList<AppBanner> appInfos = new ArrayList<>();
        try {
            for (int i = 0; i < dataArrays.length(); i++) {
                AppBanner appInfo = new AppBanner();
                appInfo.setApplicationName(dataArrays.getJSONObject(i).getString("application_name"));
                appInfo.setPackageName(dataArrays.getJSONObject(i).getString("package_name"));
                appInfo.setBanner(dataArrays.getJSONObject(i).getString("banner"));

                appInfos.add(appInfo);
            }
        } catch (Exception e) {
            return null;
        }
        return appInfos;
    }


    /**
     * Requests AppConfig.serverUrl + splashLinkPath with no app id appended, unlike fetchAppList.
     */
    public void fetchNewLaunching(Context context, String splashLinkPath) {
        try {
            RequestQueue requestQueue = Volley.newRequestQueue(context);

        String url = AppConfig.serverUrl + splashLinkPath;
        JsonObjectRequest httpReq = new JsonObjectRequest(Request.Method.GET, url, new JSONObject(), new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                try {
                    Log.e("reponseNewLaunching", jsonObject.toString());
                    if (jsonObject != null) {
                        // The preference key is the current value of AppConfig.splashLinkPath, not
                        // the splashLinkPath argument, so the cache entry follows the configured
                        // path even when a different one is fetched.
                        AppConfig.savePrefString(context, AppConfig.splashLinkPath, jsonObject.toString());
                        boolean status = jsonObject.getBoolean("status");
                        if (status) {
                            JSONArray dataArray = jsonObject.getJSONArray("data");
                            if (dataArray != null) {
                                newLaunchingCallback = (NewLaunchingCallback) context;
                                // parseNewLaunching returns null when any entry is incomplete, and
                                // that null is what the receiver gets.
                                newLaunchingCallback.onNewLaunching(parseNewLaunching(dataArray));
                            }
                        } else {
                            newLaunchingCallback = (NewLaunchingCallback) context;
                            newLaunchingCallback.onNewLaunching(null);
                        }
                    } else {
                        newLaunchingCallback = (NewLaunchingCallback) context;
                        newLaunchingCallback.onNewLaunching(null);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    newLaunchingCallback = (NewLaunchingCallback) context;
                    newLaunchingCallback.onNewLaunching(null);
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                newLaunchingCallback = (NewLaunchingCallback) context;
                newLaunchingCallback.onNewLaunching(null);
            }
        });
        // Queued requests run asynchronously, so this method returns before any callback unless
        // building the request throws.
        requestQueue.add(httpReq);
    } catch (Exception e) {
        e.printStackTrace();
        newLaunchingCallback = (NewLaunchingCallback) context;
        newLaunchingCallback.onNewLaunching(null);
    }
}

    /**
     * Produces AppShortcut entries from "application_name", "package_name" and "icon_link"; an
     * entry lacking any of them makes the whole result null.
     */
    public ArrayList<AppShortcut> parseNewLaunching(JSONArray dataArrays) {
        ArrayList<AppShortcut> appInfos = new ArrayList<>();
        try {
            for (int i = 0; i < dataArrays.length(); i++) {
                AppShortcut appInfo = new AppShortcut();

                appInfo.setApplicationName(dataArrays.getJSONObject(i).getString("application_name"));
                appInfo.setPackageName(dataArrays.getJSONObject(i).getString("package_name"));
                appInfo.setIconLink(dataArrays.getJSONObject(i).getString("icon_link"));
                appInfos.add(appInfo);

            }
        } catch (Exception e) {
            return null;
        }
        return appInfos;
    }
}
