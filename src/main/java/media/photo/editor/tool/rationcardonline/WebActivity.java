/*
 * Shows one web page in a WebView, with a progress bar and two interstitial ads; the URL and
 * action bar title come from the intent extras "site" and "title". One ad is loaded in onCreate
 * and shown as soon as it finishes loading. The other is shown when the user leaves with back or
 * the home button, and it is loaded again after each dismissal. Links open inside the same
 * WebView, and the title reads "Loading..." until progress reaches 100.
 */
package media.photo.editor.tool.rationcardonline;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

public class WebActivity extends AppCompatActivity
{
    /**
     * Exit ad; its onInterstitialDismissed handler reloads it, so a loaded ad is ready for the
     * next exit.
     */
    private InterstitialAd exitInterstitial;

    /**
     * Shows nothing when the ad is null or has not finished loading, and the caller carries on
     * either way.
     */
    public void showExitAd()
    {
        if (exitInterstitial != null)
        {
            if (exitInterstitial.isAdLoaded())
            {
                exitInterstitial.show();
                return;
            }
        }
    }

    ProgressBar progressBar;
    private InterstitialAd pageInterstitial;

    WebView webView;

    private void createExitAd(Context context)
    {
        exitInterstitial = new InterstitialAd(this, context.getResources().getString(R.string.fb_inter));
        exitInterstitial.setAdListener(new InterstitialAdListener()
        {

            public void onError(Ad ad, AdError error)
            {
            }

            public void onAdLoaded(Ad ad)
            {
            }

            public void onAdClicked(Ad ad)
            {
            }

            public void onLoggingImpression(Ad ad)
            {
            }

            public void onInterstitialDisplayed(Ad ad)
            {
            }

            public void onInterstitialDismissed(Ad ad)
            {
                loadExitAd();
            }
        });
    }

    private void createInterstitial(Context context)
    {
        // Uses the same fb_inter placement id as the exit ad.
        pageInterstitial = new InterstitialAd(this, context.getResources().getString(R.string.fb_inter));
        pageInterstitial.setAdListener(new InterstitialAdListener()
        {

            public void onError(Ad ad, AdError error)
            {
            }

            public void onAdLoaded(Ad ad)
            {
                // Shows the ad as soon as loading completes, so it appears over the page soon
                // after onCreate.
                showInterstitial();
            }

            public void onAdClicked(Ad ad)
            {
            }

            public void onLoggingImpression(Ad ad)
            {
            }

            public void onInterstitialDisplayed(Ad ad)
            {
            }

            public void onInterstitialDismissed(Ad ad)
            {
            }
        });
    }

    private void loadExitAd()
    {
        if (exitInterstitial != null)
        {
            exitInterstitial.loadAd();
            return;
        }
    }

    private void loadInterstitial()
    {
        if (pageInterstitial != null)
        {
            pageInterstitial.loadAd();
            return;
        }
    }

    public boolean onCreateOptionsMenu(Menu menu)
    {
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    public void onBackPressed() {
        // The superclass handles back first, then showExitAd shows the exit ad if it is loaded.
        super.onBackPressed();
        showExitAd();
    }
    protected void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        setContentView(R.layout.activity_web1);
        // Each ad is created before its load call because the load methods skip a null ad.
        createExitAd(this);
        loadExitAd();
        createInterstitial(this);
        loadInterstitial();
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(getIntent().getStringExtra("title"));
        progressBar = (ProgressBar)findViewById(R.id.progressBar);
        webView = (WebView)findViewById(R.id.webView);
        progressBar.setMax(100);
        WebSettings websettings = webView.getSettings();
        websettings.setJavaScriptEnabled(true);
        websettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webView.setInitialScale(1);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        webView.setScrollbarFadingEnabled(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setDisplayZoomControls(false);
        webView.loadUrl(getIntent().getStringExtra("site"));
        webView.setWebViewClient(new WebViewClient());
        // Each setWebViewClient call replaces the one before it, so the anonymous subclass set
        // below is the client that handles links and errors.
        webView.setWebViewClient(new InternalWebViewClient());
        webView.setWebChromeClient(new WebChromeClient()
        {

            @SuppressLint({"WrongConstant"})
            public void onProgressChanged(WebView webview, int i)
            {
                // Every progress step shows the bar and sets the title to "Loading..."; at 100 the
                // bar is hidden and the page's own title replaces it.
                progressBar.setVisibility(View.VISIBLE);
                progressBar.setProgress(i);
                setTitle("Loading...");
                if (i == 100)
                {
                    progressBar.setVisibility(View.GONE);
                    setTitle(webview.getTitle());
                }
                super.onProgressChanged(webview, i);
            }

        });
        webView.setWebViewClient(new InternalWebViewClient()
        {
            @SuppressLint({"WrongConstant"})
            public void onReceivedError(WebView webview, WebResourceRequest webresourcerequest, WebResourceError webresourceerror)
            {
                // Every reported load error shows this toast, then the default handling runs.
                Toast.makeText(getApplicationContext(), "Net Connection is very slow", Toast.LENGTH_SHORT).show();
                super.onReceivedError(webview, webresourcerequest, webresourceerror);
            }
        });
        // The bar starts at 60 until the first onProgressChanged call sets the real value.
        progressBar.setProgress(60);
    }

    public boolean onOptionsItemSelected(MenuItem menuitem)
    {
        // Home shows the exit ad and finishes the activity; any other item reloads the "site" URL
        // and passes on to the superclass.
        switch (menuitem.getItemId())
        {
        default:
            webView.loadUrl(getIntent().getStringExtra("site"));
            return super.onOptionsItemSelected(menuitem);

        case android.R.id.home:
            showExitAd();
            finish();
            return true;
        }
    }

    public void showInterstitial()
    {
        if (pageInterstitial != null)
        {
            if (pageInterstitial.isAdLoaded())
            {
                pageInterstitial.show();
                return;
            }
        }
    }

    private class InternalWebViewClient extends WebViewClient
    {

        @SuppressLint({"WrongConstant"})
        public boolean shouldOverrideUrlLoading(WebView webview, String s)
        {
            // Every link is loaded in this same WebView and true is returned; the bar becomes
            // visible until progress reaches 100.
            webview.loadUrl(s);
            progressBar.setVisibility(View.VISIBLE);
            return true;
        }

        private InternalWebViewClient()
        {
        }

    }

}
