package com.bigkoo.convenientbanner.listener;

/*
 * Stand-in for the ConvenientBanner library's OnItemClickListener, written from the app's calls:
 * told the index, in the banner's data list, of the page that was tapped.
 */
public interface OnItemClickListener {

    void onItemClick(int position);
}
