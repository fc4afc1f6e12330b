/*
 * Stand-in for PictureSelector's PictureConfig, written from the app's calls
 * (ManageStoreFragment): compile-time constants, CHOOSE_REQUEST is a case label.
 */
package com.luck.picture.lib.config;

public final class PictureConfig {

    public static final int SINGLE = 1;
    public static final int MULTIPLE = 2;
    public static final int SYSTEM_COMPRESS_MODE = 2;
    public static final int CHOOSE_REQUEST = 188;

    private PictureConfig() {
    }
}
