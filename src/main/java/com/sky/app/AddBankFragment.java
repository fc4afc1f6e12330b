/*
 * Activity form for adding a bank card, using the same AccountView and AccountPresenter as the
 * balance screen. Submit requires bank name, bank address, owner and card number in that order and
 * shows a message for the first empty one. When all four are filled, it sends them with the
 * current user id to the presenter. Of the AccountView callbacks, only addbankcard acts: it
 * returns the launching Intent with result code 1002 and closes.
 */
package com.sky.app;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sky.app.base.BaseMvpActivity;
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
 * description：添加银行卡
 */
public class AddBankFragment extends BaseMvpActivity<AccountView, AccountPresenter>
        implements AccountView {
    @BindView(R.id.btn_back)
    ImageButton btnBack;
    @BindView(R.id.tv_bankname)
    EditText tvBankname;
    @BindView(R.id.tv_bankaddress)
    EditText tvBankaddress;
    @BindView(R.id.bankowner)
    EditText bankowner;
    @BindView(R.id.bankNo)
    EditText bankNo;
    @BindView(R.id.submit)
    TextView submit;

    @Override
    public int getRootViewId() {
        return R.layout.layout_creatbank;
    }

    @Override
    public void initUI() {
    }

    @Override
    public void initData() {
    }

    @NonNull
    @Override
    public AccountPresenter createPresenter() {
        return new AccountPresenter(getApp());
    }

    @Override
    public void showProgress() {
        showLoadingDialog();
    }

    @Override
    public void onCompleted() {
        dismissLoadingDialog();
    }

    /**
     * The error text is shown and the loading dialog hidden, leaving the form open for another
     * try.
     */
    @Override
    public void onError(Throwable e) {
        ToastUtils.showToast(this, e.getMessage());
        dismissLoadingDialog();
    }

    /**
     * AccountView callbacks that this screen never triggers are left empty.
     */
    @Override
    public void querybalance(BalanceData mdata) {

    }

    @Override
    public void querybanklist(List<BankListData> mdata) {

    }

    @Override
    public void addbankcard() {
        // The launching Intent goes back unchanged as result data; 1002 is also the code the
        // address screen returns.
        Intent mIntent = getIntent();
        //通过intent对象返回结果，必须要调用一个setResult方法,
        //setResult(resultCode, data);第二个参数表示把带有结果的Intent传递给源Activity。
        setResult(1002, mIntent);
        finish();
    }

    @Override
    public void tixianapply() {

    }

    @Override
    public void queryshouxu(ShouXuData mShouXuData) {

    }

    @OnClick({R.id.btn_back, R.id.submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.submit:
                // Field checks run top to bottom and stop at the first empty one; text is not
                // trimmed, so spaces pass.
                if (tvBankname.getText().toString().length() == 0) {
                    ToastUtils.showToast(this, getString(R.string.bankname) + getString(R.string.notnull));
                } else if (tvBankaddress.getText().toString().length() == 0) {
                    ToastUtils.showToast(this, getString(R.string.bankaddress) + getString(R.string.notnull));

                } else if (bankowner.getText().toString().length() == 0) {
                    ToastUtils.showToast(this, getString(R.string.bankowner) + getString(R.string.notnull));
                } else if (bankNo.getText().toString().length() == 0) {
                    ToastUtils.showToast(this, getString(R.string.bankNo) + getString(R.string.notnull));
                } else {
                    // The user id is read from the UserInfoSeriable singleton at submit time
                    // rather than kept in a field.
                    UserInfo mUserInfo = UserInfoSeriable.getInstance().getmUserInfo();
                    getPresenter().addbankcard(mUserInfo.getUserId(), tvBankname.getText().toString(), tvBankaddress.getText().toString(), bankowner.getText().toString(), bankNo.getText().toString());
                }
                break;
        }
    }
}
