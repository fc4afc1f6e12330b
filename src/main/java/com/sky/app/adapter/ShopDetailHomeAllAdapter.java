/*
 * Shows a flat list of a shop's products in item_section_content rows. Each row chooses between
 * the peer-price and plain-price display based on login state and the store flag, the same way as
 * the sectioned home list.
 */
package com.sky.app.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sky.app.R;
import com.sky.app.util.ImageLoaderUtils;
import com.sky.app.util.SharedPreferenceutil;
import com.sky.information.entity.ShopDataInfo;
import com.sky.information.entity.UserInfo;
import com.sky.information.entity.UserInfoSeriable;

public class ShopDetailHomeAllAdapter extends BaseQuickAdapter<ShopDataInfo, BaseViewHolder> {

    Context mcontext;

    public ShopDetailHomeAllAdapter(Context mContext) {
        super(R.layout.item_section_content);
        this.mcontext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopDataInfo mShopDataInfo) {
        if (getData().size() > 0){
            // The image uses the base adapter's mContext, while the strings use the mcontext
            // passed to the constructor.
            ImageLoaderUtils.display(mContext,(ImageView)helper.getView(R.id.iv), mShopDataInfo.getProductPic());
            helper.setText(R.id.tv_title, mShopDataInfo.getProductName());
            // Runs before the texts are set, so the visible price area matches what gets filled
            // in.
            if (canshow(helper)){
                helper.setText(R.id.tv_pricenow, mcontext.getString(R.string.origprice)+"¥"+mShopDataInfo.getPriceNow());
                // Store users see the original price, struck through by the flag set on the next
                // line, beside the peer price.
                helper.setText(R.id.tv_th,  mcontext.getString(R.string.Peerprice)+"¥"+mShopDataInfo.getPriceInter());
                ((TextView)helper.getView(R.id.tv_pricenow)).getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            }else {
                helper.setText(R.id.tv_price, "¥"+mShopDataInfo.getPriceNow());
            }
            // The sales count is shown in every case: the number first, then the salenum suffix.
            helper.setText(R.id.tv_salenum, mShopDataInfo.getSaleNum()+mcontext.getString(R.string.salenum));
        }
    }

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
            // True only for a logged-in user whose cached UserInfo exists and has isStore equal to
            // 1.
            show =  mUserInfo != null && mUserInfo.getIsStore()==1;
        }
        showcontroller(show,helper);
        return show;
    }
}
