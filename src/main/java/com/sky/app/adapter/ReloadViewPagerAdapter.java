package com.sky.app.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.PagerAdapter;

import java.util.List;

/**
 * Pages of fragments with their tab titles. The lists can be handed in again (setListData,
 * setListTitle); after notifyDataSetChanged every page is rebuilt.
 */
public class ReloadViewPagerAdapter extends FragmentPagerAdapter {
    private List<Fragment> listData;
    private List<CharSequence> listTitle;

    public ReloadViewPagerAdapter(FragmentManager fm, List<Fragment> listData, List<CharSequence> listTitle) {
        super(fm);
        this.listData = listData;
        this.listTitle = listTitle;
    }

    public void setListData(List<Fragment> listData) {
        this.listData = listData;
    }

    public void setListTitle(List<CharSequence> listTitle) {
        this.listTitle = listTitle;
    }

    @Override
    public Fragment getItem(int position) {
        return listData.get(position);
    }

    @Override
    public int getCount() {
        return listData == null ? 0 : listData.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return listTitle == null || position >= listTitle.size() ? null : listTitle.get(position);
    }

    @Override
    public int getItemPosition(Object object) {
        return PagerAdapter.POSITION_NONE;
    }
}
