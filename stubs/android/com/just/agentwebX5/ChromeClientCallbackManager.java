/*
 * Stand-in for AgentWebX5's ChromeClientCallbackManager, written from the app's calls:
 * ShowWebActivity implements its nested ReceivedTitleCallback (and never registers it).
 */
package com.just.agentwebX5;

import com.tencent.smtt.sdk.WebView;

public class ChromeClientCallbackManager {

    public interface ReceivedTitleCallback {
        void onReceivedTitle(WebView view, String title);
    }
}
