/*
 * Wraps Glide so views can load images from URLs, files or resource ids with one call each; the
 * methods differ only in scaling, placeholder, shape and fade. Every entry point first rejects a
 * null ImageView with IllegalArgumentException. It then builds a RequestOptions with automatic
 * disk caching plus a placeholder and an error image, and hands the request to Glide, which loads
 * asynchronously into the view.
 */
package com.sky.app.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.sky.app.R;

import java.io.File;

public class ImageLoaderUtils {


    public static void getbase64(Context context, String url){

        RequestOptions requestOptions = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
    }


    /**
     * Unlike the other overloads, this one takes the placeholder and error resource ids from the
     * caller; images scale with fitCenter and fade in over 500 ms.
     */
    public static void display(Context context, ImageView imageView, String url, int laodingImg, int errorImg) {

        if (imageView == null) {
            throw new IllegalArgumentException("argument error");
        }

        RequestOptions myOptions = new RequestOptions()
                .fitCenter()
                .placeholder(laodingImg)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .error(errorImg);

        // Glide.with(context) ties the request to the lifecycle of context, so destroying that
        // Activity or Fragment cancels it.
        Glide.with(context)
                .load(url)
                .apply(myOptions)
                .transition(new DrawableTransitionOptions().crossFade(500))
                .into(imageView);

    }

    public static void display(Context context, ImageView imageView, String url) {

        if (imageView == null) {
            throw new IllegalArgumentException("argument error");
        }

        // centerCrop is set after fitCenter and takes its place, so the image is cropped to fill
        // the view; the nopic resource serves as both placeholder and error image.
        RequestOptions myOptions = new RequestOptions()
                .fitCenter()
                .centerCrop()
                .placeholder(R.mipmap.nopic)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .error(R.mipmap.nopic);

         // asBitmap decodes one static bitmap, so an animated image shows only its first frame.
         // DrawableTransitionOptions cannot be applied to a Bitmap request, which is why there is
         // no fade here.
         Glide.with(context)
                .asBitmap()
                .load(url)
                .apply(myOptions)
                .into(imageView);


    }

    public static void displayongriy(Context context, ImageView imageView, String url) {

        if (imageView == null) {
            throw new IllegalArgumentException("argument error");
        }

        // Keeps fitCenter alone, so the whole image stays visible and any spare space is left
        // empty rather than cropped.
        RequestOptions myOptions = new RequestOptions()
                .fitCenter()
                .placeholder(R.mipmap.nopic)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .error(R.mipmap.nopic);

         Glide.with(context)
                .asBitmap()
                .load(url)
                .apply(myOptions)
                 .into(imageView);


    }


    public static void displayonfill(Context context, ImageView imageView, String url) {

        if (imageView == null) {
            throw new IllegalArgumentException("argument error");
        }

        // centerInside only shrinks images larger than the view and never enlarges smaller ones.
        RequestOptions myOptions = new RequestOptions()
                .centerInside()
                .placeholder(R.mipmap.nopic)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .error(R.mipmap.nopic);

         Glide.with(context)
                .asBitmap()
                .load(url)
                .apply(myOptions)
                 .into(imageView);


    }


    public static void display(Context context, ImageView imageView, final File url) {

        if (imageView == null) {
            throw new IllegalArgumentException("argument error");
        }

        RequestOptions myOptions = new RequestOptions()
                .fitCenter()
                .centerCrop()
                .placeholder(R.mipmap.nopic)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .error(R.mipmap.nopic);

         // Loads from a local File instead of a URL and, as a Drawable request, can fade in over
         // 500 ms.
         Glide.with(context)
                .load(url)
                .apply(myOptions)
                .transition(new DrawableTransitionOptions().crossFade(500))
                 .into(imageView);

    }

    public static void displaySmallPhoto(Context context, ImageView imageView, String url) {

        if (imageView == null) {
            throw new IllegalArgumentException("argument error");
        }

        RequestOptions requestOptions = new RequestOptions()
                .fitCenter()
                .centerCrop()
                .placeholder(R.mipmap.nopic)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .error(R.mipmap.nopic);

         // thumbnail(0.5f) first shows a version at half the target size, then replaces it with
         // the full-size image once that has loaded.
         Glide.with(context)
                .asBitmap()
                .load(url)
                .apply(requestOptions)
                 .thumbnail(0.5f)
                .into(imageView);


    }

