/*
 * Puts room only under each item, with no top or side offset, which suits a single-column list.
 */
package com.sky.app.widget;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * List spacing: leaves space pixels of empty room below every item, the last one included.
 */
public class SpaceItemNormal extends RecyclerView.ItemDecoration {
    private final int space;

    /**
     * space is in pixels, not dp.
     */
    public SpaceItemNormal(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The position is never read, so the first item gets no gap above it.
        outRect.set(0, 0, 0, space);
    }
}
