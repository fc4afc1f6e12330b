/*
 * Hosts a web page in an AgentWeb view backed by the X5 WebView, loading the URL from the "murl"
 * extra. It exposes a JavaScript object named "control" so the page can ask for a toast, a share
 * sheet or closing the screen. Activity pause, resume and destroy are forwarded to AgentWeb's web
 * lifecycle. When a scan or login screen returns its matching result code, the page's reloadview
 * function is called. The back key walks the web history before finishing, and onCreate tints the
 * status bar.
 */
package com.sky.app;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.KeyEvent;
import android.webkit.JavascriptInterface;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.alibaba.fastjson.JSON;
import com.flyco.systembar.SystemBarHelper;
import com.just.agentwebX5.AgentWeb;
import com.just.agentwebX5.ChromeClientCallbackManager;
import com.sky.app.base.SimpleActivity;
import com.sky.information.entity.ShareData;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

public class ShowWebActivity extends SimpleActivity {
    @BindView(R.id.mlayout)
    LinearLayout mlayout;
    protected AgentWeb mAgentWeb;
    private String murl;
    /**
     * Request codes and result codes come in pairs: SCANCODE with SCANCODEBACK, and gologion with
     * gologionBACK. onActivityResult reloads only when both codes of a pair match.
     */
    public static final int SCANCODE = 0x03E9;
    public static final int SCANCODEBACK = 0x271C;
    public static final int gologion = 0x03EB;
    public static final int gologionBACK = 0x03EC;

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
    }

    @Override
    public int getRootViewId() {
        return R.layout.layout_web;
    }

    @Override
    public void initUI() {
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        // murl stays null when the intent has no extras, and is passed to go() as it is.
        Bundle mbundle = getIntent().getExtras();
        if (mbundle != null) {
            murl = mbundle.getString("murl");
        }
        Log.e("murl", "murl:" + murl);
        // The -1, -1 layout params are MATCH_PARENT, so the web view fills mlayout; the page loads
        // as soon as the builder reaches go().
        mAgentWeb = AgentWeb.with(this)
                .setAgentWebParent(mlayout, new LinearLayout.LayoutParams(-1, -1))
                .useDefaultIndicator()
                .defaultProgressBarColor()
                .setWebChromeClient(mWebChromeClient)
                .setWebViewClient(mWebViewClient)
                .setSecutityType(AgentWeb.SecurityType.strict)
                .createAgentWeb()
                .ready()
                .go(murl);
        if (mAgentWeb != null) {
            // From here on, page scripts can call the @JavascriptInterface methods of
            // AndroidInterface through the object named "control".
            mAgentWeb.getJsInterfaceHolder().addJavaObject("control", new AndroidInterface(mAgentWeb, this));
        }
    }

    @Override
    public void initData() {
    }

    @Override
    public void onPause() {
        // The web view is paused before the activity's own onPause, and onResume resumes it before
        // super in the same way.
        mAgentWeb.getWebLifeCycle().onPause();
        super.onPause();
    }

    @Override
    public void onDestroy() {
        mAgentWeb.getWebLifeCycle().onDestroy();
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // File-chooser results are forwarded to AgentWeb first, so page uploads complete whatever
        // the request code is; the request-specific handling runs after that.
        mAgentWeb.uploadFileResult(requestCode, resultCode, data);
        Log.e("shuaxin","======requestCode======"+resultCode);
        switch (requestCode) {
            case SCANCODE:
                if (resultCode == SCANCODEBACK) {
                    mAgentWeb.getJsEntraceAccess().quickCallJs("reloadview");
                }
                break;
            case gologion:
                if (resultCode == gologionBACK) {
                    // Returning from login also resumes the web lifecycle before the page is told
                    // to reload.
                    mAgentWeb.getWebLifeCycle().onResume();
                    mAgentWeb.getJsEntraceAccess().quickCallJs("reloadview");

                }
                break;
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is always consumed. Example: two pages deep, the first press returns to the
        // previous page; on the first page back() returns false and the activity finishes.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (!mAgentWeb.back()) {
                this.finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onResume() {
        mAgentWeb.getWebLifeCycle().onResume();
        super.onResume();
    }

    boolean backHandled = true;
    private WebViewClient mWebViewClient = new WebViewClient() {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            Log.i("Info", "BaseWebActivity onPageStarted");

        }

    };
    private WebChromeClient mWebChromeClient = new WebChromeClient() {
        @Override
        public void onProgressChanged(WebView webView, int i) {
            super.onProgressChanged(webView, i);
        }
    };
    private ChromeClientCallbackManager.ReceivedTitleCallback mCallback = new ChromeClientCallbackManager.ReceivedTitleCallback() {
        @Override
        public void onReceivedTitle(WebView view, String title) {


        }
    };

    /**
     * Page scripts reach these methods through the "control" object. Calls from JavaScript are not
     * made on the UI thread, so UI work is posted to the main-looper Handler deliver.
     */
    public class AndroidInterface {
        private AgentWeb agent;
        private Context context;
        private Handler deliver = new Handler(Looper.getMainLooper());

        public AndroidInterface(AgentWeb agent, Context context) {
            this.agent = agent;
            this.context = context;
        }


        @JavascriptInterface
        public void callAndroid(final String msg) {
            // The toast is posted to the main thread, while the log line below runs at once on the
            // calling thread. Appending "" turns a null msg into the text "null".
            deliver.post(new Runnable() {
                @Override
                public void run() {
                    Log.i("Info", "main Thread:" + Thread.currentThread());
                    Toast.makeText(context.getApplicationContext(), msg + "", Toast.LENGTH_LONG).show();

                }
            });

            Log.i("Info", "Thread:" + Thread.currentThread());
        }

        @JavascriptInterface
        public void intent_queryuserinfo() {
        }

        @JavascriptInterface
        public void addCode(final String live_id) {
        }

        @JavascriptInterface
        public void intent_share(String data) {
            Log.e("xsxs","==="+data);
            // data must be JSON that maps onto ShareData; a null result is skipped.
            ShareData mShareData = JSON.parseObject(data, ShareData.class);
            if (mShareData != null) {
                showShare(mShareData);
            }
        }

        @JavascriptInterface
        public void goLogin() {
            Log.e("dylogion", "===");
        }

        @JavascriptInterface
        public void closeView() {
            // Lets the page close this screen; the call goes through the outer instance.
            ShowWebActivity.this.finish();
        }

    }

    private void showShare(ShareData mShareData) {
        // Title URL and share URL both use linkUrl, the site label is the app name, and the
        // comment is left empty.
        OnekeyShare oks = new OnekeyShare();
        //关闭sso授权
        oks.disableSSOWhenAuthorize();

        oks.setTitle(mShareData.getTitle());
        oks.setTitleUrl(mShareData.getLinkUrl());
        oks.setText(mShareData.getContent());
        oks.setImageUrl(mShareData.getCompanyPic());
        oks.setUrl(mShareData.getLinkUrl());
        oks.setSite(getString(R.string.app_name));
        oks.setComment("");
        // 启动分享GUI
        oks.show(this);
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // On API 19 and later the status bar is tinted. If dark icons are enabled (MIUI 6+, Flyme
        // 4+ or API 23+), it is white; otherwise the icons stay light, so a grey tint is used
        // instead.
        if (Build.VERSION.SDK_INT >= 19) {
            if (SystemBarHelper.isMIUI6Later() || SystemBarHelper.isFlyme4Later() || Build.VERSION.SDK_INT >= 23) {
                SystemBarHelper.setStatusBarDarkMode(this);
                SystemBarHelper.tintStatusBar(this, Color.parseColor("#ffffff"), 0f);
            } else {
                SystemBarHelper.tintStatusBar(this, Color.parseColor("#bbbbbb"), 0f);
            }
        }
    }

}
