/*
 * Stand-in for the Alipay SDK's PayTask, written from the app's calls (OrderPayActivity,
 * RegisterPayActivity): new PayTask(activity).payV2(orderInfo, showLoading), called on a worker
 * thread, returns the result map that the app's PayResult reads through the keys
 * "resultStatus", "result" and "memo" ("9000" means paid).
 *
 * The payment service can't be had, so every payment answers unpaid: resultStatus "6001"
 * (cancelled by the user), an empty result and a memo saying so, at once. Only tests call
 * setTestResult(...), to make payV2 answer another result (e.g. "9000") until they call
 * setTestResult(null) again; the app never calls it.
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    private static volatile Map<String, String> testResult;

    /**
     * The activity is ignored. The Alipay SDK's PayTask uses it to open its payment screens, while
     * this one never shows any screen.
     */
    public PayTask(Activity activity) {
    }

    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        Map<String, String> fixed = testResult;
        if (fixed != null) {
            return new HashMap<>(fixed);
        }
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("result", "");
        result.put("memo", "payment cancelled: no payment service in this build");
        return result;
    }

    /**
     * For tests only: the map payV2 returns from now on (copied), or null for the default
     * unpaid "6001" answer.
     */
    public static void setTestResult(Map<String, String> result) {
        testResult = result != null ? new HashMap<>(result) : null;
    }
}
