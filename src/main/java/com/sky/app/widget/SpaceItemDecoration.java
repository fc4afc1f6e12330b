/*
 * Each item gets the same offset of half the spacing on all four sides, whatever its position, so
 * the outer edge of the list gets only half a spacing.
 */
package com.sky.app.widget;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Grid spacing: half of space pixels around every item, so neighbours are space apart.
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    private final int space;

    /**
     * space is in pixels, not dp.
     */
    public SpaceItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Integer division: an odd space such as 9 gives 4 per side, so neighbours sit 8 apart,
        // not 9.
        outRect.set(space / 2, space / 2, space / 2, space / 2);
    }
}
