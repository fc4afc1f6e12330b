/*
 * Shows worker entries in an EasyRecyclerView list: the adapter creates one EmployHolder per row,
 * and each holder fills an avatar, profession, name and work detail from an EmployData, then
 * rebuilds a row of tags in a flow layout. The holder reads the Context stored by the adapter, so
 * the adapter must be built with a usable Context before any row binds.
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
import com.sky.app.util.StringHelper;
import com.sky.app.util.TimeUtil;
import com.sky.app.widget.flowlay.TFlowLayout;
import com.sky.app.widget.flowlay.TTagAdapter;
import com.sky.app.widget.flowlay.TTagFlowLayout;
import com.sky.information.entity.EmployData;

import java.util.ArrayList;
import java.util.List;

public class EmployAdapter extends RecyclerArrayAdapter<EmployData> {

    Context mContext;
    public EmployAdapter(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new EmployHolder(parent);
    }

    /**
     * Looks up its views once in the constructor and rebinds them on each setData call as rows are
     * recycled.
     */
    public class EmployHolder extends BaseViewHolder<EmployData> {

        ImageView im_dec;
        TextView tv_type,tv_name,tv_context;
        TTagFlowLayout id_flowlayout;
        public EmployHolder(ViewGroup parent) {
            super(parent, R.layout.layout_craftemploy_item);
            im_dec=$(R.id.im_dec);
            tv_type=$(R.id.tv_type);
            tv_name=$(R.id.tv_name);
            id_flowlayout=$(R.id.id_flowlayout);
            tv_context=$(R.id.tv_context);
        }

        @Override
        public void setData(EmployData mdata) {
            super.setData(mdata);
            final LayoutInflater mInflater = LayoutInflater.from(mContext);
            ImageLoaderUtils.displayRound(mContext,im_dec,mdata.getUserPic());
            tv_type.setText(mdata.getProfessionName());
            tv_name.setText(mdata.getUsername());
            tv_context.setText(mdata.getWorkDetail());
            // The tag list always starts with the formatted start day and gains the work text only
            // when StringHelper.notEmpty accepts it, so an entry with an empty work field shows
            // one tag and any other entry shows two.
            List<String> remarks=new ArrayList<>();
            remarks.add(TimeUtil.trastime(mdata.getStartDay()));
            if(StringHelper.notEmpty(mdata.getWork())){
                remarks.add(mdata.getWork());
            }

            // A fresh tag adapter on each bind replaces any tags left from the row's previous
            // item.
            id_flowlayout.setAdapter(new TTagAdapter<String>(remarks) {
                @Override
                public View getView(TFlowLayout parent, int position, String s) {
                    // Inflates against the flow layout so the tag gets its layout params, but
                    // passes false so the flow layout adds the view itself.
                    TextView tv = (TextView) mInflater.inflate(R.layout.decord_tag_item,
                            id_flowlayout, false);
                    tv.setText(s);
                    return tv;
                }
            });
        }
    }
}
