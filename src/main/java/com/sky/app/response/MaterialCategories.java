/*
 * Reply listing material categories; each DataBean pairs a numeric typeId with its display name.
 */
package com.sky.app.response;

import java.io.Serializable;
import java.util.List;

/**
 * Carries a list of material categories.
 */
public class MaterialCategories extends BaseResponse {
    private static final long serialVersionUID = -6444649003888791869L;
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
     * A material category.
     */
    public static class DataBean implements Serializable {
        /**
         * A fixed value keeps earlier serialized forms readable after fields change.
         */
        private static final long serialVersionUID = -185567436043829707L;
        /**
         * An int, so a category the reply sends without an id reads as 0.
         */
        private int typeId;
        /**
         * Display name of the category.
         */
        private String typeName;

        public int getTypeId() {
            return typeId;
        }

        public void setTypeId(int typeId) {
            this.typeId = typeId;
        }

        public String getTypeName() {
            return typeName;
        }

        public void setTypeName(String typeName) {
            this.typeName = typeName;
        }
    }
}
