/*
 * Stand-in for AgentWebX5's JsInterfaceHolder, written from the app's calls:
 * agentWeb.getJsInterfaceHolder().addJavaObject("control", bridge) (ShowWebActivity).
 */
package com.just.agentwebX5;

public interface JsInterfaceHolder {

    /** Exposes o to the page's scripts as window.name (its @JavascriptInterface methods). */
    JsInterfaceHolder addJavaObject(String name, Object o);
}
