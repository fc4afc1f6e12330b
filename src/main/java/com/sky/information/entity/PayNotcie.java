/*
 * Wraps one payment result code, set either through the int constructor or through setErrCode
 * after the no-arg one.
 */
package com.sky.information.entity;

import java.io.Serializable;

/**
 * Event carrying the result code of a WeChat payment; 0 means success.
 */
public class PayNotcie implements Serializable {
    private static final long serialVersionUID = -4358715786911473605L;
    private int errCode;

    /**
     * Leaves errCode at 0, which reads the same as success.
     */
    public PayNotcie() {
    }

    public PayNotcie(int errCode) {
        this.errCode = errCode;
    }

    public int getErrCode() {
        return errCode;
    }

    public void setErrCode(int errCode) {
        this.errCode = errCode;
    }
}
