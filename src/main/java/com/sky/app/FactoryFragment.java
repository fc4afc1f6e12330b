/*
 * Shows factory categories in a two-column grid. Tapping a category opens the factory list for its
 * type name and type. The first load, pull-to-refresh and taps on the empty or error view all call
 * queryFactoryType. A result goes to querfactorytype, which replaces the data or shows the empty
 * view. A failure stops the refresh indicator and shows the error view with a retry tap.
 */
package com.sky.app;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sky.app.adapter.FactoryCategoriesAdapter;
import com.sky.app.base.BaseMvpFragment;
import com.sky.app.presenter.FactoryPresenter;
import com.sky.app.view.FactoryView;
import com.sky.app.widget.SpaceItemNormal;
import com.sky.information.entity.FactoryCategories;
import com.sky.information.entity.FactoryDetail;

import java.util.List;

public class FactoryFragment extends BaseMvpFragment<FactoryView, FactoryPresenter> implements FactoryView {

    Context mContext;

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.out_rec)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    FactoryCategoriesAdapter mLeftAdapter;
    private View errorView;
    private View emptyview;
    private int selectedpoi;

    /**
     * Creates the fragment with an empty arguments bundle.
     */
    public static FactoryFragment newInstance() {
        Bundle args = new Bundle();
        FactoryFragment fragment = new FactoryFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public int getRootViewId() {
        return R.layout.layout_function_factory;
    }

    @Override
    public void initUI() {
        title.setText(getString(R.string.factory));
        // Two-column grid, so categories appear in rows of two.
        mRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        mRecyclerView.addItemDecoration(new SpaceItemNormal(15));
        mLeftAdapter = new FactoryCategoriesAdapter(getActivity());
        mLeftAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The adapter's item is cast to FactoryCategories, the type this adapter is filled
                // with in querfactorytype.
                FactoryCategories mFactoryCategories = (FactoryCategories) adapter.getItem(position);
                // Both the display name and the category type are passed, for the next screen's
                // title and query.
                startfactoryid(mFactoryCategories.getStoreTypeName(), mFactoryCategories.getStoreType());
            }
        });
        mRecyclerView.setAdapter(mLeftAdapter);

        // Both placeholder views are inflated against the list's parent without being attached;
        // the adapter shows them on demand.
        errorView = getLayoutInflater().inflate(R.layout.error_view, (ViewGroup) mRecyclerView.getParent(), false);
        emptyview = getLayoutInflater().inflate(R.layout.empty_view, (ViewGroup) mRecyclerView.getParent(), false);
        errorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getPresenter().queryFactoryType();
            }
        });
        emptyview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getPresenter().queryFactoryType();
            }
        });

        mSwipeRefreshLayout.setColorSchemeResources(R.color.gray);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getPresenter().queryFactoryType();
            }
        });

    }

    @Override
    public void initData() {
        getPresenter().queryFactoryType();
    }

    @Override
    @NonNull
    public FactoryPresenter createPresenter() {
        return new FactoryPresenter(getApp());
    }

    @Override
    public void showProgress() {
        // Indicator changes are posted so they run on the UI thread after pending layout work.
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
        // The error view replaces the list's empty state, and tapping it repeats the category
        // query.
        mLeftAdapter.setEmptyView(errorView);
    }

    @OnClick({R.id.btn_back, R.id.btn_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            // Search opens a separate screen through startsearch.
            case R.id.btn_search:
                startsearch();
                break;
        }
    }


    @Override
    public void querfactorytype(List<FactoryCategories> mfacttype) {
        // Only a non-empty result replaces the data; null or empty installs the retryable empty
        // view.
        if (mfacttype != null && mfacttype.size() > 0) {
            mLeftAdapter.setNewData(mfacttype);
        } else {
            mLeftAdapter.setEmptyView(emptyview);
        }

    }

    /**
     * Required by FactoryView; this screen uses only the category list, so list results are
     * ignored.
     */
    @Override
    public void querfactorylist(List<FactoryDetail> mfactlist) {

    }

    @Override
    public void querfactorytypelistmore(List<FactoryDetail> mfactlist) {

    }
}
