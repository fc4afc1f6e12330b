/*
 * Hosts two tabs in a ViewPager tied to a TabLayout: the first holds DecoratListFragment and the
 * second DecoratPathFragment, titled from the tips array. initUI tints the status bar, creates
 * empty fragment and title lists and binds the adapter. initData then fills both lists in matching
 * order and hands them to the adapter, so initUI must run first.
 */
package com.sky.app;

import android.os.Build;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.systembar.SystemBarHelper;
import com.sky.app.adapter.ReloadViewPagerAdapter;
import com.sky.app.base.SimpleFragmentNoStyle;

import java.util.ArrayList;
import java.util.List;

public class DecoratTab extends SimpleFragmentNoStyle {

    @BindView(R.id.tv_mtitle)
    TextView tvMtitle;
    @BindView(R.id.poi)
    TextView poi;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.tabs)
    TabLayout tabLayout;
    /**
     * Tab titles: its length sets the tab count, index 0 gets the list fragment and every other
     * index gets the path fragment.
     */
    String[] tips = new String[]{
            "装饰城列表","区域查找"
    };
    private ReloadViewPagerAdapter viewPagerFragmentAdapter;
    private List<Fragment> fragmentlist;
    private List<CharSequence> titlelist;


    public static DecoratTab newInstance() {
        DecoratTab fragment = new DecoratTab();
        return fragment;
    }

    @Override
    public int getRootViewId() {
        return R.layout.layout_tabdecorat;
    }
    @Override
    public void initUI() {
        // Tinting is applied only from API 19 on; MIUI 6+, Flyme 4+ or API 23+ get the primary
        // color, and other systems get gray.
        if (Build.VERSION.SDK_INT >= 19) {
            if (SystemBarHelper.isMIUI6Later() || SystemBarHelper.isFlyme4Later() || Build.VERSION.SDK_INT >= 23) {

                SystemBarHelper.tintStatusBar(getActivity(), getResources().getColor(R.color.colorPrimary), 0);
            } else {
                SystemBarHelper.tintStatusBar(getActivity(), getResources().getColor(R.color.gray), 0);
            }
        }
        tvMtitle.setText(getString(R.string.decoralistg));
        fragmentlist = new ArrayList<>();
        titlelist = new ArrayList<>();
        viewPagerFragmentAdapter = new ReloadViewPagerAdapter(getChildFragmentManager(), fragmentlist, titlelist);
        viewPager.setAdapter(viewPagerFragmentAdapter);
        tabLayout.setupWithViewPager(viewPager);

    }

    @Override
    public void initData() {
        // Fragments and titles are added at the same index, so tab i shows tips[i].
        for (int i = 0; i < tips.length; i++) {
            if(i==0){
                fragmentlist.add(DecoratListFragment.newInstance());
            }else {
                fragmentlist.add(DecoratPathFragment.newInstance());
            }

            titlelist.add(tips[i]);
        }
        // The lists are handed over again before notifyDataSetChanged so the pager rebuilds its
        // tabs from the filled lists.
        if (viewPagerFragmentAdapter != null) {
            viewPagerFragmentAdapter.setListTitle(titlelist);
            viewPagerFragmentAdapter.setListData(fragmentlist);
            viewPagerFragmentAdapter.notifyDataSetChanged();
        }
    }

    @OnClick({R.id.submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.submit:

                break;
        }
    }
}
