/*
 * Lists stores in an EasyRecyclerView: the adapter makes a LiveViewHolder for each row, which
 * binds a store's best image, name, distance text, star rating and address from a FactoryDetail.
 * The adapter keeps the Context that the holders use for image loading.
 */
package com.sky.app.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.sky.app.R;
import com.sky.app.util.ImageLoaderUtils;
import com.sky.app.util.Tools;
import com.sky.app.widget.ExpertStarView;
import com.sky.information.entity.FactoryDetail;

public class FactoryAdapter extends RecyclerArrayAdapter<FactoryDetail> {


    Context mContext;

    public FactoryAdapter(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new LiveViewHolder(parent);
    }

    /**
     * Caches its five views in the constructor, so setData only assigns values when a recycled row
     * receives a new item.
     */
    public class LiveViewHolder extends BaseViewHolder<FactoryDetail> {

        ImageView im_dec;
        TextView typename,tv_dis,tv_poi;
        ExpertStarView expertStarView;

        public LiveViewHolder(ViewGroup parent) {
            super(parent, R.layout.layout_factory_item);
            im_dec=$(R.id.im_dec);
            typename=$(R.id.typename);
            expertStarView=$(R.id.expertStarView);
            tv_dis=$(R.id.tv_dis);
            tv_poi=$(R.id.tv_poi);
        }

        @Override
        public void setData(FactoryDetail mdata) {
            super.setData(mdata);
            ImageLoaderUtils.display(mContext, im_dec, mdata.getStoreBestImage());
            typename.setText(mdata.getStoreName());
            // The location value passes through Tools.getdoubleone before display, and the assess
            // level sets the star widget's score.
            tv_dis.setText(Tools.getdoubleone(mdata.getLocation()));
            expertStarView.setScore(mdata.getAssessLevel());
            tv_poi.setText(mdata.getAddress());
        }
    }
}
