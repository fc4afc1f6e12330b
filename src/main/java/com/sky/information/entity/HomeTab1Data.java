/*
 * Serializable payload with a list of HomeBannerData in advers and a list of HomeItemData in
 * meaus. Neither list is initialised, so both getters return null until they are set.
 */
package com.sky.information.entity;

import java.io.Serializable;
import java.util.List;

public class HomeTab1Data implements Serializable {
    private static final long serialVersionUID = -6268237083644200945L;
    private List<HomeBannerData> advers;
    private List<HomeItemData> meaus;

    public List<HomeBannerData> getAdvers() {
        return advers;
    }

    public void setAdvers(List<HomeBannerData> advers) {
        this.advers = advers;
    }

    public List<HomeItemData> getMeaus() {
        return meaus;
    }

    public void setMeaus(List<HomeItemData> meaus) {
        this.meaus = meaus;
    }
}
