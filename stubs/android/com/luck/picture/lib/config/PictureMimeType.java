/*
 * Stand-in for PictureSelector's PictureMimeType, written from the app's calls:
 * openGallery(PictureMimeType.ofImage()).
 */
package com.luck.picture.lib.config;

public final class PictureMimeType {

    private PictureMimeType() {
    }

    /** Pictures only. */
    public static int ofImage() {
        return 1;
    }
}
