/*
 * Renders a sectioned classification list: header rows show a type name and item rows show a
 * sub-type name.
 */
package com.sky.app.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseViewHolder;
import com.sky.app.R;
import com.sky.information.entity.ShopClassfityData;
import com.sky.information.entity.ShopClassifitySection;

import java.util.List;

public class ShopClassifityAdapter extends BaseSectionQuickAdapterT<ShopClassifitySection, BaseViewHolder> {

    Context mcontext;

    public ShopClassifityAdapter(Context mContext, int layoutResId, int sectionHeadResId, List data) {
        super(layoutResId, sectionHeadResId, data);
        this.mcontext = mContext;
    }

    @Override
    protected void convertHead(BaseViewHolder helper, ShopClassifitySection item) {
        // The header field is cast to ShopClassfityData, so every section header must hold one or
        // this throws ClassCastException.
        helper.setText(R.id.tv_mtitle, ((ShopClassfityData) item.header).getTypeName());
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopClassifitySection item) {
        // Reads the sub-type name from the row's t payload.
        helper.setText(R.id.tv_mtitles, item.t.getTypeSubName());
    }
}
