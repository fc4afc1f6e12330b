/*
 * Keeps a list of strings as a lazily loaded singleton saved to disk under the name history.
 * getInstance reads the saved object once and falls back to a new empty instance. Changes to the
 * list stay in memory until SaveShareUSERObject writes them back.
 */
package com.sky.information.entity;

import com.sky.app.util.Constant;
import com.sky.app.util.SerializabelUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class HistorySeriable implements Serializable{
    private static final long serialVersionUID = 3337195891109366770L;
    List<String> historylist=new ArrayList<>();
    private static HistorySeriable instance;
    public static HistorySeriable getInstance() {
        synchronized (HistorySeriable.class) {
            if (instance == null) {
                try {
                    // If the read throws, the exception is only printed, so instance stays null
                    // and this call returns null. The next call tries the read again.
                    Object ob = SerializabelUtil.ReadObject(Constant.getbasepath(), "history");
                    if (ob != null) {
                        SetShareUSERObject((HistorySeriable) ob);
                    } else {
                        instance = new HistorySeriable();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return instance;
        }
    }

    /**
     * Writes the current instance; it does nothing while no instance exists.
     */
    public static synchronized void SaveShareUSERObject() {
        if (instance != null) {
            try {
                SerializabelUtil.SaveObject(Constant.getbasepath(), "history", instance);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * A null argument is ignored and the current instance is kept.
     */
    public static synchronized void SetShareUSERObject(HistorySeriable info) {
        if (info != null) {
            instance = info;
        }
    }

    /**
     * Counts the live list, which includes any unsaved changes.
     */
    public int getHistorylistsize() {
        return historylist.size();
    }
    public List<String> getHistorylist() {
        return historylist;
    }

    public void setHistorylist(List<String> historylist) {
        this.historylist = historylist;
    }
}
