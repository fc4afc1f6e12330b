/*
 * Response holding a list of DataBean entries, each with an extension id, a type id, a name and a
 * picture. Both classes offer objectFromData, which parses a JSON string with a fresh Gson
 * instance and returns the populated object.
 */
package com.sky.app.response;

import com.google.gson.Gson;

import java.util.List;

/**
 * 功能: 品牌详情的bean  <br>
 */

public class CompanyList extends BaseResponse{
    private static final long serialVersionUID = 6838625585694862816L;

    private List<DataBean> data;

    /**
     * Gson fills fields by name, so the list must arrive under a data key; malformed text makes
     * fromJson throw JsonSyntaxException.
     */
    public static CompanyList objectFromData(String str) {

        return new Gson().fromJson(str, CompanyList.class);
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * typeExtendId : 1
         * typeId : 1
         * extendName : 名称
         */

        private String extendPic;
        /**
         * Int fields keep their default of 0 when the JSON omits the key, so 0 cannot be told
         * apart from a missing id.
         */
        private int typeExtendId;
        private int typeId;
        private String extendName;


        public String getExtendPic() {
            return extendPic;
        }

        public void setExtendPic(String extendPic) {
            this.extendPic = extendPic;
        }

        /**
         * Parses one entry on its own, without the surrounding response wrapper.
         */
        public static DataBean objectFromData(String str) {

            return new Gson().fromJson(str, DataBean.class);
        }


        public int getTypeExtendId() {
            return typeExtendId;
        }

        public void setTypeExtendId(int typeExtendId) {
            this.typeExtendId = typeExtendId;
        }

        public int getTypeId() {
            return typeId;
        }

        public void setTypeId(int typeId) {
            this.typeId = typeId;
        }

        public String getExtendName() {
            return extendName;
        }

        public void setExtendName(String extendName) {
            this.extendName = extendName;
        }
    }
}
