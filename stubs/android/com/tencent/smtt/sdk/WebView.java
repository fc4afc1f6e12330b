/*
 * Stand-in for the X5 SDK's WebView, written from the app's calls: ShowWebActivity only receives
 * it as a callback parameter; AgentWeb creates it. Like the X5 one it is a FrameLayout; it holds
 * a platform android.webkit.WebView (getView()) and forwards the platform client callbacks to
 * the X5-typed clients.
 */
package com.tencent.smtt.sdk;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class WebView extends FrameLayout {

    private final android.webkit.WebView view;

    public WebView(Context context) {
        this(context, null);
    }

    public WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Always the platform WebView here, while the X5 one uses the X5 core when it has loaded.
        view = new android.webkit.WebView(context);
        addView(view, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /** The platform WebView that shows the pages. */
    public android.webkit.WebView getView() {
        return view;
    }

    public void setWebViewClient(final WebViewClient client) {
        // Only these two callbacks are forwarded here, while the X5 WebView delivers all of its
        // client callbacks.
        view.setWebViewClient(client == null ? null : new android.webkit.WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(android.webkit.WebView v, String url) {
                return client.shouldOverrideUrlLoading(WebView.this, url);
            }

            @Override
            public void onPageStarted(android.webkit.WebView v, String url, Bitmap favicon) {
                client.onPageStarted(WebView.this, url, favicon);
            }
        });
    }

    public void setWebChromeClient(final WebChromeClient client) {
        view.setWebChromeClient(client == null ? null : new android.webkit.WebChromeClient() {
            @Override
            public void onProgressChanged(android.webkit.WebView v, int newProgress) {
                client.onProgressChanged(WebView.this, newProgress);
            }
        });
    }
}
