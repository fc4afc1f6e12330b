/*
 * Store order list screen with one tab per order status. initUI creates the lists, fills cartlist
 * with status names and type codes through initdata, and binds an adapter to the still empty page
 * lists; initData then creates one MyStoreOrderFragment per entry and refreshes the adapter. The
 * back button closes the screen.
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

public class StoreOrderFragment extends SimpleFragment {


    @BindView(R.id.btn_back)
    ImageButton btnBack;
    @BindView(R.id.tv_mtitle)
    TextView tvMtitle;
    @BindView(R.id.poi)
    TextView poi;
    @BindView(R.id.tabs)
    TabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    private List<Fragment> fragmentlist;
    private List<CharSequence> titlelist;
    /**
     * Tab descriptors, each holding a display name and the status type code handed to its child
     * fragment.
     */
    private List<CartInfo> cartlist;
    private ReloadViewPagerAdapter viewPagerFragmentAdapter;
    CartInfo mCartInfo;

    public static StoreOrderFragment newInstance() {
        StoreOrderFragment fragment = new StoreOrderFragment();
        return fragment;
    }

    @Override
    public int getRootViewId() {
        return R.layout.layout_mystoreorder;
    }

    @Override
    public void initUI() {
        tvMtitle.setText(getString(R.string.my_shoporder));
        btnBack.setVisibility(View.VISIBLE);
        fragmentlist = new ArrayList<>();
        titlelist = new ArrayList<>();
        cartlist = new ArrayList<>();
        // Must run before initData, which reads cartlist to build the tabs.
        initdata();
        viewPagerFragmentAdapter = new ReloadViewPagerAdapter(getChildFragmentManager(), fragmentlist, titlelist);
        viewPager.setAdapter(viewPagerFragmentAdapter);
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public void initData() {

        // Tab order follows cartlist: entry i becomes page i, with its name as the tab title.
        for (int i = 0; i < cartlist.size(); i++) {
            CartInfo xCartInfo = cartlist.get(i);
            fragmentlist.add(MyStoreOrderFragment.newInstance(xCartInfo.getType()));
            titlelist.add(xCartInfo.getName());
        }
        if (viewPagerFragmentAdapter != null) {
            viewPagerFragmentAdapter.setListTitle(titlelist);
            viewPagerFragmentAdapter.setListData(fragmentlist);
            viewPagerFragmentAdapter.notifyDataSetChanged();
        }
    }

    private void initdata() {
        // The first entry has a null type, which the all-orders tab passes to its fragment; the
        // other eight carry status codes as strings.
        cartlist.add(new CartInfo("全部订单", null));
        cartlist.add(new CartInfo("待支付", "0"));
        cartlist.add(new CartInfo("已付款", "1"));
        cartlist.add(new CartInfo("已退款", "2"));
        cartlist.add(new CartInfo("待买家收货", "3"));
        cartlist.add(new CartInfo("待评价", "4"));
        cartlist.add(new CartInfo("申请退款", "6"));
        cartlist.add(new CartInfo("订单关闭", "7"));
        cartlist.add(new CartInfo("订单完成", "8"));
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
