/*
 * The balance value sent by the server, kept Serializable so it can be passed between screens.
 */
package com.sky.app.response;

import java.io.Serializable;

/**
 * The account balance.
 */
public class BalanceData implements Serializable {
    private static final long serialVersionUID = 1525120806178899989L;
    /**
     * A double, so a missing value reads as 0.0.
     */
    private double balance;

    public double getBalance() {
        return balance;
    }

    public void setBalance(double balance) {
        this.balance = balance;
    }
}
