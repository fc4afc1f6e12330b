// Stand-in for BaseRecyclerViewAdapterHelper's BaseQuickAdapter, written from the app's calls: a
// RecyclerView adapter over the caller's own list, with one header row (holding every header
// view), an empty-view row, a load-more footer row, and item, long and child click listeners whose
// positions exclude the header row.
package com.chad.library.adapter.base;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {

    private static final int HEADER_VIEW = 0x00000111;
    private static final int LOADING_VIEW = 0x00000222;
    private static final int EMPTY_VIEW = 0x00000555;

    private static final int LOAD_IDLE = 0;
    private static final int LOAD_LOADING = 1;
    private static final int LOAD_END = 2;
    private static final int LOAD_END_GONE = 3;
    private static final int LOAD_FAIL = 4;

    /** Set from the parent's context each time a row is created. */
    protected Context mContext;
    /** The caller's list: never copied. */
    protected List<T> mData;

    private final int layoutResId;

    /** Holds every header view; shown as one full-width row above the data. */
    private LinearLayout headerContent;
    /** Holds the current empty view; shown as the only row while the data list is empty. */
    private FrameLayout emptyContent;
    private boolean emptyFillsHeight;

    private OnItemClickListener itemClickListener;
    private OnItemChildClickListener itemChildClickListener;
    private OnItemLongClickListener itemLongClickListener;

    private RequestLoadMoreListener loadMoreListener;
    private boolean loadMoreEnabled = true;
    private int loadMoreStatus = LOAD_IDLE;

    public BaseQuickAdapter(int layoutResId) {
        this(layoutResId, null);
    }

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        this.layoutResId = layoutResId;
        this.mData = data == null ? new ArrayList<T>() : data;
    }

    protected abstract void convert(K helper, T item);

    // ---- data -------------------------------------------------------------------------------

    public List<T> getData() {
        return mData;
    }

    /** The item at a data position, or null outside the list. */
    public T getItem(int position) {
        return position >= 0 && position < mData.size() ? mData.get(position) : null;
    }

    /** Keeps the given list itself (null means a new empty list) and resets load-more. */
    public void setNewData(List<T> data) {
        mData = data == null ? new ArrayList<T>() : data;
        if (loadMoreListener != null) {
            loadMoreEnabled = true;
            loadMoreStatus = LOAD_IDLE;
        }
        notifyDataSetChanged();
    }

    /** Appends to the adapter's current list. */
    public void addData(Collection<? extends T> newData) {
        int oldSize = mData.size();
        mData.addAll(newData);
        if (oldSize == 0) {
            notifyDataSetChanged();
        } else {
            notifyItemRangeInserted(getHeaderLayoutCount() + oldSize, newData.size());
        }
    }

    /** Removes the item at a data position from the adapter's list. */
    public void remove(int position) {
        mData.remove(position);
        if (mData.isEmpty()) {
            notifyDataSetChanged();
            return;
        }
        int row = position + getHeaderLayoutCount();
        notifyItemRemoved(row);
        // Rows below moved up: rebind them so positions captured at bind time stay right.
        notifyItemRangeChanged(row, mData.size() - position);
    }

    // ---- header and empty rows ---------------------------------------------------------------

    public int getHeaderLayoutCount() {
        return headerContent != null && headerContent.getChildCount() > 0 ? 1 : 0;
    }

    /** Adds a view to the header row; returns its index there. */
    public int addHeaderView(View header) {
        if (headerContent == null) {
            headerContent = new LinearLayout(header.getContext());
            headerContent.setOrientation(LinearLayout.VERTICAL);
            headerContent.setLayoutParams(new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        detach(header);
        headerContent.addView(header);
        if (headerContent.getChildCount() == 1) {
            notifyDataSetChanged();
        }
        return headerContent.getChildCount() - 1;
    }

    /** Replaces the view shown while the data list is empty. */
    public void setEmptyView(View emptyView) {
        if (emptyContent == null) {
            emptyContent = new FrameLayout(emptyView.getContext());
        }
        ViewGroup.LayoutParams params = emptyView.getLayoutParams();
        emptyFillsHeight = params != null && params.height == ViewGroup.LayoutParams.MATCH_PARENT;
        emptyContent.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                emptyFillsHeight ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT));
        detach(emptyView);
        emptyContent.removeAllViews();
        emptyContent.addView(emptyView);
        if (mData.isEmpty()) {
            notifyDataSetChanged();
        }
    }

    private boolean showingEmpty() {
        return emptyContent != null && mData.isEmpty();
    }

    // ---- listeners ---------------------------------------------------------------------------

    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        itemChildClickListener = listener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        itemLongClickListener = listener;
    }

    void dispatchChildClick(BaseViewHolder holder, View view) {
        int position = holder.getLayoutPosition() - getHeaderLayoutCount();
        if (itemChildClickListener != null && position >= 0) {
            itemChildClickListener.onItemChildClick(this, view, position);
        }
    }

    /** A view in the row shown for a data position, or null when that row is not laid out. */
    public View getViewByPosition(RecyclerView recyclerView, int position, int viewId) {
        if (recyclerView == null) {
            return null;
        }
        RecyclerView.ViewHolder holder =
                recyclerView.findViewHolderForLayoutPosition(position + getHeaderLayoutCount());
        if (!(holder instanceof BaseViewHolder)) {
            return null;
        }
        return ((BaseViewHolder) holder).getView(viewId);
    }

    /** Accepted for any value; rows are not animated in. */
    public void openLoadAnimation(int animationType) {
    }

    // ---- load more ---------------------------------------------------------------------------

    public void setOnLoadMoreListener(RequestLoadMoreListener listener) {
        int oldCount = getLoadMoreViewCount();
        loadMoreListener = listener;
        loadMoreStatus = LOAD_IDLE;
        loadMoreRowChanged(oldCount);
    }

    /** false hides the footer and stops requests; true shows it again, idle. */
    public void setEnableLoadMore(boolean enable) {
        int oldCount = getLoadMoreViewCount();
        loadMoreEnabled = enable;
        if (enable) {
            loadMoreStatus = LOAD_IDLE;
        }
        loadMoreRowChanged(oldCount);
    }

    /** Ends paging: true removes the footer, false shows it as an "end" line. */
    public void loadMoreEnd(boolean gone) {
        int oldCount = getLoadMoreViewCount();
        loadMoreStatus = gone ? LOAD_END_GONE : LOAD_END;
        loadMoreRowChanged(oldCount);
    }

    /** The requested page has arrived: the footer is idle again and may request the next one. */
    public void loadMoreComplete() {
        int oldCount = getLoadMoreViewCount();
        loadMoreStatus = LOAD_IDLE;
        loadMoreRowChanged(oldCount);
    }

    /** The requested page failed: the footer says so, and a tap on it asks for the page again. */
    public void loadMoreFail() {
        int oldCount = getLoadMoreViewCount();
        loadMoreStatus = LOAD_FAIL;
        loadMoreRowChanged(oldCount);
    }

    private int getLoadMoreViewCount() {
        return loadMoreListener != null && loadMoreEnabled && !mData.isEmpty()
                && loadMoreStatus != LOAD_END_GONE ? 1 : 0;
    }

    private void loadMoreRowChanged(int oldCount) {
        int newCount = getLoadMoreViewCount();
        int row = getHeaderLayoutCount() + mData.size();
        if (oldCount > newCount) {
            notifyItemRemoved(row);
        } else if (newCount > oldCount) {
            notifyItemInserted(row);
        } else if (newCount == 1) {
            notifyItemChanged(row);
        }
    }

    private void bindLoadMoreRow(K holder) {
        ViewGroup row = (ViewGroup) holder.itemView;
        boolean ended = loadMoreStatus == LOAD_END;
        boolean failed = loadMoreStatus == LOAD_FAIL;
        row.getChildAt(0).setVisibility(ended || failed ? View.GONE : View.VISIBLE);
        TextView text = (TextView) row.getChildAt(1);
        text.setText(failed ? "加载失败，点击重试" : "没有更多了");
        text.setVisibility(ended || failed ? View.VISIBLE : View.GONE);
        row.setOnClickListener(!failed ? null : new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadMoreComplete();
            }
        });
        if (loadMoreStatus == LOAD_IDLE && loadMoreListener != null && loadMoreEnabled) {
            loadMoreStatus = LOAD_LOADING;
            final RequestLoadMoreListener listener = loadMoreListener;
            // Posted, so the listener never runs inside a layout pass.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    if (loadMoreStatus == LOAD_LOADING && loadMoreEnabled && loadMoreListener == listener) {
                        listener.onLoadMoreRequested();
                    }
                }
            });
        }
    }

    // ---- RecyclerView.Adapter ----------------------------------------------------------------

    @Override
    public int getItemCount() {
        if (showingEmpty()) {
            return 1;
        }
        return getHeaderLayoutCount() + mData.size() + getLoadMoreViewCount();
    }

    @Override
    public int getItemViewType(int position) {
        if (showingEmpty()) {
            return EMPTY_VIEW;
        }
        int headers = getHeaderLayoutCount();
        if (position < headers) {
            return HEADER_VIEW;
        }
        int dataPosition = position - headers;
        if (dataPosition < mData.size()) {
            return getDefItemViewType(dataPosition);
        }
        return LOADING_VIEW;
    }

    /** The view type of a data row (position is a data position). */
    protected int getDefItemViewType(int position) {
        return 0;
    }

    /** Types that take a whole grid row. */
    protected boolean isFixedViewType(int type) {
        return type == HEADER_VIEW || type == EMPTY_VIEW || type == LOADING_VIEW;
    }

    @Override
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        K holder;
        switch (viewType) {
            case HEADER_VIEW:
                holder = createBaseViewHolder(newRow(ViewGroup.LayoutParams.WRAP_CONTENT));
                moveInto(holder, headerContent);
                break;
            case EMPTY_VIEW:
                holder = createBaseViewHolder(newRow(emptyFillsHeight
                        ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT));
                moveInto(holder, emptyContent);
                break;
            case LOADING_VIEW:
                holder = createBaseViewHolder(newLoadMoreRow());
                break;
            default:
                holder = onCreateDefViewHolder(parent, viewType);
                bindClickListeners(holder);
                break;
        }
        holder.ownerAdapter = this;
        return holder;
    }

    protected K onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return createBaseViewHolder(getItemView(layoutResId, parent));
    }

    @SuppressWarnings("unchecked")
    protected K createBaseViewHolder(View view) {
        return (K) new BaseViewHolder(view);
    }

    protected View getItemView(int layoutResId, ViewGroup parent) {
        return LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false);
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        switch (holder.getItemViewType()) {
            case HEADER_VIEW:
                moveInto(holder, headerContent);
                break;
            case EMPTY_VIEW:
                moveInto(holder, emptyContent);
                break;
            case LOADING_VIEW:
                bindLoadMoreRow(holder);
                break;
            default:
                convert(holder, getItem(position - getHeaderLayoutCount()));
                break;
        }
    }

    /**
     * Unlike the library's BaseQuickAdapter, which here gives header, empty, load-more and
     * section-head rows a full span under a StaggeredGridLayoutManager and starts the item-in
     * animation for other rows, this stub does neither: in a staggered grid those rows take one
     * column, and no row is ever animated.
     */
    @Override
    public void onViewAttachedToWindow(K holder) {
        super.onViewAttachedToWindow(holder);
        // The header and empty contents are single views: a row that is shown takes them back.
        int type = holder.getItemViewType();
        if (type == HEADER_VIEW) {
            moveInto(holder, headerContent);
        } else if (type == EMPTY_VIEW) {
            moveInto(holder, emptyContent);
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager grid = (GridLayoutManager) manager;
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return isFixedViewType(getItemViewType(position)) ? grid.getSpanCount() : 1;
                }
            });
        }
    }

    // ---- helpers -----------------------------------------------------------------------------

    private void bindClickListeners(final K holder) {
        if (itemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = holder.getLayoutPosition() - getHeaderLayoutCount();
                    if (itemClickListener != null && position >= 0) {
                        itemClickListener.onItemClick(BaseQuickAdapter.this, v, position);
                    }
                }
            });
        }
        if (itemLongClickListener != null) {
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    int position = holder.getLayoutPosition() - getHeaderLayoutCount();
                    return itemLongClickListener != null && position >= 0
                            && itemLongClickListener.onItemLongClick(BaseQuickAdapter.this, v, position);
                }
            });
        }
    }

    private FrameLayout newRow(int height) {
        FrameLayout row = new FrameLayout(mContext);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        return row;
    }

    /** Footer row: child 0 is a spinner (idle or loading), child 1 the "end" or "failed" text. */
    private View newLoadMoreRow() {
        FrameLayout row = newRow(ViewGroup.LayoutParams.WRAP_CONTENT);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10,
                mContext.getResources().getDisplayMetrics());
        row.setPadding(padding, padding, padding, padding);
        ProgressBar progress = new ProgressBar(mContext, null, android.R.attr.progressBarStyleSmall);
        row.addView(progress, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        TextView end = new TextView(mContext);
        end.setVisibility(View.GONE);
        row.addView(end, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        return row;
    }

    private static void moveInto(RecyclerView.ViewHolder holder, View content) {
        ViewGroup row = (ViewGroup) holder.itemView;
        if (content == null || content.getParent() == row) {
            return;
        }
        detach(content);
        row.removeAllViews();
        row.addView(content);
    }

    private static void detach(View view) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    // ---- listener types ----------------------------------------------------------------------

    public interface OnItemClickListener {
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface OnItemChildClickListener {
        void onItemChildClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface OnItemLongClickListener {
        boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }
}
