/*
 * A picker option that pairs a display name with its profession id.
 */
package com.sky.information.entity;

import java.io.Serializable;

/**
 * A profession offered in pickers.
 */
public class Craftsdatabean implements Serializable {
    /**
     * Fixed version stamp for serialized copies.
     */
    private static final long serialVersionUID = 2396708798261703662L;
    private String name;
    /**
     * A String here but an int in CraftsmanData, so matching the two needs a conversion.
     */
    private String professionId;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getProfessionId() {
        return professionId;
    }

    public void setProfessionId(String professionId) {
        this.professionId = professionId;
    }
}
