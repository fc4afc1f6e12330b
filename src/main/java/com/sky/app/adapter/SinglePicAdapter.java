/*
 * Supplies exactly one row to a vlayout DelegateAdapter. The row is inflated from
 * layout_single_pic_item, and the holder exposes its ImageView through ButterKnife. The
 * LayoutHelper passed to the constructor is handed back unchanged when vlayout asks for one. A
 * concrete subclass must implement onBindViewHolder to fill img_bg.
 */
package com.sky.app.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.sky.app.R;

/**
 * A vlayout section showing one wide picture; its height comes from the helper's aspect ratio. It
 * always has one row and is abstract, so the subclass binds it.
 */
public abstract class SinglePicAdapter extends DelegateAdapter.Adapter<SinglePicAdapter.CommonViewHolder> {
    private Context mContext;
    private LayoutInflater inflater;
    private LayoutHelper mLayoutHelper;

    public SinglePicAdapter(Context context, LayoutHelper layoutHelper) {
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
        // attachToRoot is false because RecyclerView adds the row itself; parent is passed only so
        // the layout's params are resolved against it.
        return new CommonViewHolder(inflater.inflate(R.layout.layout_single_pic_item, parent, false));
    }

    @Override
    public int getItemCount() {
        // The count never changes, so the subclass only ever binds position 0.
        return 1;
    }

    public class CommonViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img_bg)
        public ImageView img_bg;

        public CommonViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
