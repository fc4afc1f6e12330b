/*
 * Lists shops for the decoration id and store type passed to newInstance, fetched in pages of
 * pageSize along with the stored latitude and longitude. refresh loads page 0 through
 * queryshoplist, and its result arrives in quershoplist. Scrolling to the end asks for the next
 * page through queryshoplistmore, which is answered in quershoplistmore. pageIndex is the paging
 * state shared by these paths and by onError, which rolls it back when a later page fails.
 */
package com.sky.app;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sky.app.adapter.DecoratShopListAdapter;
import com.sky.app.adapter.RvListener;
import com.sky.app.base.BaseMvpFragment;
import com.sky.app.presenter.DecoratShopListPresenter;
import com.sky.app.view.DecoratShopListView;
import com.sky.information.entity.LocationSeriable;
import com.sky.information.entity.ShopData;

import java.util.ArrayList;
import java.util.List;

public class DecoratTabShopFragment extends BaseMvpFragment<DecoratShopListView, DecoratShopListPresenter>
        implements DecoratShopListView {

    @BindView(R.id.rv_list)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;


    DecoratShopListAdapter mAdapter;

    String decorateId;
    String storeType;

    List<ShopData> mshoplist;
    /**
     * 0-based index of the last requested page; it is incremented before a load-more request, so
     * it already points at the page in flight.
     */
    int pageIndex = 0;
    int pageSize = 20;

    String mapLat, mapLng;


    public static DecoratTabShopFragment newInstance(String decorateId, String storeType) {
        DecoratTabShopFragment fragment = new DecoratTabShopFragment();
        Bundle args = new Bundle();
        args.putString("decorateId", decorateId);
        args.putString("storeType", storeType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getRootViewId() {
        return R.layout.layout_shoplist;
    }

    @Override
    public void initUI() {
        Bundle args = getArguments();
        if (args != null) {
            decorateId = args.getString("decorateId");
            storeType = args.getString("storeType");
        }
        mshoplist = new ArrayList<ShopData>();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // A tapped row opens the shop detail with that shop's name, best image, address and id.
        mAdapter = new DecoratShopListAdapter(getContext(), mshoplist, new RvListener() {
            @Override
            public void onItemClick(int position) {
                ShopData mShopData = mAdapter.getItem(position);
                startShopDetail(mShopData.getStoreName(),mShopData.getStoreBestImage(),mShopData.getAddress(),mShopData.getStoreId());
            }
        });
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {

                pageIndex = pageIndex + 1;
                getPresenter().queryshoplistmore(decorateId, storeType, pageIndex, pageSize, LocationSeriable.getInstance().getLat(),
                        LocationSeriable.getInstance().getLng());
            }
        });
        mAdapter.openLoadAnimation(1365);
        mRecyclerView.setAdapter(mAdapter);


        mSwipeRefreshLayout.setColorSchemeResources(R.color.gray);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
        // The first load starts here because initData does nothing.
        refresh();
    }

    private void refresh() {
        pageIndex =0;
        // Load-more is turned off while page 0 is in flight, so a scroll can't request page 1
        // against a list that is about to be replaced; quershoplist turns it back on. If page 0
        // fails, load-more stays off until a refresh succeeds.
        mAdapter.setEnableLoadMore(false);
        getPresenter().queryshoplist(decorateId, storeType, pageIndex, pageSize, LocationSeriable.getInstance().getLat(),
                LocationSeriable.getInstance().getLng());
    }

    @Override
    public void initData() {
    }




    @Override
    public void showProgress() {
        mSwipeRefreshLayout.setRefreshing(true);
    }

    @Override
    public void onCompleted() {
        mSwipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onError(Throwable e) {
        mSwipeRefreshLayout.setRefreshing(false);
        // Example: pages 0 and 1 are loaded and page 2 fails, so pageIndex drops from 2 to 1 and
        // loadMoreFail lets the user retry, which increments it back to 2. A failed page 0 only
        // stops the spinner.
        if (pageIndex > 0) {
            pageIndex = pageIndex - 1;
            mAdapter.loadMoreFail();
        }
    }

    @Override
    public DecoratShopListPresenter createPresenter() {
        return new DecoratShopListPresenter(getApp());
    }

    @Override
    public void quershoplist(List<ShopData> mshoplist) {
        mAdapter.setEnableLoadMore(true);
        // An empty or null first page leaves the items already in the adapter unchanged.
        if (mshoplist != null && mshoplist.size() > 0) {
            mAdapter.setNewData(mshoplist);
            // A first page shorter than pageSize is the only one.
            if (mshoplist.size() < pageSize) {
                mAdapter.loadMoreEnd(true);
            }
        }
    }

    @Override
    public void quershoplistmore(List<ShopData> mshoplist) {
        if (mshoplist != null && mshoplist.size() > 0) {
            mAdapter.addData(mshoplist);
        }
        // With pageSize 20, a page of 7 items, or null counted as 0, ends paging. A full page of
        // 20 may have more after it, so loading is marked complete and the next scroll asks for
        // pageIndex+1.
        if((mshoplist == null ?0:mshoplist.size())<pageSize){
            mAdapter.loadMoreEnd(false);
        }else{
            mAdapter.loadMoreComplete();
        }
    }
}
