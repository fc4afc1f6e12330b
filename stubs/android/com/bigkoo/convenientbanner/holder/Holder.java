package com.bigkoo.convenientbanner.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/*
 * Stand-in for the ConvenientBanner library's Holder, written from the app's calls: the view holder
 * of one banner page. The constructor hands the page view to initView, where subclasses find their
 * views; updateUI binds the page's item.
 */
public abstract class Holder<T> extends RecyclerView.ViewHolder {

    public Holder(View itemView) {
        super(itemView);
        initView(itemView);
    }

    protected abstract void initView(View itemView);

    public abstract void updateUI(T data);
}
