/*
 * The constructor builds five star ImageViews, and each star's click handler reads the shared
 * fields at tap time. mClickable gates the handler, bindObject is passed back unchanged, and the
 * listener may be absent. The stars show the rating through their selected state.
 */
package com.sky.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.sky.app.R;

/**
 * A row of five stars. When clickable, a tap on star n (1-based) fills stars 1..n and reports n
 * to the OnRatingListener with the bound object; 0 means not rated yet.
 */
public class RatingBarView extends LinearLayout {
    /**
     * The fixed number of stars the constructor builds.
     */
    public static final int STARS = 5;

    public interface OnRatingListener {
        void onRating(Object bindObject, int ratingScore);
    }

    /**
     * False by default, so taps change nothing until setmClickable(true) is called.
     */
    private boolean mClickable;
    private Object bindObject;
    private OnRatingListener onRatingListener;

    /**
     * Only a constructor for XML inflation exists.
     */
    public RatingBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        for (int i = 0; i < STARS; i++) {
            // Captured per star as its 1-based score, e.g. the third star has value 3.
            final int value = i + 1;
            ImageView star = new ImageView(context);
            star.setImageResource(R.drawable.rating_star);
            star.setPadding(4, 4, 4, 4);
            star.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mClickable) {
                        for (int j = 0; j < getChildCount(); j++) {
                            // Stars with an index below value are selected, e.g. value 3 selects
                            // indices 0, 1 and 2.
                            getChildAt(j).setSelected(j < value);
                        }
                        if (onRatingListener != null) {
                            onRatingListener.onRating(bindObject, value);
                        }
                    }
                }
            });
            addView(star);
        }
    }

    public void setmClickable(boolean clickable) {
        this.mClickable = clickable;
    }

    public void setBindObject(Object bindObject) {
        this.bindObject = bindObject;
    }

    public void setOnRatingListener(OnRatingListener onRatingListener) {
        this.onRatingListener = onRatingListener;
    }
}
