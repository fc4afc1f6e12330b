/*
 * Reply listing advertising stores; each DataBean holds one store's logo, name, distance, rating,
 * address and id.
 */
package com.sky.app.response;

import java.io.Serializable;
import java.util.List;

/**
 * Carries a list of advertising stores.
 */
public class AdvertisingDetail extends BaseResponse {
    private static final long serialVersionUID = -4664554641661683290L;
    /**
     * Stays null when the reply has no data.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * An advertising store.
     */
    public static class DataBean implements Serializable {
        /**
         * A fixed value keeps earlier serialized forms readable after fields change.
         */
        private static final long serialVersionUID = -1513936815309806028L;
        private String storeLogo;
        private String storeName;
        /** Distance to the user, formatted by Tools.getdoubleone. */
        private double location;
        /**
         * A float, so a fractional rating such as 4.5 keeps its fraction.
         */
        private float assessLevel;
        private String address;
        /**
         * An int, so the id reads 0 when the reply omits it.
         */
        private int storeId;

        public String getStoreLogo() {
            return storeLogo;
        }

        public void setStoreLogo(String storeLogo) {
            this.storeLogo = storeLogo;
        }

        public String getStoreName() {
            return storeName;
        }

        public void setStoreName(String storeName) {
            this.storeName = storeName;
        }

        public double getLocation() {
            return location;
        }

        public void setLocation(double location) {
            this.location = location;
        }

        public float getAssessLevel() {
            return assessLevel;
        }

        public void setAssessLevel(float assessLevel) {
            this.assessLevel = assessLevel;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public int getStoreId() {
            return storeId;
        }

        public void setStoreId(int storeId) {
            this.storeId = storeId;
        }
    }
}
