/*
 * Shows one store category's products in a two-column grid, paging through them 20 at a time.
 * initData and pull-to-refresh both reset to page 0 and ask the presenter for the first page,
 * while scrolling to the end asks for the next page with pageIndex raised. The presenter answers
 * through queryShopclassfitydetail for page 0 and queryShopclassfitydetailmore for later pages. It
 * also calls showProgress, onCompleted and onError, which drive the refresh spinner. pageIndex is
 * the state these callbacks share: it is advanced before a page request and wound back when that
 * request fails.
 */
package com.sky.app;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sky.app.adapter.ShopDetailHomeAllAdapter;
import com.sky.app.base.BaseMvpFragment;
import com.sky.app.presenter.ShopDetailPresenter;
import com.sky.app.view.ShopDetailView;
import com.sky.app.widget.SpaceItemNormal;
import com.sky.information.entity.ShopClassfityData;
import com.sky.information.entity.ShopDataInfo;
import com.sky.information.entity.ShopDetailHomeData;
import com.sky.information.entity.StoreInfosData;

import java.util.List;

/**
 * ### 商家分类详情
 */

public class ShopClassDetailFragment extends BaseMvpFragment<ShopDetailView, ShopDetailPresenter> implements ShopDetailView {
    @BindView(R.id.tv_mtitle)
    TextView tvMtitle;
    @BindView(R.id.rv_list)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.btn_back)
    ImageButton btnBack;
    @BindView(R.id.btn_share)
    ImageButton btnShare;
    private String mtitle;
    /**
     * Both ids are forwarded unchanged to every page request, first page and later pages alike.
     */
    private String storeId, typeId, subTypeId;
    ShopDetailHomeAllAdapter sectionAdapter;
    private View errorView;
    private View emptyview;
    /**
     * Zero-based number of the page most recently asked for; refresh sets it back to 0.
     */
    int pageIndex = 0;
    /**
     * Sent with every request; a reply holding fewer items than this is taken as the last page.
     */
    int pageSize = 20;

    /**
     * The values are kept in the Bundle given to setArguments and read back in initUI.
     */
    public static ShopClassDetailFragment newInstance(String mtitle, String storeId, String typeId, String subTypeId) {
        Bundle args = new Bundle();
        args.putString("mtitle", mtitle);
        args.putString("storeId", storeId);
        args.putString("typeId", typeId);
        args.putString("subTypeId", subTypeId);
        ShopClassDetailFragment fragment = new ShopClassDetailFragment();
        fragment.mtitle = mtitle;
        fragment.storeId = storeId;
        fragment.typeId = typeId;
        fragment.subTypeId = subTypeId;
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getRootViewId() {
        return R.layout.layout_shopclassifdetail;
    }

    @Override
    public void initUI() {
        // Arguments overwrite the fields newInstance set, so the values still arrive when the
        // system recreates the fragment without calling newInstance.
        Bundle args = getArguments();
        if (args != null) {
            mtitle = args.getString("mtitle");
            storeId = args.getString("storeId");
            typeId = args.getString("typeId");
            subTypeId = args.getString("subTypeId");
        }
        tvMtitle.setText(mtitle);
        mRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        mRecyclerView.addItemDecoration(new SpaceItemNormal(10));
        sectionAdapter = new ShopDetailHomeAllAdapter(getActivity());
        sectionAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping a row opens the product detail for that row's product id.
                ShopDataInfo mShopDataInfo = (ShopDataInfo) adapter.getItem(position);
                startproductdetail(mShopDataInfo.getProductId());
            }
        });
        sectionAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Advanced before the request so the presenter is asked for the next page; onError
                // winds it back if that page fails.
                pageIndex++;
                getPresenter().queryShopclassfidetailmore(storeId, typeId, subTypeId, pageIndex, pageSize);
            }
        });
        mRecyclerView.setAdapter(sectionAdapter);
        // Inflated against the list's parent without attaching, so the adapter can show them later
        // as its empty view; tapping either one reloads from page 0.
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

    /**
     * Reloads from the first page. Load-more is switched off while the request runs, so scrolling
     * to the bottom cannot ask for page 1 before page 0 has returned; queryShopclassfitydetail
     * switches it back on when a full page arrives.
     */
    private void refresh() {
        pageIndex = 0;
        sectionAdapter.setEnableLoadMore(false);
        getPresenter().queryShopclassfidetail(storeId, typeId, subTypeId, pageIndex, pageSize);
    }

    @Override
    public void initData() {
        refresh();
    }

    @Override
    public void showProgress() {
        // Posted to the layout's queue so the spinner change runs on the UI thread after any
        // pending layout work.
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
        // The error view is set on every failure; the adapter shows it only while it holds no
        // rows.
        sectionAdapter.setEmptyView(errorView);
        // A failed later page rolls pageIndex back. For example, a failure on page 2 leaves it at
        // 1, so the next load-more asks for page 2 again.
        if (pageIndex > 0) {
            pageIndex--;
            sectionAdapter.loadMoreFail();
        }
    }

    @Override
    public ShopDetailPresenter createPresenter() {
        return new ShopDetailPresenter(getApp());
    }

    @Override
    public void queryShopFirst(List<ShopDetailHomeData> mdatalist) {

    }

    @Override
    public void queryShopAllFirst(List<ShopDataInfo> mdatalist) {

    }

    @Override
    public void queryShopclassfity(List<ShopClassfityData> mdatalist) {

    }

    @Override
    public void queryShopclassfitydetail(List<ShopDataInfo> mdatalist) {
        // Handles the first-page reply. With pageSize 20, a reply of 12 items means no further
        // page, so loading ends and load-more stays off. A reply of 20 means another page may
        // exist, so load-more is enabled. A null or empty reply shows the empty view instead.
        if (mdatalist != null && mdatalist.size() > 0) {
            if (mdatalist != null && mdatalist.size() < pageSize) {
                sectionAdapter.loadMoreEnd(true);
                sectionAdapter.setEnableLoadMore(false);
            } else {
                sectionAdapter.loadMoreEnd(false);
                sectionAdapter.setEnableLoadMore(true);
            }
            // Replaces the whole list, so rows from before the refresh are dropped.
            sectionAdapter.setNewData(mdatalist);
        } else {
            sectionAdapter.setEmptyView(emptyview);
        }
    }

    @Override
    public void queryShopclassfitydetailmore(List<ShopDataInfo> mdatalist) {

        // Handles a later-page reply by appending its rows. A short page, such as 7 of 20, ends
        // loading. A full page completes this load so the next scroll can ask again. A null or
        // empty page ends loading and switches load-more off.
        if (mdatalist != null && mdatalist.size() > 0) {
            sectionAdapter.addData(mdatalist);
            if ((mdatalist == null ? 0 : mdatalist.size()) < pageSize) {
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
    public void queryShopInfo(StoreInfosData mdatalist) {

    }

    /**
     * Back closes the screen through finish; share has no action.
     */
    @OnClick({R.id.btn_back, R.id.btn_share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_share:
                break;
        }
    }
}
