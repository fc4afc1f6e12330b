/*
 * Order list screen: a tab bar over a view pager, with one MyOrderFragment per order status.
 * initUI builds the five tab entries in cartlist and attaches an adapter over fragment and title
 * lists that are still empty. initData then creates one MyOrderFragment per entry from its type,
 * uses the entry's name as the tab title and refreshes the adapter. initData relies on initUI
 * having created the lists first.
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
import com.sky.information.entity.CartInfo;

import java.util.ArrayList;
import java.util.List;

public class MyShopOrderFragment extends SimpleFragment {

    @BindView(R.id.tv_mtitle)
    TextView tvMtitle;
    @BindView(R.id.tabs)
    TabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.btn_back)
    ImageButton btnBack;
    CartInfo mCartInfo;
    @BindView(R.id.poi)
    TextView poi;

    private List<Fragment> fragmentlist;
    private List<CharSequence> titlelist;
    private List<CartInfo> cartlist;
    private ReloadViewPagerAdapter viewPagerFragmentAdapter;


    public static MyShopOrderFragment newInstance() {
        MyShopOrderFragment fragment = new MyShopOrderFragment();
        return fragment;
    }


    @Override
    public int getRootViewId() {
        return R.layout.layout_tabdecorat;
    }

    @Override
    public void initUI() {
        tvMtitle.setText(getString(R.string.my_order));
        btnBack.setVisibility(View.VISIBLE);
        fragmentlist = new ArrayList<>();
        titlelist = new ArrayList<>();
        cartlist=new ArrayList<>();
        initdata();
        // The adapter starts with empty lists; the pages appear once initData fills them and calls
        // notifyDataSetChanged.
        viewPagerFragmentAdapter = new ReloadViewPagerAdapter(getChildFragmentManager(), fragmentlist, titlelist);
        viewPager.setAdapter(viewPagerFragmentAdapter);
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public void initData() {
        // Fragment and title lists are filled in the same loop, so page i and tab title i always
        // come from the same CartInfo.
        for (int i = 0; i < cartlist.size(); i++) {
            CartInfo xCartInfo = cartlist.get(i);
            fragmentlist.add(MyOrderFragment.newInstance(xCartInfo.getType()));
            titlelist.add(xCartInfo.getName());
        }
        if(viewPagerFragmentAdapter!=null){
            viewPagerFragmentAdapter.setListTitle(titlelist);
            viewPagerFragmentAdapter.setListData(fragmentlist);
            viewPagerFragmentAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Tab entries in display order. The first has a null type; the others carry the status codes
     * 0, 1, 3 and 4 that are passed to MyOrderFragment.
     */
    private  void  initdata(){
        cartlist.add(new CartInfo("全部",null));
        cartlist.add(new CartInfo("待付款","0"));
        cartlist.add(new CartInfo("待发货","1"));
        cartlist.add(new CartInfo("待收货","3"));
        cartlist.add(new CartInfo("待评价","4"));
    }

    @OnClick({R.id.btn_back, R.id.poi})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.poi:
                break;
        }
    }




}
