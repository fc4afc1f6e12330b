/*
 * Shows the signed-in user's shopping cart as a refreshable list where rows can be ticked,
 * resized, opened or deleted, and keeps a running total of the ticked rows in the price label. The
 * presenter's querycart callback loads the rows and resets every tick and the total. The quantity
 * buttons send updatenum, and the delete dialog sends deletecart. Ticks live on each MyCatInfoData
 * item, and mselectedlist mirrors the ticked ones so the settlement button can collect their ids.
 * Each change to ticks or quantities ends by rebuilding the total through the onSelect listener.
 */
package com.sky.app;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sky.app.adapter.MyCartAdapter;
import com.sky.app.base.BaseMvpFragment;
import com.sky.app.presenter.MyCenterPresenter;
import com.sky.app.view.MyCenterView;
import com.sky.app.widget.SpaceItemNormal;
import com.sky.app.widget.ToastUtils;
import com.sky.information.entity.MyCatInfoData;
import com.sky.information.entity.MyOrderData;
import com.sky.information.entity.UserInfo;
import com.sky.information.entity.UserInfoSeriable;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 购物车
 */
public class MyCartFragment extends BaseMvpFragment<MyCenterView, MyCenterPresenter> implements MyCenterView {


    /**
     * Adapter used by every listener here; its items carry the selected flag and the quantity that
     * the total is computed from.
     */
    MyCartAdapter sectionAdapter;
    /**
     * Read once in initUI from the stored user info and sent with every cart query and quantity
     * update.
     */
    String userid;
    public static MyCartFragment newInstance() {
        Bundle args = new Bundle();
        MyCartFragment fragment = new MyCartFragment();
        fragment.setArguments(args);
        return fragment;
    }
    @BindView(R.id.rv_list)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Both are inflated in initUI and shown by the adapter in place of rows; tapping either one
     * reloads the cart.
     */
    private View errorView, emptyview;
    @BindView(R.id.btn_back)
    ImageButton btnBack;
    @BindView(R.id.tv_mtitle)
    TextView tvMtitle;
    @BindView(R.id.btn_share)
    ImageButton btnShare;
    @BindView(R.id.allselect)
    CheckBox allselect;
    @BindView(R.id.price)
    TextView price;
    @BindView(R.id.tv_settlement)
    TextView tvSettlement;
    /**
     * Items currently ticked; rebuilt on every total recalculation and cleared on reload or
     * settlement.
     */
    List<MyCatInfoData> mselectedlist;
    /**
     * Copy of the last rows delivered by querycart, which is also the list passed to the adapter.
     */
    List<MyCatInfoData> mlistcartdata;
    double priceall = 0;
    /**
     * Kept in a field so quantity changes and deletion can recompute the total by calling it
     * directly, not only through the adapter.
     */
    MyCartAdapter.OnSelectListener onSelect;

    @Override
    public int getRootViewId() {
        return R.layout.my_layoutcart;
    }

