/*
 * Supplies one vlayout section whose row count follows a list of HomeBottomData.MoreBest entries,
 * each row inflated from layout_homebottom into a GridHolder with a single image view. The class
 * is abstract because onBindViewHolder is left to subclasses, which fill the image. The
 * LayoutHelper passed in is returned to vlayout and decides how the section is arranged.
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
import com.sky.information.entity.HomeBottomData;

import java.util.List;

public abstract class HomeFourAdapter extends DelegateAdapter.Adapter<HomeFourAdapter.GridHolder>{
    private Context context;
    private LayoutInflater inflater;
    private LayoutHelper helper;
    List<HomeBottomData.MoreBest> mHomefastColumnBeanlist;


    public HomeFourAdapter(Context context, LayoutHelper helper, List<HomeBottomData.MoreBest> HomeFastColumnlist) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.helper = helper;
        // The list is kept by reference, so getItemCount reads its current size; a null list makes
        // getItemCount throw.
        mHomefastColumnBeanlist=HomeFastColumnlist;
    }


    @Override
    public int getItemCount() {
        return   mHomefastColumnBeanlist.size();
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return helper;
    }

    @Override
    public GridHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GridHolder(inflater.inflate(R.layout.layout_homebottom, parent, false));
    }

    public class GridHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_img)
        public ImageView tv_img;

        public GridHolder(View view) {
            super(view);
            // Binding in the constructor fills tv_img before any subclass bind reads it.
            ButterKnife.bind(this, view);
        }
    }
}
