/*
 * Fills the flow layout from a TTagAdapter. setAdapter clears all children, then addTags asks the
 * adapter for one view per position and adds them in list order. The inherited FlowLayout then
 * wraps those children into rows.
 */
package com.sky.app.widget.flowlay;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * A TFlowLayout whose children come from a TTagAdapter.
 */
public class TTagFlowLayout extends TFlowLayout {

    public TTagFlowLayout(Context context) {
        super(context);
    }

    public TTagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Replaces every child with one view per adapter item, in order. A null adapter just clears
     * the layout. The adapter is read once: later changes to its list need another setAdapter.
     */
    public void setAdapter(TTagAdapter adapter) {
        // Clearing first means a repeated call replaces the tags instead of adding a second set.
        removeAllViews();
        if (adapter != null) {
            // The raw parameter is cast to a wildcard type so the generic helper can tie getItem's
            // type to getView's.
            addTags((TTagAdapter<?>) adapter);
        }
    }

    private <T> void addTags(TTagAdapter<T> adapter) {
        // With a null or empty list getCount is 0, so the loop adds nothing.
        for (int i = 0; i < adapter.getCount(); i++) {
            // Passing this as parent lets the adapter inflate with this layout's LayoutParams.
            View tag = adapter.getView(this, i, adapter.getItem(i));
            addView(tag);
        }
    }
}
