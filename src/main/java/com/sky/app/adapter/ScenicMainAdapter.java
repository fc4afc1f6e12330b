/*
 * getCount reports one more than the list, so the last position is the add cell, and getItem
 * returns null for it. getView reuses an ImageView when one is passed, sets its size and crop,
 * then loads the path through ImageLoaderUtils or shows the add icon.
 */
package com.sky.app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.sky.app.R;
import com.sky.app.util.Constant;
import com.sky.app.util.ImageLoaderUtils;

import java.util.List;

/**
 * Picture grid cells: one square cell per path or URL of the list, then one trailing "add picture"
 * cell. The cell size is Constant.addshowimgwidth x addshowimgHeight, set by the screen first.
 */
public class ScenicMainAdapter extends BaseAdapter {
    private Context mContext;
    private List<String> paths;

    public ScenicMainAdapter(Context context, List<String> paths) {
        this.mContext = context;
        this.paths = paths;
    }

    @Override
    public int getCount() {
        // Three paths give four cells: positions 0 to 2 are pictures and 3 is the add cell.
        return paths.size() + 1;
    }

    @Override
    public Object getItem(int position) {
        return position < paths.size() ? paths.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Only an ImageView is reused; any other convertView is replaced by a new cell.
        ImageView cell = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(mContext);
        // The size is set on every bind, so the cell picks up the current Constant values.
        cell.setLayoutParams(new AbsListView.LayoutParams(Constant.addshowimgwidth, Constant.addshowimgHeight));
        cell.setScaleType(ImageView.ScaleType.CENTER_CROP);
        if (position < paths.size()) {
            ImageLoaderUtils.display(mContext, cell, paths.get(position));
        } else {
            // Clears any Glide load left on a recycled cell, so a late picture cannot cover the
            // add icon.
            Glide.with(mContext).clear(cell);
            cell.setImageResource(R.drawable.ic_addpic);
        }
        return cell;
    }
}
