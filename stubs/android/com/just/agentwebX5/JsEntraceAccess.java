/*
 * Stand-in for AgentWebX5's JsEntraceAccess, written from the app's calls:
 * agentWeb.getJsEntraceAccess().quickCallJs("reloadview") (ShowWebActivity).
 */
package com.just.agentwebX5;

public interface JsEntraceAccess {

    /** Calls the page's global function method with no arguments. */
    void quickCallJs(String method);
}
