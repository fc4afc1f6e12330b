/*
 * Lists decoration shops with BaseQuickAdapter on the shared shop item layout. convert fills each
 * row from one ShopData with logo, name, distance, address and star rating. It hides the tag view
 * and sends clicks on the row to the RvListener. Shop data reaches the list through
 * BaseQuickAdapter's own data methods, not through the list passed to the constructor.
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
import com.sky.app.util.Tools;
import com.sky.app.widget.ExpertStarView;
import com.sky.information.entity.ShopData;

import java.util.List;

public class DecoratShopListAdapter extends BaseQuickAdapter<ShopData, BaseViewHolder> {
    RvListener mRvListener;
    Context mContext;


    public DecoratShopListAdapter(Context mContext, List<ShopData> mshoplist, RvListener rvListener) {
        super(R.layout.layout_decorat_shop_item);
        this.mContext = mContext;
        this.mRvListener = rvListener;
    }

    @Override
    protected void convert(final BaseViewHolder helper, ShopData item) {
        ImageLoaderUtils.display(mContext, (ImageView) helper.getView(R.id.im_dec), item.getStoreLogo());
        ((TextView) helper.getView(R.id.typename)).setText(item.getStoreName());
        ((TextView) helper.getView(R.id.tv_dis)).setText(Tools.getdoubleone(item.getLocation()));
        ((TextView) helper.getView(R.id.tv_tag)).setVisibility(View.GONE);
        ((ExpertStarView) helper.getView(R.id.expertStarView)).setScore(item.getAssessLevel());
        ((TextView) helper.getView(R.id.tv_poi)).setText(item.getAddress());
        helper.getView(R.id.item).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The layout position is read when the click happens, so the index matches what
                // the user sees even if the adapter has changed since the row was bound.
                mRvListener.onItemClick(helper.getLayoutPosition());
            }
        });
    }
}
