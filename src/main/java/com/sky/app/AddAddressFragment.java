/*
 * Activity form that creates a new address or edits an existing one, checked locally and sent
 * through MyAddressPresenter. initUI picks the mode: any Intent extras switch it to edit mode and
 * fill the fields, the id and the default checkbox from them. On submit, name, mobile and address
 * must each be non-empty, checked in that order, and then the presenter is asked to edit or to
 * add. The presenter answers through addsuccess or editsuccess, which both return result code 1002
 * to the caller and close the screen.
 */
package com.sky.app;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sky.app.base.BaseMvpActivity;
import com.sky.app.view.MyAddressPresenter;
import com.sky.app.view.MyAddressView;
import com.sky.app.widget.ToastUtils;
import com.sky.information.entity.AddressData;
import com.sky.information.entity.UserInfo;
import com.sky.information.entity.UserInfoSeriable;

import java.util.List;

/**
 * description：新增和管理地址
 */
public class AddAddressFragment extends BaseMvpActivity<MyAddressView, MyAddressPresenter>
        implements MyAddressView {

    @BindView(R.id.btn_back)
    ImageButton btnBack;
    @BindView(R.id.tv_contactName)
    EditText tvContactName;
    @BindView(R.id.tv_contactMobile)
    EditText tvContactMobile;
    @BindView(R.id.tv_path)
    EditText tvPath;
    /**
     * Holds the default flag: set from isDefault == 1 on load and sent as 1 when checked, 0
     * otherwise.
     */
    @BindView(R.id.iv_num_reduce)
    CheckBox ivNumReduce;

    @BindView(R.id.submit)
    TextView submit;
    /**
     * True when an existing address is being edited; on submit it picks editaddress over
     * addaddress.
     */
    boolean editold = false;
    /**
     * Id of the address being edited; only set in edit mode.
     */
    String id;
    @BindView(R.id.tv_mtitle)
    TextView tv_mtitle;
    @Override
    public int getRootViewId() {
        return R.layout.layout_addaddress;
    }

    @Override
    public void initUI() {
        editold = false;
        Bundle mbundle = getIntent().getExtras();
        // Any extras bundle at all means edit mode, even one without these keys.
        if (mbundle != null) {
            editold = true;
            id = mbundle.getString("id");
            // Prefixing an empty string turns a missing key into the text "null" instead of
            // passing null to setText.
            tvContactName.setText("" + mbundle.getString("contactName"));
            tvContactMobile.setText("" + mbundle.getString("contactMobile"));
            tvPath.setText("" + mbundle.getString("address"));
            // Only exactly 1 checks the box; a missing isDefault key reads as 0 and leaves it
            // unchecked.
            ivNumReduce.setChecked(mbundle.getInt("isDefault") == 1);
        }
        // The title is set after the mode is known, so it reflects whether extras were present.
        tv_mtitle.setText(editold ? getString(R.string.editnewdata) : getString(R.string.addnewdata));
    }

    @Override
    public void initData() {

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
        dismissLoadingDialog();
        // The empty-string suffix turns a null message into the text "null" for the toast.
        ToastUtils.showToast(this, e.getMessage() + "");
    }

    @Override
    public void queraddress(List<AddressData> maddrlist) {

    }

    @Override
    public void addsuccess() {

        // Returns the Intent that started this screen, unchanged, as result data with code 1002.
        Intent mIntent = getIntent();
        //通过intent对象返回结果，必须要调用一个setResult方法,
        //setResult(resultCode, data);第二个参数表示把带有结果的Intent传递给源Activity。
        setResult(1002, mIntent);
        finish();
    }

    @Override
    public void editsuccess() {
        // Same result as addsuccess, so the caller sees code 1002 for both add and edit.
        Intent mIntent = getIntent();
        //通过intent对象返回结果，必须要调用一个setResult方法,
        //setResult(resultCode, data);第二个参数表示把带有结果的Intent传递给源Activity。
        setResult(1002, mIntent);
        finish();
    }

    @Override
    public void deletesuccess() {

    }

    @Override
    public MyAddressPresenter createPresenter() {
        return new MyAddressPresenter(getApp());
    }

    @OnClick({R.id.btn_back, R.id.submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.submit:
                // Checks stop at the first empty field, so one message shows per tap; text is not
                // trimmed, so spaces count as filled.
                if (tvContactName.getText().toString().length() == 0) {
                    ToastUtils.showToast(this, getString(R.string.tv_contactName) + getString(R.string.notnull));
                } else if (tvContactMobile.getText().toString().length() == 0) {
                    ToastUtils.showToast(this, getString(R.string.tv_contactMobile) + getString(R.string.notnull));

                } else if (tvPath.getText().toString().length() == 0) {
                    ToastUtils.showToast(this, getString(R.string.detailaddress) + getString(R.string.notnull));
                } else {
                    // The user id is read from the singleton at submit time, not stored when the
                    // screen opens.
                    UserInfo mUserInfo = UserInfoSeriable.getInstance().getmUserInfo();
                    if (editold) {
                        getPresenter().editaddress(id, mUserInfo.getUserId(), tvContactName.getText().toString(), tvContactMobile.getText().toString(), tvPath.getText().toString(), ivNumReduce.isChecked() ? 1 : 0);
                    } else {
                        getPresenter().addaddress(mUserInfo.getUserId(), null, null, tvContactName.getText().toString(), tvContactMobile.getText().toString(), tvPath.getText().toString(), ivNumReduce.isChecked() ? 1 : 0);

                    }
                }
                break;
        }
    }

}
