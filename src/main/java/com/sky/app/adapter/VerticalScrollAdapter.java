/*
 * Shows the titles of a HomeTopLineData list one at a time in a single row. The holder sets up the
 * flipper once, with its interval and slide animations. Each bind clears the flipper, adds one
 * TextView per item from createLine, and starts flipping when there are at least two. The list is
 * shared with the caller, so getItemCount and the next bind see its current contents.
 */
package com.sky.app.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.sky.app.R;
import com.sky.information.entity.HomeTopLineData;

import java.util.List;

/**
 * A one-row headline ticker: the headlines of the list take turns in a ViewFlipper, each sliding
 * up out of view as the next slides in. The row is absent while the list is empty. Unlike the other
 * section adapters it binds itself, so a subclass that overrides onBindViewHolder calls super.
 */
public class VerticalScrollAdapter extends DelegateAdapter.Adapter<VerticalScrollAdapter.CommonViewHolder> {
    /**
     * How long each headline stays, in milliseconds.
     */
    private static final int FLIP_INTERVAL = 3000;
    /**
     * Each slide takes half a second, well inside the three-second interval. Entering and leaving
     * use the same length, so both lines move together.
     */
    private static final int ANIMATION_DURATION = 500;

    private Context mContext;
    private LayoutInflater inflater;
    private LayoutHelper mLayoutHelper;
    /**
     * Package-private and shared with the caller; null is treated as empty.
     */
    List<HomeTopLineData> mHomeTopLineData;

    public VerticalScrollAdapter(Context context, LayoutHelper layoutHelper, List<HomeTopLineData> homeTopLineData) {
        this.mContext = context;
        this.inflater = LayoutInflater.from(context);
        this.mLayoutHelper = layoutHelper;
        // Kept by reference: the caller refills this list and then calls notifyDataSetChanged.
        this.mHomeTopLineData = homeTopLineData;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mLayoutHelper;
    }

    @Override
    public CommonViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CommonViewHolder(inflater.inflate(R.layout.layout_vertical_scroll_item, parent, false));
    }

    /**
     * Rebuilds the flipper from the current list: one line per headline, starting again at the
     * first. It flips only when there is more than one headline. The ViewFlipper itself pauses
     * while the row is off screen and resumes when it comes back.
     */
    @Override
    public void onBindViewHolder(CommonViewHolder holder, int position) {
        ViewFlipper flipper = holder.vf_headline;
        // Without these two calls a rebind would append a second copy of every line to the old
        // ones.
        flipper.stopFlipping();
        flipper.removeAllViews();
        if (mHomeTopLineData != null) {
            for (HomeTopLineData item : mHomeTopLineData) {
                // Each line fills the flipper, so the slide offsets, measured in the line's own
                // height, move it exactly one row.
                flipper.addView(createLine(getHeadline(item)), new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }
        }
        // With one headline the count is 1 and the line just stays. With three headlines the
        // flipper cycles 1, 2, 3, 1 every three seconds.
        if (flipper.getChildCount() > 1) {
            flipper.startFlipping();
        }
    }

    @Override
    public int getItemCount() {
        // The row appears and disappears with the list. The caller must notify after the list
        // turns empty or non-empty for vlayout to add or drop the row.
        return mHomeTopLineData == null || mHomeTopLineData.isEmpty() ? 0 : 1;
    }

    private static CharSequence getHeadline(HomeTopLineData item) {
        // A null title becomes an empty line, which still takes its turn in the rotation.
        return item.getTitle() == null ? "" : item.getTitle();
    }

    private TextView createLine(CharSequence text) {
        TextView line = new TextView(mContext);
        line.setGravity(Gravity.CENTER_VERTICAL);
        line.setSingleLine(true);
        line.setEllipsize(TextUtils.TruncateAt.END);
        // The size is in scaled pixels, so it follows the user's font setting.
        line.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        line.setTextColor(ContextCompat.getColor(mContext, R.color.normaltext));
        line.setText(text);
        return line;
    }

    public class CommonViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.vf_headline)
        public ViewFlipper vf_headline;

        public CommonViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            vf_headline.setFlipInterval(FLIP_INTERVAL);
            // Incoming lines start one height below and rise into place; outgoing lines rise from
            // their place to one height above.
            vf_headline.setInAnimation(slide(1f, 0f));
            vf_headline.setOutAnimation(slide(0f, -1f));
        }

        /**
         * A vertical slide between two offsets given in multiples of the line's own height.
         */
        private Animation slide(float fromY, float toY) {
            // Both X offsets are zero, so the motion is purely vertical.
            TranslateAnimation animation = new TranslateAnimation(
                    Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                    Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
            animation.setDuration(ANIMATION_DURATION);
            return animation;
        }
    }
}
