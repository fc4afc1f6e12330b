/*
 * Shows craftsman search results in an EasyRecyclerView RecyclerArrayAdapter. Each CraftFindHolder
 * fills its views from one CraftFindData: avatar, profession, name, introduction, seniority and
 * activity time. It also shows a one-tag flow layout that repeats the profession name. The tag
 * adapter and its inflater are rebuilt on every setData, so a recycled row never keeps tags from
 * an earlier item.
 */
package com.sky.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.sky.app.R;
import com.sky.app.util.ImageLoaderUtils;
import com.sky.app.widget.flowlay.TFlowLayout;
import com.sky.app.widget.flowlay.TTagAdapter;
import com.sky.app.widget.flowlay.TTagFlowLayout;
import com.sky.information.entity.CraftFindData;

import java.util.ArrayList;
import java.util.List;

public class CraftFindAdapter extends RecyclerArrayAdapter<CraftFindData> {

    Context mContext;

    public CraftFindAdapter(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new CraftFindHolder(parent);
    }

    public class CraftFindHolder extends BaseViewHolder<CraftFindData> {
        ImageView im_dec = $(R.id.im_dec);
        TextView tv_type = $(R.id.tv_type);
        TextView tv_name = $(R.id.tv_name);
        TTagFlowLayout id_flowlayout = $(R.id.id_flowlayout);
        TextView tv_context = $(R.id.tv_context);
        TextView tv_livelyTime = $(R.id.tv_livelyTime);
        TextView tv_seniority = $(R.id.tv_seniority);

        public CraftFindHolder(ViewGroup parent) {
            super(parent, R.layout.layout_creatfind);
        }

        @Override
        public void setData(CraftFindData mdata) {
            super.setData(mdata);

            // The inflater is final so the anonymous tag adapter below can use it.
            final LayoutInflater mInflater = LayoutInflater.from(mContext);
            ImageLoaderUtils.display(mContext, im_dec, mdata.getUserPic());
            tv_type.setText(mdata.getProfessionName());
            tv_name.setText(mdata.getUserName());
            // The introduction is shown after the localized label and a colon, for example
            // "<label>:text".
            tv_context.setText(mContext.getString(R.string.craftprofile) + ":" + mdata.getIntroduction());
            // The tag list always holds exactly one entry, the profession name, so the flow layout
            // shows a single tag.
            List<String> remarks = new ArrayList<String>();

            remarks.add(mdata.getProfessionName());
            id_flowlayout.setAdapter(new TTagAdapter<String>(remarks) {

                @Override
                public View getView(TFlowLayout parent, int position, String s) {
                    // The flow layout is passed as the parent only so the tag gets matching layout
                    // params; attachToRoot is false, so the view is returned detached and the flow
                    // layout places it.
                    TextView tv = (TextView) mInflater.inflate(R.layout.decord_tag_item,
                            id_flowlayout, false);
                    tv.setText(s);
                    return tv;
                }
            });
            // A fixed unit suffix follows the seniority value.
            tv_seniority.setText(mdata.getSeniority()+"年");
            tv_livelyTime.setText(mdata.getLivelyTime());
        }
    }
}
