/*
 * Gives a vlayout DelegateAdapter a single heading row inflated from layout_tips_title_item, with
 * tv_mtitle bound through ButterKnife in the holder. The caller's LayoutHelper is returned as its
 * layout. A concrete subclass implements onBindViewHolder and sets the title text there.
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
 * A section heading: an accent bar and a title the subclass sets. It always has one row and is
 * abstract, so the subclass binds it.
 */
public abstract class TipsTitleAdapter extends DelegateAdapter.Adapter<TipsTitleAdapter.CommonViewHolder> {
    private Context mContext;
    private LayoutInflater inflater;
    private LayoutHelper mLayoutHelper;

    public TipsTitleAdapter(Context context, LayoutHelper layoutHelper) {
        this.mContext = context;
        this.inflater = LayoutInflater.from(context);
        this.mLayoutHelper = layoutHelper;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mLayoutHelper;
    }

    @Override
    public CommonViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated against parent for its layout params but is not attached, because
        // RecyclerView attaches it on its own.
        return new CommonViewHolder(inflater.inflate(R.layout.layout_tips_title_item, parent, false));
    }

    @Override
    public int getItemCount() {
        // Fixed at one, so notifyDataSetChanged never adds or removes the heading.
        return 1;
    }

    public class CommonViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_mtitle)
        public TextView tv_mtitle;

        public CommonViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
