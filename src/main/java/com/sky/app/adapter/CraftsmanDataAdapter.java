/*
 * Shows craftsman detail entries in an EasyRecyclerView RecyclerArrayAdapter, using the home-page
 * craftsman item layout. Each CraftsmanHolder finds its views once when it is created. setData
 * fills them from one CraftsmanDatail.DataBean: picture, name, distance, address and star score.
 */
package com.sky.app.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.sky.app.R;
import com.sky.app.response.CraftsmanDatail;
import com.sky.app.util.ImageLoaderUtils;
import com.sky.app.util.Tools;
import com.sky.app.widget.ExpertStarView;

public class CraftsmanDataAdapter extends RecyclerArrayAdapter<CraftsmanDatail.DataBean> {


    Context mContext;

    public CraftsmanDataAdapter(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new CraftsmanHolder(parent);
    }

    public class CraftsmanHolder extends BaseViewHolder<CraftsmanDatail.DataBean> {

        /**
         * These initializers run after the super constructor call, so the lookups search the row
         * made from the layout passed to it.
         */
        ImageView im_dec = $(R.id.im_dec);
        TextView typename = $(R.id.typename);
        TextView tv_dis = $(R.id.tv_dis);
        TextView tv_poi = $(R.id.tv_poi);
        ExpertStarView starView = $(R.id.expertStarView);

        public CraftsmanHolder(ViewGroup parent) {
            super(parent, R.layout.layout_home_crafts_item);
        }

        @Override
        public void setData(CraftsmanDatail.DataBean mdata) {
            super.setData(mdata);
            ImageLoaderUtils.display(mContext, im_dec, mdata.getPic());
            typename.setText(mdata.getName());
            // The distance goes through Tools.getdoubleone before it is shown; the raw value is
            // never put in the view directly.
            tv_dis.setText(Tools.getdoubleone(mdata.getDistince()));
            tv_poi.setText(mdata.getAddress());
            starView.setScore(mdata.getStarLevel());
        }
    }
}
