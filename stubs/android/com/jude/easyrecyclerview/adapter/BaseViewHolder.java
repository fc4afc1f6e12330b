// Stand-in for EasyRecyclerView's adapter.BaseViewHolder, written from the app's calls: a
// ViewHolder that inflates its layout in the constructor (so subclasses can call $() in field
// initializers), is bound through setData, and knows its data position (headers excluded).
package com.jude.easyrecyclerview.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class BaseViewHolder<M> extends RecyclerView.ViewHolder {

    /** The adapter that created this holder; set in RecyclerArrayAdapter.onCreateViewHolder. */
    RecyclerArrayAdapter<?> ownerAdapter;

    public BaseViewHolder(ViewGroup parent, int layoutRes) {
        super(LayoutInflater.from(parent.getContext()).inflate(layoutRes, parent, false));
    }

    /** For the adapter's own header and footer rows. */
    BaseViewHolder(View itemView) {
        super(itemView);
    }

    @SuppressWarnings("unchecked")
    protected <V extends View> V $(int id) {
        return (V) itemView.findViewById(id);
    }

    public void setData(M data) {
    }

    /** The adapter position, read now, less the owning adapter's header count. */
    protected int getDataPosition() {
        int headers = ownerAdapter == null ? 0 : ownerAdapter.getHeaderCount();
        return getAdapterPosition() - headers;
    }
}
