/*
 * Shows an auto-turning image banner above a two-column grid of craftsman categories, and puts a
 * fragment for the chosen category's profession id into lin_fragment. initData asks
 * CraftsmanPresenter for banners and categories. querycraftsman fills the grid, checks the first
 * entry and shows its fragment through creatpoi. A tap on a category goes through the same
 * creatpoi, which picks GambleCompanyFragment when the name contains "公司" and GambleWorkerFragment
 * otherwise. Requests show and hide the base loading dialog.
 */
package com.sky.app.function;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.sky.app.GambleCompanyFragment;
import com.sky.app.GambleWorkerFragment;
import com.sky.app.R;
import com.sky.app.adapter.CraftsmanAdapter;
import com.sky.app.adapter.RvListener;
import com.sky.app.base.BaseMvpFragment;
import com.sky.app.base.MyApp;
import com.sky.app.presenter.CraftsmanPresenter;
import com.sky.app.response.Company;
import com.sky.app.response.CraftsmanDatail;
import com.sky.app.util.ImageLoaderUtils;
import com.sky.app.view.CraftsmanView;
import com.sky.app.widget.SpaceItemNormal;
import com.sky.information.entity.CraftsmanData;
import com.sky.information.entity.HomeBannerData;
import com.sky.information.entity.LocationSeriable;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements CraftsmanView, so CraftsmanPresenter can deliver banner and category lists to
 * querybanner and querycraftsman.
 */
public class GambleActivity extends BaseMvpFragment<CraftsmanView, CraftsmanPresenter> implements CraftsmanView {
    @BindView(R.id.rv_list)
    RecyclerView mRecyclerView;
    Context mContext;

    CraftsmanAdapter mLeftAdapter;
    @BindView(R.id.convenientBanner)
    ConvenientBanner convenientBanner;
    /**
     * The list handed to the banner in initUI; querybanner refills it in place.
     */
    List<HomeBannerData> listBanner;

    int professionId = 0;
    double curLongitude = 0;
    double curLatitude = 0;

    int pageIndex = 0;
    int pageSize = 20;

    String userId = "";
    private int selectedpoi;

    @BindView(R.id.lin_fragment)
    FrameLayout lin_fragment;
    private View emptyview;

