/*
 * Binds activity entries into a BaseQuickAdapter list that uses the fixed layout_exercise_item
 * row; convert runs for each row and fills the background image, title, body, start time and a
 * fixed source label taken from string resources.
 */
package com.sky.app.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sky.app.R;
import com.sky.app.util.ImageLoaderUtils;
import com.sky.information.entity.ExerciseData;

public class ExerciseAdapter extends BaseQuickAdapter<ExerciseData,BaseViewHolder>{
    Context mContext;

    public ExerciseAdapter(Context mContext) {
        super(R.layout.layout_exercise_item);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, ExerciseData item) {
        // Every view is looked up by id on each bind, and the start time is shown as the plain
        // string form of getActivityStart with no date formatting.
        ImageLoaderUtils.displayongriy(mContext, (ImageView) helper.getView(R.id.img_bg),item.getActivityPicUrl());
        ((TextView)helper.getView(R.id.tv_title)).setText(item.getActivityTitle());
        ((TextView)helper.getView(R.id.tv_content)).setText(item.getActivityBody());
        ((TextView)helper.getView(R.id.tv_time)).setText(""+item.getActivityStart());
        ((TextView)helper.getView(R.id.tv_source)).setText(mContext.getString(R.string.source));
    }
}
