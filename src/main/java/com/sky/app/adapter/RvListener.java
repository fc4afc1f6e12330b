package com.sky.app.adapter;

/**
 * Callback for a tap on a RecyclerView row, given the index of that row.
 */
public interface RvListener {
    /**
     * @param position recyclerView被点击的子项索引
     */
    public void onItemClick(int position);
}
