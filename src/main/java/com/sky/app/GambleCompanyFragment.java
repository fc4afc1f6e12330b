/*
 * Shows a paged, pull-to-refresh list of companies. Tapping a row passes startWeb a URL built from
 * a share prefix, the company id and a user id. initUI reads the location once into curLongitude
 * and curLatitude, and every page request reuses those values along with professionId. refresh
 * asks CraftsmanPresenter for page 0, and quercompany replaces the rows with the answer. When the
 * load-more footer comes into view, pageIndex goes up and queryCompanymore is called;
 * quercompanymore appends its answer. The other CraftsmanView callbacks are empty.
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
import com.sky.app.adapter.CompanyAdapter;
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

public class GambleCompanyFragment extends BaseMvpFragment<
        CraftsmanView, CraftsmanPresenter> implements CraftsmanView {

    public static GambleCompanyFragment newInstance(int professionId) {

        Bundle args = new Bundle();
        GambleCompanyFragment fragment = new GambleCompanyFragment();
        fragment.setArguments(args);
        return fragment;
    }

    Context mContext;
    @BindView(R.id.rv_list)
    EasyRecyclerView mDataRecycleView;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    CompanyAdapter mRightAdapter;

    /**
     * Sent as the first argument of every company query; nothing shown changes it.
     */
    int professionId = 3;
    /**
     * Both coordinates start at 0 and are overwritten once in initUI. Later requests reuse these
     * values rather than reading the location again.
     */
    double curLongitude = 0;
    double curLatitude = 0;
    int pageIndex = 0;
    int pageSize = 20;
    /**
     * Starts empty and is overwritten on a tap only when the user is signed in and user info is
     * present; otherwise the last value read is kept.
     */
    String userId = "";
    private View emptyview;

    @Override
    public int getRootViewId() {
        return R.layout.layout_baserecylist;
    }

    @Override
    public void initUI() {
        curLongitude = LocationSeriable.getInstance().getLng();
        curLatitude = LocationSeriable.getInstance().getLat();

        mDataRecycleView.setLayoutManager(new LinearLayoutManager(mContext));
        mRightAdapter = new CompanyAdapter(getContext());
        mRightAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                String companyId = String.valueOf(mRightAdapter.getItem(position).getCompanyId());
                if (SharedPreferenceutil.getiflogioned()) {
                    UserInfo mUserInfo = UserInfoSeriable.getInstance().getmUserInfo();
                    if (mUserInfo != null) {
                        userId = mUserInfo.getUserId();
                    }
                }
                // Example: with companyId 42 and no user id ever read, the URL ends in
                // "42&userId=" with an empty value.
                startWeb(UrlConfig.compy_share + companyId + "&userId=" + userId);
            }
        });

        // Footer shown at the end of the list; when it comes into view, onMoreShow requests the
        // next page.
        View itemView = LayoutInflater.from(context).inflate(R.layout.load_more, null);
        mRightAdapter.setMore(itemView, new RecyclerArrayAdapter.OnMoreListener() {
            @Override
            public void onMoreShow() {
                pageIndex++;
                // The -1 argument and the coordinates match refresh, so requests differ only in
                // pageIndex.
                getPresenter().queryCompanymore(professionId, -1, pageIndex, pageSize, curLongitude, curLatitude);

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
        emptyview = getLayoutInflater().inflate(R.layout.empty_view,
                (ViewGroup) (mDataRecycleView.getParent()), false);
        emptyview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refresh();
            }
        });
    }

    private void refresh() {
        // Resets paging; quercompany handles the result and replaces the rows.
        pageIndex = 0;
        getPresenter().queryCompany(professionId, -1, pageIndex, pageSize, curLongitude, curLatitude);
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
        // Posting makes the spinner change run on the UI thread, after work already queued on the
        // view.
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
        // On error the rows and pageIndex stay as they were; only the spinner stops.
        mSwipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                mSwipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    @Override
    public void querybanner(List<HomeBannerData> bannerdata) {

    }

    @Override
    public void querycraftsman(List<CraftsmanData> list) {

    }

    @Override
    public void querycraftsmandatail(List<CraftsmanDatail.DataBean> list) {

    }

    @Override
    public void querycraftsmandatailmore(List<CraftsmanDatail.DataBean> list) {

    }

    @Override
    public void quercompany(List<Company.DataBean> list) {
        // Example with pageSize 20: 20 rows are shown and load-more stays on, while 7 rows are
        // shown and stopMore ends paging. Null or empty input leaves the list blank.
        mRightAdapter.clear();
        if (list != null && list.size() > 0) {
            mRightAdapter.addAll(list);
            if (list.size() < pageSize)
                mRightAdapter.stopMore();
        } else {
            mRightAdapter.clear();
        }
    }

    @Override
    public void quercompanymore(List<Company.DataBean> list) {
        // Unlike the first page, a later page appends; a short, empty or null page ends paging.
        if (list != null && list.size() > 0) {
            mRightAdapter.addAll(list);
            int size = list == null ? 0 : list.size();
            if (size < pageSize)
                mRightAdapter.stopMore();
        }else {
            mRightAdapter.stopMore();
        }
    }
}
