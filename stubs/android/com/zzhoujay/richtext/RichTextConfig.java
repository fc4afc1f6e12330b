/*
 * Stand-in for the RichText library's RichTextConfig and its RichTextConfigBuild, written from the
 * app's calls: RichText.from(html).imageClick(listener).into(textView) (ShowProductFragment).
 */
package com.zzhoujay.richtext;

import android.widget.TextView;

import com.zzhoujay.richtext.callback.OnImageClickListener;

public final class RichTextConfig {

    final String source;
    final OnImageClickListener imageClickListener;

    private RichTextConfig(RichTextConfigBuild build) {
        this.source = build.source;
        this.imageClickListener = build.imageClickListener;
    }

    /** Collects the settings for one rendering; into() renders. */
    public static final class RichTextConfigBuild {
        private final String source;
        private OnImageClickListener imageClickListener;

        RichTextConfigBuild(String source) {
            this.source = source;
        }

        /**
         * The only option here, while the library's builder has many more, such as placeholder and
         * error images.
         */
        public RichTextConfigBuild imageClick(OnImageClickListener listener) {
            this.imageClickListener = listener;
            return this;
        }

        /** Renders the HTML into the TextView now; images are filled in as they load. */
        public RichText into(TextView textView) {
            RichText richText = new RichText(new RichTextConfig(this), textView);
            richText.render();
            return richText;
        }
    }
}
