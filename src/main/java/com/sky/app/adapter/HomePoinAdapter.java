/*
 * Provides a vlayout section that always holds exactly one row, inflated from layout_homepoi,
 * whose holder exposes three tab containers. The class is abstract and leaves onBindViewHolder to
 * subclasses, which work with the three tabs. The LayoutHelper given to the constructor is handed
 * back to vlayout to place the section.
 */
package com.sky.app.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.sky.app.R;

public abstract class HomePoinAdapter extends DelegateAdapter.Adapter<HomePoinAdapter.PoinCommonViewHolder> {

    private Context mContext;
    private LayoutInflater inflater;
    private LayoutHelper mLayoutHelper;

    public HomePoinAdapter(Context context, LayoutHelper layoutHelper) {
        this.mContext = context;
        this.inflater = LayoutInflater.from(context);
        this.mLayoutHelper = layoutHelper;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mLayoutHelper;
    }

    @Override
    public PoinCommonViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PoinCommonViewHolder(inflater.inflate(R.layout.layout_homepoi, parent, false));
    }

    @Override
    public int getItemCount() {
        // Fixed at one, since the section has no data list.
        return 1;
    }


    public class PoinCommonViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.hometab21)
        public LinearLayout hometab21;
        @BindView(R.id.hometab22)
        public LinearLayout hometab22;
        @BindView(R.id.hometab23)
        public LinearLayout hometab23;

        public PoinCommonViewHolder(View view) {
            super(view);
            // Fills the three tab fields when the holder is created, so a subclass bind can use
            // them at once.
            ButterKnife.bind(this, view);
        }
    }
}
