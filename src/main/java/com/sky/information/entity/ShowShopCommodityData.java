/*
 * Pairs one CommodityDetail with one CommentInfo as a plain bean. Both references are null until
 * set, so a reader must check comment before using it when none was supplied.
 */
package com.sky.information.entity;

import java.io.Serializable;

/**
 * A product detail with its latest comment.
 */
public class ShowShopCommodityData implements Serializable {
    private static final long serialVersionUID = -1227917329892634113L;
    private CommodityDetail proVo;
    private CommentInfo comment;

    public CommodityDetail getProVo() {
        return proVo;
    }

    public void setProVo(CommodityDetail proVo) {
        this.proVo = proVo;
    }

    public CommentInfo getComment() {
        return comment;
    }

    public void setComment(CommentInfo comment) {
        this.comment = comment;
    }
}
