/*
 * Supplies one section of a VirtualLayoutManager-driven list through vlayout's DelegateAdapter. It
 * hands back the LayoutHelper it was given, reports the row count passed to its constructor, and
 * inflates layout_home_tips for each row. Binding only gives each row its own copy of the stored
 * layout params. The view holder gets its image and divider views through ButterKnife.
 */
package com.sky.app.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.sky.app.R;
import com.sky.information.entity.HomeLikeData;

import java.util.List;

public class OnePlusLikeNAdapter extends DelegateAdapter.Adapter<OnePlusLikeNAdapter.OnePlusViewHolder> {
    private LayoutInflater inflater;
    private Context mContext;
    private LayoutHelper mLayoutHelper;
    /**
     * Sets the number of rows independently of the size of the data list.
     */
    private int mCount = 0;
    private VirtualLayoutManager.LayoutParams mLayoutParams;
    List<HomeLikeData> mHotSaleData;


    /**
     * layoutParams must be non-null; it is the template copied for every row.
     */
    public OnePlusLikeNAdapter(Context context, LayoutHelper layoutHelper, int count, List<HomeLikeData> mdata, @NonNull VirtualLayoutManager.LayoutParams layoutParams) {
        mContext = context;
        mLayoutHelper = layoutHelper;
        inflater = LayoutInflater.from(context);
        mCount = count;
        mHotSaleData = mdata;
        mLayoutParams = layoutParams;


    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // VirtualLayoutManager asks each delegate for its helper to decide how that section's rows
        // are placed.
        return mLayoutHelper;
    }


    @Override
    @NonNull
    public OnePlusViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        return new OnePlusViewHolder(inflater.inflate(R.layout.layout_home_tips, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final OnePlusViewHolder holder, final int position) {
        // A fresh copy for each bind keeps rows from sharing one params object, so layout changes
        // to one row leave the others and the template untouched.
        holder.itemView.setLayoutParams(new VirtualLayoutManager.LayoutParams(mLayoutParams));
    }

    @Override
    public int getItemCount() {
        // For example, a count of 4 with a ten-entry list still shows four rows.
        return mCount;
    }

    public class OnePlusViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_img)
        public ImageView tv_img;
        @BindView(R.id.mriop_view_line_right)
        public View mriop_view_line_right;
        @BindView(R.id.mriop_view_line_top)
        public View mriop_view_line_top;
        @BindView(R.id.mriop_view_line_bottom)
        public View mriop_view_line_bottom;

        OnePlusViewHolder(View itemView) {
            super(itemView);
            // Fills the annotated fields using the generated binding, which throws if any of the
            // four ids is missing from layout_home_tips.
            ButterKnife.bind(this, itemView);

        }
    }
}
