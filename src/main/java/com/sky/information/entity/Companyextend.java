/*
 * Serializable string record that pairs an extension id with a type id and a name. It is exposed
 * through plain getters and setters that do no checks.
 */
package com.sky.information.entity;

import java.io.Serializable;

public class Companyextend implements Serializable {
    private static final long serialVersionUID = 2181375689094366889L;
    /**
     * The entry's own id, separate from typeId.
     */
    private String typeExtendId;
    private String typeId; //	级别id
    private String extendName; //	级别名称

    public String getTypeExtendId() {
        return typeExtendId;
    }

    public void setTypeExtendId(String typeExtendId) {
        this.typeExtendId = typeExtendId;
    }

    public String getTypeId() {
        return typeId;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    public String getExtendName() {
        return extendName;
    }

    public void setExtendName(String extendName) {
        this.extendName = extendName;
    }
}
