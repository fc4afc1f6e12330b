/*
 * Fills a sectioned shop home list. Headers show the section title and fall back to the hotprod
 * string. Rows show a product's image, name, sales count and a price block. For each row, canshow
 * uses the login state and the cached user's isStore flag to choose whether the peer-price block
 * or the single price is visible, and the texts are set to match.
 */
package com.sky.app.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sky.app.R;
import com.sky.app.util.ImageLoaderUtils;
import com.sky.app.util.SharedPreferenceutil;
import com.sky.app.util.StringHelper;
import com.sky.information.entity.ShopDataInfo;
import com.sky.information.entity.ShopDetailSection;
import com.sky.information.entity.UserInfo;
import com.sky.information.entity.UserInfoSeriable;

import java.util.List;

public class ShopDetailHomeAdapter extends BaseSectionQuickAdapter<ShopDetailSection, BaseViewHolder> {

    Context mcontext;

    public ShopDetailHomeAdapter(Context mContext, int layoutResId, int sectionHeadResId, List data) {
        super(layoutResId, sectionHeadResId, data);
        this.mcontext = mContext;
    }

    @Override
    protected void convertHead(BaseViewHolder helper, ShopDetailSection item) {
        // An empty header, as StringHelper.notEmpty judges it, shows the hot products title
        // instead.
        if (StringHelper.notEmpty(item.header)){
            helper.setText(R.id.tv_mtitle, item.header);
        }else {
            helper.setText(R.id.tv_mtitle, mcontext.getString(R.string.hotprod));
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopDetailSection item) {
        if (getData().size() > 0 ){
            // Content rows carry their ShopDataInfo in t.
            ShopDataInfo mShopDataInfo = item.t;
            ImageLoaderUtils.display(mcontext, (ImageView)helper.getView(R.id.iv),mShopDataInfo.getProductPic());
            helper.setText(R.id.tv_title, mShopDataInfo.getProductName());
            // Checked on every row bind, so a change in login state shows on the next bind; the
            // call also sets which price area is visible.
            if (canshow(helper)){
                helper.setText(R.id.tv_pricenow, mcontext.getString(R.string.origprice)+"¥"+mShopDataInfo.getPriceNow());
                helper.setText(R.id.tv_th,  mcontext.getString(R.string.Peerprice)+"¥"+mShopDataInfo.getPriceInter());
                ((TextView)helper.getView(R.id.tv_pricenow)).getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            }else {
                helper.setText(R.id.tv_price, "¥"+mShopDataInfo.getPriceNow());
            }
            // Example: a saleNum of 12 gives 12 followed by the salenum string.
            helper.setText(R.id.tv_salenum, mShopDataInfo.getSaleNum()+mcontext.getString(R.string.salenum));
        }
    }

    /**
     * Keeps exactly one of show_price and tv_price visible.
     */
    private void showcontroller(boolean show,BaseViewHolder helper) {
        if (show ){
            helper.getView(R.id.show_price).setVisibility(View.VISIBLE);
            helper.getView(R.id.tv_price).setVisibility(View.GONE);
        }else {
            helper.getView(R.id.show_price).setVisibility(View.GONE);
            helper.getView(R.id.tv_price).setVisibility(View.VISIBLE);
        }
    }

    private boolean canshow(BaseViewHolder helper) {
        boolean show = false;
        if (SharedPreferenceutil.getiflogioned()){
            UserInfo mUserInfo = UserInfoSeriable.getInstance().getmUserInfo();
            // Only an isStore value of 1 counts as a store; a null UserInfo falls back to the
            // plain price.
            show =  mUserInfo != null && mUserInfo.getIsStore()==1;
        }
        showcontroller(show,helper);
        return show;
    }
}
