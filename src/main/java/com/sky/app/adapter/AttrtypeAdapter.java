/*
 * Shows each AttrTypeData as a layout_attritem row whose attrtype text is the item's type name.
 * BaseQuickAdapter creates the holders and calls convert for each row.
 */
package com.sky.app.adapter;

import android.content.Context;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sky.app.R;
import com.sky.information.entity.AttrTypeData;

/**
 * 类型
 */
public class AttrtypeAdapter extends BaseQuickAdapter<AttrTypeData, BaseViewHolder> {
    Context mContext;

    public AttrtypeAdapter(Context mContext) {
        super(R.layout.layout_attritem);
        this.mContext=mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, AttrTypeData item) {
        TextView attrtype= (TextView) helper.getView(R.id.attrtype);
        attrtype.setText(item.getAttrTypeName());

    }
}