    @Override
    public void initUI() {
        // Both lists must exist before any callback runs, because querycart and the listeners
        // clear and refill them.
        mselectedlist = new ArrayList<>();
        mlistcartdata = new ArrayList<>();
        tvMtitle.setText(getString(R.string.my_shopcart));
        UserInfo mUserInfo = UserInfoSeriable.getInstance().getmUserInfo();
        userid = mUserInfo.getUserId();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.addItemDecoration(new SpaceItemNormal(10));
        sectionAdapter = new MyCartAdapter(getActivity());
        // The position argument is ignored: every row is scanned, and the total is summed from
        // each ticked item's priceNow times productNum.
        sectionAdapter.setOnSelectListener(onSelect = new MyCartAdapter.OnSelectListener() {
            @Override
            public void onSelected(int position) {
                double priceall = 0;
                mselectedlist.clear();
                for (int i = 0; i < sectionAdapter.getItemCount(); i++) {
                    MyCatInfoData mMyCatInfoData = sectionAdapter.getItem(i);
                    if (mMyCatInfoData.isSelected()) {
                        double pricetotal = new Double(price.getText().toString().replaceAll("¥ ", ""));
                        // For example, ticked rows at 12.5 × 2 and 3.0 × 1 add up to 28.0, which
                        // the label shows as "¥ 28.0".
                        priceall = priceall + mMyCatInfoData.getPriceNow() * mMyCatInfoData.getProductNum();
                        mselectedlist.add(mMyCatInfoData);
                    }
                }
                price.setText("¥ " + changeDouble(priceall));
            }
        });
        sectionAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, final View view, final int position) {
                // The item and the row's quantity field are looked up on each click, so the
                // handler acts on whatever row sits at this adapter position now.
                MyCatInfoData mMyCatInfoData = (MyCatInfoData) adapter.getItem(position);
                EditText mtitle = (EditText) adapter.getViewByPosition(mRecyclerView, position, R.id.et_numbers);
                CheckBox viewByPosition = (CheckBox) adapter.getViewByPosition(mRecyclerView, position, R.id.iv_num_reduce);
                // The quantity comes from the row's text field, not from the data item, so the
                // field must hold a whole number; an empty field falls back to the item's quantity.
                String numText = mtitle.getText().toString();
                int num = numText.isEmpty() ? mMyCatInfoData.getProductNum() : Integer.valueOf(numText);
                switch (view.getId()) {
                    case R.id.tv_delete:
                        //删除
                        new MaterialDialog.Builder(getActivity())
                                .title(R.string.dialog_title)
                                .content(getString(R.string.suredel))
                                .negativeColorRes(R.color.menu_text_normal)
                                .positiveColorRes(R.color.colorPrimary)
                                .positiveText(getString(R.string.delete))
                                .negativeText("取消")
                                .onAny(new MaterialDialog.SingleButtonCallback() {
                                    @Override
                                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                        // Only the positive button deletes; any other button does
                                        // nothing here.
                                        switch (which) {
                                            case POSITIVE:
                                                dialog.dismiss();
                                                // The position is saved so that cancelordersuccess
                                                // can later remove this row; the item is read again
                                                // from the adapter at that position.
                                                clickpoi = position;
                                                MyCatInfoData mMyCatInfoData = sectionAdapter.getItem(position);
                                                getPresenter().deletecart(mMyCatInfoData.getId());
                                                break;
                                        }
                                    }
                                })
                                .show();
                        break;
                    case R.id.mtitle:
                        //点击某一条跳转指定商品详情
                        startproductdetail(mMyCatInfoData.getProductId());
                        break;
                    case R.id.bt_less:
                        // The minus button never takes the quantity below 1; at 1 it does nothing.
                        if (num > 1) {
                            mtitle.setText(num - 1 + "");
                            ((MyCatInfoData) adapter.getItem(position)).setProductNum(num - 1);
                            // The value sent is parsed back from the field just written, so it
                            // matches the new quantity, for example 3 becomes 2.
                            getPresenter().updatenum(userid, mMyCatInfoData.getId(),
                                    Integer.valueOf(mtitle.getText().toString()));

                            // The row is redrawn first, and then the total is recomputed from the
                            // updated productNum.
                            sectionAdapter.notifyItemChanged(position);
                            onSelect.onSelected(position);
                        }
                        break;
                    case R.id.bt_add:
                        // Unlike minus, plus has no upper bound here; a field reading 4 becomes 5
                        // on the item, in the field and in the update request.
                        num = num + 1;
                        ((MyCatInfoData) adapter.getItem(position)).setProductNum(num);
                        mtitle.setText(num + "");
                        getPresenter().updatenum(userid, mMyCatInfoData.getId(),
                                Integer.valueOf(mtitle.getText().toString()));

                        sectionAdapter.notifyItemChanged(position);
                        onSelect.onSelected(position);
                        break;
                }
            }
        });
        mRecyclerView.setAdapter(sectionAdapter);
        // Both views are inflated against the list's parent so their layout params fit, but they
        // are not attached; the adapter shows them when needed.
        errorView = getLayoutInflater().inflate(R.layout.error_view, (ViewGroup) mRecyclerView.getParent(), false);
        emptyview = getLayoutInflater().inflate(R.layout.empty_view, (ViewGroup) mRecyclerView.getParent(), false);
        emptyview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                refresh();


            }
        });
        errorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                refresh();


            }
        });
        mSwipeRefreshLayout.setColorSchemeResources(R.color.gray);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                refresh();

            }
        });
        // Checking ticks every row and totals them all; unchecking clears every tick and resets
        // the label to ¥ 0. Either way, notifyDataSetChanged redraws the rows' check boxes.
        allselect.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    mselectedlist.clear();
                    double priceall = 0;
                    for (int i = 0; i < sectionAdapter.getItemCount(); i++) {
                        MyCatInfoData mMyCatInfoData = sectionAdapter.getItem(i);
                        mMyCatInfoData.setSelected(true);
                        double pricetotal = new Double(price.getText().toString().replaceAll("¥ ", ""));
                        priceall = priceall + mMyCatInfoData.getPriceNow() * mMyCatInfoData.getProductNum();
                    }
                    // The selection list takes the whole cart copy at once rather than adding the
                    // adapter rows one by one.
                    mselectedlist.addAll(mlistcartdata);
                    price.setText("¥ " + changeDouble(priceall));
                } else {
                    mselectedlist.clear();
                    for (int i = 0; i < sectionAdapter.getItemCount(); i++) {
                        sectionAdapter.getItem(i).setSelected(false);
                    }
                    price.setText("¥ 0");
                }
                sectionAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Rounds to one decimal with the pattern "0.0" and US symbols, so the decimal mark is always a
     * dot and the string parses back with Double.valueOf; for example, 59.97 formats to "60.0" and
     * returns 60.0.
     */
    public double changeDouble(Double dou) {
        NumberFormat nf = new DecimalFormat("0.0", DecimalFormatSymbols.getInstance(Locale.US));
        return Double.valueOf((nf.format(dou)));
    }

    /**
     * Reloads the whole cart; rows, ticks and the total are reset when querycart answers.
     */
    private void refresh() {

        getPresenter().querycart(userid);

    }

    @Override
    public void initData() {
        refresh();
    }

    @Override
    public void showProgress() {

        // Posting queues the change on the view's message queue, so it runs on the UI thread after
        // any pending layout.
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
        // The error view takes the list's empty slot; tapping it calls refresh.
        sectionAdapter.setEmptyView(errorView);

    }

    @Override
    public void querycart(List<MyCatInfoData> mcartdata) {

        // The rows are copied into the fragment's own list before state is reset, so fresh data
        // always starts with nothing ticked and a zero total.
        mlistcartdata.clear();
        mlistcartdata.addAll(mcartdata);
        mselectedlist.clear();
        price.setText("¥ 0");
//重置勾选状态
        for (int i = 0; i < mlistcartdata.size(); i++) {
            mlistcartdata.get(i).setSelected(false);
        }
        // A non-empty cart replaces the rows; an empty one clears the adapter and shows the empty
        // view.
        if (mlistcartdata != null && mlistcartdata.size() > 0) {

            sectionAdapter.setNewData(mlistcartdata);


        } else {
            sectionAdapter.setNewData(null);
            sectionAdapter.setEmptyView(emptyview);
        }

    }

    /**
     * Row position of the pending delete; -1 means no delete has been confirmed yet.
     */
    int clickpoi = -1;

    @Override
    public void querymyorder(List<MyOrderData> morderdata) {

    }

    @Override
    public void querymyordermore(List<MyOrderData> morderdata) {

    }

    @Override
    public void cancelordersuccess() {
        // Removes the row saved by the delete dialog and then recomputes the total, so a deleted
        // ticked row stops counting.
        if (clickpoi != -1) {
            sectionAdapter.remove(clickpoi);
            onSelect.onSelected(clickpoi);
        }
    }

    @Override
    public void applyreturnsuccess() {

    }

    @Override
    public void sureordersuccess() {

    }

    @Override
    public void getordernumbers(String orderNo) {

    }

    @Override
    public MyCenterPresenter createPresenter() {
        return new MyCenterPresenter(getApp());
    }

    @OnClick({R.id.btn_back, R.id.tv_settlement})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;

            case R.id.tv_settlement:
                // Settlement gathers the ids of the ticked rows and clears the selection list
                // before passing them on; with none ticked, a toast asks the user to pick products
                // instead.
                List<String> listid = new ArrayList<>();
                for (int i = 0; i < mselectedlist.size(); i++) {
                    MyCatInfoData mMyCatInfoData = mselectedlist.get(i);
                    listid.add(mMyCatInfoData.getId());

                }
                if (listid.size() > 0) {
                    mselectedlist.clear();
                    sureordermuti(listid);

                } else {
                    ToastUtils.showToast(getContext(), getString(R.string.pleaseselectpro));

                }

                break;

        }
    }
}
