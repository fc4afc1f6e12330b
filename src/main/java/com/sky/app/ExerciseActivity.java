/*
 * Lists exercise entries for the decorateId passed in the launch extras, with the mtitle extra as
 * the header title. The first load, pull-to-refresh and a tap on the empty or error view all call
 * queryexercise with the same id. querexercise either replaces the adapter data or shows the empty
 * view. Load-more is disabled, so the whole list arrives in one response. Tapping an entry opens
 * its activity body in the web screen.
 */
package com.sky.app;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.sky.app.adapter.ExerciseAdapter;
import com.sky.app.base.BaseMvpActivity;
import com.sky.app.presenter.ExercisePresenter;
import com.sky.app.view.ExerciseView;
import com.sky.app.widget.SpaceItemNormal;
import com.sky.information.entity.ExerciseData;

import java.util.List;

public class ExerciseActivity extends BaseMvpActivity<ExerciseView, ExercisePresenter> implements ExerciseView {
    @BindView(R.id.btn_back)
    ImageButton btnBack;
    @BindView(R.id.tv_mtitle)
    TextView tvMtitle;
    @BindView(R.id.btn_search)
    ImageButton btnSearch;
    @BindView(R.id.rv_list)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    ExerciseAdapter mAdapter;
    String mtitle;
    private View errorView;
    private View emptyview;
    /**
     * Stays null when the activity is started without extras, and is still passed to the presenter
     * as is.
     */
    private String decorateId;

    @Override
    public int getRootViewId() {
        return R.layout.layout_showdecorat;
    }

    @Override
    public void initUI() {

        Bundle mbundle = getIntent().getExtras();
        if (mbundle != null) {
            decorateId = mbundle.getString("decorateId");
            mtitle = mbundle.getString("mtitle");
        }
        // Without extras mtitle is null, so the title is set from a null value.
        tvMtitle.setText(mtitle);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new ExerciseAdapter(this);
        mAdapter.openLoadAnimation(1365);
        int spacingInPixels = getResources().getDimensionPixelSize(R.dimen.dp_16);
        mRecyclerView.addItemDecoration(new SpaceItemNormal(spacingInPixels));
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The clicked ExerciseData's body is handed to startWeb.
                startWeb(((ExerciseData) adapter.getItem(position)).getActivityBody());
            }
        });
        mSwipeRefreshLayout.setColorSchemeResources(R.color.gray);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getPresenter().queryexercise(decorateId);
            }
        });

        errorView = getLayoutInflater().inflate(R.layout.error_view, (ViewGroup) mRecyclerView.getParent(), false);
        emptyview = getLayoutInflater().inflate(R.layout.empty_view, (ViewGroup) mRecyclerView.getParent(), false);
        // Tapping the empty view retries the same query.
        emptyview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getPresenter().queryexercise(decorateId);
            }
        });
        errorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getPresenter().queryexercise(decorateId);
            }
        });

        // The indicator is switched on before initData sends the first request, so it is already
        // visible when that request starts.
        mSwipeRefreshLayout.setRefreshing(true);
        mAdapter.setEnableLoadMore(false);
    }

    @Override
    public void initData() {
        getPresenter().queryexercise(decorateId);
    }

    @Override
    public void showProgress() {
        // Unlike onCompleted and onError, this sets the state directly instead of posting it.
        mSwipeRefreshLayout.setRefreshing(true);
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
    @NonNull
    public ExercisePresenter createPresenter() {
        return new ExercisePresenter(getApp());
    }

    @Override
    public void querexercise(List<ExerciseData> mexeclist) {
        if (mexeclist != null && mexeclist.size() > 0) {
            // A non-empty result replaces the list entirely and then marks it as complete, so no
            // further page is asked for.
            mAdapter.setNewData(mexeclist);
            mSwipeRefreshLayout.setRefreshing(false);
            mAdapter.loadMoreEnd(true);
        } else {
            // A null or empty result only installs the empty view, which retries on click.
            mAdapter.setEmptyView(emptyview);
        }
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
