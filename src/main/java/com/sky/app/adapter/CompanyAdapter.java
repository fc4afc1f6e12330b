/*
 * Lists companies with an EasyRecyclerView RecyclerArrayAdapter. Each row is a CompanyViewHolder
 * built on the shop item layout; it looks up its child views once when the holder is created.
 * setData then fills those views from one Company.DataBean each time the row is bound or recycled.
 */
package com.sky.app.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.sky.app.R;
import com.sky.app.response.Company;
import com.sky.app.util.ImageLoaderUtils;
import com.sky.app.util.Tools;
import com.sky.app.widget.ExpertStarView;

public class CompanyAdapter extends RecyclerArrayAdapter<Company.DataBean> {


    Context mContext;

    public CompanyAdapter(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new CompanyViewHolder(parent);
    }

    public class CompanyViewHolder extends BaseViewHolder<Company.DataBean> {
        /**
         * Java runs these field initializers only after the super constructor call has finished,
         * so they look up views in the row created from the layout passed there.
         */
        ImageView im_dec = $(R.id.im_dec);
        TextView typename = $(R.id.typename);
        TextView tv_dis = $(R.id.tv_dis);
        TextView tv_poi = $(R.id.tv_poi);
        TextView tv_tag = $(R.id.tv_tag);
        ExpertStarView expertStarView = $(R.id.expertStarView);

        public CompanyViewHolder(ViewGroup parent) {
            super(parent, R.layout.layout_decorat_shop_item);
        }

        @Override
        public void setData(Company.DataBean mdata) {
            super.setData(mdata);
            ImageLoaderUtils.display(mContext, im_dec, mdata.getPic());
            typename.setText(mdata.getName());
            tv_dis.setText(Tools.getdoubleone(mdata.getDistince()));
            // The tag text is cleared on every bind, so a recycled row never keeps a tag from an
            // earlier company.
            tv_tag.setText("");
            tv_poi.setText(mdata.getAddress());
            expertStarView.setScore(mdata.getStarLevel());

        }
    }
}
