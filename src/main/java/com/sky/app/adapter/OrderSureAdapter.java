/*
 * Lists cart items on an order confirmation screen, each with a message box whose text is saved
 * back into that item's record as the user types. Binding is done in onBindViewHolder rather than
 * convert. Each EditText carries its current TextWatcher in a view tag, so the next bind can
 * detach it.
 */
package com.sky.app.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sky.app.R;
import com.sky.app.util.ImageLoaderUtils;
import com.sky.information.entity.MyCatInfoData;

public class OrderSureAdapter extends BaseQuickAdapter<MyCatInfoData, BaseViewHolder> {

    Context mContext;

    public OrderSureAdapter(Context mContext) {
        super(R.layout.layout_sureorder_item);
        this.mContext = mContext;
    }

    /**
     * Left empty because the onBindViewHolder override below does all binding and never calls it.
     */
    @Override
    protected void convert(BaseViewHolder helper, MyCatInfoData mSMyCatInfoData) {
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, final int position) {
        if (getData().size() > 0) {
            if (getItem(position) != null) {
                MyCatInfoData mSMyCatInfoData = getItem(position);
                ImageLoaderUtils.displaycornor(mContext, (ImageView) holder.getView(R.id.img_bg_icon), mSMyCatInfoData.getProductImageUrl(), 4);
                holder.setText(R.id.mtitle, mSMyCatInfoData.getProductName());
                holder.setText(R.id.mtype, mContext.getString(R.string.fenlei) + mSMyCatInfoData.getAttrName());
                holder.setText(R.id.price, "¥ "+ mSMyCatInfoData.getPriceNow());
                holder.setText(R.id.et_numbers, "x" + mSMyCatInfoData.getProductNum());
                EditText leavemessage = holder.getView(R.id.leavemessage);
                // Detaches the watcher of the item this view was last bound to; otherwise the
                // setText below would fire it and overwrite that other item's record.
                if (leavemessage.getTag(R.id.leavemessage) instanceof TextWatcher) {
                    leavemessage.removeTextChangedListener((TextWatcher) leavemessage.getTag(R.id.leavemessage));
                }
                // A reused box shows this item's message, not the one it was last bound to.
                leavemessage.setText(mSMyCatInfoData.getRecord());
                TextWatcher watcher = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        // Uses the position captured at bind time, so typing writes into the item
                        // that was at that position when the view was bound.
                        getItem(position).setRecord(s.toString());
                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                };
                // Added after setText so that loading the saved record does not itself trigger a
                // write.
                leavemessage.addTextChangedListener(watcher);
                leavemessage.setTag(R.id.leavemessage, watcher);
            }
        }
    }
}
