/*
 * Shows a paged, pull-to-refresh list of shop entries for one category id, requested through the
 * presenter with the current location coordinates. The first page is requested with page index 0
 * by initData and by every refresh (swipe or empty-view tap). The results arrive in
 * queryShopclassfitydetail, which replaces the list. When the adapter's load-more footer comes
 * into view, the next page is requested, and its results arrive in queryShopclassfitydetailmore,
 * which appends them. A page shorter than pageSize ends load-more, and the swipe spinner is driven
 * by showProgress, onCompleted and onError.
 */
package com.sky.app;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.sky.app.adapter.ShopDataAdapter;
import com.sky.app.base.BaseMvpFragment;
import com.sky.app.presenter.MaterialPresenter;
import com.sky.app.response.MaterialCategories;
import com.sky.app.view.MaterialView;
import com.sky.information.entity.LocationSeriable;
import com.sky.information.entity.ShopData;
import com.sky.information.entity.ShopDataInfo;

import java.util.List;

public class MaterialRightFragment extends BaseMvpFragment<MaterialView, MaterialPresenter> implements MaterialView {

    String mapLat, mapLng;

    /**
     * Category id sent with every request; kept both as a field and in the arguments Bundle so
     * initUI can restore it after the fragment is recreated.
     */
    int typeId;
    /**
     * Zero-based page number: refresh resets it to 0 and each load-more raises it by one before
     * requesting.
     */
    int pageIndex = 0;
    /**
     * Also the end-of-data threshold: a returned page with fewer than 20 items, e.g. 13, means no
     * further pages and stops load-more.
     */
    int pageSize = 20;

    ShopDataAdapter mRightAdapter;


    List<ShopData> mshoplist;
    @BindView(R.id.rv_list)
    EasyRecyclerView mRecyclerView;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    private View emptyview;


    public static MaterialRightFragment newInstance(int typeId) {
        MaterialRightFragment fragment = new MaterialRightFragment();
        Bundle args = new Bundle();
        args.putInt("typeId", typeId);
        fragment.typeId = typeId;
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getRootViewId() {
        return R.layout.layout_baserecylist;
    }


    @Override
    public void initUI() {
        if (getArguments() != null) {
            // The field's current value is only the fallback; on recreation the field starts at 0,
            // so the Bundle value is what restores the category.
            typeId = getArguments().getInt("typeId", typeId);
        }
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        mRightAdapter = new ShopDataAdapter(getContext());

        // Footer shown at the end of the list; its appearance on screen triggers onMoreShow.
        View view = LayoutInflater.from(context).inflate(R.layout.load_more, null);

        mRightAdapter.setMore(view, new RecyclerArrayAdapter.OnMoreListener() {
            @Override
            public void onMoreShow() {
                // Incremented before the call so the first load-more after a refresh asks for page
                // 1, following page 0.
                pageIndex++;
                getPresenter().queryMaterialDatailmore(typeId, pageIndex, pageSize,
                        LocationSeriable.getInstance().getLat(), LocationSeriable.getInstance().getLng());
            }

            @Override
            public void onMoreClick() {

            }
        });

        mRightAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The adapter is only filled from ShopDataInfo lists in the two result callbacks,
                // so the cast matches what was added.
                ShopDataInfo info = (ShopDataInfo) mRightAdapter.getItem(position);
                startproductdetail(info.getProductId());
            }
        });
        mRecyclerView.setAdapter(mRightAdapter);

        mSwipeRefreshLayout.setColorSchemeResources(R.color.gray);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });

        // Inflated with the list's parent only for layout parameters (attachToRoot false); tapping
        // it re-requests the first page.
        emptyview = getLayoutInflater().inflate(R.layout.empty_view, (ViewGroup) mRecyclerView.getParent(), false);
        emptyview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refresh();
            }
        });

    }


    private void refresh() {
        // Resetting here makes the next load-more continue from page 1 rather than from wherever
        // the previous paging stopped.
        pageIndex = 0;
        getPresenter().queryMaterialDatail(typeId, pageIndex, pageSize,
                LocationSeriable.getInstance().getLat(), LocationSeriable.getInstance().getLng());
    }

    @Override
    public void initData() {

        refresh();
    }

    @Override
    public MaterialPresenter createPresenter() {
        return new MaterialPresenter(getApp());
    }


    @Override
    public void showProgress() {
        // Posted to the view's queue so the spinner change runs on the UI thread after any pending
        // layout of the refresh layout.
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
    }

    @Override
    public void quermaterial(List<MaterialCategories.DataBean> glist) {

    }

    @Override
    public void queryShopclassfitydetail(List<ShopDataInfo> mshoplist) {

        // Clearing first makes a first-page result replace the old list instead of appending to
        // it; a null or empty result leaves the list empty.
        mRightAdapter.clear();
        if (mshoplist != null && mshoplist.size() > 0) {
            mRightAdapter.addAll(mshoplist);

            // A full page of 20 leaves load-more active so scrolling to the footer fetches the
            // next page.
            if (mshoplist.size() < pageSize) {
                mRightAdapter.stopMore();

            }
        } else {
            mRightAdapter.clear();

        }

    }

    @Override
    public void queryShopclassfitydetailmore(List<ShopDataInfo> mshoplist) {

        // A null or empty follow-up page adds nothing and stops load-more.
        if (mshoplist != null && mshoplist.size() > 0) {
            mRightAdapter.addAll(mshoplist);
            // The list is already known to be non-null here, so this is simply its size.
            int shoplistvalue = mshoplist == null ? 0 : mshoplist.size();
            if (shoplistvalue < pageSize) {
                mRightAdapter.stopMore();
            }
        } else {
            mRightAdapter.stopMore();
        }

    }


}
