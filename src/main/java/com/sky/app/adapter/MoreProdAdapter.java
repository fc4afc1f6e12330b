/*
 * Fills product rows with an image, name, price and sale count. Nothing is written when the list
 * is empty or the item is null, so a recycled row keeps its previous contents in that case.
 */
package com.sky.app.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sky.app.R;
import com.sky.app.util.ImageLoaderUtils;
import com.sky.information.entity.ShowMoreProdInfo;

public class MoreProdAdapter extends BaseQuickAdapter<ShowMoreProdInfo, BaseViewHolder> {
    Context mContext;

    public MoreProdAdapter(Context mContext) {
        super(R.layout.item_section_content);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, ShowMoreProdInfo mprodDataInfo) {
        if (getData().size() > 0 && mprodDataInfo != null) {
            ImageLoaderUtils.display(mContext, (ImageView) helper.getView(R.id.iv), mprodDataInfo.getProductPic());
            helper.setText(R.id.tv_title, mprodDataInfo.getProductName());
            // String concatenation, so a price value of 12.5 is shown as ¥12.5.
            helper.setText(R.id.tv_price, "¥" + mprodDataInfo.getPriceNow());
            // The number comes first and the localized suffix follows it.
            helper.setText(R.id.tv_salenum, mprodDataInfo.getSaleNum() + mContext.getString(R.string.salenum));
        }
    }
}
