package com.sky.app.widget;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * List divider: leaves height pixels of room below every item, where the list's background shows.
 */
public class SpaceItemColor extends RecyclerView.ItemDecoration {
    private final int height;

    public SpaceItemColor(float height) {
        this.height = Math.round(height);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, 0, height);
    }
}
