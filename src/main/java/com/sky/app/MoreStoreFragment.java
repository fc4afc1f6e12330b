/*
 * Shows a list of stores in a two-column grid. Tapping a store opens its shop detail. All loading
 * goes through refresh(), which asks the presenter to query stores. Loading starts on first data
 * load, on a pull-to-refresh, or on a tap of the empty or error view. The view callbacks
 * showProgress, onCompleted and onError drive the spinner. querymorestore and onError decide
 * between real rows, the empty view and the error view.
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
import com.sky.app.adapter.MoreStoreAdapter;
import com.sky.app.base.BaseMvpFragment;
import com.sky.app.presenter.MoreStorePresenter;
import com.sky.app.view.MoreStoreView;
import com.sky.app.widget.SpaceItemDecoration;
import com.sky.information.entity.ShowMoreProdInfo;
import com.sky.information.entity.ShowMoreStoreInfo;

import java.util.List;

public class MoreStoreFragment extends BaseMvpFragment<MoreStoreView, MoreStorePresenter> implements MoreStoreView {


    @BindView(R.id.tv_mtitle)
    TextView tvMtitle;
    @BindView(R.id.btn_back)
    ImageButton btnBack;
    @BindView(R.id.rv_list)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    private View errorView;
    private View emptyview;
    MoreStoreAdapter sectionAdapter;

    /**
     * Builds the fragment with an empty arguments bundle, so getArguments() is non-null even
     * though no keys are set.
     */
    public static MoreStoreFragment newInstance() {
        Bundle args = new Bundle();
        MoreStoreFragment fragment = new MoreStoreFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getRootViewId() {
        return R.layout.layout_moreinfo;
    }

    @Override
    public void initUI() {
        tvMtitle.setText(getString(R.string.qualityshop));
        // Two spans per row give the grid layout; each store occupies one span.
        mRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(10));
        sectionAdapter = new MoreStoreAdapter(getActivity());
        sectionAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The adapter's item at the tapped position is cast to ShowMoreStoreInfo, so the
                // adapter must only ever hold that type.
                ShowMoreStoreInfo mShowMoreStoreInfo = (ShowMoreStoreInfo) adapter.getItem(position);
                // Only the store id is passed on; the other three arguments are null.
                MoreStoreFragment.this.startShopDetail(null, null, null, mShowMoreStoreInfo.getStoreId());
            }
        });
            mRecyclerView.setAdapter(sectionAdapter);
        // Inflating against the RecyclerView's parent with attachToRoot false gives the view
        // matching layout params without adding it to the hierarchy; the adapter places it later.
        errorView = getLayoutInflater().inflate(R.layout.error_view, (ViewGroup) mRecyclerView.getParent(), false);
        emptyview=getLayoutInflater().inflate(R.layout.empty_view, (ViewGroup) mRecyclerView.getParent(), false);
        // Tapping the empty or error placeholder retries the same query that pull-to-refresh uses.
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
    private void refresh(){
        getPresenter().querymorestore();
    }
    @Override
    public void initData() {
        refresh();
    }

    @Override
    public void showProgress() {
        // Posting queues the change on the view's message queue, so the spinner state is set on
        // the UI thread after pending layout work.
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
        // The adapter shows this view in place of rows only while it holds no data, so a failed
        // refresh over an existing list keeps the old rows visible.
        sectionAdapter.setEmptyView(errorView);
    }

    @Override
    public void querymorestore(List<ShowMoreStoreInfo> mmorestore) {
        // A null or empty result leaves any rows already in the adapter in place; the empty view
        // then appears only if the adapter had no data.
        if(mmorestore!=null&&mmorestore.size()>0) {
            sectionAdapter.setNewData(mmorestore);
        }else{
            sectionAdapter.setEmptyView(emptyview);
        }
    }

    @Override
    public void querymoreprod(List<ShowMoreProdInfo> mmoreprod) {

    }

    @Override
    public MoreStorePresenter createPresenter() {
        // The presenter is built from the application object returned by getApp().
        return new MoreStorePresenter(getApp());
    }

    @OnClick(R.id.btn_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
        }
    }
}
