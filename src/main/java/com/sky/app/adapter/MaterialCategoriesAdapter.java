/*
 * Shows category names in a vertical list where exactly one row is drawn as selected.
 * setCheckedPosition stores the selected index and redraws every row. onBindViewHolder is
 * overridden and does not call super, so all binding happens there and the empty convert is never
 * reached. Each row compares its own position with the stored index to pick its background and
 * text colour, and forwards taps to the RvListener given to the constructor.
 */
package com.sky.app.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sky.app.R;
import com.sky.app.response.MaterialCategories;

public class MaterialCategoriesAdapter extends BaseQuickAdapter<MaterialCategories.DataBean, BaseViewHolder> {
    Context mContext;
    RvListener mRvListener;
    /**
     * Starts at 0, so the first row shows as selected until setCheckedPosition is called.
     */
    private int checkedPosition;

    public void setCheckedPosition(int checkedPosition) {
        this.checkedPosition = checkedPosition;
        // A full refresh is needed because both the old and the new selected rows must swap their
        // colours.
        notifyDataSetChanged();      //强制刷新
    }
    /**
     * The layoutResId argument is ignored; the row layout passed to super is fixed.
     */
    public MaterialCategoriesAdapter(int layoutResId, RvListener listener, Context mContext) {
        super(R.layout.layout_decorat_type_item);
        this.mContext = mContext;
        this.mRvListener = listener;

    }
    @Override
    public void onBindViewHolder(final BaseViewHolder holder, final int position) {

        // Skips binding while the data list is empty.
        if (getData().size() > 0) {
           MaterialCategories.DataBean mdata = getItem(position);
            ((TextView) holder.getView(R.id.tv_sort)).setText(mdata.getTypeName());
            // For example, with checkedPosition 2, only the row at position 2 gets the left_select
            // background and yellow text; every other row gets tableft and normaltext.
            if (position == checkedPosition) {
                ((TextView) holder.getView(R.id.tv_sort)).setBackground(mContext.getResources().getDrawable(R.drawable.left_select));
                ((TextView) holder.getView(R.id.tv_sort)).setTextColor(mContext.getResources().getColor(R.color.yellow));
            } else {
                ((TextView) holder.getView(R.id.tv_sort)).setBackground(mContext.getResources().getDrawable(R.drawable.tableft));
                ((TextView) holder.getView(R.id.tv_sort)).setTextColor(mContext.getResources().getColor(R.color.normaltext));

            }
            holder.getView(R.id.linear_layout).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Sends the position captured when the row was bound.
                    mRvListener.onItemClick(position);
                }
            });

        }
    }
    @Override
    protected void convert(BaseViewHolder helper, MaterialCategories.DataBean item) {
    }
}
