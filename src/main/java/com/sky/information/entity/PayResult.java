/*
 * Copies two entries out of a payment result map into fields, after which plain getters and
 * setters read or replace them.
 */
package com.sky.information.entity;

import java.io.Serializable;
import java.util.Map;

/**
 * The result map of an Alipay payment; resultStatus "9000" means paid.
 */
public class PayResult implements Serializable {
    private static final long serialVersionUID = -2095271643922588893L;
    private String resultStatus;
    private String result;

    /**
     * Takes the values of the keys "resultStatus" and "result"; a null map or a missing key
     * leaves the field null.
     */
    public PayResult(Map<String, String> rawResult) {
        if (rawResult == null) {
            return;
        }
        // The map is read only once, here, so later changes to it do not reach the fields; for a
        // map holding only resultStatus "9000", result stays null.
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public void setResultStatus(String resultStatus) {
        this.resultStatus = resultStatus;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
