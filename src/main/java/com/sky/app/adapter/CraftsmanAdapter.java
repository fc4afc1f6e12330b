/*
 * A CraftsmanData category menu in which one row at a time is highlighted by its index. convert is
 * empty; binding happens in the overridden onBindViewHolder. It loads the icon, chooses the title
 * colour by comparing the adapter position with checkedPosition, and sends clicks to the
 * RvListener. setCheckedPosition moves the highlight and redraws the list.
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

public class CraftsmanAdapter extends BaseQuickAdapter<CraftsmanData, BaseViewHolder> {

    Context mContext;
    RvListener mRvListener;
    /**
     * Starts at 0, so the first row is highlighted until the host picks another.
     */
    private int checkedPosition;

    public void setCheckedPosition(int checkedPosition) {
        this.checkedPosition = checkedPosition;
        // A full refresh, so both the previously and the newly highlighted rows are redrawn.
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, CraftsmanData item) {

    }

    public CraftsmanAdapter(int layoutResId, RvListener listener, Context mContext) {
        super(R.layout.layout_menuitem);
        this.mContext = mContext;
        this.mRvListener = listener;
    }

    @Override
    public void onBindViewHolder(final BaseViewHolder helper, final int position) {
        // When the data list is empty no item is read, so the row's views are left as they were.
        if (getData().size() > 0) {
            final CraftsmanData mdata = getItem(position);
            ImageLoaderUtils.displayRoundnoanim(mContext, (ImageView) helper.getView(R.id.iv_icon), mdata.getProfessionPic());
            if (helper.getAdapterPosition() == checkedPosition) {
                ((TextView) helper.getView(R.id.tv_mtitle)).setTextColor(mContext.getResources().getColor(R.color.yellow));
            } else {
                ((TextView) helper.getView(R.id.tv_mtitle)).setTextColor(mContext.getResources().getColor(R.color.normaltext));
            }
            ((TextView) helper.getView(R.id.tv_mtitle)).setText(mdata.getName());
            helper.getView(R.id.linear_layout).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Sends the position captured at bind time, not the row's position when the
                    // click happens.
                    mRvListener.onItemClick(position);
                }
            });
        }
    }
}
