/*
 * Shows the current user's collected items of type "2" in a two-column grid, with pull-to-refresh
 * and paging as the list scrolls. initUI wires the RecyclerView, adapter, empty and error views
 * and the refresh listener, and initData then calls refresh to request page 0 from the presenter.
 * The presenter answers through querycollectionpro for the first page and querycollectionpromore
 * for later pages, while showProgress, onCompleted and onError drive the swipe spinner. pageIndex
 * is shared state: refresh resets it and the load-more listener raises it. initUI must run before
 * initData, because refresh uses sectionAdapter and userid, which initUI sets.
 */
package com.sky.app;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sky.app.adapter.MyCollectionStoreAdapter;
import com.sky.app.base.BaseMvpFragment;
import com.sky.app.presenter.MyCollectionStorePresenter;
import com.sky.app.view.MyCollectionStoreView;
import com.sky.app.widget.SpaceItemNormal;
import com.sky.information.entity.MyCollProdData;
import com.sky.information.entity.UserInfo;
import com.sky.information.entity.UserInfoSeriable;

import java.util.List;

public class MyCollectionStore extends BaseMvpFragment<MyCollectionStoreView, MyCollectionStorePresenter> implements MyCollectionStoreView {

    private View emptyview;
    private View errorView;

    @BindView(R.id.rv_list)
    RecyclerView mRecyclerView;

    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    /**
     * Created in initUI and null before it, so refresh and the presenter callbacks depend on
     * initUI having run.
     */
    MyCollectionStoreAdapter sectionAdapter;


    /**
     * Read from the UserInfoSeriable singleton in initUI and sent with every query.
     */
    String userid;
    /**
     * Zero-based page number: refresh sets it to 0 and each load-more adds 1 before the request,
     * so the first load-more asks for page 1.
     */
    int pageIndex = 0;
    /**
     * Rows asked for per request, and the threshold used to decide that a page was the last one.
     */
    int pageSize = 20;
    String type="2";

    private String storeId;
    private String location;


    /**
     * The Bundle is empty, so the fragment reads no arguments.
     */
    public static MyCollectionStore newInstance() {

        Bundle args = new Bundle();
        MyCollectionStore fragment = new MyCollectionStore();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getRootViewId() {
        return R.layout.layout_detailhome_first;
    }

    @Override
    public void initUI() {
        UserInfo mUserInfo = UserInfoSeriable.getInstance().getmUserInfo();
        // getUserId is called straight on the stored user info, so if getmUserInfo returns null
        // this line throws.
        userid = mUserInfo.getUserId();
        Log.e("storeId", "storeId:" + storeId);
        mRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        mRecyclerView.addItemDecoration(new SpaceItemNormal(10));
        sectionAdapter = new MyCollectionStoreAdapter(getActivity());
        sectionAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The tapped row's getValue goes to startShopDetail as its last argument, and the
                // other three arguments are null.
                MyCollProdData mMyCollProdData=(MyCollProdData)adapter.getItem(position);
                startShopDetail(null, null, null, mMyCollProdData.getValue());
            }
        });
        sectionAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {

                // The index is raised before the request is sent, so the request carries the new
                // page number.
                pageIndex=pageIndex+1;
                getPresenter().querycollectionInfomore(userid,type,pageIndex,pageSize);
            }
        });
        mRecyclerView.setAdapter(sectionAdapter);
        // Passing the parent with attachToRoot false resolves the layout parameters without adding
        // the view; the adapter shows it only once it is set as the empty view.
        errorView = getLayoutInflater().inflate(R.layout.error_view,  (ViewGroup) mRecyclerView.getParent(), false);
        emptyview = getLayoutInflater().inflate(R.layout.empty_view,  (ViewGroup) mRecyclerView.getParent(), false);
        // Tapping either the empty view or the error view reloads from page 0.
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

    /**
     * Load-more is switched off while page 0 loads, so a scroll cannot request page 1 against old
     * data; querycollectionpro switches it back on only after a full page.
     */
    private void refresh(){
        pageIndex=0;
        sectionAdapter.setEnableLoadMore(false);
        getPresenter().querycollectionInfo(userid, type, pageIndex, pageSize);
    }

    @Override
    public void initData() {
        refresh();
    }

    @Override
    public void showProgress() {
        // Posted to the view's message queue, so the spinner change runs on the UI thread.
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
                // An error ends paging: loadMoreEnd(true) hides the end footer, load-more is
                // disabled and the spinner stops.
                sectionAdapter.loadMoreEnd(true);
                sectionAdapter.setEnableLoadMore(false);
                mSwipeRefreshLayout.setRefreshing(false);
            }
        });
        // This runs at once, not in the posted block, and the error view is shown only while the
        // adapter holds no items.
        sectionAdapter.setEmptyView(errorView);
    }

    @Override
    public void querycollectionpro(List<MyCollProdData> mproddata) {
        // A page of exactly pageSize rows (20 of 20) may have more behind it, so load-more stays
        // on. A shorter page (e.g. 13) is the last one, so paging ends. A null or empty result
        // clears the items shown and sets emptyview.
        if (mproddata != null && mproddata.size() > 0) {
            sectionAdapter.setNewData(mproddata);
            if(mproddata.size()<pageSize){
                sectionAdapter.loadMoreEnd(true);
                sectionAdapter.setEnableLoadMore(false);
            }else{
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
        // Later pages are appended. A full page (20 of 20) calls loadMoreComplete, so the next
        // scroll asks for another page. A shorter page (e.g. 7) calls loadMoreEnd(false), which
        // shows the end footer. A null or empty page hides the footer and disables load-more.
        if (mproddata != null && mproddata.size() > 0) {
            sectionAdapter.addData(mproddata);
            int size = mproddata == null ? 0 : mproddata.size();
            if (size < pageSize) {
                sectionAdapter.loadMoreEnd(false);
            } else {
                sectionAdapter.loadMoreComplete();
            }
        } else {
            sectionAdapter.loadMoreEnd(true);
            sectionAdapter.setEnableLoadMore(false);
        }
    }

    @Override
    public MyCollectionStorePresenter createPresenter() {
        return new MyCollectionStorePresenter(getApp());
    }

}
