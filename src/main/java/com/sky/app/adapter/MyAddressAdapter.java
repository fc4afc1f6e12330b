/*
 * Lists saved addresses with contact name, phone, address, delete and edit buttons, and a checkbox
 * that marks the default address. onBindViewHolder is overridden without calling super, so all
 * binding happens there and the empty convert is never used. Checking an address that is not the
 * default sets its isDefault to 1 and reports its position to OnSelectListener. This adapter never
 * clears the flag on other rows.
 */
package com.sky.app.adapter;

import android.content.Context;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sky.app.R;
import com.sky.information.entity.AddressData;

import java.util.List;

public class MyAddressAdapter extends BaseQuickAdapter<AddressData, BaseViewHolder> {
    Context mContext;

    public MyAddressAdapter(Context mContext, List<AddressData> maddrlist) {
        // The caller's list becomes the adapter data.
        super(R.layout.layout_addressitem, maddrlist);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, AddressData item) {

    }

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        mOnSelectListener = onSelectListener;
    }

    /**
     * Must be set before any checkbox is toggled, because the callback calls it without a null
     * check.
     */
    private OnSelectListener mOnSelectListener;

    public interface OnSelectListener {

        void onSelected(int checkedPosition);

    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, final int position) {
        if (getData().size() > 0) {
            AddressData mAddressData = getItem(position);

            holder.setText(R.id.tv_name, mAddressData.getContactName());
            holder.setText(R.id.tv_phone, mAddressData.getContactMobile());
            holder.setText(R.id.tv_address, mAddressData.getAddress());
            // Taps on delete and edit go through BaseQuickAdapter's child-click listener. Next,
            // the checkbox listener is detached before setChecked, so restoring a recycled row's
            // state does not fire the callback left over from an earlier row.
            holder.addOnClickListener(R.id.add_del).addOnClickListener(R.id.add_edit);
            ((CheckBox) holder.getView(R.id.iv_num_reduce)).setOnCheckedChangeListener(null);
            ((CheckBox) holder.getView(R.id.iv_num_reduce)).setChecked( mAddressData.getIsDefault()==1?true:false);
            ((CheckBox) holder.getView(R.id.iv_num_reduce)).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    // Only an address that is not yet the default reacts. For example, checking
                    // row 2 with isDefault 0 sets it to 1 and calls onSelected(2). Unchecking the
                    // current default changes only the box, not the data, and does not notify
                    // anyone.
                    if (getItem(position).getIsDefault() != 1) {
                        getItem(position).setIsDefault(1);
                        mOnSelectListener.onSelected(position);
                    }
                }
            });
        }
    }
}
