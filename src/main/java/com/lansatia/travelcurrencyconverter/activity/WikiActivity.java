/*
 * Shows a wiki page in an in-app WebView. The URL extra is appended to the wiki_base_url string
 * resource and loaded with JavaScript enabled. The inner WebViewClient keeps every link inside the
 * WebView, counts followed links in pages, and swaps the WebView for a loading FeedbackView while
 * a page loads. onBackPressed uses that count to step back through the WebView history before it
 * closes the activity. Every back press first requests a full-screen ad.
 */
package com.lansatia.travelcurrencyconverter.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.lansatia.common.view.FeedbackView;
import com.lansatia.travelcurrencyconverter.R;

public class WikiActivity extends BaseActivity {
    private static final String TAG = WikiActivity.class.getName();

    public static final String EXTRA_URL = "extra_url";

    private WebView webview;

    private String mCurrentUrl;

    /**
     * Counts navigations to URLs other than the first one loaded. onBackPressed lowers it by one
     * on each goBack, and once it is zero the back key closes the activity.
     */
    private int pages = 0;

    private FeedbackView feedbackView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wiki_view);
        String uri = getIntent().getStringExtra(EXTRA_URL);
        mCurrentUrl = getString(R.string.wiki_base_url) + uri;
        feedbackView = (FeedbackView) findViewById(R.id.feedbackView);
        webview = (WebView) findViewById(R.id.wiki_web_view);
        webview.setWebViewClient(new WikiWebViewClient());
        webview.getSettings().setJavaScriptEnabled(true);
        webview.loadUrl(mCurrentUrl);
    }

    @Override
    protected void onStart() {
        super.onStart();
        mCurrencyAnalytics.trackActivityStart(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        mCurrencyAnalytics.trackActivityStop();
    }

    @Override
    public void onBackPressed() {
        showFullAd();
        // Goes back in the WebView while a followed link is counted. Otherwise it closes with a
        // fade-in and slide-out transition.
        if (pages > 0) {
            pages--;
            webview.goBack();
        } else {
            super.onBackPressed();
            overridePendingTransition(android.R.anim.fade_in, R.anim.slide_out_horizontal);
        }
    }

    /**
     * Returns null when url is null, so callers must check the result before starting it. The url
     * is only the part that onCreate appends to the base address.
     */
    public static Intent getStartIntent(Context context, String url) {
        Intent intent = null;
        if (url != null) {
            intent = new Intent(context, WikiActivity.class);
            intent.putExtra(EXTRA_URL, url);
        }
        return intent;
    }

    private class WikiWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Only a link to a URL other than the one first loaded raises the back counter.
            if (!mCurrentUrl.equals(url)) {
                pages++;
            }
            view.loadUrl(url);
            // Returning true after loading the URL here keeps the navigation inside this WebView
            // rather than passing the link on to another app.
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // Hides the page and shows a loading message until onPageFinished switches the two
            // views back.
            webview.setVisibility(View.GONE);
            feedbackView.setVisibility(View.VISIBLE);
            feedbackView.setMessageType(FeedbackView.LOADING);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            webview.setVisibility(View.VISIBLE);
            feedbackView.setVisibility(View.GONE);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            // Load errors are only logged here, and nothing is shown to the user for them.
            Log.d(TAG, "Error code:" + errorCode + " description: " + description + " url: " + failingUrl);
        }
    }
}
