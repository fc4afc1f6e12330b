/*
 * A vertical list of store types in which one row at a time is highlighted. The list passed to the
 * constructor becomes the adapter's data. convert is empty; the overridden onBindViewHolder sets
 * the type name, chooses the selected or plain background and colour by comparing the row index
 * with checkedPosition, and sends clicks to the RvListener. setCheckedPosition moves the
 * highlight.
 */
package com.sky.app.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sky.app.R;
import com.sky.information.entity.DecoratDetailType;

import java.util.List;

public class DecoratTypeAdapter extends BaseQuickAdapter<DecoratDetailType, BaseViewHolder> {
    Context mContext;
    RvListener mRvListener;
    /**
     * Starts at 0, so the first type is highlighted before any call to setCheckedPosition.
     */
    private int checkedPosition;

    /**
     * notifyDataSetChanged rebinds every row, so the old highlight is cleared and the new one is
     * drawn in a single pass.
     */
    public void setCheckedPosition(int checkedPosition) {
        this.checkedPosition = checkedPosition;
        notifyDataSetChanged();
    }

    public DecoratTypeAdapter(Context mContext, List<DecoratDetailType> list, RvListener listener) {
        super(R.layout.layout_decorat_type_item, list);
        this.mContext = mContext;
        this.mRvListener = listener;
    }

    @Override
    public void onBindViewHolder(final BaseViewHolder holder, final int position) {

        ((TextView) holder.getView(R.id.tv_sort)).setText(getItem(position).getStoreTypeName());
        // The position passed in by the RecyclerView is compared directly; for example, with
        // checkedPosition 2 only the third row gets the left_select background and the yellow
        // text.
        if (position == checkedPosition) {
            ((TextView) holder.getView(R.id.tv_sort)).setBackground(mContext.getResources().getDrawable(R.drawable.left_select));
            ((TextView) holder.getView(R.id.tv_sort)).setTextColor(mContext.getResources().getColor(R.color.yellow));
        } else {
            ((TextView) holder.getView(R.id.tv_sort)).setBackground(mContext.getResources().getDrawable(R.drawable.tableft));
            ((TextView) holder.getView(R.id.tv_sort)).setTextColor(mContext.getResources().getColor(R.color.normaltext));
        }
        holder.getView(R.id.linear_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click reports the position captured at bind time, the same index that was
                // used for the highlight.
                mRvListener.onItemClick(position);
            }
        });
    }

    @Override
    protected void convert(BaseViewHolder helper, DecoratDetailType item) {

    }
}
