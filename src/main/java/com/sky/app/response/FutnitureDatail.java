/*
 * Reply listing furniture products; each DataBean holds one product's picture, name, two prices,
 * distance, rating and id.
 */
package com.sky.app.response;

import java.io.Serializable;
import java.util.List;

/**
 * Carries a list of furniture products.
 */
public class FutnitureDatail extends BaseResponse {
    private static final long serialVersionUID = -989100846944223323L;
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
     * A furniture product.
     */
    public static class DataBean implements Serializable {
        /**
         * A fixed value keeps earlier serialized forms readable after fields change.
         */
        private static final long serialVersionUID = 3001719352304740987L;
        private String productPic;
        private String productName;
        /**
         * Prices are strings, so they are shown exactly as the server formats them, with no
         * floating-point rounding.
         */
        private String priceNow;
        /**
         * Also text; unlike location, no arithmetic is done on it in this class.
         */
        private String priceInter;
        /** Distance to the user, formatted by Tools.getdoubleone. */
        private double location;
        /**
         * A float, so a fractional rating such as 4.5 keeps its fraction.
         */
        private float assessLevel;
        /**
         * An int, so the id reads 0 when the reply omits it.
         */
        private int productId;

        public String getProductPic() {
            return productPic;
        }

        public void setProductPic(String productPic) {
            this.productPic = productPic;
        }

        public String getProductName() {
            return productName;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public String getPriceNow() {
            return priceNow;
        }

        public void setPriceNow(String priceNow) {
            this.priceNow = priceNow;
        }

        public String getPriceInter() {
            return priceInter;
        }

        public void setPriceInter(String priceInter) {
            this.priceInter = priceInter;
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

        public int getProductId() {
            return productId;
        }

        public void setProductId(int productId) {
            this.productId = productId;
        }
    }
}
