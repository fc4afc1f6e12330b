// Stand-in for BaseRecyclerViewAdapterHelper's SimpleClickListener, written from the app's calls:
// a RecyclerView.OnItemTouchListener that watches taps (without taking the touch stream) and
// reports a tap on a data row of a BaseQuickAdapter with the row's data position.
package com.chad.library.adapter.base.listener;

import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

public abstract class SimpleClickListener implements RecyclerView.OnItemTouchListener {

    private GestureDetector tapDetector;
    private RecyclerView tapRecyclerView;

    /** A tap on a data row; position excludes the header row. */
    public abstract void onItemClick(BaseQuickAdapter adapter, View view, int position);

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        if (tapDetector == null || tapRecyclerView != rv) {
            tapRecyclerView = rv;
            // Only single taps on whole rows reach onItemClick in this stub; the library's
            // SimpleClickListener also reports long presses and taps on child views.
            tapDetector = new GestureDetector(rv.getContext(), new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onSingleTapUp(MotionEvent event) {
                    dispatchTap(event);
                    return false;
                }
            });
        }
        tapDetector.onTouchEvent(e);
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }

    private void dispatchTap(MotionEvent event) {
        RecyclerView rv = tapRecyclerView;
        if (!(rv.getAdapter() instanceof BaseQuickAdapter)) {
            return;
        }
        View child = rv.findChildViewUnder(event.getX(), event.getY());
        if (child == null) {
            return;
        }
        BaseQuickAdapter adapter = (BaseQuickAdapter) rv.getAdapter();
        int position = rv.getChildViewHolder(child).getLayoutPosition() - adapter.getHeaderLayoutCount();
        // Header, footer, empty and load-more rows fall outside the data range.
        if (position < 0 || position >= adapter.getData().size()) {
            return;
        }
        onItemClick(adapter, child, position);
    }
}
