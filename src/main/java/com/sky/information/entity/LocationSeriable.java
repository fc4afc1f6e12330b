/*
 * Holds a latitude and longitude pair as a singleton saved to disk under the name poiinfo.
 * getInstance loads the saved object on first use or creates a fresh one. The setters change only
 * memory, so SaveShareUSERObject must be called for a new position to outlast the process.
 */
package com.sky.information.entity;

import com.sky.app.util.Constant;
import com.sky.app.util.SerializabelUtil;

import java.io.Serializable;

public class LocationSeriable implements Serializable {
    private static final long serialVersionUID = 7810530034346950853L;

    private static LocationSeriable instance;
    /**
     * Both default to 0.0, so a fresh instance reports the point (0, 0) until a position is set.
     */
    public double lat= 0.0;
    public double lng= 0.0;

    public static LocationSeriable getInstance() {
        synchronized (LocationSeriable.class) {
            if (instance == null) {
                try {
                    Object ob = SerializabelUtil.ReadObject(Constant.getbasepath(), "poiinfo");
                    if (ob != null) {
                        SetShareUSERObject((LocationSeriable) ob);
                    } else {
                        instance = new LocationSeriable();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Returns null when the read threw, because the exception is only printed. A later
            // call tries the read again.
            return instance;
        }
    }

    public static synchronized void SaveShareUSERObject() {
        if (instance != null) {
            try {
                SerializabelUtil.SaveObject(Constant.getbasepath(), "poiinfo", instance);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * A null argument is ignored.
     */
    public static synchronized void SetShareUSERObject(LocationSeriable info) {
        if (info != null) {
            instance = info;
        }
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }
}
