/*
 * Lists craftspeople near the stored location in pages of pageSize rows, optionally filtered by
 * profession, with pull-to-refresh and load-more. refresh restarts at page 0 and queryfindwork
 * replaces the list, while onMoreShow advances pageIndex and queryfindworkmore appends; either
 * result stops load-more when a page is short. The profession button fetches profession types and
 * shows them in a single-choice dialog headed by an "all" entry, and the choice sets professionId
 * and reloads. Logged-in users whose isStore value is 3 also see btnAdd, which calls referself and
 * reloads after refersucc. Tapping a row opens a web page for that craftsperson.
 */
package com.sky.app;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.DividerDecoration;
import com.sky.app.adapter.CraftFindAdapter;
import com.sky.app.base.BaseMvpFragment;
import com.sky.app.base.UrlConfig;
import com.sky.app.presenter.CraftFindPresenter;
import com.sky.app.util.DensityUtil;
import com.sky.app.util.SharedPreferenceutil;
import com.sky.app.view.CraftFindView;
import com.sky.app.widget.ToastUtils;
import com.sky.information.entity.CraftFindData;
import com.sky.information.entity.Craftsdatabean;
import com.sky.information.entity.LocationSeriable;
import com.sky.information.entity.UserInfo;
import com.sky.information.entity.UserInfoSeriable;

import java.util.ArrayList;
import java.util.List;

public class CraftFindWorkFragment extends BaseMvpFragment<CraftFindView, CraftFindPresenter> implements CraftFindView {

