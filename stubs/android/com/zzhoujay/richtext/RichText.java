/*
 * Stand-in for the RichText library's RichText, written from the app's calls: the static
 * from(String html) entry point and the RichText that into(TextView) returns
 * (ShowProductFragment's product remark). The HTML goes through Html.fromHtml; every <img> gets a
 * drawable that Glide fills in asynchronously, and image taps reach the OnImageClickListener.
 */
package com.zzhoujay.richtext;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public class RichText {

    /**
     * A token for the latest rendering into each TextView; older renderings stop refreshing it.
     * The token refers to nothing, so the weak key can be collected.
     */
    private static final Map<TextView, Object> CURRENT = new WeakHashMap<>();

    private final Object token = new Object();

    private final RichTextConfig config;
    private final TextView textView;
    private final List<String> imageUrls = new ArrayList<>();
    private final List<UrlDrawable> drawables = new ArrayList<>();

    RichText(RichTextConfig config, TextView textView) {
        this.config = config;
        this.textView = textView;
    }

    public static RichTextConfig.RichTextConfigBuild from(String source) {
        return new RichTextConfig.RichTextConfigBuild(source);
    }

    void render() {
        CURRENT.put(textView, token);
        Spanned html = Html.fromHtml(config.source == null ? "" : config.source, new Html.ImageGetter() {
            @Override
            public Drawable getDrawable(String source) {
                return new UrlDrawable(source);
            }
        }, null);
        final SpannableStringBuilder text = new SpannableStringBuilder(html);
        ImageSpan[] spans = text.getSpans(0, text.length(), ImageSpan.class);
        Arrays.sort(spans, new Comparator<ImageSpan>() {
            @Override
            public int compare(ImageSpan a, ImageSpan b) {
                return text.getSpanStart(a) - text.getSpanStart(b);
            }
        });
        for (ImageSpan span : spans) {
            imageUrls.add(span.getSource());
            if (span.getDrawable() instanceof UrlDrawable) {
                drawables.add((UrlDrawable) span.getDrawable());
            }
        }
        if (config.imageClickListener != null && spans.length > 0) {
            final List<String> urls = Collections.unmodifiableList(imageUrls);
            for (int i = 0; i < spans.length; i++) {
                final int position = i;
                text.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        config.imageClickListener.imageClicked(urls, position);
                    }
                }, text.getSpanStart(spans[i]), text.getSpanEnd(spans[i]), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            textView.setMovementMethod(LinkMovementMethod.getInstance());
        }
        textView.setText(text);
        for (UrlDrawable drawable : drawables) {
            load(drawable);
        }
    }

    private int maxImageWidth() {
        int width = textView.getWidth();
        if (width <= 0) {
            width = textView.getResources().getDisplayMetrics().widthPixels;
        }
        return Math.max(1, width - textView.getPaddingLeft() - textView.getPaddingRight());
    }

    /**
     * While loading, and for good after a failed load, the image takes no space here, while the
     * library draws placeholder and error images instead.
     */
    private void load(final UrlDrawable drawable) {
        if (drawable.url == null || drawable.url.length() == 0) {
            return;
        }
        final int maxWidth = maxImageWidth();
        Glide.with(textView)
                .asBitmap()
                .load(drawable.url)
                .apply(new RequestOptions().downsample(DownsampleStrategy.CENTER_INSIDE))
                .into(new SimpleTarget<Bitmap>(maxWidth, Target.SIZE_ORIGINAL) {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        // Shown at its decoded size, shrunk to the text width when wider.
                        int width = resource.getWidth();
                        int height = resource.getHeight();
                        if (width > maxWidth) {
                            height = Math.round(height * (maxWidth / (float) width));
                            width = maxWidth;
                        }
                        Drawable image = new BitmapDrawable(textView.getResources(), resource);
                        image.setBounds(0, 0, width, height);
                        drawable.image = image;
                        drawable.setBounds(0, 0, width, height);
                        if (CURRENT.get(textView) == token) {
                            // Lays the text out again with the new image size.
                            textView.setText(textView.getText());
                        }
                    }
                });
    }

    /** Placeholder of size 0 that draws the image once it has loaded. */
    private static final class UrlDrawable extends Drawable {
        final String url;
        Drawable image;

        UrlDrawable(String url) {
            this.url = url;
            setBounds(0, 0, 0, 0);
        }

        @Override
        public void draw(Canvas canvas) {
            if (image != null) {
                image.draw(canvas);
            }
        }

        @Override
        public void setAlpha(int alpha) {
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
