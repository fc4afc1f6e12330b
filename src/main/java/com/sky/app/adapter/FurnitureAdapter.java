package com.sky.app.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sky.app.R;
import com.sky.information.entity.FurnitureData;

import java.util.List;

/**
 * Shows a list of furniture type names with one highlighted entry. onBindViewHolder is overridden
 * to style each row by comparing its position with checkedPosition and to forward row clicks to an
 * RvListener, so convert is left empty. Callers move the highlight through setCheckedPosition,
 * which redraws every row.
 */
public class FurnitureAdapter extends BaseQuickAdapter<FurnitureData,BaseViewHolder>{
    /**
     * Starts at 0, so the first row is highlighted until setCheckedPosition is called.
     */
    private int checkedPosition;
    Context mContext;
    public  void setCheckedPosition(int checkedPosition){
        this.checkedPosition=checkedPosition;
        notifyDataSetChanged();
    }

    List<FurnitureData> materialCategoriesList;
    /**
     * Rows always use layout_decorat_type_item; the listener is stored here and called on every
     * row click, so a null listener would make a click throw.
     */
    public FurnitureAdapter(int layoutResId, @Nullable List<FurnitureData> data, RvListener listener,Context context) {
        super(R.layout.layout_decorat_type_item, data);
        mContext=context;
        materialCategoriesList=data;
        this.mRvListener=listener;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, final int position) {
        final FurnitureData mdata=getItem(position);
        ((TextView ) holder.getView(R.id.tv_sort)).setText(mdata.getTypeName());
        // Both branches set the background and the text color, so a recycled row never keeps the
        // previous item's highlight.
        if(position==checkedPosition){
            ( (TextView ) holder.getView(R.id.tv_sort)).setBackground(mContext.getResources().getDrawable(R.drawable.left_select));
            ((TextView) holder.getView(R.id.tv_sort)).setTextColor(mContext.getResources().getColor(R.color.yellow));
        }else{
            ( (TextView ) holder.getView(R.id.tv_sort)).setBackground(mContext.getResources().getDrawable(R.drawable.tableft));
            ((TextView) holder.getView(R.id.tv_sort)).setTextColor(mContext.getResources().getColor(R.color.normaltext));
        }
        ( holder.getView(R.id.linear_layout)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports only the position captured at bind time; the highlight moves only if
                // setCheckedPosition is then called.
                mRvListener.onItemClick(position);
            }
        });
    }

    RvListener mRvListener;

    @Override
    protected void convert(BaseViewHolder helper, FurnitureData item) {

    }
}
