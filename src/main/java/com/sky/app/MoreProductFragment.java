/*
 * Shows the full product list in a two-column grid with pull-to-refresh and a back button. refresh
 * asks the presenter for the product list, with no paging. The results arrive in querymoreprod,
 * which replaces the grid data or shows the empty view. onError shows the error view, and a tap on
 * either the empty or the error view asks for the list again. Tapping a product opens its detail
 * page by product id.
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
import com.sky.app.adapter.MoreProdAdapter;
import com.sky.app.base.BaseMvpFragment;
import com.sky.app.presenter.MoreStorePresenter;
import com.sky.app.view.MoreStoreView;
import com.sky.app.widget.SpaceItemDecoration;
import com.sky.information.entity.ShowMoreProdInfo;
import com.sky.information.entity.ShowMoreStoreInfo;

import java.util.List;

public class MoreProductFragment extends BaseMvpFragment<MoreStoreView, MoreStorePresenter> implements MoreStoreView {

    @BindView(R.id.btn_back)
    ImageButton btnBack;
    @BindView(R.id.tv_mtitle)
    TextView tvMtitle;
    @BindView(R.id.rv_list)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    private View emptyview;
    private View errorView;

    MoreProdAdapter sectionAdapter;


    public static MoreProductFragment newInstance() {

        Bundle args = new Bundle();

        MoreProductFragment fragment = new MoreProductFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getRootViewId() {
        return R.layout.layout_moreinfo;
    }

    @Override
    public void initUI() {

        tvMtitle.setText(getString(R.string.qualitything));
        mRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        // Adds spacing of 10 between grid cells.
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(10));
        sectionAdapter = new MoreProdAdapter(getActivity());
        sectionAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The adapter is filled only with ShowMoreProdInfo lists in querymoreprod, so the
                // cast matches its items.
                ShowMoreProdInfo mShowMoreStoreInfo = (ShowMoreProdInfo) adapter.getItem(position);
                startproductdetail(mShowMoreStoreInfo.getProductId());

            }
        });

        mRecyclerView.setAdapter(sectionAdapter);

        // Inflated against the list's parent only for layout parameters and not attached; the
        // adapter displays it only when onError passes it in.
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
        getPresenter().querymoreprod();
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
                mSwipeRefreshLayout.setRefreshing(false);
            }
        });
        // The error view is shown through the adapter's empty-view slot, the same slot the
        // empty-result case uses.
        sectionAdapter.setEmptyView(errorView);
    }

    @Override
    public void querymorestore(List<ShowMoreStoreInfo> mmorestore) {

    }

    @Override
    public void querymoreprod(List<ShowMoreProdInfo> mmoreprod) {
        if (mmoreprod != null && mmoreprod.size() > 0) {
            // setNewData replaces the whole list, so a refresh never duplicates items.
            sectionAdapter.setNewData(mmoreprod);

        } else {
            sectionAdapter.setEmptyView(emptyview);

        }

    }

    @Override
    public MoreStorePresenter createPresenter() {
        return new MoreStorePresenter(getApp());

    }

    @OnClick(R.id.btn_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.btn_back:

                finish();

                break;
            default:
                break;
        }
    }
}
