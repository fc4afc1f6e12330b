/*
 * A vlayout section that always has exactly one row. Its placement comes from the LayoutHelper
 * given to the constructor and returned by onCreateLayoutHelper. onCreateViewHolder inflates the
 * footer item, and CommonBottomViewHolder binds its mrighticon TextView for the subclass to set.
 */
package com.sky.app.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.sky.app.R;

/**
 * A section footer with one right-aligned "more" link, whose text and click the subclass sets. It
 * always has one row and is abstract, so the subclass binds it.
 */
public abstract class CommonBottomTitle extends DelegateAdapter.Adapter<CommonBottomTitle.CommonBottomViewHolder> {
    private Context mContext;
    private LayoutInflater inflater;
    private LayoutHelper mLayoutHelper;

    public CommonBottomTitle(Context context, LayoutHelper layoutHelper) {
        this.mContext = context;
        this.inflater = LayoutInflater.from(context);
        this.mLayoutHelper = layoutHelper;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // The caller's helper decides where this single row sits in the virtual layout.
        return mLayoutHelper;
    }

    @Override
    public CommonBottomViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CommonBottomViewHolder(inflater.inflate(R.layout.layout_common_bottom_title_item, parent, false));
    }

    @Override
    public int getItemCount() {
        // Fixed at one, so the footer shows whatever the page's data is.
        return 1;
    }

    /**
     * Inner class: ButterKnife binds mrighticon in the constructor, before the subclass sets text
     * or a click on it.
     */
    public class CommonBottomViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.mrighticon)
        public TextView mrighticon;

        public CommonBottomViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
