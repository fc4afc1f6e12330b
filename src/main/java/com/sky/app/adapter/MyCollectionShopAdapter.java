/*
 * Shows collected products. Each entry wraps a product record, and that record's picture, name,
 * price and sale count fill the row. Entries without a product record are not bound, so the row
 * keeps whatever it showed before.
 */
package com.sky.app.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sky.app.R;
import com.sky.app.util.ImageLoaderUtils;
import com.sky.information.entity.MyCollProdData;
import com.sky.information.entity.MyCollectProducts;

public class MyCollectionShopAdapter extends BaseQuickAdapter<MyCollProdData, BaseViewHolder> {
    Context mContext;

    public MyCollectionShopAdapter(Context mContext) {
        super(R.layout.item_section_content);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, MyCollProdData mShopDataInfo) {
        // The entry itself must be non-null; only its nested product is checked.
        if (getData().size() > 0 && mShopDataInfo.getProducts() != null) {
            MyCollectProducts mMyCollectProduct = mShopDataInfo.getProducts();
            ImageLoaderUtils.display(mContext, (ImageView) helper.getView(R.id.iv), mMyCollectProduct.getProductPic());
            helper.setText(R.id.tv_title, mMyCollectProduct.getProductName());
            // For example, a price value of 99 is shown as ¥99.
            helper.setText(R.id.tv_price, "¥" + mMyCollectProduct.getPriceNow());
            helper.setText(R.id.tv_salenum, mMyCollectProduct.getSaleNum() + mContext.getString(R.string.salenum));
        }
    }
}
