/*
 * Shows a paged list of companies with pull-to-refresh and load-more, backed by
 * MoveCompanyPresenter. refresh sets pageIndex to 0 and asks the presenter for the first page at
 * the current location; the presenter answers through quercompany, which replaces the list. When
 * the load-more footer appears, pageIndex is raised and the next page is requested; the reply
 * reaches queryCompanymore, which appends to the list. A page shorter than pageSize ends
 * load-more. showProgress, onCompleted and onError only switch the swipe spinner on or off.
 */
package com.sky.app.function;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.OnClick;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.sky.app.R;
import com.sky.app.adapter.CompanyAdapter;
import com.sky.app.base.BaseMvpFragment;
import com.sky.app.base.UrlConfig;
import com.sky.app.presenter.MoveCompanyPresenter;
import com.sky.app.response.Company;
import com.sky.app.util.SharedPreferenceutil;
import com.sky.app.view.MoveCompanyView;
import com.sky.information.entity.LocationSeriable;
import com.sky.information.entity.UserInfo;
import com.sky.information.entity.UserInfoSeriable;

import java.util.List;

public class MoveCompanyActivity extends BaseMvpFragment<MoveCompanyView, MoveCompanyPresenter> implements MoveCompanyView {
    @BindView(R.id.rv_list)
    EasyRecyclerView mRecyclerView;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    Context mContext;
    CompanyAdapter mAdapter;
    /**
     * Sent unchanged with every company query, for both the first page and later pages.
     */
    int type=2;
    /**
     * Zero-based page counter shared by refresh and the load-more listener.
     */
    int pageIndex=0;
    int pageSize=20;
    private View emptyview;
    /**
     * Stays "" unless a logged-in user's info is found, and keeps the last value it was given.
     */
    String userId="";
    public MoveCompanyActivity() {
    }

    public static MoveCompanyActivity newInstance(){
        Bundle args = new Bundle();
        MoveCompanyActivity fragment = new MoveCompanyActivity();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getRootViewId() {
        return R.layout.layout_function_move;
    }

    @Override
    public void initUI() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new CompanyAdapter(getContext());
        mAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The share URL is UrlConfig.compy_share followed by the id and the user: for
                // companyId 15 and userId "u1" it ends in "15&userId=u1", and with no user it ends
                // in "15&userId=".
                String companyId=String.valueOf(mAdapter.getItem(position).getCompanyId());
                if (SharedPreferenceutil.getiflogioned()) {
                    UserInfo mUserInfo = UserInfoSeriable.getInstance().getmUserInfo();
                    if (mUserInfo != null) {
                        userId = mUserInfo.getUserId();
                    }
                }
                startWeb(UrlConfig.compy_share+companyId+"&userId="+userId);
            }
        });
        View loadMore = LayoutInflater.from(context).inflate(R.layout.load_more, null);
        mAdapter.setMore(loadMore, new RecyclerArrayAdapter.OnMoreListener() {
            @Override
            public void onMoreShow() {
                // Raised before the request, so the first load-more after a refresh asks for page
                // 1.
                pageIndex++;
                getPresenter().queryCompanymore(type,pageIndex,pageSize, LocationSeriable.getInstance().getLng(), LocationSeriable.getInstance().getLat());
            }

            @Override
            public void onMoreClick() {
            }
        });
        mRecyclerView.setAdapter(mAdapter);
        // Inflated with the list's parent for layout params but not attached (false); tapping it
        // reloads from page 0.
        emptyview = getLayoutInflater().inflate(R.layout.empty_view,
                (ViewGroup) mRecyclerView.getParent(),
                false);
        emptyview.setOnClickListener(new View.OnClickListener() {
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


    @Override
    public void initData() {
        refresh();
    }

    private void refresh() {
        // Resetting here keeps later load-more pages in sequence after a pull-to-refresh.
        pageIndex =  0;
        getPresenter().queryCompany(type,pageIndex,pageSize, LocationSeriable.getInstance().getLng(), LocationSeriable.getInstance().getLat());
    }

    @NonNull
    @Override
    public MoveCompanyPresenter createPresenter() {
        return new MoveCompanyPresenter(getApp());
    }




    @Override
    public void showProgress() {
        // Posting runs setRefreshing through the layout's message queue instead of calling it
        // directly.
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
        // Failures only stop the spinner; no message is shown here.
        mSwipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                mSwipeRefreshLayout.setRefreshing(false);
            }
        });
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

    @Override
    public void quercompany(List<Company.DataBean> data) {
        // First-page results always replace what is listed.
        mAdapter.clear();
        if (data!=null&&data.size()>0){
            mAdapter.addAll(data);
            int dateSize = data.size();
            // With pageSize 20, a first page of 12 items stops load-more, while a page of exactly
            // 20 keeps the footer so page 1 is requested next.
            if (dateSize<pageSize){
                mAdapter.stopMore();
            }
        }else {
            // A null or empty first page leaves the list empty.
            mAdapter.clear();
        }
    }

    @Override
    public void queryCompanymore(List<Company.DataBean> data) {
        // A null or empty follow-up page adds nothing and stops load-more.
        if (data!=null&&data.size()>0) {
            mAdapter.addAll(data);
            // data is already known to be non-null in this branch, so this is just data.size().
            int dateSize = data==null?0:data.size();
            if (dateSize<pageSize){
                mAdapter.stopMore();
            }
        }else {
            mAdapter.stopMore();
        }

    }
}
