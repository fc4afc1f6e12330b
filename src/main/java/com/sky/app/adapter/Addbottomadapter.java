/*
 * Base for a vlayout section that shows one row per HomeLikeData item, each row inflated from
 * layout_homebottom and holding one image view. The list and layout helper passed in at
 * construction are returned as given. Putting content into each row is left to concrete
 * subclasses, because the class is abstract.
 */
package com.sky.app.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.sky.app.R;
import com.sky.information.entity.HomeLikeData;

import java.util.List;

public  abstract  class   Addbottomadapter  extends  DelegateAdapter.Adapter<Addbottomadapter.GridHolder> {
    private  Context context;
    private  LayoutHelper helper;
    /**
     * Kept by reference, so getItemCount reports the caller's list size at the moment it is asked;
     * a null list makes getItemCount throw.
     */
    List<HomeLikeData> mHomefastColumnBeanlist;
    private LayoutInflater inflater;



    public Addbottomadapter(Context context, LayoutHelper helper, List<HomeLikeData> Datalist) {
        this.context=context;
        this.inflater = LayoutInflater.from(context);
        this.helper = helper;
        this.mHomefastColumnBeanlist=Datalist;
    }
    @Override
    public int getItemCount() {
        return mHomefastColumnBeanlist.size();
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return helper;
    }
    @Override
    public GridHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against parent for its layout params but not attached, because RecyclerView
        // attaches the row itself.
        return new GridHolder(inflater.inflate(R.layout.layout_homebottom,parent,false));
    }
    public class GridHolder extends RecyclerView.ViewHolder  {
        @BindView(R.id.tv_img)
        public ImageView tv_img;
        public GridHolder(View view) {
            super(view);
            // Fills tv_img through the generated GridHolder binding; the id must exist in
            // layout_homebottom, or the lookup fails.
            ButterKnife.bind(this, view);
        }
    }

}
