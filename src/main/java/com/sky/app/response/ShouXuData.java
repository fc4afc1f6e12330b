/*
 * A serializable pair holding the fee's value and its remark text, written through the setters and
 * read through the getters. Until they are set, value is 0.0 and remark is null.
 */
package com.sky.app.response;

import java.io.Serializable;

/**
 * The withdrawal fee: value is a percentage, remark a hint text.
 */
public class ShouXuData implements Serializable {
    private static final long serialVersionUID = -8403432043380603264L;
    private double value;
    private String remark;

    public double getValue() {
        return value;
    }

    public void setValue(double value) {
        this.value = value;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
