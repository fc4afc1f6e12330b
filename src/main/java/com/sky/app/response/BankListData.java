/*
 * One bank account entry from the bank list reply: its id, the bank's name and the account number.
 */
package com.sky.app.response;

import java.io.Serializable;

/**
 * A bank account for withdrawals.
 */
public class BankListData implements Serializable {
    private static final long serialVersionUID = 4355800210202181604L;
    /**
     * Kept as a string, so the id is passed back to the server as it was received.
     */
    private String id;
    private String bankName;
    /**
     * Text, not a number, so leading zeros and long account numbers survive parsing.
     */
    private String bankNo;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getBankNo() {
        return bankNo;
    }

    public void setBankNo(String bankNo) {
        this.bankNo = bankNo;
    }
}
