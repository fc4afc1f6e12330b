/*
 * A Glide transformation that rounds corners with a radius fixed at construction. The radius is
 * converted from dp to pixels once, and the disk cache key combines the class name with that pixel
 * radius.
 */
package com.sky.app.util;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

/**
 * Rounds an image's corners with the given radius in dp.
 */
public class GlideRoundTransform extends BitmapTransformation {
    private static final byte[] ID = "com.sky.app.util.GlideRoundTransform".getBytes();
    private final int radius;

    public GlideRoundTransform(Context context, int cornerSize) {
        super();
        // Stored in pixels, e.g. 5 dp at density 2 becomes 10.
        this.radius = DensityUtil.dip2px(context, cornerSize);
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        // outWidth and outHeight are not used here; only the radius is passed on.
        return TransformationUtils.roundedCorners(pool, toTransform, radius);
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update(ID);
        // The four bytes of the radius keep results with different radii from sharing a cache
        // entry.
        messageDigest.update(ByteBuffer.allocate(4).putInt(radius).array());
    }
}
