/*
 * Pairs a profession id with its display name, each a string stored and returned unchanged and
 * null until set.
 */
package com.sky.information.entity;

import java.io.Serializable;

/**
 * A profession picked at registration.
 */
public class ProfessionData implements Serializable {
    private static final long serialVersionUID = -688723679887268684L;
    /**
     * The id is text, so it is kept exactly as given, including any leading zeros.
     */
    private String professionId;
    private String professionName;

    public String getProfessionId() {
        return professionId;
    }

    public void setProfessionId(String professionId) {
        this.professionId = professionId;
    }

    public String getProfessionName() {
        return professionName;
    }

    public void setProfessionName(String professionName) {
        this.professionName = professionName;
    }
}
