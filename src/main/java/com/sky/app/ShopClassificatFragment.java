/*
 * Lists a store's categories in a two-column grid, each top-level type as a section header
 * followed by its sub-types. initData asks the presenter for the store's categories, and
 * pull-to-refresh or a tap on the empty or error view asks again. queryShopclassfity flattens the
 * reply into mData, the section list the adapter was built with. Tapping a header opens the
 * category detail by type id, and tapping a sub-type opens it by sub-type id. showProgress,
 * onCompleted and onError drive the refresh spinner, and onError also shows the error view.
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
import com.sky.app.adapter.ShopClassifityAdapter;
import com.sky.app.base.BaseMvpFragment;
import com.sky.app.presenter.ShopDetailPresenter;
import com.sky.app.view.ShopDetailView;
import com.sky.app.widget.SpaceItemDecoration;
import com.sky.information.entity.ShopClassfityData;
import com.sky.information.entity.ShopClassfityTwoData;
import com.sky.information.entity.ShopClassifitySection;
import com.sky.information.entity.ShopDataInfo;
import com.sky.information.entity.ShopDetailHomeData;
import com.sky.information.entity.StoreInfosData;

import java.util.ArrayList;
import java.util.List;

/**
 * ### 商家全部分类
 */

public class ShopClassificatFragment extends BaseMvpFragment<ShopDetailView, ShopDetailPresenter> implements ShopDetailView {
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
    private String storeId;
    ShopClassifityAdapter sectionAdapter;
    private View errorView;
    private View emptyview;
    /**
     * Flat list of header and child sections. It is rebuilt on each reply and also read by the
     * click listener, so its order must match the adapter's rows.
     */
    private List<ShopClassifitySection> mData;

    /**
     * The values go both into fields and into the arguments Bundle; initData falls back to the
     * Bundle when the fields are unset after the system recreates the fragment.
     */
    public static ShopClassificatFragment newInstance(String mtitle, String storeId) {
        Bundle args = new Bundle();
        ShopClassificatFragment fragment = new ShopClassificatFragment();
        fragment.mtitle = mtitle;
        fragment.storeId = storeId;
        args.putString("mtitle", mtitle);
        args.putString("storeId", storeId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getRootViewId() {
        return R.layout.layout_classificat;
    }

    @Override
    public void initUI() {
        mData = new ArrayList<>();
        // The title is a fixed string resource; mtitle is not shown here.
        tvMtitle.setText(getString(R.string.shophometab1));
        mRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(8));
        sectionAdapter = new ShopClassifityAdapter(getActivity(), R.layout.classfiti_item, R.layout.classfiti_section_head, mData);
        sectionAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The section is looked up in mData by adapter position, which holds only while
                // the adapter shows mData in the same order with no header views added.
                ShopClassifitySection mySection = mData.get(position);

                if (mySection.isHeader) {
                    ShopClassfityData mShopClassfityData = (ShopClassfityData) mySection.header;
                    // A header passes its type id and a null sub-type id. A child passes a null
                    // type id and its own id as the sub-type id.
                    startclassifityDetail(mShopClassfityData.getTypeName(), storeId, mShopClassfityData.getTypeId(), null);
                } else {
                    ShopClassfityTwoData mShopClassfityTwoData = mySection.t;
                    startclassifityDetail(mShopClassfityTwoData.getTypeSubName(), storeId, null, mShopClassfityTwoData.getTypeId());
                }
            }
        });
        mRecyclerView.setAdapter(sectionAdapter);
        // Inflated against the list's parent without attaching, so the adapter can show them as
        // its empty view; a tap on either reloads the categories.
        errorView = getLayoutInflater().inflate(R.layout.error_view, (ViewGroup) mRecyclerView.getParent(), false);
        emptyview = getLayoutInflater().inflate(R.layout.empty_view, (ViewGroup) mRecyclerView.getParent(), false);

        emptyview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getPresenter().queryShopclassfity(storeId);
            }
        });
        errorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getPresenter().queryShopclassfity(storeId);
            }
        });
        mSwipeRefreshLayout.setColorSchemeResources(R.color.gray);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getPresenter().queryShopclassfity(storeId);
            }
        });
    }

    @Override
    public void initData() {
        // storeId is null only when newInstance did not set it, for example after the fragment is
        // recreated; the saved arguments then supply it.
        if (storeId == null && getArguments() != null) {
            mtitle = getArguments().getString("mtitle");
            storeId = getArguments().getString("storeId");
        }
        getPresenter().queryShopclassfity(storeId);
    }

    @Override
    public ShopDetailPresenter createPresenter() {
        return new ShopDetailPresenter(getApp());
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
    public void queryShopFirst(List<ShopDetailHomeData> mdatalist) {

    }

    @Override
    public void queryShopAllFirst(List<ShopDataInfo> mdatalist) {

    }

    @Override
    public void queryShopclassfity(List<ShopClassfityData> mdatalist) {
        // Cleared first so that a refresh replaces the sections instead of appending to them.
        mData.clear();
        if (mdatalist != null && mdatalist.size() > 0) {
            // Example: two types with three and one sub-types give six entries in this order:
            // header, three children, header, one child.
            for (int i = 0; i < mdatalist.size(); i++) {
                ShopClassfityData mShopClassfityData = mdatalist.get(i);
                mData.add(new ShopClassifitySection(true, mShopClassfityData, true));
                for (int m = 0; m < mShopClassfityData.getSubTypes().size(); m++) {
                    // Each sub-type is cast to ShopClassfityTwoData, the type the child section
                    // and the click listener read.
                    ShopClassfityTwoData mShopClassfityTwoData = (ShopClassfityTwoData) mShopClassfityData.getSubTypes().get(m);
                    mData.add(new ShopClassifitySection(mShopClassfityTwoData));
                }
            }
            sectionAdapter.setNewData(mData);
        } else {
            // With no categories, the adapter is notified of the cleared list and given the empty
            // view, which reloads when tapped.
            sectionAdapter.notifyDataSetChanged();
            sectionAdapter.setEmptyView(emptyview);
        }

    }

    @Override
    public void queryShopclassfitydetail(List<ShopDataInfo> mdatalist) {
    }

    @Override
    public void queryShopclassfitydetailmore(List<ShopDataInfo> mdatalist) {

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
