// Stand-in for BaseRecyclerViewAdapterHelper's listener.OnItemClickListener, written from the
// app's calls: added with RecyclerView.addOnItemTouchListener, it passes each tap on a data row
// to onSimpleItemClick.
package com.chad.library.adapter.base.listener;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

public abstract class OnItemClickListener extends SimpleClickListener {

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        onSimpleItemClick(adapter, view, position);
    }

    public abstract void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position);
}
