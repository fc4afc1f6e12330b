/*
 * A tab view built in code. init lays out an icon above a single-line title and then applies the
 * unselected look. BottomBar assigns the position and calls setSelected, which passes the state on
 * to the icon and recolours the title. The tab has no click handling of its own; BottomBar
 * attaches it.
 */
package com.sky.app.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.DrawableRes;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sky.app.R;

/**
 * One tab of BottomBar: an icon above a title. The icon is expected to be a state-selector
 * drawable, so setSelected switches its picture; the title turns colorPrimary when selected and
 * gray otherwise.
 */
public class BottomBarTab extends LinearLayout {
    private ImageView mIcon;
    private TextView mTitle;
    /**
     * Index in the owning BottomBar, set by BottomBar.addItem.
     */
    private int mTabPosition = -1;

    public BottomBarTab(Context context) {
        // The cast picks the AttributeSet constructor, which starts with no icon and a null title.
        this(context, (AttributeSet) null);
    }

    public BottomBarTab(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Tabs made from XML start without an icon or a title, since no attributes are read here.
        init(context, 0, null);
    }

    public BottomBarTab(Context context, @DrawableRes int icon, String title) {
        super(context);
        init(context, icon, title);
    }

    private void init(Context context, @DrawableRes int icon, String title) {
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        // The platform's ripple or highlight as feedback for a tap.
        TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.selectableItemBackground});
        setBackground(a.getDrawable(0));
        // The styled attributes are recycled once the drawable has been taken.
        a.recycle();

        float density = getResources().getDisplayMetrics().density;
        // Sizes are given in dp and rounded to pixels, e.g. 22 dp at density 2 gives 44.5,
        // truncated to 44.
        int iconSize = (int) (22 * density + 0.5f);
        int pad = (int) (4 * density + 0.5f);
        setPadding(0, pad, 0, pad);

        mIcon = new ImageView(context);
        // 0 means no icon, which is what the XML constructor passes.
        if (icon != 0) {
            mIcon.setImageResource(icon);
        }
        addView(mIcon, new LayoutParams(iconSize, iconSize));

        mTitle = new TextView(context);
        mTitle.setText(title);
        // A size in sp follows the user's font scale.
        mTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        mTitle.setGravity(Gravity.CENTER);
        mTitle.setSingleLine(true);
        LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        titleParams.topMargin = (int) (2 * density + 0.5f);
        addView(mTitle, titleParams);

        // Applies the unselected colour now that both children exist.
        setSelected(false);
    }

    /**
     * Shows the selected state on both the icon and the title colour.
     */
    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        // The superclass may call this before init has created the children.
        if (mIcon == null || mTitle == null) {
            return;
        }
        mIcon.setSelected(selected);
        mTitle.setTextColor(ContextCompat.getColor(getContext(),
                selected ? R.color.colorPrimary : R.color.gray));
    }

    /**
     * Package-private, so only classes in this package, such as BottomBar, set the position.
     */
    void setTabPosition(int position) {
        mTabPosition = position;
    }

    int getTabPosition() {
        // -1 until the tab is added to a bar.
        return mTabPosition;
    }
}
