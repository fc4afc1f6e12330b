package com.zhy.view.flowlayout;

import android.view.View;

import java.util.List;

/*
 * Stand-in for the FlowLayout library's TagAdapter, written from the app's calls: holds the tag
 * items (the caller's list) and builds the view of each tag through getView.
 */
public abstract class TagAdapter<T> {

    private final List<T> tagItems;

    public TagAdapter(List<T> datas) {
        tagItems = datas;
    }

    public abstract View getView(FlowLayout parent, int position, T t);

    /**
     * Package-private here, while the library exposes the count as a public getCount.
     */
    int tagCount() {
        return tagItems == null ? 0 : tagItems.size();
    }

    T tagAt(int position) {
        return tagItems.get(position);
    }
}
