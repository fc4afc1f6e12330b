/*
 * Lists the current user's own employ entries in pages of 20 through EmployPresenter, with
 * pull-to-refresh, load-more and delete. refresh resets to page 0 and calls querymyemploy, whose
 * callback replaces the adapter contents. The load-more footer advances pageIndex and calls
 * querymyemploymore, whose callback appends. pageIndex and loadingMore are shared by these paths
 * and by onError, which steps the page back after a failed load-more. A confirmed delete goes to
 * del and delbase reloads on success; an Addcraftssuccess event reloads as well while the fragment
 * is registered.
 */
package com.sky.app;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.DividerDecoration;
import com.sky.app.adapter.MyEmployAdapter;
import com.sky.app.base.BaseMvpFragment;
import com.sky.app.presenter.EmployPresenter;
import com.sky.app.util.DensityUtil;
import com.sky.app.util.SharedPreferenceutil;
import com.sky.app.view.EmployView;
import com.sky.information.entity.Craftsdatabean;
import com.sky.information.entity.EmployData;
import com.sky.information.entity.EmployDetailData;
import com.sky.information.entity.MyEmployData;
import com.sky.information.entity.UserInfo;
import com.sky.information.entity.UserInfoSeriable;
import com.sky.jpush.evendata.Addcraftssuccess;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class AddNewEmploy extends BaseMvpFragment<EmployView, EmployPresenter> implements EmployView{
    @BindView(R.id.btn_back)
    ImageButton btnBack;
    @BindView(R.id.btn_add)
    TextView btnAdd;
    @BindView(R.id.data_rec)
    EasyRecyclerView mDataRecycleView;
    MyEmployAdapter mMyEmployAdapter;
    /**
     * Read once in initUI from the stored user info and used for every page request.
     */
    String userId;
    private View emptyview;
    /**
     * Zero-based number of the last page requested.
     */
    int pageIndex=0;
    int pageSize=20;
    /**
     * True while a load-more request is pending, so that onError knows whether to undo the page
     * increment.
     */
    private boolean loadingMore=false;

    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    public static AddNewEmploy newInstance() {
        Bundle args = new Bundle();
        AddNewEmploy fragment = new AddNewEmploy();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The add form sends this event after a successful submit; reloading from page 0 brings in the
     * new entry.
     */
    @Subscribe
    public void onEvent(Addcraftssuccess msg) {
        refresh();
    }
    @Override
    public int getRootViewId() {
        return R.layout.layout_myemploy;
    }

    @Override
    public void querycraftdetail(List<Craftsdatabean> citylist) {

    }

    @Override
    public void pushsuccess() {

    }

    @Override
    public void queryemploydetail(EmployDetailData mEmployDetailData) {

    }

    @Override
    public void initUI() {
        // This registration pairs with unregisterEvent in onDestroy.
        registerEvent(this);
        UserInfo mUserInfo = UserInfoSeriable.getInstance().getmUserInfo();
        userId=mUserInfo.getUserId();
        mDataRecycleView.setLayoutManager(new LinearLayoutManager(getContext()));
        mDataRecycleView.addItemDecoration(new DividerDecoration(getResources().getColor(R.color.bg_white50),
                DensityUtil.dip2px(getActivity(), 10), 0, 0));
        mMyEmployAdapter = new MyEmployAdapter(getContext());
        mMyEmployAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {

            }
        });
        mMyEmployAdapter.setOnItemBtnClickOrderListener(new MyEmployAdapter.OnItemBtnClickListener() {


            @Override
            public void deleteclick(final String id) {
                new MaterialDialog.Builder(getContext())
                        .title(R.string.dialog_title)
                        .content(getString(R.string.suredel))
                        .negativeColorRes(R.color.menu_text_normal)
                        .positiveColorRes(R.color.colorPrimary)
                        .positiveText(getString(R.string.delete))
                        .negativeText("取消")
                        .onAny(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {

                                switch (which) {
                                    case POSITIVE:
                                        dialog.dismiss();
                                        getPresenter().del(id);
                                        break;

                                    default:
                                        break;
                                }
                            }
                        }).show();
            }
        });

        View loadMore=LayoutInflater.from(context).inflate(R.layout.load_more,null);
        mMyEmployAdapter.setMore(loadMore, new RecyclerArrayAdapter.OnMoreListener() {
            @Override
            public void onMoreShow() {
                // The page number is advanced before the request. For example, after page 0 the
                // footer asks for page 1, and onError sets it back to 0 if that request fails.
                pageIndex=pageIndex+1;
                loadingMore=true;
                getPresenter().querymyemploymore(userId, pageIndex,pageSize);
            }

            @Override
            public void onMoreClick() {

            }
        });
        mDataRecycleView.setAdapter(mMyEmployAdapter);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.gray);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(){
              refresh();
            }

        });
        emptyview = getLayoutInflater().inflate(R.layout.empty_view,(ViewGroup) mDataRecycleView.getParent(),false);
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
     * Restarting at page 0 and clearing loadingMore means an error after a refresh does not step
     * pageIndex below zero.
     */
    private void refresh(){
        pageIndex=0;
        loadingMore=false;
        getPresenter().querymyemploy(userId, pageIndex,pageSize);
    }
    @Override
    public void showProgress() {
        // Posting runs setRefreshing on the view's message queue instead of calling it directly
        // from the presenter callback.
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
        // Only a failed load-more is rolled back; a failed refresh leaves pageIndex at 0.
        if(loadingMore){
            loadingMore=false;
            pageIndex=pageIndex-1;
        }
        mSwipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                mSwipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    @Override
    public EmployPresenter createPresenter() {
        return new EmployPresenter(getApp());
    }

    @Override
    public void queryemploy(List<EmployData> list) {

    }

    @Override
    public void queryemploymore(List<EmployData> list) {

    }

    @Override
    public void querymyemploy(List<MyEmployData> list) {
        loadingMore=false;
        // A first page replaces everything. Fewer than pageSize rows, say 13 of 20, means there is
        // no further page, so the load-more footer is stopped.
        mMyEmployAdapter.clear();
        if(list!=null&&list.size()>0){
            mMyEmployAdapter.addAll(list);
            if(list.size()<pageSize){
                mMyEmployAdapter.stopMore();
            }
        }else{
            mMyEmployAdapter.clear();
        }
    }

    @Override
    public void querymyemploymore(List<MyEmployData> list) {
        loadingMore=false;
        // An empty or null page adds nothing and leaves the footer as it is.
        if(list!=null&&list.size()>0){
            mMyEmployAdapter.addAll(list);
            if((list==null?0:list.size())<pageSize){
                mMyEmployAdapter.stopMore();
            }
        }
    }

    @Override
    public void delbase(boolean succ) {
        // A failed delete leaves the list untouched.
        if(succ){
            refresh();
        }
    }

    @OnClick({R.id.btn_back, R.id.btn_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_add:
                // Users who are not logged in are sent to login instead of the add form.
                if(!SharedPreferenceutil.getiflogioned()){
                    startLogins(true);
                }else{
                    addnewemploydetail();
                }
                break;
            default:
                break;
        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering stops onEvent from reaching the fragment after it is destroyed.
        unregisterEvent(this);
    }
}
