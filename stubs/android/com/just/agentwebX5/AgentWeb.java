/*
 * Stand-in for AgentWebX5's AgentWeb (1.0.0 API, class still named AgentWeb), written from the
 * app's only use in ShowWebActivity:
 *   AgentWeb.with(activity).setAgentWebParent(parent, lp).useDefaultIndicator()
 *       .defaultProgressBarColor().setWebChromeClient(..).setWebViewClient(..)
 *       .setSecutityType(SecurityType.strict).createAgentWeb().ready().go(url)
 * then getJsInterfaceHolder(), getJsEntraceAccess(), getWebLifeCycle(), uploadFileResult(..) and
 * back(). The builder steps share one builder class (the app never names them).
 *
 * It puts an X5-typed WebView (over android.webkit.WebView, JavaScript and DOM storage on) with a
 * thin progress bar along its top into the parent, and loads the URL. Links with schemes other
 * than http(s), file, about, data and javascript are handed to other apps (ACTION_VIEW).
 */
package com.just.agentwebX5;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

public class AgentWeb {

    private static final String TAG = "AgentWeb";
    /** Colour of the default progress bar. */
    private static final int DEFAULT_PROGRESS_COLOR = 0xFF2E7DF6;

    public enum SecurityType {
        default_check, strict
    }

    private final Activity activity;
    private final FrameLayout frame;
    private final WebView webView;
    private final ProgressBar progressBar;
    private final SecurityType securityType;
    private boolean destroyed;

    private final JsInterfaceHolder jsInterfaceHolder = new JsInterfaceHolder() {
        @Override
        public JsInterfaceHolder addJavaObject(String name, Object o) {
            if (securityType == SecurityType.strict && Build.VERSION.SDK_INT < 17) {
                // Below Android 4.2 every public method would be reachable from the page.
                Log.w(TAG, "strict security: no JavaScript interface below Android 4.2");
            } else if (!destroyed) {
                webView.getView().addJavascriptInterface(o, name);
            }
            return this;
        }
    };

    private final JsEntraceAccess jsEntraceAccess = new JsEntraceAccess() {
        @Override
        public void quickCallJs(String method) {
            if (destroyed) {
                return;
            }
            String script = method + "()";
            if (Build.VERSION.SDK_INT >= 19) {
                webView.getView().evaluateJavascript(script, null);
            } else {
                webView.getView().loadUrl("javascript:" + script);
            }
        }
    };

    private final WebLifeCycle webLifeCycle = new WebLifeCycle() {
        @Override
        public void onResume() {
            if (!destroyed) {
                webView.getView().onResume();
            }
        }

        @Override
        public void onPause() {
            if (!destroyed) {
                webView.getView().onPause();
            }
        }

        @Override
        public void onDestroy() {
            if (destroyed) {
                return;
            }
            destroyed = true;
            ViewGroup parent = (ViewGroup) frame.getParent();
            if (parent != null) {
                parent.removeView(frame);
            }
            webView.getView().stopLoading();
            webView.getView().destroy();
        }
    };

