/*
 * Fragment that shows the logged-in user's balance and links to withdrawal and bank card screens,
 * using an MVP setup where AccountPresenter fetches data and calls back into this AccountView.
 * initUI reads the user id from the UserInfoSeriable singleton, and initData passes that id to the
 * presenter's balance query. The result arrives in querybalance, which stores it in mdata and
 * shows it. The withdrawal click depends on that stored value.
 */
package com.sky.app;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sky.app.base.BaseMvpFragment;
import com.sky.app.presenter.AccountPresenter;
import com.sky.app.response.BalanceData;
import com.sky.app.response.BankListData;
import com.sky.app.response.ShouXuData;
import com.sky.app.view.AccountView;
import com.sky.app.widget.ToastUtils;
import com.sky.information.entity.UserInfo;
import com.sky.information.entity.UserInfoSeriable;

import java.util.List;

/**
 * description：账户中心
 */
public class AccountCenter extends BaseMvpFragment<AccountView, AccountPresenter>
        implements AccountView {

    @BindView(R.id.btn_back)
    ImageButton btnBack;
    @BindView(R.id.balance_n)
    TextView balanceN;
    @BindView(R.id.balance)
    LinearLayout balance;
    @BindView(R.id.bankcard)
    LinearLayout bankcard;
    @BindView(R.id.tv_mtitle)
    TextView tvMtitle;
    String userid;
    /**
     * Last balance result; null until querybalance runs, and the withdrawal click checks it.
     */
    BalanceData mdata;
    /**
     * Factory with an empty arguments Bundle; nothing in this class reads arguments.
     */
    public static AccountCenter newInstance() {
        Bundle args = new Bundle();
        AccountCenter fragment = new AccountCenter();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getRootViewId() {
        return R.layout.layout_account;
    }

    @Override
    public void initUI() {
        UserInfo mUserInfo= UserInfoSeriable.getInstance().getmUserInfo();
        userid=mUserInfo.getUserId();
    }

    @Override
    public void initData() {
        // Uses the userid captured in initUI; the answer comes back through querybalance.
        getPresenter().querybalance(userid);
    }

    @Override
    public void showProgress() {
        showLoadingDialog();
    }

    @Override
    public void onCompleted() {
        dismissLoadingDialog();
    }

    @Override
    public void onError(Throwable e) {
        ToastUtils.showToast(getContext(),e.getMessage());
        // The dialog is hidden after the toast so a failed request does not leave the loading
        // dialog up.
        dismissLoadingDialog();
    }

    @Override
    public AccountPresenter createPresenter() {
        return new AccountPresenter(getApp());
    }


    @OnClick({R.id.btn_back, R.id.tv_tixian,R.id.bankcard})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.tv_tixian:
                // Withdrawal needs the balance data, so a tap before querybalance has stored mdata
                // only shows a wait message.
                if(mdata==null){
                    ToastUtils.showToast(getContext(),getString(R.string.wait));
                }else {
                    starttixian(mdata);
                }
                break;
            case R.id.bankcard:
                // BankCardFragment is started as an Activity through an explicit Intent.
                Intent mIntenta = new Intent(getActivity(), BankCardFragment.class);
                startActivity(mIntenta);
                break;
        }
    }

    @Override
    public void querybalance(BalanceData mdata) {
       this.mdata=mdata;
       // Prints a yuan sign and a space before the raw value, so a balance of 12.50 shows as "¥
       // 12.50".
       balanceN.setText("¥ "+mdata.getBalance());
    }

    /**
     * The remaining AccountView callbacks do nothing on this screen.
     */
    @Override
    public void querybanklist(List<BankListData> mdata) {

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
}
