/*
 * A RecyclerView decoration. getItemOffsets reserves a gap of height pixels under each item, and
 * onDraw paints a rectangle into that gap for every visible child. The one-argument constructor
 * uses a fully transparent colour and no inset, which leaves a blank space.
 */
package com.sky.app.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Coloured divider of a vertical list: height pixels below every item, drawn in color and inset
 * by x pixels on the left and right.
 */
public class SpaceItemColor extends RecyclerView.ItemDecoration {
    private final float height;
    private final int x;
    private final Paint paint = new Paint();

    public SpaceItemColor(float height) {
        this(height, 0x00000000, 0);
    }

    public SpaceItemColor(float height, int color, int x) {
        this.height = height;
        this.x = x;
        paint.setColor(color);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Truncated to whole pixels, e.g. 1.5 reserves 1, while onDraw paints the full 1.5.
        outRect.set(0, 0, 0, (int) height);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // Adding translationY keeps the divider with its item while the item moves.
            float top = child.getBottom() + child.getTranslationY();
            // The rectangle spans the parent's width inside its padding, narrowed by x on each
            // side.
            c.drawRect(parent.getPaddingLeft() + x, top, parent.getWidth() - parent.getPaddingRight() - x, top + height, paint);
        }
    }
}
