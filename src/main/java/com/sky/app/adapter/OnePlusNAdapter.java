/*
 * Feeds a vlayout DelegateAdapter section of hot-sale cells. The cell count, layout helper and
 * item layout params are all fixed at construction. Each cell inflates layout_hotsale_item and has
 * its four views bound by ButterKnife. On each bind a cell only receives a new LayoutParams built
 * from the shared one; no list data is written into the views here.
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
import com.sky.information.entity.HotSaleData;

import java.util.List;

public class OnePlusNAdapter extends DelegateAdapter.Adapter<OnePlusNAdapter.OnePlusViewHolder>{
    Context mContext;
    public static final int TYPE_ITEM_shu = 0;
    public static final int TYPE_ITEM_hen = 1;
    /**
     * Number of cells reported to the RecyclerView, taken as given rather than from the size of
     * mHotSaleData.
     */
    private int mCount = 0;
    private LayoutHelper mLayoutHelper;    //布局
    private VirtualLayoutManager.LayoutParams mLayoutParams;    //item布局
    List<HotSaleData> mHotSaleData;
    private LayoutInflater inflater;

    public OnePlusNAdapter(Context context, LayoutHelper layoutHelper, int count, List<HotSaleData> mdata, @NonNull VirtualLayoutManager.LayoutParams layoutParams){
        this.mContext =context;
        this.mLayoutHelper = layoutHelper;
        this.inflater = LayoutInflater.from(context);
        this.mCount = count;
        this.mHotSaleData = mdata;
        this.mLayoutParams = layoutParams;
    }

    /**
     * Every position reports TYPE_ITEM_shu, so onCreateViewHolder always takes its first case.
     */
    @Override
    public int getItemViewType(int position) {
        return TYPE_ITEM_shu;
    }

    @Override
    public void onBindViewHolder(@NonNull OnePlusViewHolder holder, int position) {
        // A new params object per item keeps item views from sharing one mutable LayoutParams
        // instance.
        holder.itemView.setLayoutParams(new VirtualLayoutManager.LayoutParams(mLayoutParams));
    }
    @Override
    public int getItemCount() {
        return mCount;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // Hands the constructor's helper to DelegateAdapter, which places this section's cells
        // with it.
        return mLayoutHelper;
    }

    @NonNull
    @Override
    public OnePlusViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        OnePlusViewHolder holder = null;

        switch (viewType) {
            case TYPE_ITEM_shu:
                holder = new OnePlusViewHolder(inflater.inflate(R.layout.layout_hotsale_item, parent, false));
                break;
            case TYPE_ITEM_hen:
                holder = new OnePlusViewHolder(inflater.inflate(R.layout.layout_hotsale_item, parent, false));
                break;
            default:
                break;
        }

        return holder;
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
            // Assigns the @BindView fields from itemView; it runs in the constructor so the fields
            // are set before any bind.
            ButterKnife.bind(this, itemView);
        }
    }
}
