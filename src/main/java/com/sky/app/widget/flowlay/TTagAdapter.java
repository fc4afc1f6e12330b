/*
 * Holds a list given once at construction and gives TTagFlowLayout the count, the items and the
 * views it adds as children.
 */
package com.sky.app.widget.flowlay;

import android.view.View;

import java.util.List;

/**
 * Supplies the tag views of a TTagFlowLayout, one per item of the list. A null list counts as
 * empty.
 */
public abstract class TTagAdapter<T> {
    /**
     * Stored as given, not copied; it is final, so the list cannot be swapped, but changes made to
     * it show up at the next setAdapter.
     */
    private final List<T> mTagDatas;

    public TTagAdapter(List<T> datas) {
        mTagDatas = datas;
    }

    public int getCount() {
        return mTagDatas == null ? 0 : mTagDatas.size();
    }

    /**
     * TTagFlowLayout reads this only for positions below getCount.
     */
    public T getItem(int position) {
        return mTagDatas.get(position);
    }

    /**
     * Returns the view for item t at position. parent is the layout it will be added to; inflate
     * against it with attachToRoot false, because the layout adds the view itself.
     */
    public abstract View getView(TFlowLayout parent, int position, T t);
}
