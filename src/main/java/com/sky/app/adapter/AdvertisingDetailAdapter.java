/*
 * Lists the stores of an advertising detail response in an EasyRecyclerView array adapter. Each
 * row is a LiveViewHolder built from layout_home_advance_item. It looks up its five views once,
 * and setData fills them from one DataBean: logo, store name, distance, star score and address.
 */
package com.sky.app.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.sky.app.R;
import com.sky.app.response.AdvertisingDetail;
import com.sky.app.util.ImageLoaderUtils;
import com.sky.app.util.Tools;
import com.sky.app.widget.ExpertStarView;

public class AdvertisingDetailAdapter extends RecyclerArrayAdapter<AdvertisingDetail.DataBean> {
    /**
     * Read by the inner holder for image loading, which works because LiveViewHolder is a
     * non-static inner class.
     */
    Context mContext;

    public AdvertisingDetailAdapter(Context context) {
        super(context);
        mContext=context;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new LiveViewHolder(parent);
    }

    public class LiveViewHolder extends BaseViewHolder<AdvertisingDetail.DataBean> {
        ImageView im_dec;
        TextView typename;
        ExpertStarView expertStarView;
        TextView tv_dis;
        TextView tv_poi;


        public LiveViewHolder(ViewGroup parent) {
            super(parent, R.layout.layout_home_advance_item);
            // Views are found once per holder, so a reused row only has its values reassigned in
            // setData.
            im_dec = $(R.id.im_dec);
            typename = $(R.id.typename);
            expertStarView = $(R.id.expertStarView);
            tv_dis = $(R.id.tv_dis);
            tv_poi = $(R.id.tv_poi);

        }
        @Override
        public void setData(AdvertisingDetail.DataBean mdata) {
            super.setData(mdata);
            ImageLoaderUtils. display(mContext, im_dec,mdata.getStoreLogo());
            typename.setText(mdata.getStoreName());
            // Location is passed through Tools.getdoubleone before being shown as text.
            tv_dis.setText(Tools.getdoubleone(mdata.getLocation()));
            expertStarView.setScore( mdata.getAssessLevel());
            tv_poi.setText(mdata.getAddress());
        }
    }



}
