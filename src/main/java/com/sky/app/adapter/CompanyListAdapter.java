/*
 * A category menu for CompanyList entries in which one row at a time is highlighted. convert is
 * empty; all binding happens in the overridden onBindViewHolder. For each row it loads a round
 * icon, picks the title colour by comparing the row's position with checkedPosition, and sends
 * clicks to the RvListener. The host calls setCheckedPosition when the selection changes.
 */
package com.sky.app.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sky.app.R;
import com.sky.app.response.CompanyList;
import com.sky.app.util.ImageLoaderUtils;

public class CompanyListAdapter extends BaseQuickAdapter<CompanyList.DataBean, BaseViewHolder> {

    Context mContext;
    RvListener mRvListener;
    /**
     * Index of the highlighted row. It starts at 0, so the first row is highlighted until
     * setCheckedPosition is called.
     */
    private int checkedPosition;

    /**
     * The whole list is redrawn so that both the old and the new highlighted rows get their new
     * colours.
     */
    public void setCheckedPosition(int checkedPosition) {
        this.checkedPosition = checkedPosition;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, CompanyList.DataBean item) {

    }

    public CompanyListAdapter(int layoutResId, RvListener listener, Context mContext) {
        super(R.layout.layout_menuitem);
        this.mContext = mContext;
        this.mRvListener = listener;
    }

    @Override
    public void onBindViewHolder(final BaseViewHolder helper, final int position) {
        final CompanyList.DataBean mdata = getItem(position);
        ImageLoaderUtils.displayRoundnoanim(mContext, (ImageView) helper.getView(R.id.iv_icon), mdata.getExtendPic());
        if (helper.getAdapterPosition() == checkedPosition) {
            ((TextView) helper.getView(R.id.tv_mtitle)).setTextColor(mContext.getResources().getColor(R.color.yellow));
        } else {
            ((TextView) helper.getView(R.id.tv_mtitle)).setTextColor(mContext.getResources().getColor(R.color.normaltext));
        }
        ((TextView) helper.getView(R.id.tv_mtitle)).setText(mdata.getExtendName());
        helper.getView(R.id.linear_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is captured when the row is bound, so the listener receives the
                // index this row had at its last bind.
                mRvListener.onItemClick(position);
            }
        });

    }
}
