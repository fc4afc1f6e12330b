/*
 * A Glide bitmap transformation that yields a circular image whose diameter is the smaller of the
 * requested width and height. transform centre-crops first and then cuts the circle.
 * updateDiskCacheKey feeds only the class-name bytes, so every instance shares one cache key.
 */
package com.sky.app.util;

import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.security.MessageDigest;

/**
 * Centre-crops an image to a square and cuts the circle out of it.
 */
public class CropCircleTransformation extends BitmapTransformation {
    private static final byte[] ID = "com.sky.app.util.CropCircleTransformation".getBytes();

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        // Using the smaller side keeps the whole circle inside the target, e.g. a 200x120 request
        // gives a 120-pixel square.
        int size = Math.min(outWidth, outHeight);
        Bitmap square = TransformationUtils.centerCrop(pool, toTransform, size, size);
        return TransformationUtils.circleCrop(pool, square, size, size);
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update(ID);
    }
}
