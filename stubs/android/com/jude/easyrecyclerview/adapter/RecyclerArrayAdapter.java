// Stand-in for EasyRecyclerView's adapter.RecyclerArrayAdapter, written from the app's calls: an
// adapter over a list with header rows (ItemView), a load-more footer (setMore / stopMore) that
// calls onMoreShow once when shown, and an item click listener reporting data positions.
package com.jude.easyrecyclerview.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class RecyclerArrayAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {

    /** Header i has view type HEADER_TYPE - i. */
    private static final int HEADER_TYPE = -1000;
    private static final int MORE_TYPE = -2000;

    private static final int MORE_NONE = 0;      // no footer: nothing loaded yet, or cleared
    private static final int MORE_SHOWN = 1;     // footer shown; onMoreShow not yet called
    private static final int MORE_LOADING = 2;   // footer shown; onMoreShow called
    private static final int MORE_STOPPED = 3;   // no footer: stopMore

    private final List<T> objects;
    private final List<ItemView> headers = new ArrayList<>();
    private View moreView;
    private OnMoreListener moreListener;
    private int moreState = MORE_NONE;
    private OnItemClickListener itemClickListener;

    public RecyclerArrayAdapter(Context context) {
        this(context, null);
    }

    /** Keeps the given list itself. */
    public RecyclerArrayAdapter(Context context, List<T> objects) {
        this.objects = objects == null ? new ArrayList<T>() : objects;
    }

    public abstract BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType);

    /** The view type of a data row (position is a data position). */
    public int getViewType(int position) {
        return 0;
    }

    public T getItem(int position) {
        return objects.get(position);
    }

    /** Number of data items (headers and footer not counted). */
    public int getCount() {
        return objects.size();
    }

    int getHeaderCount() {
        return headers.size();
    }

    public void addAll(Collection<? extends T> collection) {
        if (collection == null || collection.isEmpty()) {
            return;
        }
        int oldSize = objects.size();
        int oldMore = getMoreCount();
        objects.addAll(collection);
        if (moreView != null) {
            moreState = MORE_SHOWN;
        }
        notifyItemRangeInserted(headers.size() + oldSize, collection.size());
        moreRowChanged(oldMore);
    }

    /** Empties the list and hides the footer until the next addAll. */
    public void clear() {
        objects.clear();
        moreState = MORE_NONE;
        notifyDataSetChanged();
    }

    public void remove(int position) {
        objects.remove(position);
        if (objects.isEmpty()) {
            notifyDataSetChanged();
        } else {
            notifyItemRemoved(headers.size() + position);
        }
    }

    public void addHeader(ItemView view) {
        headers.add(view);
        notifyItemInserted(headers.size() - 1);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    /** The footer view and its listener; the footer shows after the next non-empty addAll. */
    public void setMore(View view, OnMoreListener listener) {
        moreView = view;
        moreListener = listener;
    }

    /** No more pages: the footer goes away and onMoreShow is not called until the next addAll. */
    public void stopMore() {
        // This stub only removes the footer; the library's stopMore shows the no-more view in the
        // footer when one has been set.
        int oldMore = getMoreCount();
        moreState = MORE_STOPPED;
        moreRowChanged(oldMore);
    }

    private int getMoreCount() {
        return moreView != null && !objects.isEmpty()
                && (moreState == MORE_SHOWN || moreState == MORE_LOADING) ? 1 : 0;
    }

    private void moreRowChanged(int oldCount) {
        int newCount = getMoreCount();
        int row = headers.size() + objects.size();
        if (oldCount > newCount) {
            notifyItemRemoved(row);
        } else if (newCount > oldCount) {
            notifyItemInserted(row);
        } else if (newCount == 1) {
            notifyItemChanged(row);
        }
    }

    @Override
    public int getItemCount() {
        return headers.size() + objects.size() + getMoreCount();
    }

    @Override
    public int getItemViewType(int position) {
        if (position < headers.size()) {
            return HEADER_TYPE - position;
        }
        int dataPosition = position - headers.size();
        if (dataPosition < objects.size()) {
            return getViewType(dataPosition);
        }
        return MORE_TYPE;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == MORE_TYPE) {
            FrameLayout row = new FrameLayout(parent.getContext());
            row.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            BaseViewHolder holder = new RowHolder(row);
            moveMoreViewInto(holder);
            return holder;
        }
        if (viewType <= HEADER_TYPE && viewType > MORE_TYPE) {
            View view = headers.get(HEADER_TYPE - viewType).onCreateView(parent);
            if (view.getLayoutParams() == null) {
                view.setLayoutParams(new RecyclerView.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            return new RowHolder(view);
        }
        final BaseViewHolder holder = OnCreateViewHolder(parent, viewType);
        holder.ownerAdapter = this;
        if (itemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = holder.getAdapterPosition() - headers.size();
                    if (itemClickListener != null && position >= 0 && position < objects.size()) {
                        itemClickListener.onItemClick(position);
                    }
                }
            });
        }
        return holder;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        int type = holder.getItemViewType();
        if (type == MORE_TYPE) {
            moveMoreViewInto(holder);
            if (moreState == MORE_SHOWN && moreListener != null) {
                moreState = MORE_LOADING;
                final OnMoreListener listener = moreListener;
                // Posted, so the listener never runs inside a layout pass.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (moreState == MORE_LOADING && moreListener == listener) {
                            listener.onMoreShow();
                        }
                    }
                });
            }
        } else if (type <= HEADER_TYPE) {
            headers.get(HEADER_TYPE - type).onBindView(holder.itemView);
        } else {
            holder.setData(getItem(position - headers.size()));
        }
    }

    @Override
    public void onViewAttachedToWindow(BaseViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // The footer view is a single view: the footer row that is shown takes it back.
        if (holder.getItemViewType() == MORE_TYPE) {
            moveMoreViewInto(holder);
        }
    }

    private void moveMoreViewInto(BaseViewHolder holder) {
        ViewGroup row = (ViewGroup) holder.itemView;
        if (moreView == null || moreView.getParent() == row) {
            return;
        }
        if (moreView.getParent() instanceof ViewGroup) {
            ((ViewGroup) moreView.getParent()).removeView(moreView);
        }
        row.removeAllViews();
        if (moreView.getLayoutParams() == null) {
            row.addView(moreView, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        } else {
            row.addView(moreView);
        }
    }

    /** Holder of the adapter's own header and footer rows. */
    private static final class RowHolder extends BaseViewHolder<Object> {
        RowHolder(View itemView) {
            super(itemView);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public interface OnMoreListener {
        void onMoreShow();

        /**
         * This stub never calls onMoreClick; in the library a tap on the load-more footer calls
         * it.
         */
        void onMoreClick();
    }

    public interface ItemView {
        View onCreateView(ViewGroup parent);

        void onBindView(View headerView);
    }
}
