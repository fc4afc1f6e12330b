/*
 * Shows the signed-in user's bank cards in a pull-to-refresh list. When it is launched with the
 * boolean extra "forselect" set, it returns the tapped card to its caller. initUI reads that flag
 * and the user id, builds the list and the error and empty views, and wires the swipe, the
 * error-view tap and the empty-view tap to initrefer, which asks AccountPresenter for the cards.
 * The presenter answers through the AccountView callbacks: showProgress and onCompleted drive the
 * refresh spinner, querybanklist fills the list, and onError shows a toast and the error view.
 * Adding a card opens AddBankFragment and reloads the list when that screen answers with result
 * code 1002.
 */
package com.sky.app;

import android.content.Intent;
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
import com.sky.app.adapter.CardAdapter;
import com.sky.app.base.BaseMvpActivity;
import com.sky.app.presenter.AccountPresenter;
import com.sky.app.response.BalanceData;
import com.sky.app.response.BankListData;
import com.sky.app.response.ShouXuData;
import com.sky.app.view.AccountView;
import com.sky.app.widget.SpaceItemNormal;
import com.sky.app.widget.ToastUtils;
import com.sky.information.entity.UserInfo;
import com.sky.information.entity.UserInfoSeriable;

import java.util.List;

/**
 * This screen asks the presenter only for the card list, so among the data callbacks only
 * querybanklist acts; the balance, add-card, withdrawal and fee callbacks are left empty.
 */
public class BankCardFragment extends BaseMvpActivity<AccountView, AccountPresenter> implements AccountView {


    @BindView(R.id.btn_back)
    ImageButton btnBack;

    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.btn_addcard)
    TextView btnAddcard;
    @BindView(R.id.rv_list)
    RecyclerView mRecyclerView;

    @Override
    public int getRootViewId() {
        return R.layout.layout_bankcard;
    }

    CardAdapter mCardAdapter;
    String userid;
    /**
     * True only when the launching intent carries forselect=true; a missing extras bundle or a
     * missing key leaves it false, and then taps on rows do nothing.
     */
    boolean forselect;

    private View errorView;
    private View emptyview;


    @Override
    public void initUI() {
        Bundle mbundle = getIntent().getExtras();
        if (mbundle != null) {
            forselect = mbundle.getBoolean("forselect");
        } else {
            forselect = false;
        }
        // The user id is read once from the shared UserInfoSeriable holder, and every later card
        // query reuses this value.
        UserInfo mUserInfo = UserInfoSeriable.getInstance().getmUserInfo();
        userid = mUserInfo.getUserId();

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new SpaceItemNormal(15));

        mCardAdapter = new CardAdapter(this);
        mCardAdapter.openLoadAnimation(1365);
        mRecyclerView.setAdapter(mCardAdapter);
        mCardAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (forselect) {
                    BankListData mBankListData = mCardAdapter.getItem(position);
                    // The launching intent is reused as the result data, so the result carries the
                    // forselect extra along with selectdata.
                    Intent data = getIntent();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("selectdata", mBankListData); // 直接放入一个Serializable对象
                    data.putExtras(bundle);
                    // Result code 1006 is the value CashTakeFragment checks as BANKADDRESSRETURN
                    // before it reads selectdata, so the two numbers must stay in step.
                    setResult(1006, data);
                    finish();
                }
            }
        });

        mSwipeRefreshLayout.setColorSchemeResources(R.color.gray);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                initrefer();
            }
        });

        // Inflated against the list's parent without attaching it; the adapter shows it only once
        // it is set as the empty view and the list has no rows.
        errorView = getLayoutInflater().inflate(R.layout.error_view, (ViewGroup) mRecyclerView.getParent(), false);
        errorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initrefer();
            }
        });

        emptyview = getLayoutInflater().inflate(R.layout.empty_view, (ViewGroup) mRecyclerView.getParent(), false);
        emptyview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initrefer();
            }
        });
    }


    @Override
    public void initData() {
        initrefer();
    }

    private void initrefer() {
        getPresenter().querybank(userid);
    }


    @Override
    public void showProgress() {
        // Posting defers the change to the layout's message queue, so the spinner state is applied
        // on the UI thread after any pending layout pass.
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
        ToastUtils.showToast(this, e.getMessage());
        // An empty view appears only while the adapter holds no rows, so cards from an earlier
        // good load stay on screen after a failed refresh.
        mCardAdapter.setEmptyView(errorView);
        mSwipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                mSwipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    @Override
    public AccountPresenter createPresenter() {
        return new AccountPresenter(getApp());
    }

    @Override
    public void querybalance(BalanceData mdata) {

    }

    @Override
    public void querybanklist(List<BankListData> mdatalist) {
        // Null and empty lists are treated alike: the empty view is set and the adapter's current
        // data is left as it was.
        if (mdatalist != null && mdatalist.size() > 0) {
            mCardAdapter.setNewData(mdatalist);
        } else {
            mCardAdapter.setEmptyView(emptyview);
        }
    }

    @Override
    public void addbankcard() {

    }

    @Override
    public void tixianapply() {

    }

    @Override
    public void queryshouxu(ShouXuData mShouXuData) {

    }

    public static final int BANKADDRESS = 1001;
    public static final int BANKADDRESSRETURN = 1002;

    @OnClick({R.id.btn_back, R.id.btn_addcard})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_addcard:
                Intent mIntent = new Intent(this, AddBankFragment.class);
                startActivityForResult(mIntent, BANKADDRESS);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case BANKADDRESS:
                // Only result code 1002 from the add-card screen reloads the list; any other code,
                // including a cancel, leaves it unchanged.
                if (BANKADDRESSRETURN == resultCode) {
                    initData();
                }
                break;
            default:
                break;

        }
    }
}
