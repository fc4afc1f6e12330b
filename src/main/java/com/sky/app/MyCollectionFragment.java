/*
 * Hosts the favourites screen as two tabs, goods and shops, each backed by a child fragment in a
 * ViewPager whose tabs mirror the pager. initUI creates empty fragment and title lists and wires
 * them to the adapter and the TabLayout. initData must come after it, since it fills those lists,
 * hands them back to the adapter and notifies it.
 */
package com.sky.app;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sky.app.adapter.ReloadViewPagerAdapter;
import com.sky.app.base.SimpleFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的收藏
 */
public class MyCollectionFragment extends SimpleFragment {


    public static MyCollectionFragment newInstance() {
        MyCollectionFragment fragment = new MyCollectionFragment();
        return fragment;
    }
    @BindView(R.id.btn_back)
    ImageButton btn_back;
    @BindView(R.id.tv_mtitle)
    TextView tvMtitle;
    @BindView(R.id.tabs)
    TabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    private List<Fragment> fragmentlist;
    private List<CharSequence> titlelist;
    private ReloadViewPagerAdapter viewPagerFragmentAdapter;
    @BindView(R.id.poi)
    TextView poi;
    /**
     * Tab titles in page order: index 0 gets the goods list fragment, and every other index gets
     * the shop list fragment.
     */
    String[] tips = {"商品", "店铺"};

    @Override
    public int getRootViewId() {
        return R.layout.layout_tabdecorat;
    }

    @Override
    public void initUI() {
        btn_back.setVisibility(View.VISIBLE);
        tvMtitle.setText(getString(R.string.my_collect));
        fragmentlist = new ArrayList<>();
        titlelist = new ArrayList<>();
        // Uses the child fragment manager so the pages live inside this fragment rather than the
        // activity.
        viewPagerFragmentAdapter = new ReloadViewPagerAdapter(getChildFragmentManager(), fragmentlist, titlelist);
        viewPager.setAdapter(viewPagerFragmentAdapter);
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public void initData() {
        for (int i = 0; i < tips.length; i++) {
            if(i==0){
                fragmentlist.add(MyCollectionShop.newInstance());

            }else{
                fragmentlist.add(MyCollectionStore.newInstance());
            }
            titlelist.add(tips[i]);
        }
        if (viewPagerFragmentAdapter != null) {
            viewPagerFragmentAdapter.setListTitle(titlelist);
            viewPagerFragmentAdapter.setListData(fragmentlist);
            viewPagerFragmentAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Share is bound too but has no case in the switch, so only back does anything.
     */
    @OnClick({R.id.btn_share, R.id.btn_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                //返回上一个页面
                finish();
                break;
        }
    }
}
