/*
 * Serializable payload holding three lists: HomeTopLineData entries in firstNew, HomeGoodShopData
 * stores in homeStores, and HomeGoodThingData products in productList. No list is initialised, so
 * each getter returns null until its setter runs.
 */
package com.sky.information.entity;

import java.io.Serializable;
import java.util.List;

public class HomeTab2Data implements Serializable {
    private static final long serialVersionUID = -6892583975126269734L;
    private List<HomeTopLineData> firstNew;
    private List<HomeGoodShopData> homeStores;
    private List<HomeGoodThingData> productList;

    public List<HomeTopLineData> getFirstNew() {
        return firstNew;
    }

    public void setFirstNew(List<HomeTopLineData> firstNew) {
        this.firstNew = firstNew;
    }

    public List<HomeGoodShopData> getHomeStores() {
        return homeStores;
    }

    public void setHomeStores(List<HomeGoodShopData> homeStores) {
        this.homeStores = homeStores;
    }

    public List<HomeGoodThingData> getProductList() {
        return productList;
    }

    public void setProductList(List<HomeGoodThingData> productList) {
        this.productList = productList;
    }
}
