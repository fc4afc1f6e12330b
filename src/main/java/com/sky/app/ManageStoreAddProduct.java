/*
 * Shows the store's product categories as a two-column sectioned grid and opens a product screen
 * for whichever category or subcategory is tapped. The store id is read from the logged-in user in
 * initUI. Every load goes through the presenter's queryShopclassfity: the first load,
 * pull-to-refresh, and a tap on the empty or error view. The result arrives back in
 * queryShopclassfity, which flattens each category and its subtypes into mData, while
 * showProgress, onCompleted and onError drive the refresh spinner. initUI has to run before
 * initData and the callbacks, because it creates mData, the adapter and the placeholder views they
 * use.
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
import com.sky.app.adapter.ShopClassifityAdapter;
import com.sky.app.base.BaseMvpFragment;
import com.sky.app.presenter.ManageAddProdPresenter;
import com.sky.app.view.ManageAddProdView;
import com.sky.app.widget.SpaceItemDecoration;
import com.sky.app.widget.ToastUtils;
import com.sky.information.entity.AttrTypeData;
import com.sky.information.entity.ShopClassfityData;
import com.sky.information.entity.ShopClassfityTwoData;
import com.sky.information.entity.ShopClassifitySection;
import com.sky.information.entity.ShopDataInfo;
import com.sky.information.entity.UserInfo;
import com.sky.information.entity.UserInfoSeriable;

import java.util.ArrayList;
import java.util.List;

public class ManageStoreAddProduct extends BaseMvpFragment<ManageAddProdView,ManageAddProdPresenter>implements ManageAddProdView {
    @BindView(R.id.rv_list)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Flat list of section rows backing the adapter: one header row per category followed by one
     * row per subtype. Click positions index straight into this list.
     */
    private List<ShopClassifitySection> mData;
    ShopClassifityAdapter sectionAdapter;
    /**
     * Placeholder views the adapter shows in place of rows: errorView after a failed load, and
     * emptyview when the result is null or empty.
     */
    private View errorView,emptyview;
    private String storeId,userid;
    public static ManageStoreAddProduct newInstance() {
        Bundle args = new Bundle();
        ManageStoreAddProduct fragment = new ManageStoreAddProduct();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getRootViewId() {
        return R.layout.manage_type;
    }

    @Override
    public void initUI() {
        mData = new ArrayList();
        // Store and user ids come from the shared logged-in user record; storeId is the key for
        // every category query below.
        UserInfo mUserInfo = UserInfoSeriable.getInstance().getmUserInfo();
        storeId =mUserInfo.getStoreId();
        userid =mUserInfo.getUserId();
        mRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(8));
        sectionAdapter = new ShopClassifityAdapter(getActivity(), R.layout.classfiti_item, R.layout.classfiti_section_head, mData);
        sectionAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The click position is used as an index into mData, so mData must keep the same
                // order as the rows the adapter displays.
                ShopClassifitySection mySection = (ShopClassifitySection) mData.get(position);
                if (mySection.isHeader){
                    // A header row carries the category itself, so only its type id is passed,
                    // with a null sub id and the flag true. Child rows pass both ids and false.
                    ShopClassfityData mShopClassfityData=(ShopClassfityData)mySection.header;
                    startaddproductshowDetail(mShopClassfityData.getTypeId(),null,true);
                }else {
                    ShopClassfityTwoData mShopClassfityTwoData=mySection.t;
                    startaddproductshowDetail(mShopClassfityTwoData.getTypeId(),mShopClassfityTwoData.getTypeSubId(),false);
                }
            }
        });
        mRecyclerView.setAdapter(sectionAdapter);
        // Inflating against the RecyclerView's parent with attach set to false gives the
        // placeholders matching layout params without adding them to the view hierarchy.
        errorView = getLayoutInflater().inflate(R.layout.error_view, (ViewGroup) mRecyclerView.getParent(), false);
        emptyview = getLayoutInflater().inflate(R.layout.empty_view, (ViewGroup)mRecyclerView.getParent(), false);
        // Tapping either placeholder reruns the same query, which acts as a retry.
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
        getPresenter().queryShopclassfity(storeId);
    }

    @Override
    public void showProgress() {
        // The spinner change is posted to the layout's UI-thread queue rather than set directly,
        // so it runs after any work already queued on that thread. onCompleted and onError post
        // the reverse change the same way.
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
        // Concatenating with an empty string turns a null message into the text null rather than
        // passing null to the toast helper.
        ToastUtils.showToast(getActivity(),""+e.getMessage());
        sectionAdapter.setEmptyView(errorView);
        mSwipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                mSwipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    @Override
    public ManageAddProdPresenter createPresenter() {
        return new ManageAddProdPresenter(getApp());
    }

    @Override
    public void queryShopclassfity(List<ShopClassfityData> mdatalist) {
        // Old rows are dropped and the adapter is notified before rebuilding. As a result, a null
        // or empty reply leaves no stale rows behind the empty view.
        mData.clear();
        sectionAdapter.notifyDataSetChanged();
        if (mdatalist != null) {
            if (mdatalist.size() > 0) {
                for (int i = 0; i < mdatalist.size(); i++) {
                    ShopClassfityData mShopClassfityData = mdatalist.get(i);
                    // Each category becomes a header row followed by one row per subtype. For
                    // example, category A with subtypes x and y, plus category B with subtype z,
                    // become the five rows A, x, y, B, z.
                    mData.add(new ShopClassifitySection(true, mShopClassfityData, true));
                    for (int m = 0; m < mShopClassfityData.getSubTypes().size(); m++) {
                        mData.add(new ShopClassifitySection(mShopClassfityData.getSubTypes().get(m)));
                    }
                }
                sectionAdapter.setNewData(mData);
            }else {
                sectionAdapter.setEmptyView(emptyview);
            }
        }else {
            sectionAdapter.setEmptyView(emptyview);
        }
    }

    /**
     * This screen handles only the category list; the detail, image, attribute, delete and insert
     * callbacks of the view interface do nothing here.
     */
    @Override
    public void queryShopclassfitydetail(List<ShopDataInfo> mdatalist) {

    }

    @Override
    public void queryShopclassfitydetailmore(List<ShopDataInfo> mdatalist) {

    }

    @Override
    public void updateimg(String url) {

    }

    @Override
    public void queryattrtype(List<AttrTypeData> mdatalist) {

    }

    @Override
    public void deletesuccess(int poi) {

    }

    @Override
    public void insertprodsuccess() {

    }
}
