/*
 * Shows a paged list of employ entries, optionally filtered by profession. refresh resets
 * pageIndex to 0 and requests the first page, and queryemploy replaces the adapter contents with
 * it. Reaching the load-more footer increments pageIndex and requests the next page, which
 * queryemploymore appends. A page shorter than pageSize stops further loading. The profession
 * button fetches the crafts list and shows a single-choice dialog whose pick sets professionId and
 * refreshes. The fragment registers for events in initUI and unregisters in onDestroy, and an
 * Addcraftssuccess event triggers a refresh.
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
import com.sky.app.adapter.EmployAdapter;
import com.sky.app.base.BaseMvpFragment;
import com.sky.app.presenter.EmployPresenter;
import com.sky.app.util.DensityUtil;
import com.sky.app.util.SharedPreferenceutil;
import com.sky.app.view.EmployView;
import com.sky.information.entity.Craftsdatabean;
import com.sky.information.entity.EmployData;
import com.sky.information.entity.EmployDetailData;
import com.sky.information.entity.MyEmployData;
import com.sky.jpush.evendata.Addcraftssuccess;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class EmployFragment extends BaseMvpFragment<EmployView, EmployPresenter> implements EmployView {

    @BindView(R.id.btn_back)
    ImageButton btnBack;
    @BindView(R.id.btn_add)
    TextView btnAdd;
    @BindView(R.id.profession_id)
    TextView profession_id;
    @BindView(R.id.btn_profession)
    LinearLayout btn_profession;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.data_rec)
    EasyRecyclerView mDataRecycleView;
    EmployAdapter mEmployAdapter;
    private View emptyview;
    /**
     * Zero-based page number: refresh sets it to 0, and each footer show increments it before
     * requesting.
     */
    int pageIndex = 0;
    /**
     * Null means no filter; set from the profession dialog and sent with every page request.
     */
    private String professionId;
    /**
     * Both the requested page size and the threshold for detecting the last page.
     */
    int pageSize = 20;
    /**
     * Rebuilt every time the profession dialog opens, so entries from an earlier fetch never
     * linger.
     */
    List<String> craftsnamelist = new ArrayList<>();

    public static EmployFragment newInstance() {
        Bundle args = new Bundle();
        EmployFragment fragment = new EmployFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Only delivered while registered, between initUI and onDestroy; reloads from the first page.
     */
    @Subscribe
    public void onEvent(Addcraftssuccess msg) {
        refresh();
    }

    @Override
    public int getRootViewId() {
        return R.layout.layout_employlist;
    }

    @Override
    public void initUI() {
        registerEvent(this);

        mDataRecycleView.setLayoutManager(new LinearLayoutManager(getContext()));
        mDataRecycleView.addItemDecoration(new DividerDecoration(getResources().getColor(R.color.bg_white50), DensityUtil.dip2px(getActivity(), 2), 0, 0));
        mEmployAdapter = new EmployAdapter(getContext());
        mEmployAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(int position) {
                // Opens the detail screen using the id of the tapped entry.
                startemploydetail(mEmployAdapter.getItem(position).getId());
            }
        });
        View loadMore = LayoutInflater.from(context).inflate(R.layout.load_more, null);
        mEmployAdapter.setMore(loadMore, new RecyclerArrayAdapter.OnMoreListener() {
            @Override
            public void onMoreShow() {
                // Example: after refresh pageIndex is 0, so the first footer show asks for page 1
                // with size 20.
                pageIndex++;
                getPresenter().queryemploylistmore(professionId, pageIndex, pageSize);
            }

            @Override
            public void onMoreClick() {

            }
        });
        mDataRecycleView.setAdapter(mEmployAdapter);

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

    @Override
    public void initData() {
        refresh();
    }

    /**
     * Does not clear the list itself; the replacement happens when queryemploy receives the
     * result.
     */
    private void refresh() {
        pageIndex = 0;
        getPresenter().queryemploylist(professionId, pageIndex, pageSize);
    }

    @Override
    public EmployPresenter createPresenter() {
        return new EmployPresenter(getApp());
    }

    @Override
    public void showProgress() {
        // Posted to the view's queue so the indicator change runs on the UI thread after pending
        // layout work.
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
    }


    @Override
    public void queryemploy(List<EmployData> list) {
        // The first page always replaces the old contents. Example: 20 items keeps load-more
        // active, while 7 items stops it because 7 < 20.
        mEmployAdapter.clear();
        if (list != null && list.size() > 0) {
            mEmployAdapter.addAll(list);
            if (list.size() < pageSize) {
                mEmployAdapter.stopMore();
            }
        } else {
            mEmployAdapter.clear();

        }
    }

    @Override
    public void queryemploymore(List<EmployData> list) {
        // A null or empty page adds nothing and stops load-more.
        if (list != null && list.size() > 0) {
            mEmployAdapter.addAll(list);
            int listsize = list == null ? 0 : list.size();
            // Example: a full page of 20 keeps the footer active; a page of 12 marks the end.
            if (listsize < pageSize) {
                mEmployAdapter.stopMore();
            }
        }else {
            mEmployAdapter.stopMore();
        }
    }

    @Override
    public void querymyemploy(List<MyEmployData> list) {

    }

    @Override
    public void querymyemploymore(List<MyEmployData> list) {

    }

    @Override
    public void delbase(boolean flag) {

    }

    @Override
    public void pushsuccess() {

    }

    /**
     * The crafts list arrives here after the profession button asks the presenter for it.
     */
    @Override
    public void querycraftdetail(final List<Craftsdatabean> citylist) {
        craftsnamelist.clear();
        for (int i = 0; i < citylist.size(); i++) {
            craftsnamelist.add(citylist.get(i).getName());
        }
        // The extra entry at index 0 stands for "no filter" and shifts every craft down one place.
        craftsnamelist.add(0, "全部");
        new MaterialDialog.Builder(getActivity())
                .title(R.string.employ_type)
                .positiveColor(getResources().getColor(R.color.yellow))
                .widgetColor(getResources().getColor(R.color.yellow))
                .items(craftsnamelist)
                .itemsCallbackSingleChoice(0, new MaterialDialog.ListCallbackSingleChoice() {
                    @Override
                    public boolean onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
                        // Because of the leading entry, dialog index which maps to citylist index
                        // which - 1; e.g. which 3 selects citylist.get(2).
                        if (which == 0) {
                            professionId = null;
                        } else {
                            professionId = citylist.get(which - 1).getProfessionId();
                        }

                        profession_id.
                                setText(text);
                        refresh();
                        // Returning true lets the dialog accept the selection.
                        return true;
                    }
                })
                .positiveText(R.string.choose)
                .show();
    }

    @Override
    public void queryemploydetail(EmployDetailData mEmployDetailData) {

    }

    @OnClick({R.id.btn_back, R.id.btn_add, R.id.btn_profession})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_add:
                // Adding an entry needs a login; otherwise the login screen is opened instead.
                if (!SharedPreferenceutil.getiflogioned()) {
                    startLogins(true);
                } else {
                    addnewemploy();
                }
                break;
            case R.id.btn_profession:
                // The answer comes back through querycraftdetail, which builds and shows the
                // dialog.
                getPresenter().querycraftdetail("1");
                break;
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterEvent(this);
    }
}
