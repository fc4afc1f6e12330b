/*
 * Shows history strings as plain text rows in a BaseQuickAdapter list that uses item_history.
 */
package com.sky.app.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sky.app.R;

public class HistoryAdapter extends BaseQuickAdapter<String,BaseViewHolder>{
    Context mContext;

    public HistoryAdapter(Context mContext) {
        super(R.layout.item_history);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, String mInfo) {
        // Text is set only while the adapter holds at least one item.
        if (getData().size() > 0) {
            helper.setText(R.id.tv_title, mInfo);
        }
    }
}