    @BindView(R.id.btn_back)
    ImageButton btnBack;
    @BindView(R.id.btn_profession)
    LinearLayout btnProfession;
    @BindView(R.id.data_rec)
    EasyRecyclerView mDataRecycleView;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.btn_add)
    TextView btnAdd;
    /**
     * Null means no profession filter. It starts null and returns to null when the first dialog
     * entry is chosen.
     */
    private String professionId;// 工种id
    CraftFindAdapter mCraftFindAdapter;
    @BindView(R.id.profession_id)
    TextView profession_id;
    String userId;
    /**
     * Zero-based page number sent with each query. refresh resets it to 0, and each load-more
     * raises it by one before requesting.
     */
    int pageIndex = 0;
    private View emptyview;
    /**
     * Also marks the end of data: a page with fewer rows than this turns load-more off.
     */
    int pageSize = 20;
    List<String> craftsnamelist = new ArrayList<>();


    public static CraftFindWorkFragment newInstance() {
        Bundle args = new Bundle();
        CraftFindWorkFragment fragment = new CraftFindWorkFragment();
        fragment.setArguments(args);
        return fragment;
    }



    @Override
    public int getRootViewId() {
        return R.layout.layout_craftfind;
    }

    @Override
    public void initUI() {
        mDataRecycleView.setLayoutManager(new LinearLayoutManager(getContext()));
        mDataRecycleView.addItemDecoration(new DividerDecoration(getResources().getColor(R.color.bg_white50), DensityUtil.dip2px(getActivity(), 2), 0, 0));
        mCraftFindAdapter = new CraftFindAdapter(getContext());
        mCraftFindAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                String cartid = mCraftFindAdapter.getItem(position).getUserId();
                // userId is refreshed only while logged in. Otherwise the last stored value,
                // possibly null, is appended to the URL.
                if (SharedPreferenceutil.getiflogioned()) {
                    UserInfo mUserInfo = UserInfoSeriable.getInstance().getmUserInfo();
                    if (mUserInfo != null) {
                        userId = mUserInfo.getUserId();
                    }
                }
                startWeb(UrlConfig.designer_share + cartid+ "&userId=" + userId);
            }
        });

        View loadMore = LayoutInflater.from(context).inflate(R.layout.load_more, null);
        mCraftFindAdapter.setMore(loadMore, new RecyclerArrayAdapter.OnMoreListener() {
            @Override
            public void onMoreShow() {
                // After a refresh, the first load-more asks for page 1, the next for page 2, and
                // so on.
                pageIndex = pageIndex + 1;
                getPresenter().queryfindworkmore(LocationSeriable.getInstance().getLat(), LocationSeriable.getInstance().getLng(), professionId, pageIndex,pageSize);
            }

            @Override
            public void onMoreClick() {

            }
        });
        mDataRecycleView.setAdapter(mCraftFindAdapter);

        mSwipeRefreshLayout.setColorSchemeResources(R.color.gray);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
        // Inflated against the list's parent for layout params but not attached; clicking it
        // reloads from page 0.
        emptyview = getLayoutInflater().inflate(R.layout.empty_view, (ViewGroup) mDataRecycleView.getParent(), false);
        emptyview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refresh();
            }
        });

        showreferself();
    }

    private void showreferself() {
        // btnAdd keeps its layout default unless a logged-in user is found. In that case, isStore
        // 3 shows it and any other value hides it.
        if (SharedPreferenceutil.getiflogioned()) {
            UserInfo mUserInfo = UserInfoSeriable.getInstance().getmUserInfo();
            if (mUserInfo != null) {
                if (mUserInfo != null) {
                    userId = mUserInfo.getUserId();
                }
                if (mUserInfo.getIsStore() == 3) {
                    btnAdd.setVisibility(View.VISIBLE);
                } else {
                    btnAdd.setVisibility(View.GONE);
                }
            }
        }

    }

    @Override
    public void initData() {
        refresh();
    }
    private void refresh() {
        pageIndex = 0;
        // Latitude and longitude are read fresh from LocationSeriable on every request.
        getPresenter().queryfindwork(LocationSeriable.getInstance().getLat(), LocationSeriable.getInstance().getLng(), professionId, pageIndex,pageSize);
    }

    @Override
    public CraftFindPresenter createPresenter() {
        return new CraftFindPresenter(getApp());
    }


    @Override
    public void querycrafttypelist(final List<Craftsdatabean> citylist) {
        craftsnamelist.clear();
        for (int i = 0; i < citylist.size(); i++) {
            craftsnamelist.add(citylist.get(i).getName());
        }
        // Inserting "全部" at index 0 shifts every type down by one, so dialog index which maps to
        // citylist.get(which - 1). For example, index 2 picks citylist entry 1.
        craftsnamelist.add(0, "全部");
        new MaterialDialog.Builder(getActivity())
                .title(R.string.employ_type)
                .positiveColor(getResources().getColor(R.color.yellow))
                .widgetColor(getResources().getColor(R.color.yellow))
                .items(craftsnamelist)
                .itemsCallbackSingleChoice(0, new MaterialDialog.ListCallbackSingleChoice() {
                    @Override
                    public boolean onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
                        if (which == 0) {
                            professionId = null;
                        } else {
                            professionId = citylist.get(which - 1).getProfessionId();
                        }
                        profession_id.setText(text);
                        // Returning true accepts the selection. The label shows the chosen text,
                        // and the list reloads from page 0.
                        refresh();
                        return true;
                    }

                })
                .positiveText(R.string.choose)
                .show();

    }

    @Override
    public void queryfindwork(List<CraftFindData> list) {
        // A first page replaces everything. For example, 12 rows with pageSize 20 fill the list
        // and disable load-more at once, while a null or empty result leaves the list empty.
        mCraftFindAdapter.clear();
        if (list != null && list.size() > 0) {
            mCraftFindAdapter.addAll(list);
            if (list.size() < pageSize) {
                mCraftFindAdapter.stopMore();
            }
        } else {
            mCraftFindAdapter.clear();
        }
    }

    @Override
    public void queryfindworkmore(List<CraftFindData> list) {
        // A null or empty page adds nothing and calls stopMore.
        if (list != null && list.size() > 0) {
            mCraftFindAdapter.addAll(list);
            int size = list == null ? 0 : list.size();
            int limit = pageSize;
            // A full page of 20 keeps load-more active for the next page, while 7 rows end it.
            if (size < limit) {
                mCraftFindAdapter.stopMore();
            }
        }else {
            mCraftFindAdapter.stopMore();
        }

    }

    @Override
    public void refersucc() {
        ToastUtils.showToast(getContext(), getString(R.string.refersucc));
        refresh();
    }

    @Override
    public void showProgress() {
        // Posting queues the call on the layout's message queue, so the indicator changes on the
        // UI thread after pending layout work.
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
        // An error only stops the indicator; no message is shown.
        mSwipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                mSwipeRefreshLayout.setRefreshing(false);
            }
        });
    }


    @OnClick({R.id.btn_back, R.id.btn_profession, R.id.btn_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_add:
                getPresenter().referself(userId);
                break;
            case R.id.btn_profession:
                // The types arrive asynchronously in querycrafttypelist, which opens the picker.
                getPresenter().querycraftdetail("1");
                break;
        }
    }

}
