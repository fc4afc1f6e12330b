/*
 * Store introduction screen: it reads the title and store id from its arguments, asks the
 * presenter for the store's introduction and fills in the logo, name, rating stars, remark, main
 * sales and address from the result. initUI sets the title and initData starts the request;
 * queryShopIntroduct is the callback that renders the data.
 */
package com.sky.app;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sky.app.base.BaseMvpFragment;
import com.sky.app.presenter.StoreIntroductPresenter;
import com.sky.app.util.ImageLoaderUtils;
import com.sky.app.view.StoreIntroductView;
import com.sky.information.entity.StoreIntroductData;

public class StoreIntroductFragment extends BaseMvpFragment<StoreIntroductView, StoreIntroductPresenter> implements StoreIntroductView {

    @BindView(R.id.btn_back)
    ImageButton btnBack;
    @BindView(R.id.tv_mtitle)
    TextView tvMtitle;
    @BindView(R.id.btn_collection)
    ImageButton btnCollection;
    @BindView(R.id.btn_share)
    ImageButton btnShare;
    @BindView(R.id.storehead)
    ImageView storehead;
    @BindView(R.id.tv_storename)
    TextView tvStorename;
    @BindView(R.id.sel)
    TextView sel;
    @BindView(R.id.star)
    LinearLayout star;
    @BindView(R.id.mainsal)
    TextView mainsal;
    @BindView(R.id.location)
    TextView location;
    @BindView(R.id.linearLayout)
    LinearLayout linearLayout;
    /**
     * Set by newInstance, but initUI and initData read them again from the arguments, which also
     * survive recreation of the fragment.
     */
    private String mtitle;
    private String storeId;

    public static StoreIntroductFragment newInstance(String mtitle, String id) {
        Bundle args = new Bundle();
        StoreIntroductFragment fragment = new StoreIntroductFragment();
        fragment.mtitle = mtitle;
        fragment.storeId = id;
        args.putString("mtitle", mtitle);
        args.putString("storeId", id);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getRootViewId() {
        return R.layout.layout_introduct;
    }

    @Override
    public void initUI() {
        // Relies on the arguments set by newInstance; a fragment created any other way has none.
        mtitle = getArguments().getString("mtitle");
        tvMtitle.setText(mtitle);
    }

    @Override
    public void initData() {
        storeId = getArguments().getString("storeId");
        Log.e("storeId", "storeId:" + storeId);
        getPresenter().queryShopIntroduct(storeId);
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {

    }

    @Override
    public StoreIntroductPresenter createPresenter() {
        return new StoreIntroductPresenter(getApp());
    }

    @Override
    public void queryShopIntroduct(StoreIntroductData introductData) {

        // The logo is loaded with 5 passed as the corner value.
        ImageLoaderUtils.displaycornor(getContext(), storehead, introductData.getStoreLogo(), 5);
        tvStorename.setText(introductData.getStoreName());
        // One star view per credit level, appended to whatever the container already holds: a
        // level of 3 adds three stars, and 0 or less adds none.
        for (int i = 0; i < introductData.getCreditLevel(); i++) {
            star.addView(addView1());
        }
        sel.setText(introductData.getRemark());
        mainsal.setText(introductData.getMainSale());
        location.setText(introductData.getAddress());
    }

    /**
     * Inflated without a parent, so the root layout attributes in layout_star are not applied;
     * explicit wrap-content parameters are set instead.
     */
    private View addView1() {
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_star, null);
        view.setLayoutParams(lp);
        return view;
    }

    @OnClick({R.id.btn_back, R.id.btn_share, R.id.btn_collection})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_share:
                break;
            case R.id.btn_collection:
                break;
        }
    }
}
