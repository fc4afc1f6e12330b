package com.bigkoo.convenientbanner.listener;

import android.support.v7.widget.RecyclerView;

/*
 * Stand-in for the ConvenientBanner library's OnPageChangeListener, written from the app's calls:
 * the scroll callbacks of the banner's RecyclerView, plus the index of the page the banner settles
 * on.
 */
public interface OnPageChangeListener {

    void onScrollStateChanged(RecyclerView recyclerView, int newState);

    void onScrolled(RecyclerView recyclerView, int dx, int dy);

    void onPageSelected(int index);
}
