/*
 * Shows furniture type entries as an icon with a title. Each row's highlight colour comes from
 * that item's own selected flag. setCheckedPosition stores an index and a type id, then asks every
 * row to rebind, but convert reads neither stored value. Taps forward the row's current adapter
 * position to the RvListener given to the constructor.
 */
package com.sky.app.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sky.app.R;
import com.sky.app.util.ImageLoaderUtils;
import com.sky.information.entity.FurnitureData;
import com.zhy.view.flowlayout.TagFlowLayout;

public class MenuItemAdapter extends BaseQuickAdapter<FurnitureData, BaseViewHolder> {
    private TagFlowLayout mFlowLayout;
    Context mContext;
    RvListener mRvListener;
    private int checkedPosition;
    private int typeId;

    public void setCheckedPosition(int checkedPosition, int typeId) {
        this.checkedPosition = checkedPosition;
        this.typeId = typeId;
        // Rebinds positions 0 through getItemCount() - 1, so each row re-reads its item's selected
        // flag.
        notifyItemRangeChanged(0, getItemCount());      //强制刷新
    }

    public MenuItemAdapter(Context mContext, RvListener listener) {
        super(R.layout.layout_menuitem);
        this.mContext = mContext;
        this.mRvListener = listener;
    }

    @Override
    protected void convert(final BaseViewHolder helper, FurnitureData item) {
        ImageLoaderUtils.displayRoundnoanim(mContext, (ImageView) helper.getView(R.id.iv_icon), item.getTypeImage());
        // Callers change the highlight by setting the flag on the data item before refreshing, not
        // by choosing a position.
        if (item.isSelected()) {
            ((TextView) helper.getView(R.id.tv_mtitle)).setTextColor(mContext.getResources().getColor(R.color.yellow));
        } else {
            ((TextView) helper.getView(R.id.tv_mtitle)).setTextColor(mContext.getResources().getColor(R.color.normaltext));
        }


        ((TextView) helper.getView(R.id.tv_mtitle)).setText(item.getTypeName());

        helper.getView(R.id.linear_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // getAdapterPosition is read at tap time, so it follows the row even after items
                // shift; while the row is being removed, RecyclerView reports NO_POSITION (-1).
                mRvListener.onItemClick(helper.getAdapterPosition());

            }
        });


    }
}
