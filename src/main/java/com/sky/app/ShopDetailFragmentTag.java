/*
 * Shows one store's home listing as a two-column grid of products grouped under section headers,
 * with a header row that shows the store's address. initData asks the presenter for the store's
 * info and for the grouped listing. The presenter then calls queryShopInfo, which updates the
 * address, the coordinates and the header text, and queryShopFirst, which rebuilds the flat
 * section list. Pull-to-refresh and taps on the empty or error view all re-run the listing query.
 * These callbacks use mData, sectionAdapter and the empty and error views that initUI creates, so
 * initUI must run before any presenter result arrives.
 */
package com.sky.app;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sky.app.adapter.ShopDetailHomeAdapter;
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
import com.sky.information.entity.ShopDetailSection;
import com.sky.information.entity.StoreInfosData;
import com.sky.information.entity.UserInfo;
import com.sky.information.entity.UserInfoSeriable;

import java.util.ArrayList;
import java.util.List;

public class ShopDetailFragmentTag extends BaseMvpFragment<ShopDetailView, ShopDetailPresenter> implements ShopDetailView {
    /**
     * Address shown in the header row: it starts as the passed-in value and is replaced by the
     * store's own address once queryShopInfo returns.
     */
    private String location;
    TextView mpoi;
    private View emptyview;
    private String storeId;

    /**
     * The values go both into fields and into the arguments Bundle, so a copy re-created by the
     * system gets them back in onCreate.
     */
    public static ShopDetailFragmentTag newInstance(String location, String storeId) {
        Bundle args = new Bundle();
        args.putString("location", location);
        args.putString("storeId", storeId);
        ShopDetailFragmentTag fragment = new ShopDetailFragmentTag();
        fragment.location = location;
        fragment.storeId = storeId;
        fragment.setArguments(args);
        return fragment;
    }

