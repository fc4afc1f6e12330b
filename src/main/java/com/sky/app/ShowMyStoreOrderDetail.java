/*
 * Shows one store order and lets the store submit a new price for it. The order comes from
 * newInstance and is read back from the arguments in initUI when the field is empty. initUI fills
 * the contact, phone, address, product picture, attribute, price and quantity views. The
 * settlement button sends the typed price through the presenter together with the order number,
 * product id, order id and the logged-in user's storeId. The presenter's progress callbacks show
 * and hide a loading dialog, and a successful update shows a toast.
 */
package com.sky.app;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sky.app.base.BaseMvpFragment;
import com.sky.app.presenter.OrderDetailPresenter;
import com.sky.app.util.ImageLoaderUtils;
import com.sky.app.view.OrderDetailView;
import com.sky.app.widget.ToastUtils;
import com.sky.information.entity.MyStoreOrderData;
import com.sky.information.entity.UserInfo;
import com.sky.information.entity.UserInfoSeriable;

public class ShowMyStoreOrderDetail extends BaseMvpFragment<OrderDetailView, OrderDetailPresenter> implements OrderDetailView {
    @BindView(R.id.btn_back)
    ImageButton btnBack;
    @BindView(R.id.mtitle)
    TextView mtitle;
    /**
     * Despite its name, this field is the input for the new price: its text is what gets sent to
     * updateprice.
     */
    @BindView(R.id.tv_contactName)
    EditText tvContactName;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.add_newdata)
    ImageView addNewdata;
    @BindView(R.id.img_bg_icon)
    ImageView imgBgIcon;
    @BindView(R.id.mtype)
    TextView mtype;
    @BindView(R.id.price)
    TextView price;
    @BindView(R.id.et_numbers)
    TextView etNumbers;
    @BindView(R.id.bottom_lay)
    RelativeLayout bottomLay;
    @BindView(R.id.tv_mtitle)
    TextView tvMtitle;
    @BindView(R.id.tv_settlement)
    TextView tvSettlement;
    /**
     * Set by newInstance; it is null after a re-creation until initUI reads it back from the
     * arguments.
     */
    MyStoreOrderData mMyStoreOrderData;
    String storeId;
    /**
     * The order is held in a field and in the arguments Bundle, so a re-created copy has it too.
     */
    public static ShowMyStoreOrderDetail newInstance(MyStoreOrderData mdata) {
        Bundle args = new Bundle();
        args.putSerializable("order", mdata);
        ShowMyStoreOrderDetail fragment = new ShowMyStoreOrderDetail();
        fragment.mMyStoreOrderData = mdata;
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getRootViewId() {
        return R.layout.layout_store_orderdetail;
    }

    @Override
    public void initUI() {
        // A fragment re-created by the system has only its arguments, so getArguments() must be
        // the Bundle written by newInstance.
        if (mMyStoreOrderData == null) {
            mMyStoreOrderData = (MyStoreOrderData) getArguments().getSerializable("order");
        }
        // Needs a cached user, because getmUserInfo() is dereferenced without a check. That user's
        // storeId goes into the price update request.
        UserInfo mUserInfo = UserInfoSeriable.getInstance().getmUserInfo();
        storeId = mUserInfo.getStoreId();
        tvMtitle.setText(getString(R.string.editprice));
        tvName.setText(getString(R.string.tv_contactName) + ":" + mMyStoreOrderData.getContactName());
        tvPhone.setText(mMyStoreOrderData.getContractMobile());
        tvAddress.setText(mMyStoreOrderData.getAddress());
        ImageLoaderUtils.displaycornor(getContext(), imgBgIcon, mMyStoreOrderData.getProductPic(), 4);
        mtitle.setText(mMyStoreOrderData.getProductName());
        mtype.setText(getContext().getString(R.string.fenlei) + mMyStoreOrderData.getAttrName());
        // Example: an order price of 12.5 and a quantity of 3 display as "¥ 12.5" and "x3".
        price.setText("¥ " + mMyStoreOrderData.getOrderPrice());
        etNumbers.setText("x" + mMyStoreOrderData.getProductNum());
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

    /**
     * A failure only closes the loading dialog; no message is shown to the user.
     */
    @Override
    public void onError(Throwable e) {
        dismissLoadingDialog();
    }

    @Override
    public void querystoreorderdetail(MyStoreOrderData mMyStoreOrderData) {

    }

    @Override
    public void updatepricesuccess() {
        ToastUtils.showToast(getContext(), "价格修改成功！");
    }

    @Override
    public OrderDetailPresenter createPresenter() {
        return new OrderDetailPresenter(getApp());
    }

    @OnClick({R.id.btn_back, R.id.tv_settlement})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.tv_settlement:
                // Only emptiness is checked; any non-empty text is passed on to the presenter
                // unchanged as a string.
                if (tvContactName.getText().length() == 0) {
                    ToastUtils.showToast(getContext(), "修改后价格不可为空");
                } else {
                    getPresenter().updateprice(mMyStoreOrderData.getOrderNo(), mMyStoreOrderData.getProductId(), mMyStoreOrderData.getId(), storeId, tvContactName.getText().toString());
                }

                break;
        }
    }
}
