/*
 * Lists boutique shops for one decoration category near a given location, with pull-to-refresh and
 * tappable error and empty views. newInstance stores the category id and coordinates both in
 * fields and in the arguments. initData restores them from the arguments and calls refresh, which
 * hands them to DecoratTabDetailPresenter.queryBoutiqueShop. Results come back through
 * BoutiqueShop and failures through onError, while showProgress and onCompleted toggle the refresh
 * spinner. Tapping a row opens the shop detail for that row's store id.
 */
package com.sky.app;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jude.easyrecyclerview.decoration.DividerDecoration;
import com.sky.app.adapter.BoutiqueShopAdapter;
import com.sky.app.base.BaseMvpFragment;
import com.sky.app.presenter.DecoratTabDetailPresenter;
import com.sky.app.util.DensityUtil;
import com.sky.app.view.DecoratDetailTypeView;
import com.sky.information.entity.DecoratDetailType;
import com.sky.information.entity.HomeBannerData;
import com.sky.information.entity.ShopData;

import java.util.List;

/**
 * This screen requests only shops, so of the DecoratDetailTypeView callbacks only BoutiqueShop
 * acts; the type and banner callbacks are empty.
 */
public class BoutiqueShopFragment extends BaseMvpFragment<DecoratDetailTypeView, DecoratTabDetailPresenter> implements DecoratDetailTypeView {


    @BindView(R.id.btn_back)
    ImageButton btnBack;
    @BindView(R.id.tv_mtitle)
    TextView tvMtitle;
    @BindView(R.id.btn_search)
    ImageButton btnSearch;

    @Override
    public int getRootViewId() {
        return R.layout.layout_moreinfo;
    }

    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;


    @BindView(R.id.rv_list)
    RecyclerView mRecyclerView;

    BoutiqueShopAdapter madapter;

    private View errorView;
    private View emptyview;

    private String decorateId;
    /**
     * Zero until newInstance sets them or they are read from the arguments; a fragment created
     * without arguments queries with a null decorateId and coordinates 0,0.
     */
    private double lat, lon;

    /**
     * The values go into fields and into the arguments Bundle. A copy of this fragment rebuilt
     * from its arguments reads the same decorateId and lat/lon back.
     */
    public static BoutiqueShopFragment newInstance(String decorateId, double lat, double lon) {
        Bundle args = new Bundle();
        args.putString("decorateId", decorateId);
        args.putDouble("lat", lat);
        args.putDouble("lon", lon);
        BoutiqueShopFragment fragment = new BoutiqueShopFragment();
        fragment.decorateId = decorateId;
        fragment.lat = lat;
        fragment.lon = lon;
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initUI() {
        tvMtitle.setText(getString(R.string.decoratab1));

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Draws a 0.5dp divider, converted to pixels with DensityUtil, in the list colour and with
        // no inset on either side.
        DividerDecoration itemDecoration = new DividerDecoration(getResources().getColor(R.color.listview_color), DensityUtil.dip2px(getActivity(), 0.5f), 0, 0);

        mRecyclerView.addItemDecoration(itemDecoration);
        madapter = new BoutiqueShopAdapter(getActivity());
        madapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ShopData mBoutiqueShopData = (ShopData) adapter.getItem(position);
                // Only the store id is passed on; the first three arguments are left null.
                startShopDetail(null, null, null, mBoutiqueShopData.getStoreId());
            }
        });
        mRecyclerView.setAdapter(madapter);

        // Both views are inflated against the list's parent without attaching, and each tap on
        // them reruns the same query as a swipe.
        errorView = getLayoutInflater().inflate(R.layout.error_view, (ViewGroup) mRecyclerView.getParent(), false);
        emptyview = getLayoutInflater().inflate(R.layout.empty_view, (ViewGroup) mRecyclerView.getParent(), false);
        emptyview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refresh();
            }
        });
        errorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refresh();
            }
        });
        mSwipeRefreshLayout.setColorSchemeResources(R.color.gray);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
    }

    @Override
    public void initData() {
        Bundle args = getArguments();
        // The containsKey check keeps the values set directly by newInstance when the arguments
        // lack decorateId. Otherwise the arguments win, which restores the values when the
        // fragment is re-created from its arguments.
        if (args != null && args.containsKey("decorateId")) {
            decorateId = args.getString("decorateId");
            lat = args.getDouble("lat");
            lon = args.getDouble("lon");
        }
        refresh();
    }

    private void refresh() {
        getPresenter().queryBoutiqueShop(decorateId, lat, lon);
    }

    @Override
    public void showProgress() {
        // Posted so the spinner change runs from the view's message queue on the UI thread rather
        // than during the current layout pass.
        mSwipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                mSwipeRefreshLayout.setRefreshing(true);
            }
        });
    }

    @Override
    public void onCompleted() {
        mSwipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                mSwipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    @Override
    public void onError(Throwable e) {
        mSwipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                mSwipeRefreshLayout.setRefreshing(false);
            }
        });
        // The error view appears only while the adapter has no rows, so a failed refresh after a
        // good load keeps the old list visible.
        madapter.setEmptyView(errorView);
    }

    @Override
    public void querdecorattype(List<DecoratDetailType> mdatalist) {

    }

    @Override
    public void bannerlist(List<HomeBannerData> mbannerlist) {

    }

    @Override
    public void BoutiqueShop(List<ShopData> mdatalist) {
        // A null or empty result clears the current rows and shows the empty view.
        if (mdatalist != null && mdatalist.size() > 0) {
            madapter.setNewData(mdatalist);
        } else {
            madapter.setNewData(null);
            madapter.setEmptyView(emptyview);
        }
    }

    @Override
    public DecoratTabDetailPresenter createPresenter() {
        return new DecoratTabDetailPresenter(getApp());
    }

    @OnClick({R.id.btn_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
        }
    }
}
