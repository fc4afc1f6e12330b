/*
 * Serializable menu entry holding a category name, numeric profession id and picture, plus a
 * selected flag that is never sent anywhere.
 */
package com.sky.information.entity;

import java.io.Serializable;

/**
 * A craftsman or designer category of the left menu. selected is local UI state only.
 */
public class CraftsmanData implements Serializable {
    /**
     * Fixed version stamp for serialized copies.
     */
    private static final long serialVersionUID = 2832028685244045479L;
    private String name;
    /**
     * An int here but a String in Craftsdatabean, so comparing the two needs a conversion.
     */
    private int professionId;
    private String professionPic;
    /**
     * False by default. setSelected changes only this object, so a single-choice menu must clear
     * the old entry itself.
     */
    private boolean selected;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getProfessionId() {
        return professionId;
    }

    public void setProfessionId(int professionId) {
        this.professionId = professionId;
    }

    public String getProfessionPic() {
        return professionPic;
    }

    public void setProfessionPic(String professionPic) {
        this.professionPic = professionPic;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
