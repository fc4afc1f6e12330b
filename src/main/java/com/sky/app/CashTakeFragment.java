/*
 * Lets the user withdraw money. It shows the balance handed in through newInstance, loads the fee
 * rate, lets the user pick a card from BankCardFragment and submits the request. initUI reads the
 * user id and balance, and initData asks AccountPresenter for the balance and the fee; queryshouxu
 * keeps the fee data and shows its remark as the amount hint. On submit the amount is checked and
 * split into a fee and a net amount before tixian is called, and tixianapply reports success and
 * closes the screen. showProgress, onCompleted and onError drive a loading dialog.
 */
package com.sky.app;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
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
 * Withdrawal screen. It checks the entered amount against the balance passed to newInstance and
 * sends the amount with its fee to the chosen card.
 */
public class CashTakeFragment extends BaseMvpFragment<AccountView, AccountPresenter> implements AccountView {


    @OnClick({R.id.btn_back, R.id.tv_cards, R.id.card, R.id.tv_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.tv_cards:
                // Opens the card list for browsing only; without forselect, taps on cards return
                // nothing, and no result is awaited here.
                Intent mIntenta = new Intent(getActivity(), BankCardFragment.class);
                startActivity(mIntenta);
                break;
            case R.id.card:
                Intent mIntenta2 = new Intent(getActivity(), BankCardFragment.class);
                Bundle mbundle = new Bundle();
                // forselect=true makes BankCardFragment return the tapped card under the key
                // selectdata with result code 1006, which onActivityResult reads.
                mbundle.putBoolean("forselect", true);
                mIntenta2.putExtras(mbundle);
                startActivityForResult(mIntenta2, BANKADDRESS);
                break;
            case R.id.tv_submit:
                // An empty field is refused first; text that Double.parseDouble cannot read is
                // caught below and gets the same message.
                if (tixiansize.getText().length() <= 0) {
                    ToastUtils.showToast(getContext(), getString(R.string.tixiannotnukll));
                } else {
                    double txsize;
                    try {
                        txsize = Double.parseDouble(tixiansize.getText().toString());
                    } catch (NumberFormatException e) {
                        ToastUtils.showToast(getContext(), getString(R.string.tixiannotnukll));
                        // break leaves the switch, so nothing is submitted for an amount that does
                        // not parse.
                        break;
                    }
                    // An amount equal to the balance passes; only a larger one is refused.
                    if (mBalanceData.getBalance() < txsize) {
                        ToastUtils.showToast(getContext(), getString(R.string.tixinbig));
                    } else {
                        double shouxu = 0;
                        if (mShouXuData != null) {
                            // The fee value is read as a percentage: with a value of 2, an amount
                            // of 200 gives a fee of 4 and a net amount of 196. With no fee data
                            // yet, the fee stays 0. The amount itself is sent as the raw field
                            // text, not the parsed number.
                            shouxu = txsize * (mShouXuData.getValue() / 100.0);
                        }
                        // The card chosen through the card field; none chosen sends no bankId.
                        getPresenter().tixian(userid, tixiansize.getText().toString(), mdefbankinfo == null ? null : mdefbankinfo.getId(),
                                "" + shouxu, "" + (txsize - shouxu));
                    }
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case BANKADDRESS:
                if (BANKADDRESSRETURN == resultCode) {
                    // BankCardFragment sets result 1006 only after putting selectdata into the
                    // result intent.
                    Bundle bundle = data.getExtras();
                    if (bundle != null) {
                        BankListData mBankListData = (BankListData) bundle.getSerializable("selectdata"); // 注意使用Serializable传的话，要使用getSerializable取数据
                        mdefbankinfo = mBankListData;
                        // The selected card is kept for submit, and its bank name is shown in the
                        // card field.
                        card.setText(mBankListData.getBankName());
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public int getRootViewId() {
        return R.layout.layout_tikuang;
    }

    /**
     * Request 1005 and result 1006 pair with the values BankCardFragment uses when returning a
     * card; they differ from that screen's own 1001/1002 add-card codes.
     */
    public static final int BANKADDRESS = 1005;
    public static final int BANKADDRESSRETURN = 1006;
    @BindView(R.id.tv_mtitle)
    TextView tvMtitle;
    @BindView(R.id.btn_back)
    ImageButton btnBack;
    @BindView(R.id.ed_money)
    TextView edMoney;
    @BindView(R.id.tv_cards)
    TextView tvCards;
    @BindView(R.id.card)
    TextView card;
    @BindView(R.id.tixiansize)
    EditText tixiansize;
    @BindView(R.id.tv_submit)
    TextView tv_submit;

    @BindView(R.id.shouxu)
    TextView shouxu;

    /**
     * The balance used both for display and for the submit check.
     */
    BalanceData mBalanceData;
    BankListData mdefbankinfo;
    /**
     * Null until queryshouxu delivers fee data; a submit before then charges no fee.
     */
    ShouXuData mShouXuData;

    String userid;

    @Override
    public void initUI() {
        UserInfo mUserInfo = UserInfoSeriable.getInstance().getmUserInfo();
        userid = mUserInfo.getUserId();
        // mBalanceData is set through newInstance, or read back from the arguments after
        // re-creation. The shown balance and the submit check both use it, because querybalance
        // applies nothing.
        if (mBalanceData == null) {
            mBalanceData = (BalanceData) getArguments().getSerializable("balance");
        }
        edMoney.setText("¥ " + mBalanceData.getBalance());
    }

    public static CashTakeFragment newInstance(BalanceData mdata) {
        Bundle args = new Bundle();
        args.putSerializable("balance", mdata);
        CashTakeFragment fragment = new CashTakeFragment();
        fragment.mBalanceData = mdata;
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initData() {
        // Both requests go out together, so the fee hint and the fee calculation apply only once
        // queryshouxu has run.
        getPresenter().querybalance(userid);
        getPresenter().queryshouxufei();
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
        ToastUtils.showToast(getContext(), e.getMessage());
        // The dialog is closed here as well, so a failure closes it even if onCompleted does not
        // follow.
        dismissLoadingDialog();
    }


    @Override
    public void querybalance(BalanceData mdata) {

    }

    @Override
    public void querybanklist(List<BankListData> mdata) {

    }

    @Override
    public void addbankcard() {

    }

    @Override
    public void tixianapply() {
        // Runs after the presenter reports the withdrawal request as accepted.
        ToastUtils.showToast(getContext(), getString(R.string.tixianapplysucc));
        finish();
    }

    @Override
    public void queryshouxu(ShouXuData mxShouXuData) {
        // A null result keeps any earlier fee data and the current hint.
        if (mxShouXuData != null) {
            mShouXuData = mxShouXuData;
            tixiansize.setHint("(" + mShouXuData.getRemark() +")");
        }
    }


    @Override
    public AccountPresenter createPresenter() {
        return new AccountPresenter(getApp());
    }
}
