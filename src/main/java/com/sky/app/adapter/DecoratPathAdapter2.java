/*
 * Lists decoration areas as text-only rows, each showing the area name of one DecoratarepathData
 * in the attrtype view.
 */
package com.sky.app.adapter;

import android.content.Context;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sky.app.R;
import com.sky.information.entity.DecoratarepathData;

public class DecoratPathAdapter2 extends BaseQuickAdapter<DecoratarepathData, BaseViewHolder> {
    Context mContext;

    public DecoratPathAdapter2(Context mContext) {
        super(R.layout.dia_su_item);
        this.mContext = mContext;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final DecoratarepathData mDecoratarepathData) {
        ((TextView)helper.getView(R.id.attrtype)).setText(mDecoratarepathData.getAreaName());
    }
}
