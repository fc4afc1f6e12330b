/*
 * A craft-category menu in which each row shows an icon and a name, and each click is reported to
 * the RvListener. The title colour comes from each item's own selected flag, not from the stored
 * position. setCheckedPosition records a position and type id and then rebinds every row, so
 * callers must update the items' selected flags before calling it.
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
import com.sky.information.entity.CraftsmanData;
import com.zhy.view.flowlayout.TagFlowLayout;

public class CraftsItemAdapter extends BaseQuickAdapter<CraftsmanData, BaseViewHolder> {

    Context mContext;
    RvListener mRvListener;
    private int checkedPosition;
    private TagFlowLayout mFlowLayout;
    private int typeId;


    public void setCheckedPosition(final int checkedPosition, int typeId) {
        this.checkedPosition = checkedPosition;
        this.typeId = typeId;
        // Marking the range from 0 to getItemCount() as changed rebinds every visible row, so each
        // one rereads its item's selected flag.
        notifyItemRangeChanged(0, getItemCount());

    }

    public CraftsItemAdapter(Context mContext, RvListener listener) {
        super(R.layout.layout_menuitem);
        this.mContext = mContext;
        this.mRvListener = listener;
    }

    @Override
    protected void convert(final BaseViewHolder helper, CraftsmanData item) {
        ImageLoaderUtils.displayRoundnoanim(mContext, (ImageView) helper.getView(R.id.iv_icon), item.getProfessionPic());
        // The highlight follows the data item, so it stays correct when rows are recycled or move.
        if (item.isSelected()) {
            ((TextView) helper.getView(R.id.tv_mtitle)).setTextColor(mContext.getResources().getColor(R.color.yellow));
        } else {
            ((TextView) helper.getView(R.id.tv_mtitle)).setTextColor(mContext.getResources().getColor(R.color.normaltext));
        }
        ((TextView) helper.getView(R.id.tv_mtitle)).setText(item.getName());
        helper.getView(R.id.linear_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read when the click happens, not when the row was bound, so the
                // index stays current after inserts or removals. RecyclerView returns NO_POSITION
                // (-1) if the row has been removed but not yet laid out again.
                mRvListener.onItemClick(helper.getAdapterPosition());
            }
        });

    }
}