    private AgentWeb(AgentBuilder builder) {
        activity = builder.activity;
        securityType = builder.securityType;
        frame = new FrameLayout(activity);
        webView = new WebView(activity);
        frame.addView(webView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (builder.indicator) {
            progressBar = new ProgressBar(activity, null, android.R.attr.progressBarStyleHorizontal);
            progressBar.setMax(100);
            progressBar.setProgressDrawable(new ClipDrawable(
                    new ColorDrawable(builder.progressColor), Gravity.LEFT, ClipDrawable.HORIZONTAL));
            progressBar.setVisibility(View.GONE);
            int height = Math.round(2 * activity.getResources().getDisplayMetrics().density);
            frame.addView(progressBar, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, height, Gravity.TOP));
        } else {
            progressBar = null;
        }

        WebSettings settings = webView.getView().getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        if (securityType == SecurityType.strict && Build.VERSION.SDK_INT < 17) {
            // Bridges the platform itself exposes on old versions.
            webView.getView().removeJavascriptInterface("searchBoxJavaBridge_");
            webView.getView().removeJavascriptInterface("accessibility");
            webView.getView().removeJavascriptInterface("accessibilityTraversal");
        }

        final WebViewClient appClient = builder.webViewClient != null ? builder.webViewClient : new WebViewClient();
        // Only shouldOverrideUrlLoading and onPageStarted reach the app's WebViewClient here; its
        // other callbacks, such as onPageFinished and load errors, never run, whereas AgentWebX5
        // passes them all on.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return openElsewhere(url) || appClient.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                showProgress(0);
                appClient.onPageStarted(view, url, favicon);
            }
        });
        final WebChromeClient appChromeClient =
                builder.webChromeClient != null ? builder.webChromeClient : new WebChromeClient();
        // Only onProgressChanged reaches the app's WebChromeClient here; its other callbacks, such
        // as titles, JavaScript dialogs and file choosers, never run, whereas AgentWebX5 passes
        // them all on.
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                showProgress(newProgress);
                appChromeClient.onProgressChanged(view, newProgress);
            }
        });

        if (builder.parent != null) {
            ViewGroup.LayoutParams lp = builder.layoutParams != null ? builder.layoutParams
                    : new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            builder.parent.addView(frame, lp);
        }
    }

    public static AgentBuilder with(Activity activity) {
        return new AgentBuilder(activity);
    }

    private void showProgress(int progress) {
        if (progressBar == null) {
            return;
        }
        progressBar.setProgress(progress);
        progressBar.setVisibility(progress >= 100 ? View.GONE : View.VISIBLE);
    }

    private boolean openElsewhere(String url) {
        Uri uri = url == null ? null : Uri.parse(url);
        String scheme = uri == null ? null : uri.getScheme();
        if (scheme == null) {
            return false;
        }
        scheme = scheme.toLowerCase();
        if (scheme.equals("http") || scheme.equals("https") || scheme.equals("file")
                || scheme.equals("about") || scheme.equals("data") || scheme.equals("javascript")) {
            return false;
        }
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
        } catch (ActivityNotFoundException | SecurityException e) {
            Log.w(TAG, "no app for " + url);
        }
        return true;
    }

    private void load(final String url) {
        if (url == null || url.length() == 0) {
            Log.w(TAG, "no URL to load");
            return;
        }
        // Posted, so interfaces added right after go() are in place before the page loads.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!destroyed) {
                    webView.getView().loadUrl(url);
                }
            }
        });
    }

    public JsInterfaceHolder getJsInterfaceHolder() {
        return jsInterfaceHolder;
    }

    public JsEntraceAccess getJsEntraceAccess() {
        return jsEntraceAccess;
    }

    public WebLifeCycle getWebLifeCycle() {
        return webLifeCycle;
    }

    /** File chooser results; pages get no file chooser here, so there is nothing to deliver. */
    public void uploadFileResult(int requestCode, int resultCode, Intent data) {
    }

    /** Goes one page back and returns true, or returns false when there is no page to go back to. */
    public boolean back() {
        if (!destroyed && webView.getView().canGoBack()) {
            webView.getView().goBack();
            return true;
        }
        return false;
    }

    /** Every builder step of the chain; each returns the builder itself. */
    public static final class AgentBuilder {
        private final Activity activity;
        private ViewGroup parent;
        private ViewGroup.LayoutParams layoutParams;
        private boolean indicator;
        private int progressColor = DEFAULT_PROGRESS_COLOR;
        private WebChromeClient webChromeClient;
        private WebViewClient webViewClient;
        private SecurityType securityType = SecurityType.default_check;

        AgentBuilder(Activity activity) {
            this.activity = activity;
        }

        public AgentBuilder setAgentWebParent(ViewGroup parent, ViewGroup.LayoutParams lp) {
            this.parent = parent;
            this.layoutParams = lp;
            return this;
        }

        public AgentBuilder useDefaultIndicator() {
            this.indicator = true;
            return this;
        }

        public AgentBuilder defaultProgressBarColor() {
            this.progressColor = DEFAULT_PROGRESS_COLOR;
            return this;
        }

        public AgentBuilder setWebChromeClient(WebChromeClient webChromeClient) {
            this.webChromeClient = webChromeClient;
            return this;
        }

        public AgentBuilder setWebViewClient(WebViewClient webViewClient) {
            this.webViewClient = webViewClient;
            return this;
        }

        public AgentBuilder setSecutityType(SecurityType securityType) {
            this.securityType = securityType;
            return this;
        }

        /** Builds the WebView and puts it into the parent. */
        public PreAgentWeb createAgentWeb() {
            return new PreAgentWeb(new AgentWeb(this));
        }
    }

    /** The built AgentWeb before a URL is loaded. */
    public static final class PreAgentWeb {
        private final AgentWeb agentWeb;

        PreAgentWeb(AgentWeb agentWeb) {
            this.agentWeb = agentWeb;
        }

        public PreAgentWeb ready() {
            return this;
        }

        public AgentWeb go(String url) {
            agentWeb.load(url);
            return agentWeb;
        }
    }
}
