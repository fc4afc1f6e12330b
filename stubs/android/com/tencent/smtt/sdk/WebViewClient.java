/*
 * Stand-in for the X5 SDK's WebViewClient, written from the app's calls: ShowWebActivity
 * subclasses it (no-arg constructor, onPageStarted) and hands it to AgentWeb. The X5 WebView
 * stand-in calls it from the platform android.webkit.WebViewClient callbacks.
 */
package com.tencent.smtt.sdk;

import android.graphics.Bitmap;

public class WebViewClient {

    public WebViewClient() {
    }

    /** Return true to keep the WebView from loading url itself. */
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return false;
    }

    public void onPageStarted(WebView view, String url, Bitmap favicon) {
    }
}
