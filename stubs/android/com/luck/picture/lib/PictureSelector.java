/*
 * Stand-in for PictureSelector (2.1.0 - 2.1.3 API), written from the app's calls:
 * create(Activity) / create(support Fragment), openGallery(..)...forResult(code),
 * obtainMultipleResult(Intent) and externalPicturePreview(position, medias).
 *
 * forResult starts the system picture picker (ACTION_GET_CONTENT, image/*, falling back to
 * ACTION_PICK) from the calling activity or fragment, so the result reaches that one's
 * onActivityResult with the app's request code. obtainMultipleResult copies each picked picture
 * into the app's cache (LocalMedia path) and, when cropping was asked for, writes a centre crop
 * to the requested aspect ratio as a JPEG at most MAX_SIDE pixels long, turned upright by its EXIF
 * orientation (LocalMedia cut path). There is no interactive crop screen and no camera.
 */
package com.luck.picture.lib;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public final class PictureSelector {

    private static final String TAG = "PictureSelector";
    /** Longest side of a cut picture, in pixels. */
    private static final int MAX_SIDE = 1920;

    /** Kept for obtainMultipleResult, which gets only the result Intent. */
    private static Context appContext;
    /** Settings of the latest picker started; its result is the one read next. */
    private static boolean lastCrop = true;
    private static int lastRatioX;
    private static int lastRatioY;
    private static int lastQuality = 90;
    private static int lastMaxSelect = Integer.MAX_VALUE;

    private final Activity activity;
    private final Fragment fragment;

    private PictureSelector(Activity activity, Fragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
        Context context = context();
        if (context != null) {
            appContext = context.getApplicationContext();
        }
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity, null);
    }

    public static PictureSelector create(Fragment fragment) {
        return new PictureSelector(null, fragment);
    }

    /** mimeType is PictureMimeType.ofImage(): pictures only. */
    public PictureSelectionModel openGallery(int mimeType) {
        return new PictureSelectionModel(this, mimeType);
    }

    private Context context() {
        return activity != null ? activity : fragment != null ? fragment.getActivity() : null;
    }

    void startPicker(PictureSelectionModel model, int requestCode) {
        boolean multiple = model.selectionMode == PictureConfig.MULTIPLE && model.maxSelectNum > 1;
        lastCrop = model.enableCrop;
        lastRatioX = model.aspectRatioX;
        lastRatioY = model.aspectRatioY;
        lastQuality = model.cropCompressQuality;
        lastMaxSelect = multiple ? model.maxSelectNum : 1;

        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        if (multiple) {
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        }
        try {
            start(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            try {
                start(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), requestCode);
            } catch (ActivityNotFoundException e2) {
                Log.w(TAG, "no picture picker installed", e2);
            }
        }
    }

    private void start(Intent intent, int requestCode) {
        if (fragment != null) {
            fragment.startActivityForResult(intent, requestCode);
        } else if (activity != null) {
            activity.startActivityForResult(intent, requestCode);
        }
    }

    /** The pictures of a RESULT_OK picker result, at most maxSelectNum; empty when there are none. */
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        // PictureSelector reads the finished list from the result Intent's extras. Here the picked
        // URIs are read instead, and crop, ratio, quality and count come from the statics set by
        // the latest startPicker in this process. After a restart the defaults hold: crop on, no
        // ratio (the whole picture, scaled to MAX_SIDE), quality 90 and no count limit.
        List<LocalMedia> result = new ArrayList<>();
        if (data == null) {
            return result;
        }
        List<Uri> uris = new ArrayList<>();
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                Uri uri = clip.getItemAt(i).getUri();
                if (uri != null) {
                    uris.add(uri);
                }
            }
        }
        if (uris.isEmpty() && data.getData() != null) {
            uris.add(data.getData());
        }
        // The system picker has no count limit, so picks beyond maxSelectNum are dropped here,
        // after the fact, while PictureSelector stops the user at the limit.
        for (int i = 0; i < uris.size() && i < lastMaxSelect; i++) {
            result.add(toMedia(uris.get(i), i));
        }
        return result;
    }

    private static LocalMedia toMedia(Uri uri, int index) {
        Context context = appContext;
        // Only the path and, with cropping, the cut path are filled in, while PictureSelector's
        // LocalMedia also carries the MIME type and the cut and compressed flags.
        LocalMedia media = new LocalMedia();
        String original = null;
        if ("file".equals(uri.getScheme())) {
            original = uri.getPath();
        } else if (context != null) {
            original = copy(context, uri, index);
        }
        if (original == null) {
            // Unreadable here (or no context after a restart): only loaders that take URIs can use it.
            media.setPath(uri.toString());
            if (lastCrop) {
                media.setCutPath(uri.toString());
            }
            return media;
        }
        media.setPath(original);
        if (lastCrop) {
            String cut = context == null ? null : cut(context, original, index);
            media.setCutPath(cut != null ? cut : original);
        }
        return media;
    }

    private static File cacheDir(Context context) {
        File dir = new File(context.getCacheDir(), "picture_selector");
        if (!dir.isDirectory() && !dir.mkdirs()) {
            Log.w(TAG, "cannot create " + dir);
        }
        return dir;
    }

    private static String copy(Context context, Uri uri, int index) {
        String extension = null;
        String type = context.getContentResolver().getType(uri);
        if (type != null) {
            extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(type);
        }
        File out = new File(cacheDir(context),
                "pick_" + System.currentTimeMillis() + "_" + index + "." + (extension != null ? extension : "jpg"));
        InputStream in = null;
        OutputStream os = null;
        try {
            in = context.getContentResolver().openInputStream(uri);
            if (in == null) {
                return null;
            }
            os = new FileOutputStream(out);
            byte[] buffer = new byte[16 * 1024];
            int n;
            while ((n = in.read(buffer)) != -1) {
                os.write(buffer, 0, n);
            }
            return out.getAbsolutePath();
        } catch (IOException | SecurityException e) {
            Log.w(TAG, "cannot read " + uri, e);
            return null;
        } finally {
            close(in);
            close(os);
        }
    }

    private static String cut(Context context, String path, int index) {
        FileOutputStream os = null;
        try {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, bounds);
            if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
                return null;
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = 1;
            while (Math.max(bounds.outWidth, bounds.outHeight) / (options.inSampleSize * 2) >= MAX_SIDE) {
                options.inSampleSize *= 2;
            }
            Bitmap source = BitmapFactory.decodeFile(path, options);
            if (source == null) {
                return null;
            }
            int rotation = exifRotation(path);
            int width = source.getWidth();
            int height = source.getHeight();
            int cropWidth = width;
            int cropHeight = height;
            if (lastRatioX > 0 && lastRatioY > 0) {
                // Width / height in the stored (not yet rotated) picture.
                float ratio = rotation % 180 == 0 ? lastRatioX / (float) lastRatioY : lastRatioY / (float) lastRatioX;
                if (width / (float) height > ratio) {
                    cropWidth = Math.max(1, Math.min(width, Math.round(height * ratio)));
                } else {
                    cropHeight = Math.max(1, Math.min(height, Math.round(width / ratio)));
                }
            }
            float scale = Math.min(1f, MAX_SIDE / (float) Math.max(cropWidth, cropHeight));
            Matrix matrix = new Matrix();
            matrix.postScale(scale, scale);
            matrix.postRotate(rotation);
            Bitmap cut = Bitmap.createBitmap(source, (width - cropWidth) / 2, (height - cropHeight) / 2,
                    cropWidth, cropHeight, matrix, true);
            if (cut != source) {
                source.recycle();
            }
            File out = new File(cacheDir(context), "cut_" + System.currentTimeMillis() + "_" + index + ".jpg");
            os = new FileOutputStream(out);
            boolean written = cut.compress(Bitmap.CompressFormat.JPEG, Math.max(1, Math.min(100, lastQuality)), os);
            cut.recycle();
            return written ? out.getAbsolutePath() : null;
        } catch (IOException | RuntimeException | OutOfMemoryError e) {
            Log.w(TAG, "cannot crop " + path, e);
            return null;
        } finally {
            close(os);
        }
    }

    private static int exifRotation(String path) {
        try {
            switch (new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL)) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            return 0;
        }
    }

    private static void close(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
                // nothing left to do
            }
        }
    }

    /**
     * Shows the pictures full-screen on black, starting at position; swipe between them, tap to
     * close. LocalMedia.getPath() may be a file path or a URL.
     */
    public void externalPicturePreview(int position, List<LocalMedia> medias) {
        final Context context = context();
        if (context == null || medias == null || medias.isEmpty()) {
            return;
        }
        final List<String> paths = new ArrayList<>();
        for (LocalMedia media : medias) {
            paths.add(media == null ? null : media.getPath());
        }
        // A full-screen dialog over the caller takes the place of PictureSelector's own preview
        // activity, and its pictures cannot be zoomed, unlike the library's preview.
        final Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        FrameLayout root = new FrameLayout(context);
        root.setBackgroundColor(Color.BLACK);
        ViewPager pager = new ViewPager(context);
        final TextView counter = new TextView(context);
        counter.setTextColor(Color.WHITE);
        counter.setTextSize(16);
        int padding = Math.round(12 * context.getResources().getDisplayMetrics().density);
        counter.setPadding(padding, padding, padding, padding);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return paths.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int index) {
                ImageView image = new ImageView(context);
                image.setScaleType(ImageView.ScaleType.FIT_CENTER);
                image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                container.addView(image, new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                Glide.with(context).load(paths.get(index)).into(image);
                return image;
            }

            @Override
            public void destroyItem(ViewGroup container, int index, Object object) {
                container.removeView((View) object);
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int index) {
                counter.setText((index + 1) + "/" + paths.size());
            }
        });
        int start = Math.max(0, Math.min(position, paths.size() - 1));
        pager.setCurrentItem(start, false);
        counter.setText((start + 1) + "/" + paths.size());
        root.addView(pager, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        root.addView(counter, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.TOP | Gravity.CENTER_HORIZONTAL));
        dialog.setContentView(root);
        dialog.show();
    }
}
