/*
 * Shows a confirmation screen for ordering several cart items at once and submits them as a single
 * multi-item order. initUI reads the logged-in user's id and builds the list, then initData asks
 * the presenter for the cart rows and the default address. The presenter answers through
 * querycartorder and defaultaddress, which fill the list, the total and the address header. The
 * address can be replaced by a pick from the address screen, and settling sends the items, notes
 * and address to the presenter, whose takeorder callback opens payment and closes this screen.
 */
package com.sky.app;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jude.easyrecyclerview.decoration.DividerDecoration;
import com.sky.app.adapter.OrderSureAdapter;
import com.sky.app.base.BaseMvpFragment;
import com.sky.app.presenter.SureOrderpresenter;
import com.sky.app.util.DensityUtil;
import com.sky.app.util.StringHelper;
import com.sky.app.view.SureOrderView;
import com.sky.app.widget.ToastUtils;
import com.sky.information.entity.AddressData;
import com.sky.information.entity.MyCatInfoData;
import com.sky.information.entity.UserInfo;
import com.sky.information.entity.UserInfoSeriable;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class SureMutiOrderFragment extends BaseMvpFragment<SureOrderView, SureOrderpresenter> implements SureOrderView {
    /**
     * ADDADDRESS is the request code for the address picker; ADDADDRESSRETURN is the only result
     * code onActivityResult treats as a chosen address.
     */
    public static final int ADDADDRESS = 1005;
    public static final int ADDADDRESSRETURN = 1006;
    @BindView(R.id.btn_back)
    ImageButton btnBack;
    @BindView(R.id.rv_list)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_mtitle)
    TextView tvMtitle;
    @BindView(R.id.tv_settlement)
    TextView tvSettlement;
    OrderSureAdapter mOrderAdapter;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.line)
    ImageView line;
    @BindView(R.id.topinfo)
    LinearLayout topinfo;
    @BindView(R.id.add_newdata)
    ImageView add_newdata;
    /**
     * A null defAddress means no delivery address, and settlement refuses to submit in that state.
     */
    AddressData defAddress;
    String userid = "";
    /**
     * This one list, created in initUI and refilled by querycartorder, feeds the adapter, the
     * price total and the ids sent at settlement.
     */
    List<MyCatInfoData> mlistcartdata;
    List<String> cartids;
    @BindView(R.id.price)
    TextView price;
    /**
     * Total text from updateallprice, later passed to the payment screen; it stays null until
     * querycartorder has run once.
     */
    String allprice;

    /**
     * The cart ids are stored on the instance and later passed to the presenter by initData. The
     * arguments bundle also carries them so they survive recreation.
     */
    public static SureMutiOrderFragment newInstance(List<String> cartids) {
        Bundle args = new Bundle();
        SureMutiOrderFragment fragment = new SureMutiOrderFragment();
        fragment.cartids = cartids;
        args.putStringArrayList("cartids", cartids == null ? null : new ArrayList<>(cartids));
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public int getRootViewId() {
        return R.layout.layout_sure0rder;
    }


    @Override
    public void initUI() {
        mlistcartdata = new ArrayList();
        tvMtitle.setText(getString(R.string.sureorder));
        UserInfo mUserInfo = UserInfoSeriable.getInstance().getmUserInfo();
        // initData sends this userid to the presenter, so initUI has to have run first or an empty
        // id is sent.
        userid = mUserInfo.getUserId();
        // Draws an 8dp gap, converted to pixels, in the background colour between order rows.
        DividerDecoration itemDecoration = new DividerDecoration(getResources().getColor(R.color.bg_color3), DensityUtil.dip2px(getActivity(), 8), 0, 0);
        mRecyclerView.addItemDecoration(itemDecoration);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        mOrderAdapter = new OrderSureAdapter(getActivity());
        mRecyclerView.setAdapter(mOrderAdapter);
    }


    @Override
    public void initData() {
        // If the instance field is empty, as when the system rebuilt the fragment from its
        // arguments alone, the ids are read back from the bundle.
        if (cartids == null && getArguments() != null) {
            cartids = getArguments().getStringArrayList("cartids");
        }
        // Results come back through querycartorder and defaultaddress rather than as return
        // values.
        getPresenter().queryoderdata(userid, cartids);
        getPresenter().defaultaddress(userid);
    }

    /**
     * Sums priceNow times productNum over every row, e.g. 12.5 × 2 plus 3.0 × 1 gives 28.0, shown
     * as "¥ 28.0"; an empty list gives 0.0.
     */
    private void updateallprice() {
        double priceall = 0;
        for (int i = 0; i < mlistcartdata.size(); i++) {
            MyCatInfoData mMyCatInfoData = mlistcartdata.get(i);
            double pricenows = new Double(price.getText().toString().replaceAll("¥ ", ""));
            priceall = priceall + mMyCatInfoData.getPriceNow() * mMyCatInfoData.getProductNum();
        }

        allprice = "" + changeDouble(priceall);
        price.setText("¥ " + allprice);
    }

    /**
     * Rounds to one decimal with DecimalFormat's default half-even mode, e.g. 12.34 becomes "12.3"
     * and 12.25 becomes "12.2"; US symbols keep a '.' separator so parseDouble can read the text
     * back.
     */
    public double changeDouble(Double dou) {
        NumberFormat nf = new DecimalFormat("0.0", DecimalFormatSymbols.getInstance(Locale.US));
        return Double.valueOf(Double.parseDouble(nf.format(dou)));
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
     * Errors only close the loading dialog; no message is shown here.
     */
    @Override
    public void onError(Throwable e) {
        dismissLoadingDialog();
    }

    @Override
    public SureOrderpresenter createPresenter() {
        return new SureOrderpresenter(getApp());
    }

    /**
     * Hands the returned order number and the last computed total to the payment screen, then
     * finishes so the user cannot return to this confirmation.
     */
    @Override
    public void takeorder(String orderNos) {
        ToastUtils.showToast(getActivity(), getString(R.string.planceorder));
        Intent mIntents = new Intent(getActivity(), OrderPayActivity.class);
        Bundle mbundle = new Bundle();
        mbundle.putString("orderNo", orderNos);
        mbundle.putString("orderprice", allprice);
        mIntents.putExtras(mbundle);
        startActivity(mIntents);
        finish();

    }

    @Override
    public void querycartorder(List<MyCatInfoData> mcartdata) {
        // Clearing and refilling keeps the same list instance rather than replacing it.
        mlistcartdata.clear();
        mlistcartdata.addAll(mcartdata);
        mOrderAdapter.setNewData(mlistcartdata);
        updateallprice();
    }

    /**
     * A null result hides the address header and shows the add-address button instead.
     */
    @Override
    public void defaultaddress(AddressData mAddressData) {
        if (mAddressData != null) {
            topinfo.setVisibility(View.VISIBLE);
            add_newdata.setVisibility(View.GONE);
            defAddress = mAddressData;
            updateaddressui();
        } else {
            defAddress = null;
            topinfo.setVisibility(View.GONE);
            add_newdata.setVisibility(View.VISIBLE);
        }
    }

    private void updateaddressui() {
        if (defAddress != null) {
            topinfo.setVisibility(View.VISIBLE);
            add_newdata.setVisibility(View.GONE);
            tvName.setText(getString(R.string.tv_contactName) + "：" + defAddress.getContactName());
            tvPhone.setText(defAddress.getContactMobile());
            tvAddress.setText(defAddress.getAddress());
        } else {
            topinfo.setVisibility(View.GONE);
            add_newdata.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({R.id.btn_back, R.id.tv_settlement, R.id.topinfo, R.id.add_newdata})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            // Both the filled header and the add button open the address list in select mode, and
            // the choice comes back through onActivityResult.
            case R.id.topinfo:
            case R.id.add_newdata:
                Intent mIntents = new Intent(getActivity(), MyAddressFragment.class);
                Bundle mbundle = new Bundle();
                mbundle.putBoolean("forselect", true);
                mIntents.putExtras(mbundle);
                startActivityForResult(mIntents, ADDADDRESS);
                break;
            case R.id.tv_settlement:
                // One note per adapter row, with an empty string for a blank record, so the notes
                // stay aligned with the rows.
                List<String> messagelist = new ArrayList();
                for (int i = 0; i < mOrderAdapter.getItemCount(); i++) {
                    String record = mOrderAdapter.getItem(i).getRecord();
                    if (StringHelper.empty(record)) {
                        messagelist.add("");
                    } else {
                        messagelist.add(record);
                    }
                }

                List<String> idslist = new ArrayList<>();
                for (int i = 0; i < mlistcartdata.size(); i++) {
                    idslist.add(mlistcartdata.get(i).getId());
                }
                // The empty-cart check runs before the address check, so with neither present only
                // the empty-cart toast shows.
                if (idslist.size() == 0) {
                    ToastUtils.showToast(getActivity(), getString(R.string.prodnotnull));
                    return;
                }

                if (defAddress == null) {
                    ToastUtils.showToast(getActivity(), getString(R.string.noaddress));
                    return;
                }
                getPresenter().suceorderMuti(userid, messagelist, defAddress.getId(), idslist);

                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case ADDADDRESS:
                // Reads the Serializable "selectdata" extra; if it is absent, defAddress becomes
                // null and the header switches back to the add button.
                if (ADDADDRESSRETURN == resultCode) {
                    Bundle bundle = data.getExtras();
                    if (bundle != null) {
                        AddressData mAddressData = (AddressData) bundle.getSerializable("selectdata");
                        defAddress = mAddressData;
                        updateaddressui();
                    }
                }
                break;
            default:
                break;
        }
    }
}
