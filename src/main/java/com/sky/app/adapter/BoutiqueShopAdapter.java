/*
 * Renders boutique shops, one ShopData per layout_bouti_shop_item row: logo, name, formatted
 * distance and address, with the tag label always hidden. The main-sale line appears, with its
 * text, only when StringHelper.empty reports the value as non-empty.
 */
package com.sky.app.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sky.app.R;
import com.sky.app.util.ImageLoaderUtils;
import com.sky.app.util.StringHelper;
import com.sky.app.util.Tools;
import com.sky.information.entity.ShopData;

/**
 * 精品门店列表
 */
public class BoutiqueShopAdapter extends BaseQuickAdapter<ShopData, BaseViewHolder> {
    Context mContext;

    public BoutiqueShopAdapter(Context mContext) {
        super(R.layout.layout_bouti_shop_item);
        this.mContext=mContext;

    }

    @Override
    protected void convert(BaseViewHolder helper, ShopData item) {
        ImageView imageView= (ImageView) helper.getView(R.id.im_dec);
        ImageLoaderUtils. display(mContext, imageView,item.getStoreLogo());
        TextView typename= (TextView) helper.getView(R.id.typename);
        typename.setText(item.getStoreName());
        TextView tv_dis= (TextView) helper.getView(R.id.tv_dis);
        tv_dis.setText(Tools.getdoubleone(item.getLocation()));
        TextView tv_tag= (TextView) helper.getView(R.id.tv_tag);
         // Hidden on every bind, so a recycled row never shows a tag left over from an earlier
         // shop.
         tv_tag.setVisibility(View.GONE);
        // Visibility is set in both branches because a recycled row may carry the state of the
        // previous shop. INVISIBLE, unlike GONE, keeps the line's space, so rows stay the same
        // height.
        if ( StringHelper.empty(item.getMainSale())){
            TextView tv_mainsale= (TextView) helper.getView(R.id.tv_mainsale);
            tv_mainsale.setVisibility(View.INVISIBLE);
        }else {
            TextView tv_mainsale= (TextView) helper.getView(R.id.tv_mainsale);
            tv_mainsale.setVisibility(View.VISIBLE);
            tv_mainsale.setText(item.getMainSale());
        }
        TextView tv_poi= (TextView) helper.getView(R.id.tv_poi);
        tv_poi.setText(item.getAddress());
    }
}
