/*
 * Shows a list of image URLs, one per layout_marketplan_item row, loading each into img_bg through
 * ImageLoaderUtils.displayongriy.
 */
package com.sky.app.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sky.app.R;
import com.sky.app.util.ImageLoaderUtils;

public class MarketPlanAdapter extends BaseQuickAdapter<String,BaseViewHolder> {
    Context mContext;

    public MarketPlanAdapter(Context mContext) {
        super(R.layout.layout_marketplan_item);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // Each item string is passed straight to the loader as the image source.
        ImageLoaderUtils.displayongriy(mContext, (ImageView) helper.getView(R.id.img_bg),item);
    }
}
