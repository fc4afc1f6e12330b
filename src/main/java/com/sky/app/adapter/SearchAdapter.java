/*
 * Shows search results, each with an image, a name and a remark line whose prefix and store logo
 * depend on the result's type.
 */
package com.sky.app.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sky.app.R;
import com.sky.app.util.ImageLoaderUtils;
import com.sky.information.entity.SearchInfoData;

public class SearchAdapter extends BaseQuickAdapter<SearchInfoData, BaseViewHolder> {

    Context mContext;

    public SearchAdapter(Context mContext) {
        super(R.layout.item_search);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchInfoData mSearchInfoData) {

        // With empty data or a null item, no views are touched.
        if (getData().size() > 0) {
            if (mSearchInfoData != null) {
                ImageLoaderUtils.display(mContext, (ImageView) helper.getView(R.id.iv), mSearchInfoData.getImgUrl());
                helper.setText(R.id.tv_title, mSearchInfoData.getName());
                // Type 1 hides the store logo and prefixes the remark with the saled string; any
                // other type, say 2, shows the logo and uses the mailsail string.
                if (mSearchInfoData.getType() == 1){
                    helper.getView(R.id.storelogo).setVisibility(View.GONE);
                    helper.setText(R.id.tv_price, mContext.getString(R.string.saled) +mSearchInfoData.getRemark());
                }else {
                    helper.getView(R.id.storelogo).setVisibility(View.VISIBLE);
                    helper.setText(R.id.tv_price, mContext.getString(R.string.mailsail) +mSearchInfoData.getRemark());
                }
            }
        }

    }
}