    @BindView(R.id.rv_list)
    RecyclerView mRecyclerView;
    /**
     * Store coordinates stay 0.0 until queryShopInfo fills them; a header tap passes them to
     * updatedialog together with the address.
     */
    double lat;
    double lon;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    private View errorView;
    /**
     * Flat list behind the adapter: each group adds one header entry followed by its product
     * entries, so item positions index straight into it.
     */
    private List<ShopDetailSection> mData;
    ShopDetailHomeAdapter sectionAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, for example when the fragment was built without newInstance, the
        // fields keep whatever values they already had.
        Bundle args = getArguments();
        if (args != null) {
            location = args.getString("location");
            storeId = args.getString("storeId");
        }
    }

    @Override
    public int getRootViewId() {
        return R.layout.layout_detailhome_first;
    }

    @Override
    public void initUI() {
        Log.e("storeId", "storeId:" + storeId);
        mData = new ArrayList<>();
        mRecyclerView.setLayoutManager(new WrapContentGridLayoutManager(getActivity(), 2));
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(10));
        sectionAdapter = new ShopDetailHomeAdapter(getActivity(), R.layout.item_section_content, R.layout.def_section_head, mData);
        sectionAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Header entries are group titles and ignore clicks; only product entries open the
                // product detail, keyed by product id.
                ShopDetailSection mySection = (ShopDetailSection) mData.get(position);
                if (!mySection.isHeader) {
                    ShopDataInfo mShopDataInfo = mySection.t;
                    startproductdetail(mShopDataInfo.getProductId());
                }
            }
        });
        sectionAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                Toast.makeText(getActivity(), "onItemChildClick" + position, Toast.LENGTH_LONG).show();

            }
        });
        // Inflated against the list's parent without attaching it, so the parent's layout params
        // apply while the adapter owns the view as its header.
        View headerView = getLayoutInflater().inflate(R.layout.layout_shophomeheader, (ViewGroup) mRecyclerView.getParent(), false);
        mpoi = (TextView) headerView.findViewById(R.id.secorat_name);
        mpoi.setText(location);
        headerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Until an address is known, from the arguments or from queryShopInfo, the tap
                // only shows a wait toast instead of opening the dialog.
                if (!StringHelper.empty(location)) {
                    updatedialog(lat, lon, location);
                } else {
                    ToastUtils.showToast(getActivity(), getString(R.string.wait));
                }
            }
        });
        sectionAdapter.addHeaderView(headerView);
        mRecyclerView.setAdapter(sectionAdapter);
        // queryShopFirst sets emptyview as the adapter's empty view and onError sets errorView;
        // tapping either one retries the listing query.
        errorView = getLayoutInflater().inflate(R.layout.error_view, (ViewGroup) mRecyclerView.getParent(), false);
        emptyview = getLayoutInflater().inflate(R.layout.empty_view, (ViewGroup) mRecyclerView.getParent(), false);
        emptyview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getPresenter().queryShopDetail(storeId);
            }
        });
        errorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getPresenter().queryShopDetail(storeId);
            }
        });
        mSwipeRefreshLayout.setColorSchemeResources(R.color.gray);
        // A refresh re-queries only the listing; the store info loaded in initData is not fetched
        // again.
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getPresenter().queryShopDetail(storeId);
            }
        });
    }

    @Override
    public void initData() {
        // Store info is always requested, for the store's point that a passed-in address lacks.
        // userId stays null when not logged in or when no cached user exists.
        String userId = null;
        if (SharedPreferenceutil.getiflogioned()) {
            UserInfo mUserInfo = UserInfoSeriable.getInstance().getmUserInfo();
            if (mUserInfo != null) {
                userId = mUserInfo.getUserId();
            }
        }
        // These are two separate requests; their results come back through queryShopInfo and
        // queryShopFirst.
        getPresenter().queryShopInfo(storeId, userId);
        getPresenter().queryShopDetail(storeId);
    }

    @Override
    public void queryShopFirst(List<ShopDetailHomeData> mdatalist) {
        // A null or empty result leaves mData as it was and shows the empty view. Example: groups
        // of 3 and 2 products give 7 entries, laid out as header, 3 products, header, 2 products.
        if (mdatalist != null && mdatalist.size() > 0) {
            // Cleared first so that a refresh replaces the old sections instead of adding to them.
            mData.clear();
            for (int i = 0; i < mdatalist.size(); i++) {
                ShopDetailHomeData mShopDetailHomeData = mdatalist.get(i);
                //添加头部
                mData.add(new ShopDetailSection(true, mShopDetailHomeData.getTypeName(), true));
                for (int m = 0; m < mShopDetailHomeData.getList().size(); m++) {
                    // Each element of a group's list is cast to ShopDataInfo; a group whose
                    // getList() is null would fail here.
                    mData.add(new ShopDetailSection((ShopDataInfo) mShopDetailHomeData.getList().get(m)));
                }
            }
            // Hands the same mData instance back to the adapter, so the click handler's
            // mData.get(position) sees the new entries.
            sectionAdapter.setNewData(mData);
        } else {
            sectionAdapter.setEmptyView(emptyview);
        }

    }

    @Override
    public void queryShopAllFirst(List<ShopDataInfo> mdatalist) {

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
        // A null result keeps the previous address and coordinates.
        if (mdatalist != null) {
            location = mdatalist.getAddress();
            lat = mdatalist.getMapLat();
            lon = mdatalist.getMapLng();
            // mpoi is null until initUI builds the header. If the info arrives first, initUI later
            // shows the updated location anyway.
            if (mpoi != null) {
                mpoi.setText(location);
            }
        }
    }

    @Override
    public void showProgress() {
        // The change is posted to the view's message queue rather than applied directly, and the
        // same is done in onCompleted and onError.
        mSwipeRefreshLayout.post(new Runnable() {
            @Override public void run() {
                mSwipeRefreshLayout.setRefreshing(true);
            }
        });
    }

    @Override
    public void onCompleted() {
        mSwipeRefreshLayout.post(new Runnable() {
            @Override public void run() {
                mSwipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    @Override
    public void onError(Throwable e) {
        mSwipeRefreshLayout.post(new Runnable() {
            @Override public void run() {
                mSwipeRefreshLayout.setRefreshing(false);
            }
        });
        // Besides stopping the spinner, a failure swaps in errorView as the adapter's empty view,
        // and tapping it retries the listing query.
        sectionAdapter.setEmptyView(errorView);
    }

    @Override
    public ShopDetailPresenter createPresenter() {
        return new ShopDetailPresenter(getApp());
    }
}
