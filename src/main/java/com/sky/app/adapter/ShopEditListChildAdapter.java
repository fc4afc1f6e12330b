/*
 * getView inflates a new cell for every position and fills it from the caller's list. Cells before
 * the last show a product, and their delete control calls the listener set through
 * setOnchildclickListener. The last cell shows the add icon. The list is read directly, so the
 * placeholder must stay as its last element.
 */
package com.sky.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.sky.app.R;
import com.sky.app.util.ImageLoaderUtils;
import com.sky.information.entity.ShopEditListSubProd;

import java.util.List;

/**
 * The products of one store sub-type as grid cells (picture, name, a delete control); the last
 * element is the "add product" placeholder, which carries only its typeSubId.
 */
public class ShopEditListChildAdapter extends BaseAdapter {
    private final Context mContext;
    private final List<ShopEditListSubProd> list;
    private OnSelectListener mOnSelectListener;

    public ShopEditListChildAdapter(Context context, List<ShopEditListSubProd> list) {
        this.mContext = context;
        this.list = list;
    }

    public interface OnSelectListener {
        void deleteprod(String productId);
    }

    public void setOnchildclickListener(OnSelectListener onSelectListener) {
        this.mOnSelectListener = onSelectListener;
    }

    @Override
    public int getCount() {
        // The placeholder is counted too: two products plus the placeholder give three cells.
        return list.size();
    }

    @Override
    public ShopEditListSubProd getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is not reused, so no cell keeps an old delete listener or a hidden delete
        // control.
        View v = LayoutInflater.from(mContext).inflate(R.layout.item_store_edit_child, parent, false);
        ImageView pic = (ImageView) v.findViewById(R.id.iv_pic);
        TextView name = (TextView) v.findViewById(R.id.tv_name);
        TextView delete = (TextView) v.findViewById(R.id.tv_delete);
        final ShopEditListSubProd item = list.get(position);
        // Position alone decides the placeholder; the item's fields are not checked.
        if (position == list.size() - 1) {
            pic.setImageResource(R.drawable.ic_addpic);
            name.setText(R.string.addnewprod);
            delete.setVisibility(View.GONE);
        } else {
            ImageLoaderUtils.display(mContext, pic, item.getProductPic());
            name.setText(item.getProductName());
            // The item is captured as final, so the click reports the product shown when this cell
            // was built.
            delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Passes only the product id; the adapter itself changes no data here.
                    mOnSelectListener.deleteprod(item.getProductId());
                }
            });
        }
        return v;
    }
}
