/*
 * Shows a store's home tab: a header with the store address, and below it the store's products in
 * a two-column grid. initData asks the presenter for both the store info and the product list.
 * queryShopInfo keeps the address and map point and writes the address into the header, while
 * queryShopAllFirst fills the grid or shows the empty view. Tapping the header opens a dialog with
 * the point and address once an address is known. Pull-to-refresh and taps on the empty or error
 * view reload only the product list.
 */
package com.sky.app;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sky.app.adapter.ShopDetailHomeAllAdapter;
import com.sky.app.base.BaseMvpFragment;
import com.sky.app.presenter.ShopDetailPresenter;
import com.sky.app.util.SharedPreferenceutil;
import com.sky.app.util.StringHelper;
import com.sky.app.view.ShopDetailView;
import com.sky.app.widget.SpaceItemDecoration;
import com.sky.app.widget.ToastUtils;
import com.sky.app.widget.WrapContentGridLayoutManager;
import com.sky.information.entity.ShopClassfityData;
import com.sky.information.entity.ShopDataInfo;
import com.sky.information.entity.ShopDetailHomeData;
import com.sky.information.entity.StoreInfosData;
import com.sky.information.entity.UserInfo;
import com.sky.information.entity.UserInfoSeriable;

import java.util.List;

public class ShopDetailAllFragmentTag extends BaseMvpFragment<ShopDetailView, ShopDetailPresenter> implements ShopDetailView {
    @BindView(R.id.rv_list)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    ShopDetailHomeAllAdapter sectionAdapter;
    private View errorView;
    private View emptyview;
    /**
     * location starts as the passed-in address and is replaced by the address from the store info
     * reply.
     */
    private String location, storeId;
    /**
     * Address line inside the header; it stays null until initUI inflates the header.
     */
    TextView mpoi;
    /**
     * The store's map point, set by queryShopInfo; both values hold 0.0 until that reply arrives.
     */
    double lat;
    double lon;


    public static ShopDetailAllFragmentTag newInstance(String location, String storeId) {
        Bundle args = new Bundle();
        args.putString("location", location);
        args.putString("storeId", storeId);
        ShopDetailAllFragmentTag fragment = new ShopDetailAllFragmentTag();
        fragment.location = location;
        fragment.storeId = storeId;
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getRootViewId() {
        return R.layout.layout_detailhome_first;
    }

    @Override
    public void initUI() {
        // A null storeId means the newInstance fields are absent, for example after recreation, so
        // the saved arguments supply both values.
        if (storeId == null && getArguments() != null) {
            location = getArguments().getString("location");
            storeId = getArguments().getString("storeId");
        }
        Log.e("storeId", "storeId:" + storeId);
        mRecyclerView.setLayoutManager(new WrapContentGridLayoutManager(getActivity(), 2));
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(10));
        sectionAdapter = new ShopDetailHomeAllAdapter(getActivity());
        sectionAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping a row opens the product detail for that row's product id.
                ShopDataInfo mShopDataInfo = (ShopDataInfo) adapter.getItem(position);
                startproductdetail(mShopDataInfo.getProductId());
            }
        });
        // Added to the adapter as a header before setAdapter, so it sits above the product rows
        // without being part of the data list.
        View headerView = getLayoutInflater().inflate(R.layout.layout_shophomeheader, (ViewGroup) mRecyclerView.getParent(), false);
        mpoi = (TextView) headerView.findViewById(R.id.secorat_name);
        mpoi.setText(location);
        headerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no address yet, a toast asks the user to wait. If the address came only
                // from the arguments and store info has not replied, lat and lon are still 0.0
                // when passed on.
                if (!StringHelper.empty(location)) {
                    updatedialog(lat, lon, location);
                } else {
                    ToastUtils.showToast(getActivity(), getString(R.string.wait));
                }
            }
        });
        sectionAdapter.addHeaderView(headerView);
        mRecyclerView.setAdapter(sectionAdapter);
        // Inflated against the list's parent without attaching, so the adapter can show them as
        // its empty view; a tap on either reloads the products.
        errorView = getLayoutInflater().inflate(R.layout.error_view, (ViewGroup) mRecyclerView.getParent(), false);
        emptyview = getLayoutInflater().inflate(R.layout.empty_view, (ViewGroup) mRecyclerView.getParent(), false);

        emptyview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getPresenter().queryShopAllDetail(storeId);
            }
        });
        errorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getPresenter().queryShopAllDetail(storeId);
            }
        });
        mSwipeRefreshLayout.setColorSchemeResources(R.color.gray);
        // A refresh reloads the products only; store info is requested only from initData.
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getPresenter().queryShopAllDetail(storeId);
            }
        });

    }

    @Override
    public void initData() {
        // Store info is always requested: its reply fills the header address and the store's
        // point, which a passed-in address lacks. The product list is requested in every case.
        String uid = null;
        // uid stays null unless the user is logged in and a cached UserInfo exists; the store info
        // request is sent either way.
        if (SharedPreferenceutil.getiflogioned()) {
            UserInfo mUserInfo = UserInfoSeriable.getInstance().getmUserInfo();
            if (mUserInfo != null) {
                uid = mUserInfo.getUserId();
            }
        }
        getPresenter().queryShopInfo(storeId, uid);
        getPresenter().queryShopAllDetail(storeId);
    }

    @Override
    public void queryShopFirst(List<ShopDetailHomeData> mdatalist) {

    }

    @Override
    public void queryShopAllFirst(List<ShopDataInfo> mdatalist) {
        // A non-empty reply replaces the grid rows, and a null or empty one shows the empty view.
        if (mdatalist != null && mdatalist.size() > 0) {
            sectionAdapter.setNewData(mdatalist);
        } else {
            sectionAdapter.setEmptyView(emptyview);
        }
    }

    @Override
    public void queryShopclassfity(List<ShopClassfityData> mdatalist) {

    }

    @Override
    public void queryShopclassfitydetail(List<ShopDataInfo> mdatalist) {

    }

    @Override
    public void queryShopclassfitydetailmore(List<ShopDataInfo> mdatalist) {

    }

    @Override
    public void queryShopInfo(StoreInfosData mdatalist) {
        // A null reply leaves the address and point unchanged.
        if (mdatalist != null) {
            location = mdatalist.getAddress();
            lat = mdatalist.getMapLat();
            lon = mdatalist.getMapLng();
            // Guards a reply that arrives before initUI has inflated the header.
            if (mpoi != null) {
                mpoi.setText(location);
            }
        }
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
        // The adapter shows the error view only while it holds no rows.
        sectionAdapter.setEmptyView(errorView);
    }

    @Override
    public ShopDetailPresenter createPresenter() {
        return new ShopDetailPresenter(getApp());
    }
}
