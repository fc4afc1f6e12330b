/*
 * Shows collected stores from the same wrapper type used by the product collection. The nested
 * store record's logo, name and address fill the product row layout, and the sale-count view is
 * hidden. Entries without a store record are left unbound.
 */
package com.sky.app.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sky.app.R;
import com.sky.app.util.ImageLoaderUtils;
import com.sky.information.entity.MyCollProdData;
import com.sky.information.entity.MyCollectStores;

public class MyCollectionStoreAdapter extends BaseQuickAdapter<MyCollProdData, BaseViewHolder> {
    Context mContext;

    public MyCollectionStoreAdapter(Context mContext) {
        super(R.layout.item_section_content);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, MyCollProdData mShopDataInfo) {
        // The entry itself must be non-null; only its nested store record is checked.
        if (getData().size() > 0 && mShopDataInfo.getStoreBriefVo() != null) {
            MyCollectStores mMyCollectStores = mShopDataInfo.getStoreBriefVo();
            ImageLoaderUtils.display(mContext, (ImageView) helper.getView(R.id.iv), mMyCollectStores.getStoreLogo());
            helper.setText(R.id.tv_title, mMyCollectStores.getStoreName());
            helper.setText(R.id.tv_price, mMyCollectStores.getAddress());
            // Stores have no sale count, so the view is removed from layout and never shown again
            // here.
            helper.getView(R.id.tv_salenum).setVisibility(View.GONE);
        }
    }
}
