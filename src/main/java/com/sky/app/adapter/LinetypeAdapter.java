/*
 * Provides a one-row vlayout section inflated from layout_line_comm, with a holder that exposes a
 * single LinearLayout named mline. It is abstract, so subclasses supply onBindViewHolder. It
 * returns the LayoutHelper given at construction so vlayout can place the section.
 */
package com.sky.app.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.sky.app.R;

public abstract class LinetypeAdapter extends DelegateAdapter.Adapter<LinetypeAdapter.CommonViewHolder>{


    private Context mContext;
    private LayoutInflater inflater;
    private LayoutHelper mLayoutHelper;


    public LinetypeAdapter(Context context, LayoutHelper layoutHelper) {
        this.mContext = context;
        this.inflater = LayoutInflater.from(context);
        this.mLayoutHelper = layoutHelper;
    }


    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mLayoutHelper;
    }

    @Override
    public CommonViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CommonViewHolder(inflater.inflate(R.layout.layout_line_comm, parent, false));
    }


    @Override
    public int getItemCount() {
        // Always one row; nothing in this class changes it.
        return 1;
    }

   public class CommonViewHolder extends RecyclerView.ViewHolder {

       @BindView(R.id.mline) public LinearLayout mline;

       public CommonViewHolder(View itemView) {
           super(itemView);
           // mline is bound as soon as the holder exists, before any subclass bind.
           ButterKnife.bind(this, itemView);
        }
    }
}
