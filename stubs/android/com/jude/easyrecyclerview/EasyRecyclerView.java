// Stand-in for EasyRecyclerView's EasyRecyclerView view, written from the app's calls: a
// FrameLayout holding a RecyclerView inside a SwipeRefreshLayout (pull-to-refresh active only
// after setRefreshListener), plus empty and error views taken from the layout attributes
// layout_empty and layout_error (or setEmptyView). The empty view follows the adapter's data count.
package com.jude.easyrecyclerview;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class EasyRecyclerView extends FrameLayout {

    private final SwipeRefreshLayout refreshLayout;
    private final RecyclerView recyclerView;
    private final FrameLayout emptyContainer;
    private final FrameLayout errorContainer;
    private RecyclerView.Adapter<?> adapter;

    private final RecyclerView.AdapterDataObserver dataObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            followDataCount();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            followDataCount();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            followDataCount();
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            followDataCount();
        }
    };

    public EasyRecyclerView(Context context) {
        this(context, null);
    }

    public EasyRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EasyRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        refreshLayout = new SwipeRefreshLayout(context);
        refreshLayout.setEnabled(false);
        recyclerView = new RecyclerView(context);
        refreshLayout.addView(recyclerView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        addView(refreshLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        emptyContainer = addContainer(context);
        errorContainer = addContainer(context);
        if (attrs != null) {
            readAttributes(context, attrs);
        }
    }

    private FrameLayout addContainer(Context context) {
        FrameLayout container = new FrameLayout(context);
        container.setVisibility(GONE);
        addView(container, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        return container;
    }

    /**
     * Reads the library's own attributes by name (their ids belong to the app's resources):
     * layout_empty, layout_error, recyclerClipToPadding and recyclerPadding[Top|Bottom|Left|Right].
     */
    private void readAttributes(Context context, AttributeSet attrs) {
        int padding = -1;
        int top = -1;
        int bottom = -1;
        int left = -1;
        int right = -1;
        // Only the attributes named below are read; the library also takes layout_progress for a
        // progress view, shown through its showProgress and setAdapterWithProgress, and this stub
        // has no such view.
        for (int i = 0; i < attrs.getAttributeCount(); i++) {
            String name = attrs.getAttributeName(i);
            if ("layout_empty".equals(name)) {
                inflateInto(emptyContainer, attrs.getAttributeResourceValue(i, 0));
            } else if ("layout_error".equals(name)) {
                inflateInto(errorContainer, attrs.getAttributeResourceValue(i, 0));
            } else if ("recyclerClipToPadding".equals(name)) {
                recyclerView.setClipToPadding(attrs.getAttributeBooleanValue(i, true));
            } else if ("recyclerPadding".equals(name)) {
                padding = dimension(context, attrs, i);
            } else if ("recyclerPaddingTop".equals(name)) {
                top = dimension(context, attrs, i);
            } else if ("recyclerPaddingBottom".equals(name)) {
                bottom = dimension(context, attrs, i);
            } else if ("recyclerPaddingLeft".equals(name)) {
                left = dimension(context, attrs, i);
            } else if ("recyclerPaddingRight".equals(name)) {
                right = dimension(context, attrs, i);
            }
        }
        if (padding >= 0) {
            recyclerView.setPadding(padding, padding, padding, padding);
        } else if (top >= 0 || bottom >= 0 || left >= 0 || right >= 0) {
            recyclerView.setPadding(Math.max(left, 0), Math.max(top, 0), Math.max(right, 0), Math.max(bottom, 0));
        }
    }

    private static int dimension(Context context, AttributeSet attrs, int index) {
        int attrId = attrs.getAttributeNameResource(index);
        if (attrId == 0) {
            return -1;
        }
        TypedArray values = context.obtainStyledAttributes(attrs, new int[]{attrId});
        int size = values.getDimensionPixelSize(0, -1);
        values.recycle();
        return size;
    }

    private void inflateInto(FrameLayout container, int layoutRes) {
        if (layoutRes != 0) {
            LayoutInflater.from(getContext()).inflate(layoutRes, container, true);
        }
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        recyclerView.setLayoutManager(layoutManager);
    }

    public void addItemDecoration(RecyclerView.ItemDecoration decoration) {
        recyclerView.addItemDecoration(decoration);
    }

    /** Shows the list and from now on shows the empty view whenever the data count is 0. */
    public void setAdapter(RecyclerView.Adapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterAdapterDataObserver(dataObserver);
        }
        this.adapter = adapter;
        recyclerView.setAdapter(adapter);
        if (adapter != null) {
            adapter.registerAdapterDataObserver(dataObserver);
        }
        showRecycler();
    }

    private void followDataCount() {
        if (adapter == null) {
            return;
        }
        int count = adapter instanceof RecyclerArrayAdapter
                ? ((RecyclerArrayAdapter<?>) adapter).getCount() : adapter.getItemCount();
        if (count == 0) {
            showEmpty();
        } else {
            showRecycler();
        }
    }

    /** Makes the view the empty layout, as layout_empty does from XML. */
    public void setEmptyView(View emptyView) {
        emptyContainer.removeAllViews();
        emptyContainer.addView(emptyView);
    }

    /** Shows the empty layout instead of the list; without one the list stays. */
    public void showEmpty() {
        show(emptyContainer);
    }

    /** Shows the error layout instead of the list; without one the list stays. */
    public void showError() {
        show(errorContainer);
    }

    private void show(FrameLayout container) {
        if (container.getChildCount() == 0) {
            showRecycler();
            return;
        }
        emptyContainer.setVisibility(container == emptyContainer ? VISIBLE : GONE);
        errorContainer.setVisibility(container == errorContainer ? VISIBLE : GONE);
        recyclerView.setVisibility(GONE);
    }

    private void showRecycler() {
        emptyContainer.setVisibility(GONE);
        errorContainer.setVisibility(GONE);
        recyclerView.setVisibility(VISIBLE);
    }

    /** Turns the built-in pull-to-refresh on. */
    public void setRefreshListener(SwipeRefreshLayout.OnRefreshListener listener) {
        refreshLayout.setEnabled(true);
        refreshLayout.setOnRefreshListener(listener);
    }

    public void setRefreshing(boolean refreshing) {
        refreshLayout.setRefreshing(refreshing);
    }

    public void setRefreshingColorResources(int... colorRes) {
        refreshLayout.setColorSchemeResources(colorRes);
    }

    public void scrollToPosition(int position) {
        recyclerView.scrollToPosition(position);
    }
}
