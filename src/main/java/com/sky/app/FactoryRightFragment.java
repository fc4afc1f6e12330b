/*
 * Shows a paged, pull-to-refresh list of FactoryDetail rows for one storeType, under a title bar
 * whose back and search buttons call finish or startsearch. initData calls refresh, which asks
 * FactoryPresenter for page 0. The answer comes to querfactorylist, which replaces the rows. When
 * the load-more footer comes into view, pageIndex goes up and the next page is requested; that
 * answer comes to querfactorytypelistmore, which appends. Both paths share pageIndex and pageSize,
 * and any page shorter than pageSize ends load-more. showProgress, onCompleted and onError only
 * drive the swipe spinner.
 */
package com.sky.app;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.sky.app.adapter.FactoryAdapter;
import com.sky.app.base.BaseMvpFragment;
import com.sky.app.presenter.FactoryPresenter;
import com.sky.app.view.FactoryView;
import com.sky.information.entity.FactoryCategories;
import com.sky.information.entity.FactoryDetail;
import com.sky.information.entity.LocationSeriable;

import java.util.List;

public class FactoryRightFragment extends BaseMvpFragment<FactoryView, FactoryPresenter> implements FactoryView {

    /**
     * storeType and title are written into fields and also kept in the Bundle passed to
     * setArguments.
     */
    public static FactoryRightFragment newInstance(String title, String storeType) {

        Bundle args = new Bundle();
        args.putString("storeType", storeType);
        args.putString("title", title);
        FactoryRightFragment fragment = new FactoryRightFragment();
        fragment.storeType = storeType;
        fragment.mtitle = title;
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Sent with every list query; newInstance sets it and onCreate restores it from the arguments.
     */
    String storeType;
    String mapLng;
    String mapLat;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.btn_back)
    ImageButton btnBack;
    @BindView(R.id.btn_search)
    ImageButton btnSearch;
    @BindView(R.id.rv_list)
    EasyRecyclerView mRecyclerView;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    FactoryAdapter mRightAdapter;
    /**
     * Zero-based page counter: refresh sets it to 0 and each load-more request increments it
     * first.
     */
    int pageIndex = 0;
    /**
     * Page length sent with every request, and also the threshold for ending load-more, since a
     * page with fewer items is taken as the last.
     */
    int pageSize = 20;
    private View emptyview;
    String mtitle;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reading the Bundle again matters when the system recreates the fragment through its
        // no-argument constructor: the fields newInstance set are lost, but the arguments survive.
        Bundle args = getArguments();
        if (args != null) {
            storeType = args.getString("storeType");
            mtitle = args.getString("title");
        }
    }

    @Override
    public int getRootViewId() {
        return R.layout.layout_factory_detail;
    }

    @Override
    public void initUI() {
        title.setText(mtitle);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRightAdapter = new FactoryAdapter(getContext());

        // Inflated with no parent. The adapter shows it as a footer and calls onMoreShow when it
        // comes into view.
        View itemView = LayoutInflater.from(context).inflate(R.layout.load_more, null);
        mRightAdapter.setMore(itemView, new RecyclerArrayAdapter.OnMoreListener() {
            @Override
            public void onMoreShow() {
                // Incremented before the request, so after the initial page 0 the pages sent are
                // 1, 2, 3. Location is read at call time, so each page uses the current
                // coordinates.
                pageIndex++;
                getPresenter().queryFactoryListmore(storeType, pageIndex, pageSize,
                        LocationSeriable.getInstance().getLat(),
                        LocationSeriable.getInstance().getLng());
            }

            @Override
            public void onMoreClick() {

            }
        });
        mRightAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                FactoryDetail info = mRightAdapter.getItem(position);
                // Concatenating with "" turns the address into a String, giving "null" when it is
                // null.
                startShopDetail(info.getStoreName(), info.getStoreBestImage(), info.getAddress() + "", info.getStoreId());
            }
        });
        mRecyclerView.setAdapter(mRightAdapter);

        mSwipeRefreshLayout.setColorSchemeResources(R.color.gray);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
        emptyview = getLayoutInflater().inflate(R.layout.empty_view,
                (ViewGroup) (mRecyclerView.getParent()), false);
        emptyview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refresh();
            }
        });
    }

    private void refresh() {
        pageIndex = 0;
        // Starts over from page 0. The result arrives in querfactorylist, which clears the current
        // rows.
        getPresenter().queryFactoryList(storeType, pageIndex, pageSize,
                LocationSeriable.getInstance().getLat(),
                LocationSeriable.getInstance().getLng());
    }

    @Override
    public void initData() {
        refresh();
    }

    @Override
    public FactoryPresenter createPresenter() {
        return new FactoryPresenter(getApp());
    }

    @Override
    public void showProgress() {

        // Posting to the view's queue makes the spinner change run on the UI thread, after work
        // already queued on the view.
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

        // An error only hides the spinner; the rows stay as they were and pageIndex is not rolled
        // back.
        mSwipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                mSwipeRefreshLayout.setRefreshing(false);
            }
        });

    }

    @Override
    public void querfactorytype(List<FactoryCategories> mfacttype) {

    }

    @Override
    public void querfactorylist(List<FactoryDetail> list) {

        // A first page always replaces the rows; null or empty input leaves the list empty.
        mRightAdapter.clear();
        if (list != null && list.size() > 0) {
            mRightAdapter.addAll(list);

            // Example with pageSize 20: a first page of 13 rows calls stopMore, so no load-more
            // request follows.
            if (list.size() < pageSize)
                mRightAdapter.stopMore();
        } else {
            mRightAdapter.clear();
        }
    }

    @Override
    public void querfactorytypelistmore(List<FactoryDetail> list) {

        if (list != null && list.size() > 0) {
            mRightAdapter.addAll(list);
        }
        // Null counts as zero rows, so an empty or null page also ends load-more, while a full
        // page of 20 keeps it going.
        int size = list == null ? 0 : list.size();
        if (size < pageSize)
            mRightAdapter.stopMore();
    }


    @OnClick({R.id.btn_back, R.id.btn_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_search:
                startsearch();
                break;
        }
    }
}
