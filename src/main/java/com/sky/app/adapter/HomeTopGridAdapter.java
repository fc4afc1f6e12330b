/*
 * A vlayout section of menu cells. The DelegateAdapter gets its arrangement from
 * onCreateLayoutHelper, which returns the constructor's helper as is. onCreateViewHolder inflates
 * one top-grid item per entry, and getItemCount follows the caller's list. GridHolder binds the
 * icon and title views through ButterKnife, ready for the subclass to fill.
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
import com.sky.information.entity.HomeItemData;

import java.util.List;

/**
 * The home page's menu grid, one cell per HomeItemData (five to a row when the helper is a
 * five-column GridLayoutHelper). It is abstract: the subclass fills each cell in onBindViewHolder.
 */
public abstract class HomeTopGridAdapter extends DelegateAdapter.Adapter<HomeTopGridAdapter.GridHolder> {
    private Context mContext;
    private LayoutInflater inflater;
    /**
     * Passed back as is by onCreateLayoutHelper; a five-column helper gives rows of five cells.
     */
    private LayoutHelper mLayoutHelper;
    List<HomeItemData> mHomeItemDatalist;

    public HomeTopGridAdapter(Context context, LayoutHelper layoutHelper, List<HomeItemData> homeItemDatalist) {
        this.mContext = context;
        this.inflater = LayoutInflater.from(context);
        this.mLayoutHelper = layoutHelper;
        // Kept by reference: the caller refills this list and then calls notifyDataSetChanged.
        this.mHomeItemDatalist = homeItemDatalist;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mLayoutHelper;
    }

    @Override
    public GridHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false, so the RecyclerView adds the cell and only the parent's layout
        // params are applied.
        return new GridHolder(inflater.inflate(R.layout.layout_home_top_grid_item, parent, false));
    }

    @Override
    public int getItemCount() {
        // A null list reports no cells, so the section simply disappears.
        return mHomeItemDatalist == null ? 0 : mHomeItemDatalist.size();
    }

    /**
     * Inner, non-static holder tied to its adapter; ButterKnife fills both fields in the
     * constructor.
     */
    public class GridHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_icon)
        public ImageView ivIcon;
        @BindView(R.id.tv_mtitle)
        public TextView tvMtitle;

        public GridHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
