/*
 * Shows a paged, pull-to-refresh list of craftsman detail entries for one profession near the
 * stored location. The first load, a swipe and a tap on the empty view all go through refresh,
 * which resets pageIndex to 0 and asks the presenter for the first page. Reaching the load-more
 * footer bumps pageIndex and asks for the next page. The presenter answers through
 * querycraftsmandatail, which replaces the adapter contents, or querycraftsmandatailmore, which
 * appends, and a page shorter than pageSize stops further loading. The progress callbacks only
 * toggle the swipe spinner.
 */
package com.sky.app;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.sky.app.adapter.CraftsmanDataAdapter;
import com.sky.app.base.BaseMvpFragment;
import com.sky.app.base.UrlConfig;
import com.sky.app.presenter.CraftsmanPresenter;
import com.sky.app.response.Company;
import com.sky.app.response.CraftsmanDatail;
import com.sky.app.util.SharedPreferenceutil;
import com.sky.app.view.CraftsmanView;
import com.sky.information.entity.CraftsmanData;
import com.sky.information.entity.HomeBannerData;
import com.sky.information.entity.LocationSeriable;
import com.sky.information.entity.UserInfo;
import com.sky.information.entity.UserInfoSeriable;

import java.util.List;

public class GambleWorkerFragment extends BaseMvpFragment<CraftsmanView, CraftsmanPresenter> implements CraftsmanView {

    @BindView(R.id.rv_list)
    EasyRecyclerView mDataRecycleView;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    CraftsmanDataAdapter mRightAdapter;
    Context mContext;
    /**
     * Profession filter sent with every query; it is 0 until newInstance or the arguments set it.
     */
    int professionId = 0;
    double curLongitude = 0;
    double curLatitude = 0;
    /**
     * Zero-based page number: refresh resets it and each load-more show adds one.
     */
    int pageIndex = 0;
    int pageSize = 20;
    private View emptyview;
    /**
     * Holds the last id read and is not cleared on logout, so a share URL can carry an earlier id;
     * before any login it ends in "&userId=".
     */
    String userId = "";

    /**
     * professionId is kept in the field and in the arguments Bundle, which is restored on
     * recreation.
     */
    public static GambleWorkerFragment newInstance(int professionId) {
        Bundle args = new Bundle();
        args.putInt("professionId", professionId);
        GambleWorkerFragment fragment = new GambleWorkerFragment();
        fragment.professionId = professionId;
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Falls back to the current field value when the key is absent, so the id from
            // newInstance is kept either way.
            professionId = getArguments().getInt("professionId", professionId);
        }
    }

    @Override
    public int getRootViewId() {
        return R.layout.layout_baserecylist;
    }

    @Override
    public void initUI() {

        // Coordinates are read once per initUI; later refreshes and load-more requests reuse these
        // values.
        curLongitude = LocationSeriable.getInstance().getLng();
        curLatitude = LocationSeriable.getInstance().getLat();
        mDataRecycleView.setLayoutManager(new LinearLayoutManager(mContext));
        mRightAdapter = new CraftsmanDataAdapter(getContext());
        mRightAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The tapped item's user id picks the page to open; the viewer's id is added only
                // when logged in and a user record exists.
                int cartid = mRightAdapter.getItem(position).getUserId();
                if (SharedPreferenceutil.getiflogioned()) {
                    UserInfo mUserInfo = UserInfoSeriable.getInstance().getmUserInfo();
                    if (mUserInfo != null) {
                        userId = mUserInfo.getUserId();
                    }
                }
                startWeb(UrlConfig.designer_share + cartid + "&userId=" + userId);
            }
        });
        View loadMore = LayoutInflater.from(context).inflate(R.layout.load_more, null);
        mRightAdapter.setMore(loadMore,
                new RecyclerArrayAdapter.OnMoreListener() {
                    @Override
                    public void onMoreShow() {
                        // Incremented before the request, so the first load-more asks for page 1
                        // after refresh loaded page 0.
                        pageIndex = pageIndex + 1;
                        getPresenter().queryCraftsmanDatailmore(professionId, curLongitude, curLatitude, pageIndex, pageSize);
                    }

                    @Override
                    public void onMoreClick() {
                    }
                });
        mDataRecycleView.setAdapter(mRightAdapter);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.gray);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
        emptyview = getLayoutInflater().inflate(R.layout.empty_view, (ViewGroup) mDataRecycleView.getParent(), false);
        emptyview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refresh();
            }
        });
    }

    private void refresh() {
        // Resetting here makes later load-more requests count on from the first page again.
        pageIndex = 0;
        getPresenter().queryCraftsmanDatail(professionId, curLongitude, curLatitude, pageIndex, pageSize);
    }

    @Override
    public void initData() {
        refresh();
    }


    @NonNull
    @Override
    public CraftsmanPresenter createPresenter() {
        return new CraftsmanPresenter(getApp());
    }

    @Override
    public void showProgress() {
        // Posted to the swipe layout's message queue so the spinner change runs on the UI thread.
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
        // An error only stops the spinner; the list keeps what it already showed.
        mSwipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                mSwipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    /**
     * Plain craftsman, company and banner results are not used by this screen, so these callbacks
     * do nothing.
     */
    @Override
    public void querycraftsman(List<CraftsmanData> list) {

    }

    @Override
    public void querycraftsmandatail(List<CraftsmanDatail.DataBean> list) {
        // Clearing first makes this a replace, so a refresh result never stacks on pages loaded
        // earlier.
        mRightAdapter.clear();
        if (list != null && list.size() > 0) {
            mRightAdapter.addAll(list);
            // With pageSize 20, a first page of 12 items stops load-more at once; a full page of
            // 20 keeps the footer armed.
            if (list.size() < pageSize) {
                mRightAdapter.stopMore();
            }
        } else {
            mRightAdapter.clear();
        }
    }

    @Override
    public void querycraftsmandatailmore(List<CraftsmanDatail.DataBean> list) {
        // A null or empty page leaves the list untouched and ends paging, as a page shorter than
        // pageSize does.
        if (list != null && list.size() > 0) {
            mRightAdapter.addAll(list);
            int relist = 0;
            if (list != null) {
                relist = list.size();
            }
            // With pageSize 20, a page of 20 keeps the footer active for another request, while a
            // page of 7 ends paging.
            if (relist < pageSize) {
                mRightAdapter.stopMore();
            }
        }else {
            mRightAdapter.stopMore();
        }

    }

    @Override
    public void quercompany(List<Company.DataBean> list) {

    }

    @Override
    public void quercompanymore(List<Company.DataBean> list) {

    }

    @Override
    public void querybanner(List<HomeBannerData> bannerdata) {

    }
}
