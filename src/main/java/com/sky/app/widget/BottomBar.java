/*
 * A bottom navigation bar. Tabs are appended through addItem, and every tap goes into select,
 * which moves the single selection and notifies the listener. mCurrentPosition is the shared
 * state: addItem reads it to mark the starting tab, select changes it, and the saved instance
 * state carries it across recreation. Restoring only accepts an index that fits the tabs already
 * added, so tabs should be added before the view's state is restored.
 */
package com.sky.app.widget;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of equally wide BottomBarTabs, exactly one of them selected. The first tab added starts
 * selected. A tap on another tab selects it; a tap on the selected tab reselects it.
 */
public class BottomBar extends LinearLayout {
    /**
     * Keys inside the Bundle built by onSaveInstanceState.
     */
    private static final String STATE_SUPER = "super";
    private static final String STATE_POSITION = "position";

    private final List<BottomBarTab> mTabs = new ArrayList<>();
    private OnTabSelectedListener mListener;
    /**
     * Index of the selected tab; it only has meaning once a tab exists.
     */
    private int mCurrentPosition = 0;

    public BottomBar(Context context) {
        this(context, null);
    }

    public BottomBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /**
     * Appends tab and returns this bar, so calls can be chained.
     */
    public BottomBar addItem(final BottomBarTab tab) {
        // The position is the list size before adding, so tabs are numbered 0, 1, 2 in the order
        // they are added.
        tab.setTabPosition(mTabs.size());
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the tab's position at tap time rather than a captured index.
                select(tab.getTabPosition());
            }
        });
        // Zero width with weight 1 splits the bar's width equally among the tabs.
        tab.setLayoutParams(new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        mTabs.add(tab);
        addView(tab);
        // Only the tab at mCurrentPosition, normally the first, starts selected; later tabs start
        // unselected.
        tab.setSelected(tab.getTabPosition() == mCurrentPosition);
        return this;
    }

    public void setOnTabSelectedListener(OnTabSelectedListener listener) {
        mListener = listener;
    }

    /**
     * Selects position exactly as a tap on that tab does: the listener hears onTabReselected when
     * it is already the current tab. An index out of range is ignored.
     */
    public void setCurrentItem(int position) {
        select(position);
    }

    private void select(int position) {
        // Out-of-range positions are ignored, including any call made before a tab exists.
        if (position < 0 || position >= mTabs.size()) {
            return;
        }
        if (position == mCurrentPosition) {
            if (mListener != null) {
                mListener.onTabReselected(position);
            }
            return;
        }
        // The new tab is marked before the old one is cleared, and the listener hears
        // onTabSelected before onTabUnselected. For example, moving from 0 to 2 calls
        // onTabSelected(2, 0) and then onTabUnselected(0).
        int prePosition = mCurrentPosition;
        mCurrentPosition = position;
        mTabs.get(position).setSelected(true);
        mTabs.get(prePosition).setSelected(false);
        if (mListener != null) {
            mListener.onTabSelected(position, prePosition);
            mListener.onTabUnselected(prePosition);
        }
    }

    /**
     * Keeps the selected index across recreation. Restoring only redraws the selection and tells
     * no listener, because the fragments restore which one is shown by themselves.
     */
    @Override
    protected Parcelable onSaveInstanceState() {
        Bundle state = new Bundle();
        // The superclass state is nested under its own key so it can be handed back unchanged.
        state.putParcelable(STATE_SUPER, super.onSaveInstanceState());
        state.putInt(STATE_POSITION, mCurrentPosition);
        return state;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        if (!(state instanceof Bundle)) {
            // A state not saved by this class goes to the superclass as it is.
            super.onRestoreInstanceState(state);
            return;
        }
        Bundle bundle = (Bundle) state;
        super.onRestoreInstanceState(bundle.getParcelable(STATE_SUPER));
        int position = bundle.getInt(STATE_POSITION, 0);
        // A saved index beyond the tabs now present is dropped, and the current selection stays.
        if (position >= 0 && position < mTabs.size()) {
            mCurrentPosition = position;
            // Every tab is reset so that exactly one shows as selected.
            for (int i = 0; i < mTabs.size(); i++) {
                mTabs.get(i).setSelected(i == position);
            }
        }
    }

    public interface OnTabSelectedListener {
        /**
         * position is the newly selected tab and prePosition the one it replaced.
         */
        void onTabSelected(int position, int prePosition);

        /**
         * Follows onTabSelected for the tab that lost the selection.
         */
        void onTabUnselected(int position);

        /**
         * The already selected tab was tapped (or set) again.
         */
        void onTabReselected(int position);
    }
}
