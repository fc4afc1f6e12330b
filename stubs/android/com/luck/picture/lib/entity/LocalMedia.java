/*
 * Stand-in for PictureSelector's LocalMedia, written from the app's calls: new LocalMedia(),
 * setPath(url) (MarketPlanFragment's preview list) and getCutPath() on picker results.
 * Serializable so a list of them can travel in an Intent.
 */
package com.luck.picture.lib.entity;

import java.io.Serializable;

public class LocalMedia implements Serializable {

    private String path;
    private String cutPath;

    public LocalMedia() {
    }

    /** The original picture: a local file path or a URL. */
    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    /** The cropped and compressed JPEG file, or null when cropping was off. */
    public String getCutPath() {
        return cutPath;
    }

    public void setCutPath(String cutPath) {
        this.cutPath = cutPath;
    }
}
