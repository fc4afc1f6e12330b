/*
 * Serializable payment summary with store name, total fee and store picture, all held as strings.
 * totalFee is text, so any sum or formatting must parse it first.
 */
package com.sky.information.entity;

import java.io.Serializable;

public class PayInfoData implements Serializable {
    private static final long serialVersionUID = -5026143928851840842L;
    private String storeName;
    private String totalFee;
    private String storePic;

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getTotalFee() {
        return totalFee;
    }

    public void setTotalFee(String totalFee) {
        this.totalFee = totalFee;
    }

    public String getStorePic() {
        return storePic;
    }

    public void setStorePic(String storePic) {
        this.storePic = storePic;
    }
}
