/*
 * A vlayout DelegateAdapter section that always shows exactly one title row. It returns the
 * LayoutHelper it was built with, so the caller chooses how the row is laid out. It inflates the
 * shared title layout for that row and uses ButterKnife to attach the title view to the holder.
 * The class is abstract and leaves onBindViewHolder to subclasses, and each subclass sets the
 * title text.
 */
package com.sky.app.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.sky.app.R;

public abstract class CommonTitle extends DelegateAdapter.Adapter<CommonTitle.CommonViewHolder> {
    private Context mContext;
    private LayoutHelper mLayoutHelper;
    private LayoutInflater inflater;

    public CommonTitle(Context context, LayoutHelper layoutHelper) {
        this.mContext = context;
        inflater = LayoutInflater.from(context);
        this.mLayoutHelper = layoutHelper;
    }


    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mLayoutHelper;
    }

    @Override
    public CommonViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row to the parent itself;
        // passing the parent still lets the layout params resolve against it.
        return new CommonViewHolder(inflater.inflate(R.layout.layout_comm_title, parent, false));

    }

    @Override
    public int getItemCount() {
        // The count is fixed at one, so this section always takes a single row whatever the data.
        return 1;
    }

    public class CommonViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.mtitle)
        public TextView mtitle;

        public CommonViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }
}
