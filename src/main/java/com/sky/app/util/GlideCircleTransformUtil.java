/*
 * A Glide transformation that circle-crops an image to the requested size, for round images such
 * as avatars. The disk cache key is only the class name, so all instances share cached results.
 */
package com.sky.app.util;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.security.MessageDigest;

/**
 * Crops an image to a circle (avatars).
 */
public class GlideCircleTransformUtil extends BitmapTransformation {
    private static final byte[] ID = "com.sky.app.util.GlideCircleTransformUtil".getBytes();

    /**
     * The context is not used; the constructor only calls the base constructor.
     */
    public GlideCircleTransformUtil(Context context) {
        super();
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        // Unlike CropCircleTransformation, this passes the target width and height straight to
        // circleCrop.
        return TransformationUtils.circleCrop(pool, toTransform, outWidth, outHeight);
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update(ID);
    }
}
