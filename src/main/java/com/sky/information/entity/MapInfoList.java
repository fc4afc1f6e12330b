/*
 * In-memory singleton holding a map from string keys to Boolean flags. Nothing in this class reads
 * it from disk or saves it, so it starts empty in each process. The getter returns the live map,
 * so callers edit it in place.
 */
package com.sky.information.entity;

import java.io.Serializable;
import java.util.HashMap;

public class MapInfoList implements Serializable {
    private static final long serialVersionUID = 4623652403603241697L;
    HashMap<String,Boolean> mmaplist=new HashMap<>();
    private static MapInfoList instance;
    public static MapInfoList getInstance() {
        synchronized (MapInfoList.class) {
            if (instance == null) {
                try {
                    instance = new MapInfoList();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return instance;
        }
    }
    public HashMap<String,Boolean> getMmaplist() {
        return mmaplist;
    }

    public void setMmaplist(HashMap<String,Boolean> mmaplist) {
        this.mmaplist = mmaplist;
    }
}
