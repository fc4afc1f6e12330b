/*
 * Shows cart lines, each with a selection checkbox, product image, product and store names,
 * category, price and quantity. onBindViewHolder is overridden without calling super, so the empty
 * convert is never used. The less, add, title and delete views report taps through
 * BaseQuickAdapter's child-click listener. Toggling the checkbox writes the selected flag to the
 * item and reports the position to OnSelectListener.
 */
package com.sky.app.adapter;

import android.content.Context;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sky.app.R;
import com.sky.app.util.ImageLoaderUtils;
import com.sky.information.entity.MyCatInfoData;

public class MyCartAdapter extends BaseQuickAdapter<MyCatInfoData, BaseViewHolder> {
    Context mContext;

    public MyCartAdapter(Context mContext) {
        super(R.layout.layout_cart_item);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, MyCatInfoData item) {

    }

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        mOnSelectListener = onSelectListener;
    }

    /**
     * Must be set before the user toggles any checkbox, because the callback calls it without a
     * null check.
     */
    private OnSelectListener mOnSelectListener;

    public interface OnSelectListener {

        void onSelected(int checkedPosition);

    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, final int position) {

        // Skips binding while the data list is empty. Inside, the checkbox listener is detached
        // before setChecked, so binding a recycled row does not report a false toggle.
        if (getData().size() > 0) {
            MyCatInfoData item = getItem(position);
            ((CheckBox) holder.getView(R.id.iv_num_reduce)).setOnCheckedChangeListener(null);
            ((CheckBox) holder.getView(R.id.iv_num_reduce)).setChecked(item.isSelected());
            //图片加载
            ImageLoaderUtils.displaycornor(mContext, (ImageView) holder.getView(R.id.img_bg), item.getProductImageUrl(), 4);
            holder.setText(R.id.mtitle, item.getProductName());
            holder.setText(R.id.tv_storename, item.getStoreName());
            // A null attribute name is shown as "无" after the category label.
            holder.setText(R.id.mtype, mContext.getString(R.string.fenlei) + (item.getAttrName() == null ? "无" : item.getAttrName()));
            holder.setText(R.id.price, "¥ " + item.getPriceNow());
            // Appending "" turns the count into text; passing the int alone would be read as a
            // string resource id.
            holder.setText(R.id.et_numbers, item.getProductNum() + "");
            holder.addOnClickListener(R.id.bt_less).addOnClickListener(R.id.bt_add).addOnClickListener(R.id.mtitle).addOnClickListener(R.id.tv_delete);
            ((CheckBox) holder.getView(R.id.iv_num_reduce)).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    // Both checking and unchecking update the item and notify the listener, unlike
                    // the address list, which reacts only to a new default.
                    getItem(position).setSelected(b);
                    mOnSelectListener.onSelected(position);
                }
            });
        }
    }
}
