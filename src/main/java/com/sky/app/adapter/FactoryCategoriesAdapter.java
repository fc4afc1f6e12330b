/*
 * Shows category images in a BaseQuickAdapter list that reuses the item_decorat_path row layout;
 * the adapter holds the Context the image loader needs.
 */
package com.sky.app.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sky.app.R;
import com.sky.app.util.ImageLoaderUtils;
import com.sky.information.entity.FactoryCategories;

public class FactoryCategoriesAdapter extends BaseQuickAdapter<FactoryCategories,BaseViewHolder> {


    Context mContext;
    public FactoryCategoriesAdapter(Context mContext) {
        super(R.layout.item_decorat_path);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, FactoryCategories mDecoratarepathData) {
        (helper.getView(R.id.tv_des)).setVisibility(View.GONE);
        // The row's description text is hidden on every bind, so only the image loaded from
        // getImgUrl shows.
        ImageLoaderUtils.display(mContext, (ImageView) helper.getView(R.id.iv),mDecoratarepathData.getImgUrl());
    }
}
