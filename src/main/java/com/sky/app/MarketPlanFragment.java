/*
 * Shows the plan images for one decoration type, chosen by the decorateId and mtitle extras, and
 * opens a full-screen preview when an image is tapped. initData, a pull to refresh, and a tap on
 * the error or empty view each ask the presenter for the list. The reply reaches querdemarketplan,
 * which fills the adapter or shows the empty view, and onError shows the error view instead. The
 * swipe spinner is switched on in initUI and switched off after completion, an error or a
 * non-empty reply.
 */
package com.sky.app;

import android.os.Bundle;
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
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.sky.app.adapter.MarketPlanAdapter;
import com.sky.app.base.BaseMvpActivity;
import com.sky.app.presenter.MarketPlanPresenter;
import com.sky.app.view.MarketPlanView;
import com.sky.app.widget.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class MarketPlanFragment extends BaseMvpActivity<MarketPlanView, MarketPlanPresenter> implements MarketPlanView {
    @BindView(R.id.btn_back)
    ImageButton btnBack;
    @BindView(R.id.btn_search)
    ImageButton btnSearch;
    @BindView(R.id.tv_mtitle)
    TextView tvMtitle;
    @BindView(R.id.rv_list)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    MarketPlanAdapter mAdapter;
    /**
     * Read from the launching intent's extras; without extras it stays null and is sent to every
     * query as null.
     */
    private String decorateId;
    private View errorView;
    private View emptyview;
    String mtitle;


    @Override
    public int getRootViewId() {
        return R.layout.layout_showmarketplan;
    }

    @Override
    public void initUI() {
        Bundle mbundle = getIntent().getExtras();
        if (mbundle != null) {
            decorateId = mbundle.getString("decorateId");
            mtitle=mbundle.getString("mtitle");
        }
        tvMtitle.setText(mtitle+getString(R.string.pingminatu));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new MarketPlanAdapter(this);
        mAdapter.openLoadAnimation(1365);
        int spacingInPixels = getResources().getDimensionPixelSize(R.dimen.dp_6);
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(spacingInPixels));
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The tapped position indexes the same adapter data that getmedia converts, so the
                // preview opens on the tapped image.
                PictureSelector.create(MarketPlanFragment.this).externalPicturePreview(position, getmedia());
            }
        });
        mSwipeRefreshLayout.setColorSchemeResources(R.color.gray);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getPresenter().querymarketplan(decorateId);
            }
        });

        // Inflated against the list's parent for layout params but not attached; the adapter shows
        // one of them as its empty view, and a tap on either retries the query.
        errorView = getLayoutInflater().inflate(R.layout.error_view, (ViewGroup) mRecyclerView.getParent(), false);
        errorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getPresenter().querymarketplan(decorateId);
            }
        });
        emptyview = getLayoutInflater().inflate(R.layout.empty_view, (ViewGroup) mRecyclerView.getParent(), false);
        emptyview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getPresenter().querymarketplan(decorateId);
            }
        });

        // The spinner shows before initData's first query, and load-more is off because the whole
        // list comes in one reply.
        mSwipeRefreshLayout.setRefreshing(true);
        mAdapter.setEnableLoadMore(false);
    }

    /**
     * Wraps each image path from the adapter in a LocalMedia with only its path set, in the same
     * order, for the preview.
     */
    private List<LocalMedia> getmedia(){
        List<String> mble=mAdapter.getData();
        List<LocalMedia> mLocalMedialist=new ArrayList<>();
        for (int i=0;i<mble.size();i++){
            LocalMedia media=new LocalMedia();
            media.setPath(mble.get(i));
            mLocalMedialist.add(media);
        }
        return mLocalMedialist;
    }

    @Override
    public void initData() {
        getPresenter().querymarketplan(decorateId);
    }

    @Override
    public void showProgress() {
        mSwipeRefreshLayout.setRefreshing(true);
    }

    @Override
    public void onCompleted() {
        dismissLoadingDialog();
        mSwipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                mSwipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    @Override
    public void onError(Throwable e) {
        // A failed query shows the error view, whose tap listener sends the query again.
        mAdapter.setEmptyView(errorView);
        mSwipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                mSwipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    @Override
    public MarketPlanPresenter createPresenter() {
        return new MarketPlanPresenter(getApp());
    }

    @Override
    public void querdemarketplan(List<String> mdatalist) {
        // Null and empty replies both show the empty view; a non-empty one replaces the adapter
        // data, stops the spinner and ends load-more.
        if (mdatalist!=null&&mdatalist.size()>0){
            mAdapter.setNewData(mdatalist);
            mSwipeRefreshLayout.setRefreshing(false);
            mAdapter.loadMoreEnd(true);
        }else{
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
