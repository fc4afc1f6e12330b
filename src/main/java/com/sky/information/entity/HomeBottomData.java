/*
 * Groups the home page's recommended block: a list of nested MoreBest tiles plus one advert
 * address, all passed through plain accessors.
 */
package com.sky.information.entity;

import java.io.Serializable;
import java.util.List;

/**
 * The recommended block of the home page: entry tiles plus one advert picture.
 */
public class HomeBottomData implements Serializable {
    private static final long serialVersionUID = -7447465905546591106L;
    /**
     * The list reference is stored as given, not copied, so later edits to the caller's list are
     * seen here; a list never set is null, not empty.
     */
    private List<MoreBest> moreBest;
    private String adverUrl;

    public List<MoreBest> getMoreBest() {
        return moreBest;
    }

    public void setMoreBest(List<MoreBest> moreBest) {
        this.moreBest = moreBest;
    }

    public String getAdverUrl() {
        return adverUrl;
    }

    public void setAdverUrl(String adverUrl) {
        this.adverUrl = adverUrl;
    }

    /**
     * One entry tile: type 0 opens the store list, type 1 the product list.
     */
    public static class MoreBest implements Serializable {
        private static final long serialVersionUID = 4582687028374003429L;
        private String imgUrl;
        /**
         * A tile whose type was never set reads 0, the same as the store-list tile.
         */
        private int type;

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}
