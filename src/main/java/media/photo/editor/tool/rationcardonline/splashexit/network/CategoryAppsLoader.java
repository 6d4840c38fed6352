/*
 * Posts a category type to a category endpoint and returns the matching promoted apps as AppBanner
 * objects through CategoryAppsCallback. The request is a form POST whose single field comes from
 * getParams. The reply text is parsed into JSON here, and on a true "status" parseApps turns the
 * "data" array into banners. The callback is found by casting the context, and it receives null
 * for a false status, a network error, malformed JSON, a missing key or a parse failure.
 */
package media.photo.editor.tool.rationcardonline.splashexit.network;

import android.content.Context;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import media.photo.editor.tool.rationcardonline.splashexit.global.AppConfig;
import media.photo.editor.tool.rationcardonline.splashexit.model.AppBanner;

public class CategoryAppsLoader {
    /**
     * Reassigned from the context on each delivery; it carries no state between requests.
     */
    CategoryAppsCallback callback;

    public interface CategoryAppsCallback {
        void onCategoryApps(ArrayList<AppBanner> apps);
    }

    public void fetchCategoryApps(Context context, String url, String categoryType) {
        try {
            RequestQueue requestQueue = Volley.newRequestQueue(context);
            // For url "apps" the request goes to AppConfig.categoryBaseUrl + "apps".
            String url2 = AppConfig.categoryBaseUrl + url;
            StringRequest stringRequest = new StringRequest(Request.Method.POST, url2, new Response.Listener<String>() {
                @Override
                public void onResponse(String result) {
                    try {
                        Log.e("H Category", "  "+result);
                        if (result != null) {
                            // Malformed text throws JSONException here and ends in the null
                            // callback below.
                            JSONObject jsonObject = new JSONObject(result);
                            if (jsonObject!= null) {
                                boolean status = jsonObject.getBoolean("status");
                                if (status) {
                                    // This flag is set as soon as status is true, before the data
                                    // array is read or parsed, so it stays true even if that step
                                    // then fails.
                                    AppConfig.savePrefBoolean(context, "server_category_get_json", true);
                                    JSONArray dataArray = jsonObject.getJSONArray("data");

                                    if (dataArray != null) {
                                        callback = (CategoryAppsCallback) context;
                                        callback.onCategoryApps(parseApps(dataArray));
                                    }
                                } else {
                                    callback = (CategoryAppsCallback) context;
                                    callback.onCategoryApps(null);
                                }
                            } else {
                                callback = (CategoryAppsCallback) context;
                                callback.onCategoryApps(null);
                            }

                        } else {
                            callback = (CategoryAppsCallback) context;
                            callback.onCategoryApps(null);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        callback = (CategoryAppsCallback) context;
                        callback.onCategoryApps(null);
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    callback = (CategoryAppsCallback) context;
                    callback.onCategoryApps(null);
                }
            }) {
                @Override
                protected Map<String, String> getParams() {
                    Map<String, String> param = new HashMap<String, String>();
                    param.put("category_type", categoryType);
                    return param;
                }
            };

            requestQueue.add(stringRequest);
        } catch (Exception e) {
            e.printStackTrace();
            callback = (CategoryAppsCallback) context;
            callback.onCategoryApps(null);
        }
    }

    /**
     * Same all-or-nothing rule as the AppDataLoader parsers: one entry missing "application_name",
     * "package_name" or "banner" returns null, and an empty array returns an empty list.
     */
    public ArrayList<AppBanner> parseApps(JSONArray dataArrays) {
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
}
