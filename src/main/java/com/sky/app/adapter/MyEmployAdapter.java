/*
 * Lists employment entries through a RecyclerArrayAdapter. OnCreateViewHolder builds a
 * MyEmployHolder for each row. Its setData puts a string-resource label in front of the title,
 * mobile and address, and wires the delete view to OnItemBtnClickListener with the entry's id. The
 * listener must be set through setOnItemBtnClickOrderListener before any delete tap, because the
 * click calls it without a null check.
 */
package com.sky.app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.sky.app.R;
import com.sky.information.entity.MyEmployData;

public class MyEmployAdapter extends RecyclerArrayAdapter<MyEmployData> {
    Context mContext;

    public MyEmployAdapter(Context context) {
        super(context);
        this.mContext = context;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyEmployHolder(parent);
    }

    public class MyEmployHolder extends BaseViewHolder<MyEmployData> {
        /**
         * Field initializers run after the super constructor has inflated the layout, so these
         * lookups find the row's views.
         */
        TextView tv_type = $(R.id.type);
        TextView phone = $(R.id.phone);
        TextView address = $(R.id.address);
        TextView delete = $(R.id.delete);

        public MyEmployHolder(ViewGroup parent) {
            super(parent, R.layout.layout_mycraftemploy);
        }

        @Override
        public void setData(final MyEmployData mdata) {
            // Lets the base holder record the item before the texts are filled in.
            super.setData(mdata);
            // For example, a label resource plus the title gives the label text immediately
            // followed by the title, with no separator added here.
            tv_type.setText(mContext.getString(R.string.commtitle) + mdata.getTitle());
            phone.setText(mContext.getString(R.string.emphone) + mdata.getMobile());
            address.setText(mContext.getString(R.string.eaddress) + mdata.getAddress());
            delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Passes the entry's id rather than its position, so the receiver identifies
                    // the entry independently of list order.
                    mOnItembtnClickListener.deleteclick(mdata.getId());
                }
            });
        }


    }

    private OnItemBtnClickListener mOnItembtnClickListener;

    public void setOnItemBtnClickOrderListener(OnItemBtnClickListener mOnItemClickListener) {
        this.mOnItembtnClickListener = mOnItemClickListener;
    }


    public interface OnItemBtnClickListener {
        void deleteclick(String id);
    }
}
