/*
 * A two-column grid of decoration areas with pull-to-refresh. initData, a pull, and a tap on the
 * error or empty view all call the presenter's queryDecoratpath with the areaId field. Results
 * come back in querdecoratPath, and failures in onError show the error view. Tapping a cell opens
 * that area by name and id.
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
import com.sky.app.adapter.DecoratPathAdapter;
import com.sky.app.base.BaseMvpFragmentNoStyle;
import com.sky.app.presenter.DecoratPresenter;
import com.sky.app.view.DecoratView;
import com.sky.app.widget.SpaceItemNormal;
import com.sky.information.entity.DecoratData;
import com.sky.information.entity.DecoratarepathData;

import java.util.List;

public class DecoratPathFragment extends BaseMvpFragmentNoStyle<DecoratView, DecoratPresenter> implements DecoratView {
    @BindView(R.id.rv_list)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    private String location;
    private String areaId;
    DecoratPathAdapter sectionAdapter;

    public static DecoratPathFragment newInstance() {
        Bundle args = new Bundle();
        DecoratPathFragment fragment = new DecoratPathFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private View errorView;
    private View emptyview;

    @Override
    public int getRootViewId() {
        return R.layout.layout_detailhome_first;
    }

    @Override
    public void initUI() {
        // Two cells per row, with the same spacing decoration as the list screen.
        mRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        mRecyclerView.addItemDecoration(new SpaceItemNormal(15));

        sectionAdapter = new DecoratPathAdapter(getActivity());
        // The clicked item is cast to DecoratarepathData, the type this adapter is filled with in
        // querdecoratPath.
        sectionAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                DecoratarepathData mDecoratarepathData = (DecoratarepathData) adapter.getItem(position);
                startdecoraPath(mDecoratarepathData.getAreaName(), mDecoratarepathData.getAreaId());
            }
        });
        mRecyclerView.setAdapter(sectionAdapter);

        errorView = getLayoutInflater().inflate(R.layout.error_view, (ViewGroup) mRecyclerView.getParent(), false);
        emptyview = getLayoutInflater().inflate(R.layout.empty_view, (ViewGroup) mRecyclerView.getParent(), false);

        // The retry views and the pull-to-refresh all repeat the same query as initData, with the
        // same areaId.
        errorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getPresenter().queryDecoratpath(areaId);
            }
        });

        emptyview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getPresenter().queryDecoratpath(areaId);
            }
        });
        mSwipeRefreshLayout.setColorSchemeResources(R.color.gray);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getPresenter().queryDecoratpath(areaId);
            }
        });
    }

    @Override
    public void initData() {
        getPresenter().queryDecoratpath(areaId);
    }

    @Override
    public void showProgress() {
        // Posted so the spinner change runs on the UI thread after pending layout, as in the list
        // fragment.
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

    /**
     * Stops the spinner and swaps in the error view, which retries when tapped.
     */
    @Override
    public void onError(Throwable e) {
        mSwipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                mSwipeRefreshLayout.setRefreshing(false);
            }
        });
        sectionAdapter.setEmptyView(errorView);

    }

    /**
     * This screen loads only area data; project-list results are ignored here.
     */
    @Override
    public void querdecorat(List<DecoratData> mdatalist) {
    }

    @Override
    public void querdecoratPath(List<DecoratarepathData> mdatalist) {
        // A null or empty result only installs the empty view; unlike the list fragment, items
        // already in the adapter are not cleared.
        if (mdatalist != null && mdatalist.size() > 0) {
            sectionAdapter.setNewData(mdatalist);
        } else sectionAdapter.setEmptyView(emptyview);

    }

    @Override
    public DecoratPresenter createPresenter() {
        return new DecoratPresenter(getApp());
    }


}
