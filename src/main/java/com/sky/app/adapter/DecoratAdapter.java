/*
 * Shows decoration listings with BaseQuickAdapter. convert fills each row from one DecoratData: a
 * background image, name, distance, address and a flow layout of remark tags. The tags come from a
 * new TTagAdapter built on every bind over the item's remarks list. Each tag view is inflated from
 * the tag item layout, so a recycled row shows only the current item's remarks.
 */
package com.sky.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sky.app.R;
import com.sky.app.util.ImageLoaderUtils;
import com.sky.app.util.Tools;
import com.sky.app.widget.flowlay.TFlowLayout;
import com.sky.app.widget.flowlay.TTagAdapter;
import com.sky.app.widget.flowlay.TTagFlowLayout;
import com.sky.information.entity.DecoratData;
import com.zhy.view.flowlayout.TagFlowLayout;

public class DecoratAdapter extends BaseQuickAdapter<DecoratData, BaseViewHolder> {
    Context mContext;

    private TagFlowLayout mFlowLayout;


    public DecoratAdapter(Context mContext) {
        super(R.layout.layout_decorat_item);
        this.mContext = mContext;
    }

    @Override
    protected void convert(final BaseViewHolder helper, DecoratData item) {
        // The inflater is final so the anonymous tag adapter can use it each time it creates a tag
        // view.
        final LayoutInflater mInflater = LayoutInflater.from(mContext);
        ImageLoaderUtils.display(mContext, (ImageView) helper.getView(R.id.img_bg), item.getImageUrl());
        ((TextView) helper.getView(R.id.mtitle)).setText(item.getDecorateName());
        ((TextView) helper.getView(R.id.tv_dis)).setText(Tools.getdoubleone(item.getLocation()));
        ((TextView) helper.getView(R.id.tv_poi)).setText(item.getAddress());
        ((TTagFlowLayout) helper.getView(R.id.id_flowlayout)).setAdapter(new TTagAdapter<String>(item.getRemarks()) {

            @Override
            public View getView(TFlowLayout parent, int position, String s) {
                // The flow layout is fetched again from the holder and used as the parent only for
                // layout params; attachToRoot is false, so the tag is returned for the flow layout
                // to place.
                TextView tv = (TextView) mInflater.inflate(R.layout.decord_tag_item,
                        (TTagFlowLayout) helper.getView(R.id.id_flowlayout), false);
                tv.setText(s);
                return tv;
            }
        });
    }
}
