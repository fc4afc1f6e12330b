/*
 * Stand-in for the X5 SDK's WebChromeClient, written from the app's calls: ShowWebActivity
 * subclasses it (no-arg constructor, onProgressChanged calling super) and hands it to AgentWeb.
 * The X5 WebView stand-in calls it from the platform android.webkit.WebChromeClient callbacks.
 */
package com.tencent.smtt.sdk;

public class WebChromeClient {

    public WebChromeClient() {
    }

    /** newProgress runs from 0 to 100 while a page loads. */
    public void onProgressChanged(WebView view, int newProgress) {
    }
}
