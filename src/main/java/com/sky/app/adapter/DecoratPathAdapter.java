/*
 * Lists decoration areas with BaseQuickAdapter. Each row loads the area image and shows the area
 * name from one DecoratarepathData.
 */
package com.sky.app.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sky.app.R;
import com.sky.app.util.ImageLoaderUtils;
import com.sky.information.entity.DecoratarepathData;

public class DecoratPathAdapter extends BaseQuickAdapter<DecoratarepathData, BaseViewHolder> {
    Context mContext;

    public DecoratPathAdapter(Context mContext) {
        super(R.layout.item_decorat_path);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, final DecoratarepathData mDecoratarepathData) {
        ImageLoaderUtils.display(mContext, (ImageView) helper.getView(R.id.iv), mDecoratarepathData.getAreaImage());
        // The text goes through the holder's setText helper, so no TextView cast is needed here.
        helper.setText(R.id.tv_des, mDecoratarepathData.getAreaName());
    }
}
