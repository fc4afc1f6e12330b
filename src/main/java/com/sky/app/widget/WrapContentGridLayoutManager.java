/*
 * Builds a GridLayoutManager with spanCount columns through the two-argument constructor, which
 * keeps the default vertical orientation; no measuring or layout behaviour is added here.
 */
package com.sky.app.widget;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

/**
 * A GridLayoutManager whose rows take the height of their content.
 */
public class WrapContentGridLayoutManager extends GridLayoutManager {

    public WrapContentGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }
}
