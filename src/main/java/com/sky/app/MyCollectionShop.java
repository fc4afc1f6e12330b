/*
 * Lists the user's favourite goods in a two-column grid, paged 20 at a time, with pull-to-refresh
 * and tap-to-open. refresh resets pageIndex to 0 and asks the presenter for the first page.
 * querycollectionpro replaces the rows and decides whether load-more stays on, while each
 * load-more request raises pageIndex and querycollectionpromore appends the result. The type "1"
 * and the user id read in initUI go with every request. Errors stop refreshing and paging and show
 * a tappable error view that starts over from page 0.
 */
package com.sky.app;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sky.app.adapter.MyCollectionShopAdapter;
import com.sky.app.base.BaseMvpFragment;
import com.sky.app.presenter.MyCollectionShopPresenter;
import com.sky.app.view.MyCollectionShopView;
import com.sky.app.widget.SpaceItemNormal;
import com.sky.information.entity.MyCollProdData;
import com.sky.information.entity.UserInfo;
import com.sky.information.entity.UserInfoSeriable;

import java.util.List;

/**
 * 收藏商品
 */
public class MyCollectionShop extends BaseMvpFragment<MyCollectionShopView, MyCollectionShopPresenter> implements MyCollectionShopView {


    MyCollectionShopAdapter sectionAdapter;
    public static MyCollectionShop newInstance() {
        Bundle args = new Bundle();
        MyCollectionShop fragment = new MyCollectionShop();
        fragment.setArguments(args);
        return fragment;
    }
    @BindView(R.id.rv_list)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    private View errorView, emptyview;
    private String location;
    private String storeId;//店铺ID

    String userid;
    /**
     * Zero-based page number; raised before each load-more request and reset to 0 by refresh.
     */
    int pageIndex = 0;
    /**
     * Page size; a page shorter than this is taken to be the last one.
     */
    int pageSize = 20;
    String type = "1";//收藏类型：商品

    @Override
    public int getRootViewId() {
        return R.layout.layout_detailhome_first;
    }

    @Override
    public void initUI() {
        UserInfo mUserInfo = UserInfoSeriable.getInstance().getmUserInfo();
        userid = mUserInfo.getUserId();
        mRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        mRecyclerView.addItemDecoration(new SpaceItemNormal(10));
        sectionAdapter = new MyCollectionShopAdapter(getActivity());
        sectionAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                MyCollProdData mMyCollProdData = (MyCollProdData) adapter.getItem(position);
                // The item's value is used as the product id when opening the detail screen.
                startproductdetail(mMyCollProdData.getValue());
            }
        });
        sectionAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page number is advanced before the request, so the first load-more asks for
                // page 1.
                pageIndex = pageIndex + 1;
                getPresenter().querycollectionInfomore(userid, type, pageIndex, pageSize);

            }
        });
        mRecyclerView.setAdapter(sectionAdapter);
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

    private void refresh() {
        pageIndex = 0;
        // Load-more is switched off while page 0 loads, so a scroll cannot request page 1 before
        // the first page arrives; querycollectionpro turns it back on when the page is full.
        sectionAdapter.setEnableLoadMore(false);
        getPresenter().querycollectionInfo(userid, type, pageIndex, pageSize);

    }

    @Override
    public void initData() {
        refresh();
    }


    @Override
    public void showProgress() {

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
                // Paging is ended with its footer hidden and then disabled, so a failed page is
                // not retried by scrolling; pulling to refresh or tapping the error view starts
                // again from page 0.
                sectionAdapter.loadMoreEnd(true);
                sectionAdapter.setEnableLoadMore(false);
                mSwipeRefreshLayout.setRefreshing(false);
            }
        });
        sectionAdapter.setEmptyView(errorView);

    }

    @Override
    public void querycollectionpro(List<MyCollProdData> mproddata) {
        // A non-empty first page replaces all rows; an empty one clears them and shows the empty
        // view.
        if (mproddata != null && mproddata.size() > 0) {

            sectionAdapter.setNewData(mproddata);
            // For example, 20 rows mean more may follow, so load-more is re-enabled; 7 rows mean
            // this was the only page, so paging ends with no footer.
            if (mproddata.size() < pageSize) {
                sectionAdapter.loadMoreEnd(true);
                sectionAdapter.setEnableLoadMore(false);
            } else {
                sectionAdapter.loadMoreEnd(false);
                sectionAdapter.setEnableLoadMore(true);
            }
        } else {
            sectionAdapter.setNewData(null);
            sectionAdapter.setEmptyView(emptyview);
        }

    }

    @Override
    public void querycollectionpromore(List<MyCollProdData> mproddata) {
        if (mproddata != null && mproddata.size() > 0) {

            // Appends below the existing rows instead of replacing them.
            sectionAdapter.addData(mproddata);


            // A short page, for example 12 of 20, ends paging with the end footer visible; a full
            // page only completes this load, so the next scroll asks for another page.
            if ((mproddata == null ? 0 : mproddata.size()) < pageSize) {

                sectionAdapter.loadMoreEnd(false);
            } else {

                sectionAdapter.loadMoreComplete();

            }
        } else {
            // An empty extra page hides the footer and disables load-more until the next refresh.
            sectionAdapter.loadMoreEnd(true);
            sectionAdapter.setEnableLoadMore(false);

        }

    }

    @Override
    public MyCollectionShopPresenter createPresenter() {
        return new MyCollectionShopPresenter(getApp());
    }
}
