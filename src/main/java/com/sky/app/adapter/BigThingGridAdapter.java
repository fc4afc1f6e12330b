/*
 * A vlayout section of product cells. DelegateAdapter takes its arrangement from
 * onCreateLayoutHelper, which returns the helper given to the constructor. onCreateViewHolder
 * inflates one grid item per product and getItemCount follows the shared list. bigGridHolder binds
 * the picture and title views with ButterKnife for the subclass to fill.
 */
package com.sky.app.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.sky.app.R;
import com.sky.information.entity.HomeGoodThingData;

import java.util.List;

/**
 * A grid of products, one cell per HomeGoodThingData: picture above the product name. It is
 * abstract: the subclass fills each cell in onBindViewHolder.
 */
public abstract class BigThingGridAdapter extends DelegateAdapter.Adapter<BigThingGridAdapter.bigGridHolder> {
    private Context mContext;
    private LayoutInflater inflater;
    /**
     * Returned unchanged by onCreateLayoutHelper, so the caller's helper sets the columns and
     * spacing.
     */
    private LayoutHelper mLayoutHelper;
    List<HomeGoodThingData> mDatalist;

    public BigThingGridAdapter(Context context, LayoutHelper layoutHelper, List<HomeGoodThingData> datalist) {
        this.mContext = context;
        this.inflater = LayoutInflater.from(context);
        this.mLayoutHelper = layoutHelper;
        // Kept by reference: the caller refills this list and then calls notifyDataSetChanged.
        this.mDatalist = datalist;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mLayoutHelper;
    }

    @Override
    public bigGridHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false, so the RecyclerView attaches the cell itself while the
        // parent still supplies layout params.
        return new bigGridHolder(inflater.inflate(R.layout.layout_big_thing_grid_item, parent, false));
    }

    @Override
    public int getItemCount() {
        // A null list counts as no cells instead of throwing.
        return mDatalist == null ? 0 : mDatalist.size();
    }

    /**
     * An inner, non-static class, so every holder belongs to one adapter instance.
     */
    public class bigGridHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_icon)
        public ImageView ivIcon;
        @BindView(R.id.tv_mtitle)
        public TextView tvMtitle;

        public bigGridHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