    public static GambleActivity newInstance() {
        Bundle args = new Bundle();
        GambleActivity fragment = new GambleActivity();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getRootViewId() {
        return R.layout.layout_function_gamble;
    }

    @Override
    public void initUI() {
        listBanner = new ArrayList<>();
        curLongitude = LocationSeriable.getInstance().getLng();
        curLatitude = LocationSeriable.getInstance().getLat();
        mRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        mRecyclerView.addItemDecoration(new SpaceItemNormal(15));
        // A tap on a grid cell goes to creatpoi, which both checks the cell and swaps the fragment
        // below the grid.
        mLeftAdapter = new CraftsmanAdapter(R.id.out_rec, new RvListener() {
            @Override
            public void onItemClick(int position) {
                creatpoi(position);
            }
        }, getContext());
        mRecyclerView.setAdapter(mLeftAdapter);
        convenientBanner.setPages(new CBViewHolderCreator() {
            @Override
            public com.bigkoo.convenientbanner.holder.Holder createHolder(View itemView) {
                return new ImageHolder(itemView);
            }

            @Override
            public int getLayoutId() {
                return R.layout.layout_banner_view;
            }
        }, listBanner).setPageIndicator(new int[]{R.mipmap.ic_dot_normal, R.mipmap.ic_dot_pressed})
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                .setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        // Type 0 opens the store by its id, type 1 opens the link in a web page,
                        // and other types are ignored.
                        HomeBannerData banner = listBanner.get(position);
                        if (banner.getType() == 0) {
                            startShopDetail(null, null, null, banner.getStoreId());
                        } else if (banner.getType() == 1) {
                            startWeb(banner.getLinkUrl());
                        }
                    }
                });
        //开始自动翻页
        if (!convenientBanner.isTurning()) {
            // Starts at a 6000 ms interval unless the banner is already turning; onResume restarts
            // it at 4000 ms after a pause.
            convenientBanner.startTurning(6000);
        }
    }

    /**
     * Marks the cell as checked, then chooses the fragment by name. A category whose name contains
     * "公司" gets GambleCompanyFragment and any other gets GambleWorkerFragment, each built from the
     * category's profession id.
     */
    private void creatpoi(int position) {
        mLeftAdapter.setCheckedPosition(position);
        CraftsmanData mdata = mLeftAdapter.getItem(position);
        if (mdata.getName().contains("公司")) {
            FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager()
                    .beginTransaction();
            // replace, so each call swaps the fragment in lin_fragment for the new one. This goes
            // through the activity's fragment manager, not the child manager.
            fragmentTransaction.replace(R.id.lin_fragment, GambleCompanyFragment.newInstance(mdata.getProfessionId()));
            fragmentTransaction.commit();
        } else {
            FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager()
                    .beginTransaction();
            fragmentTransaction.replace(R.id.lin_fragment, GambleWorkerFragment.newInstance(mdata.getProfessionId()));
            fragmentTransaction.commit();
        }
    }

    @Override
    public void initData() {
        // Runs again on each btn_refer tap, and the category reply resets the grid to its first
        // entry.
        getPresenter().banner("6");
        getPresenter().queryCraftsman(3);
    }


    @NonNull
    @Override
    public CraftsmanPresenter createPresenter() {
        return new CraftsmanPresenter(getApp());
    }

    @Override
    public void onResume() {
        super.onResume();
        //开始自动翻页
        if (convenientBanner != null && !convenientBanner.isTurning()) {
            convenientBanner.startTurning(4000);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        //停止翻页
        if (convenientBanner != null) {
            // Turning stays stopped while the screen is paused and starts again in onResume.
            convenientBanner.stopTurning();
        }
    }

    @Override
    public void showProgress() {
        // Uses the base class's loading dialog. onCompleted and onError both dismiss it, so a
        // failed request leaves the screen as it was.
        showLoadingDialog();
    }

    @Override
    public void onCompleted() {
        dismissLoadingDialog();

    }

    @Override
    public void onError(Throwable e) {
        dismissLoadingDialog();
    }

    @OnClick({R.id.btn_back, R.id.btn_search, R.id.btn_refer})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_search:
                startsearch();
                break;
            case R.id.btn_refer:
                initData();
                break;
        }
    }

    @Override
    public void querybanner(List<HomeBannerData> bannerdata) {
        // Replaces the banner entries in place, keeping the list handed to setPages.
        listBanner.clear();
        listBanner.addAll(bannerdata);
        convenientBanner.notifyDataSetChanged();
    }

    @Override
    public void querycraftsman(List<CraftsmanData> list) {
        // A null or empty list leaves the grid and the shown fragment unchanged. Otherwise the new
        // list replaces the old one and the first category's fragment is shown.
        if (list != null && list.size() > 0) {
            mLeftAdapter.setNewData(list);
            mLeftAdapter.setCheckedPosition(0);
            creatpoi(0);
        }
    }

    @Override
    public void querycraftsmandatail(List<CraftsmanDatail.DataBean> list) {

    }

    @Override
    public void querycraftsmandatailmore(List<CraftsmanDatail.DataBean> list) {

    }

    @Override
    public void quercompany(List<Company.DataBean> list) {

    }

    @Override
    public void quercompanymore(List<Company.DataBean> list) {

    }

    /**
     * Holder for one banner page: it finds the ImageView once and loads each entry's image URL on
     * every bind.
     */
    public class ImageHolder extends Holder<HomeBannerData> {

        private ImageView iv;

        public ImageHolder(View itemView) {
            super(itemView);
        }

        @Override
        protected void initView(View itemView) {
            iv = (ImageView) itemView.findViewById(R.id.ivPost);
            iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }

        @Override
        public void updateUI(HomeBannerData data) {
            ImageLoaderUtils.displaySmallPhoto(MyApp.getInstance(), iv, data.getImgUrl());
        }
    }
}
