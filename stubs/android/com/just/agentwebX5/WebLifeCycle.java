/*
 * Stand-in for AgentWebX5's WebLifeCycle, written from the app's calls: ShowWebActivity passes
 * its onResume, onPause and onDestroy to agentWeb.getWebLifeCycle().
 */
package com.just.agentwebX5;

public interface WebLifeCycle {

    void onResume();

    void onPause();

    void onDestroy();
}
