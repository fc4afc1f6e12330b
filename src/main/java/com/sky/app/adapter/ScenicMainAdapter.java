package com.sky.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.sky.app.R;
import com.sky.app.util.Constant;
import com.sky.app.util.ImageLoaderUtils;

import java.util.List;

/**
 * A picture grid: one square cell per path or URL of the caller's list (sized by
 * Constant.addshowimgwidth/addshowimgHeight), then one "add picture" cell at position size().
 */
public class ScenicMainAdapter extends BaseAdapter {
    private final Context mContext;
    private final List<String> pics;

    public ScenicMainAdapter(Context context, List<String> pics) {
        this.mContext = context;
        this.pics = pics;
    }

    @Override
    public int getCount() {
        return pics.size() + 1;
    }

    @Override
    public String getItem(int position) {
        return position < pics.size() ? pics.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView img = (ImageView) LayoutInflater.from(mContext).inflate(R.layout.item_pic, parent, false);
        img.setLayoutParams(new AbsListView.LayoutParams(Constant.addshowimgwidth, Constant.addshowimgHeight));
        if (position < pics.size()) {
            ImageLoaderUtils.display(mContext, img, pics.get(position));
        } else {
            img.setImageResource(R.drawable.ic_addpic);
        }
        return img;
    }
}
