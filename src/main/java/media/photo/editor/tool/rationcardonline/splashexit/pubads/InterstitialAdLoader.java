/*
 * Fetches this app's ad list from the server with one Volley GET, stores the raw JSON in
 * preferences under "ads_json", turns the "data" array into AdInfo objects and hands the list to
 * the Context passed to loadAds. That Context must implement InterstitialLoadCallback, because
 * every result, success or failure, is delivered by casting it.
 */
package media.photo.editor.tool.rationcardonline.splashexit.pubads;

import android.content.Context;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import media.photo.editor.tool.rationcardonline.splashexit.global.AppConfig;

public class InterstitialAdLoader {
    /**
     * Set from the Context just before each callback, so it points at the receiver of the latest
     * result.
     */
    InterstitialLoadCallback callback;

    /**
     * If any element lacks one of the seven keys, or holds a value there that getString cannot
     * read, the call throws and the whole method returns null rather than a partial list. An empty
     * array gives an empty list.
     */
    public ArrayList<AdInfo> parseAds(JSONArray array) {
        ArrayList arrayList = new ArrayList();
        int i = 0;
        try {
            while (i < array.length()) {
                AdInfo adInfo = new AdInfo();
                adInfo.setName(array.getJSONObject(i).getString("application_name"));
                adInfo.setLink(array.getJSONObject(i).getString("application_link"));
                adInfo.setIconLink(array.getJSONObject(i).getString("icon_link"));
                // Server image names are relative, and the base is joined by plain concatenation.
                // With a base of "img/" and "interstitial":"a.png", the stored URL is "img/a.png".
                adInfo.setInterstitialUrl(AppConfig.imageBaseUrl + array.getJSONObject(i).getString("interstitial"));
                adInfo.setNativeUrl(AppConfig.imageBaseUrl + array.getJSONObject(i).getString("native"));
                adInfo.setBannerUrl(AppConfig.imageBaseUrl + array.getJSONObject(i).getString("banner"));
                adInfo.setDescription(array.getJSONObject(i).getString("desc"));
                arrayList.add(adInfo);
                i++;
            }
            return arrayList;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * linkPath is the path segment placed between serverUrl and appId. Every outcome ends in
     * onAdsLoaded, and failures pass null.
     */
    public void loadAds(final Context context, String linkPath) {
        // Catches failures while the queue or the request is being built, so those cases also end
        // in a null callback.
        try {
            // GET request for the ad list; the context receives the result
            Volley.newRequestQueue(context).add(new JsonObjectRequest(Request.Method.GET, AppConfig.serverUrl + linkPath + "/" + AppConfig.appId, new JSONObject(), new Response.Listener<JSONObject>() {
                public void onResponse(JSONObject response) {

                    try {
                        Log.e("custom int", response.toString());
                        if (response != null) {
                            // The response is saved before the status check, so a response with a
                            // false status still replaces the cached JSON.
                            AppConfig.savePrefString(context, "ads_json", response.toString());
                            // A missing "status" key throws here, and the catch below turns that
                            // into onAdsLoaded(null).
                            if (response.getBoolean("status")) {
                                JSONArray dataArray = response.getJSONArray("data");
                                if (dataArray != null) {
                                    InterstitialAdLoader.this.callback = (InterstitialLoadCallback) context;
                                    // parseAds can itself return null, so a receiver gets null
                                    // both for a failed request and for one malformed entry.
                                    InterstitialAdLoader.this.callback.onAdsLoaded(InterstitialAdLoader.this.parseAds(dataArray));
                                    return;
                                }
                                InterstitialAdLoader.this.callback = (InterstitialLoadCallback) context;
                                InterstitialAdLoader.this.callback.onAdsLoaded(null);
                                return;
                            }
                            InterstitialAdLoader.this.callback = (InterstitialLoadCallback) context;
                            InterstitialAdLoader.this.callback.onAdsLoaded(null);
                            return;
                        }
                        InterstitialAdLoader.this.callback = (InterstitialLoadCallback) context;
                        InterstitialAdLoader.this.callback.onAdsLoaded(null);
                    } catch (Exception e) {
                        e.printStackTrace();
                        InterstitialAdLoader.this.callback = (InterstitialLoadCallback) context;
                        InterstitialAdLoader.this.callback.onAdsLoaded(null);
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // Network and HTTP errors land here; the error detail is dropped and the
                    // receiver only gets null.
                    InterstitialAdLoader.this.callback = (InterstitialLoadCallback) context;
                    InterstitialAdLoader.this.callback.onAdsLoaded(null);
                }
            }));
        } catch (Exception e) {
            e.printStackTrace();
            this.callback = (InterstitialLoadCallback) context;
            this.callback.onAdsLoaded(null);
        }
    }

    public interface InterstitialLoadCallback {
        void onAdsLoaded(ArrayList<AdInfo> arrayList);
    }
}
