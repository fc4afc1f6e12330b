/*
 * Lists the user's bank cards, one BankListData per my_card_item row, showing the bank name and
 * card number. The card-type text is the same fixed label for every card.
 */
package com.sky.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sky.app.R;
import com.sky.app.response.BankListData;
import com.zhy.view.flowlayout.TagFlowLayout;

/**
 * 我的银行卡列表
 */
public class CardAdapter extends BaseQuickAdapter<BankListData, BaseViewHolder> {
    private TagFlowLayout mFlowLayout;
    Context mContext;

    public CardAdapter(Context mContext) {
        super(R.layout.my_card_item);
        this.mContext=mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, BankListData item) {
        LayoutInflater.from(mContext);
        TextView mtitle = (TextView) helper.getView(R.id.mtitle);
        mtitle.setText(item.getBankName());
        TextView tv_dis = (TextView) helper.getView(R.id.tv_dis);
        // A fixed label, not read from the item, so every card shows the same type.
        tv_dis.setText("储蓄卡");
        TextView card_num = (TextView) helper.getView(R.id.card_num);
        // The card number is shown exactly as the item holds it, with no masking or grouping here.
        card_num.setText(item.getBankNo());
    }
}
