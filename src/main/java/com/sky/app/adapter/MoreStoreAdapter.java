/*
 * Fills store rows using the product row's slots: the logo goes into the image, the name into the
 * title and the address into the price field, and the sale-count view is hidden. Binding is
 * skipped when the list is empty or the item is null.
 */
package com.sky.app.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sky.app.R;
import com.sky.app.util.ImageLoaderUtils;
import com.sky.information.entity.ShowMoreStoreInfo;

public class MoreStoreAdapter extends BaseQuickAdapter<ShowMoreStoreInfo, BaseViewHolder> {
    Context mContext;

    public MoreStoreAdapter(Context mContext) {
        super(R.layout.item_moregoodstore);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, ShowMoreStoreInfo mShopDataInfo) {
        if (getData().size() > 0 && mShopDataInfo != null) {
            ImageLoaderUtils.display(mContext, (ImageView) helper.getView(R.id.iv), mShopDataInfo.getStoreLogo());
            helper.setText(R.id.tv_title, mShopDataInfo.getStoreName());
            helper.setText(R.id.tv_price, mShopDataInfo.getAddress());
            // GONE removes the view from layout; nothing in this adapter makes it visible again.
            helper.getView(R.id.tv_salenum).setVisibility(View.GONE);
        }
    }
}
