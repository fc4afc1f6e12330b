/*
 * A vlayout section of shop cells. DelegateAdapter takes its arrangement from
 * onCreateLayoutHelper, which returns the constructor's helper unchanged. onCreateViewHolder
 * inflates one grid item per shop, and getItemCount follows the caller's list. bigGridHolder binds
 * the picture and name views with ButterKnife so the subclass can fill them.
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
import com.sky.information.entity.HomeGoodShopData;

import java.util.List;

/**
 * A grid of shops, one cell per HomeGoodShopData: picture above the shop name. It is abstract: the
 * subclass fills each cell in onBindViewHolder.
 */
public abstract class HomeBigGridAdapter extends DelegateAdapter.Adapter<HomeBigGridAdapter.bigGridHolder> {
    private Context mContext;
    private LayoutInflater inflater;
    /**
     * Handed back unchanged by onCreateLayoutHelper, so columns and gaps are the caller's choice.
     */
    private LayoutHelper mLayoutHelper;
    List<HomeGoodShopData> mDatalist;

    public HomeBigGridAdapter(Context context, LayoutHelper layoutHelper, List<HomeGoodShopData> datalist) {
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
        // Inflated with attachToRoot false: the RecyclerView attaches the cell, and the parent
        // only supplies the layout params.
        return new bigGridHolder(inflater.inflate(R.layout.layout_home_big_grid_item, parent, false));
    }

    @Override
    public int getItemCount() {
        // A null list gives zero cells instead of a crash.
        return mDatalist == null ? 0 : mDatalist.size();
    }

    /**
     * Non-static inner class, so each holder is tied to the adapter that created it.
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