    public static void displayBigPhoto(Context context, ImageView imageView, final String url) {

        if (imageView == null) {
            throw new IllegalArgumentException("argument error");
        }

        RequestOptions myOptions = new RequestOptions()
                .fitCenter()
                .centerCrop()
                .placeholder(R.mipmap.nopic)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .error(R.mipmap.nopic);

         // Uses the same options as display(Context, ImageView, String), without the thumbnail
         // step of displaySmallPhoto.
         Glide.with(context)
                .asBitmap()
                .load(url)
                .apply(myOptions)
                .into(imageView);

    }


    /**
     * Here url is a drawable resource id, not an address; the image is center-cropped to fill the
     * view.
     */
    public static void display(Context context, ImageView imageView, int url) {

        if (imageView == null) {
            throw new IllegalArgumentException("argument error");
        }

        RequestOptions myOptions = new RequestOptions()
                .centerCrop()
                .centerCrop()
                .placeholder(R.mipmap.nopic)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .error(R.mipmap.nopic);

         Glide.with(context)
                .asBitmap()
                .load(url)
                .apply(myOptions)
                 .into(imageView);

    }

    public static void displayRound(Context context, ImageView imageView, String url) {

        if (imageView == null) {
            throw new IllegalArgumentException("argument error");
        }

        // transform(...) comes after centerCrop and replaces it with GlideCircleTransformUtil; the
        // head resource, not nopic, serves as placeholder and error image.
        RequestOptions myOptions = new RequestOptions()
                .fitCenter()
                .centerCrop()
                .placeholder(R.mipmap.head)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .transform(new GlideCircleTransformUtil(context))
                .error(R.mipmap.head);


         Glide.with(context)
                .load(url)
                .apply(myOptions)
                 .transition(new DrawableTransitionOptions().crossFade(500))
                .into(imageView);

    }


    public static void displayRoundfile(Context context, ImageView imageView, final File url) {

        if (imageView == null) {
            throw new IllegalArgumentException("argument error");
        }

        // Same options as displayRound, but loads from a local File.
        RequestOptions myOptions = new RequestOptions()
                .fitCenter()
                .centerCrop()
                .placeholder(R.mipmap.head)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .transform(new GlideCircleTransformUtil(context))
                .error(R.mipmap.head);

         Glide.with(context)
                .load(url)
                .apply(myOptions)
                 .transition(new DrawableTransitionOptions().crossFade(500))
                .into(imageView);

    }


    public static void displayRoundnoanim(Context context, ImageView imageView, String url) {

        if (imageView == null) {
            throw new IllegalArgumentException("argument error");
        }

        // Uses CropCircleTransformation in place of GlideCircleTransformUtil and adds dontAnimate;
        // the head resource again covers both placeholder and error.
        RequestOptions myOptions = new RequestOptions()
                .dontAnimate()
                .fitCenter()
                .centerCrop()
                .placeholder(R.mipmap.head)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .transform(new CropCircleTransformation())
                .error(R.mipmap.head);

         Glide.with(context)
                .load(url)
                .apply(myOptions)
                 .transition(new DrawableTransitionOptions().crossFade(500))
                .into(imageView);

    }

    public static void displaycornor(Context context,ImageView imageView,String url,int cornersize){
        if (imageView == null) {
            throw new IllegalArgumentException("argument error");
        }

        // cornersize is passed unchanged to GlideRoundTransform, whose transform replaces
        // fitCenter; no fade is applied to this request.
        RequestOptions myOptions = new RequestOptions()

                .fitCenter()
                .placeholder(R.mipmap.nopic)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .transform(new GlideRoundTransform(context,cornersize))
                .error(R.mipmap.nopic);

        Glide.with(context)
                .load(url)
                .apply(myOptions)
                .into(imageView);
    }

}
