package media.photo.editor.tool.rationcardonline.splashexit.pubads;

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

/**
 * Delivers results by casting the Context to NativeLoadCallback. Any other Context makes the cast
 * throw.
 */
public class NativeAdLoader {
    NativeLoadCallback callback;

    /**
     * All or nothing: one entry that lacks any of the seven keys makes the whole result null, not
     * a shorter list. Image names get imageBaseUrl prefixed, so a base of "img/" and "b.png" give
     * "img/b.png".
     */
    public ArrayList<AdInfo> parseAds(JSONArray serverAds) {
        ArrayList<AdInfo> parseAds = new ArrayList();
        try {
            for (int idx = 0; idx < serverAds.length(); idx++) {
                AdInfo ad = new AdInfo();
                ad.setName(serverAds.getJSONObject(idx).getString("application_name"));
                ad.setLink(serverAds.getJSONObject(idx).getString("application_link"));
                ad.setIconLink(serverAds.getJSONObject(idx).getString("icon_link"));
                ad.setInterstitialUrl(AppConfig.imageBaseUrl + serverAds.getJSONObject(idx).getString("interstitial"));
                ad.setNativeUrl(AppConfig.imageBaseUrl + serverAds.getJSONObject(idx).getString("native"));
                ad.setBannerUrl(AppConfig.imageBaseUrl + serverAds.getJSONObject(idx).getString("banner"));
                ad.setDescription(serverAds.getJSONObject(idx).getString("desc"));
                parseAds.add(ad);
            }
            return parseAds;

        } catch (Exception e) {
            return null;
        }
    }

    /**
     * The request URL is serverUrl + linkPath + "/" + appId. Every path ends in onAdsLoaded, with
     * null passed for a false status, missing data, a network error or an exception.
     */
    public void loadAds(final Context context, String linkPath) {

        try {
            RequestQueue queue = Volley.newRequestQueue(context);
            String url = AppConfig.serverUrl + linkPath + "/" + AppConfig.appId;
            // GET request for the ad list; the context receives the result
            queue.add(new JsonObjectRequest(Request.Method.GET, url, new JSONObject(), new Response.Listener<JSONObject>() {
                public void onResponse(JSONObject response) {

                    try {
                        // toString() runs before the null check, so a null response ends up in the
                        // catch, which still reports null.
                        Log.e("custom native", response.toString());
                        if (response != null) {
                            // The reply is stored before status is checked, so even a failed reply
                            // replaces the saved copy.
                            AppConfig.savePrefString(context, "ads_json", response.toString());
                            if (response.getBoolean("status")) {
                                JSONArray serverAds = response.getJSONArray("data");
                                // getJSONArray throws rather than returning null when "data" is
                                // missing, so that case reaches the catch.
                                if (serverAds != null) {
                                    callback = (NativeLoadCallback) context;
                                    callback.onAdsLoaded(parseAds(serverAds));
                                    return;
                                }
                                callback = (NativeLoadCallback) context;
                                callback.onAdsLoaded(null);
                                return;
                            }
                            callback = (NativeLoadCallback) context;
                            callback.onAdsLoaded(null);
                            return;
                        }
                        callback = (NativeLoadCallback) context;
                        callback.onAdsLoaded(null);
                    } catch (Exception e) {
                        e.printStackTrace();
                        callback = (NativeLoadCallback) context;
                        callback.onAdsLoaded(null);
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    callback = (NativeLoadCallback) context;
                    callback.onAdsLoaded(null);
                }
            }));
        } catch (Exception e) {
            e.printStackTrace();
            callback = (NativeLoadCallback) context;
            callback.onAdsLoaded(null);
        }
    }

    public interface NativeLoadCallback {
        void onAdsLoaded(ArrayList<AdInfo> arrayList);
    }
}
