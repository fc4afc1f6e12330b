/*
 * Serializable list entry that is either a header carrying any object or an item carrying a value
 * of type T. Each constructor leaves the other side null, and the item constructor always sets
 * isHeader to false.
 */
package com.sky.app.widget;

import java.io.Serializable;

public abstract class SectionEntityTwo<T> implements Serializable {

    private static final long serialVersionUID = -1877026787391925317L;
    public boolean isHeader;
    public Object header;

    public T t;

    public SectionEntityTwo(boolean isHeader, Object header) {
        this.isHeader = isHeader;
        this.header = header;
        this.t = null;
    }

    public SectionEntityTwo(T t) {
        this.isHeader = false;
        this.header = null;
        this.t = t;
    }

}
