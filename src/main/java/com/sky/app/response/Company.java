/*
 * Reply listing companies; each DataBean holds one company's picture, name, distance, address,
 * star level and id.
 */
package com.sky.app.response;

import java.io.Serializable;
import java.util.List;

/**
 * Carries a list of companies.
 */
public class Company extends BaseResponse {
    private static final long serialVersionUID = -7843986703380743018L;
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
     * A company in the company list.
     */
    public static class DataBean implements Serializable {
        /**
         * A fixed value keeps earlier serialized forms readable after fields change.
         */
        private static final long serialVersionUID = -5416693493000815302L;
        private String pic;
        private String name;
        /** Distance to the user, formatted by Tools.getdoubleone. */
        private double distince;
        private String address;
        /**
         * A float, so a fractional star level such as 3.5 keeps its fraction.
         */
        private float starLevel;
        /**
         * An int, so the id reads 0 when the reply omits it.
         */
        private int companyId;

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        /**
         * The getter and setter keep the field's spelling "distince", so JSON keys map to them by
         * that name.
         */
        public double getDistince() {
            return distince;
        }

        public void setDistince(double distince) {
            this.distince = distince;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public float getStarLevel() {
            return starLevel;
        }

        public void setStarLevel(float starLevel) {
            this.starLevel = starLevel;
        }

        public int getCompanyId() {
            return companyId;
        }

        public void setCompanyId(int companyId) {
            this.companyId = companyId;
        }
    }
}
