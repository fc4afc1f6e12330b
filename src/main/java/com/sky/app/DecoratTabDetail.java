/*
 * Shows one decoration market: a header with its name and distance, an auto-turning image banner,
 * a list of shop types, and a container that holds the shop list for the checked type. The
 * market's id, title, distance, image and coordinates reach it through newInstance and the
 * arguments bundle. initUI builds the views and asks for the types, and initData asks for the
 * banner. When the types arrive, the first one is checked and its DecoratTabShopFragment fills the
 * container, and a tap on another type swaps it. The header tabs open the boutique-shop screen,
 * two activities carrying the id and title, or a guide dialog with the coordinates.
 */
package com.sky.app;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.sky.app.adapter.DecoratTypeAdapter;
import com.sky.app.adapter.RvListener;
import com.sky.app.base.BaseMvpFragment;
import com.sky.app.base.MyApp;
import com.sky.app.presenter.DecoratTabDetailPresenter;
import com.sky.app.util.ImageLoaderUtils;
import com.sky.app.view.DecoratDetailTypeView;
import com.sky.app.widget.SpaceItemColor;
import com.sky.information.entity.DecoratDetailType;
import com.sky.information.entity.HomeBannerData;
import com.sky.information.entity.ShopData;

import java.util.ArrayList;
import java.util.List;

public class DecoratTabDetail extends BaseMvpFragment<DecoratDetailTypeView, DecoratTabDetailPresenter> implements DecoratDetailTypeView {

    @BindView(R.id.btn_back)
    ImageButton btnBack;
    @BindView(R.id.btn_search)
    ImageButton btnSearch;
    @BindView(R.id.tv_mtitle)
    TextView tvMtitle;
    @BindView(R.id.out_rec)
    RecyclerView mRecyclerView;
    @BindView(R.id.secorat_name)
    TextView secoratName;
    @BindView(R.id.secorat_dis)
    TextView secoratDis;
    @BindView(R.id.guid)
    LinearLayout guid;
    @BindView(R.id.hometab21)
    LinearLayout hometab21;
    @BindView(R.id.hometab22)
    LinearLayout hometab22;
    @BindView(R.id.hometab23)
    LinearLayout hometab23;
    @BindView(R.id.convenientBanner)
    ConvenientBanner convenientBanner;
    @BindView(R.id.lin_fragment)
    FrameLayout linFragment;

    /**
     * Given to the adapter at construction; querdecorattype later passes new rows through
     * setNewData.
     */
    List<DecoratDetailType> mdatalist;
    /**
     * The same list object the banner gets in setPages; bannerlist refills it in place, so it must
     * not be reassigned after initUI.
     */
    List<HomeBannerData> listBanner;
    DecoratTypeAdapter mAdapter;

    /**
     * distance is shown as-is with " Km" appended; decorateId keys every presenter query and the
     * child fragments.
     */
    private String mtitle, decorateId, distance, img_top;
    /**
     * Market coordinates, passed to the boutique-shop screen and to the guide dialog.
     */
    private double lat, lon;
    private List<Fragment> listData;


    /**
     * All values are kept in fields and in the arguments bundle, so they survive recreation.
     */
    public static DecoratTabDetail newInstance(String mtitle, String decorateId, String distance, String img_top, double lat, double lon) {
        Bundle args = new Bundle();
        DecoratTabDetail fragment = new DecoratTabDetail();
        fragment.mtitle = mtitle;
        fragment.decorateId = decorateId;
        fragment.distance = distance;
        fragment.img_top = img_top;
        fragment.lat = lat;
        fragment.lon = lon;
        args.putString("mtitle", mtitle);
        args.putString("decorateId", decorateId);
        args.putString("distance", distance);
        args.putString("img_top", img_top);
        args.putDouble("lat", lat);
        args.putDouble("lon", lon);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Fields change only when the bundle holds decorateId; otherwise the values from newInstance
     * stay, and a missing double reads as 0.0.
     */
    private void readArgs() {
        Bundle args = getArguments();
        if (args != null && args.containsKey("decorateId")) {
            mtitle = args.getString("mtitle");
            decorateId = args.getString("decorateId");
            distance = args.getString("distance");
            img_top = args.getString("img_top");
            lat = args.getDouble("lat");
            lon = args.getDouble("lon");
        }
    }

    @Override
    public int getRootViewId() {
        return R.layout.layout_decoratdetail;
    }

    @Override
    public void initUI() {
        // Must run first, since the title, distance text and the type query all use the fields it
        // restores.
        readArgs();
        listBanner = new ArrayList<>();
        mdatalist = new ArrayList<>();
        tvMtitle.setText("" + mtitle);
        secoratName.setText("" + mtitle);
        // For example, a distance of "3.2" shows "3.2 Km", and a null distance shows "null Km".
        secoratDis.setText(distance + " Km");
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.addItemDecoration(new SpaceItemColor(2.0f));
        // Row taps go through creatpoi, which checks the row and swaps in its shop list.
        mAdapter = new DecoratTypeAdapter(getContext(), mdatalist, new RvListener() {
            @Override
            public void onItemClick(int position) {
                creatpoi(position);

            }
        });
        mAdapter.openLoadAnimation(1365);
        mRecyclerView.setAdapter(mAdapter);
        // Types are asked for here, and the banner from initData.
        getPresenter().queryDecorattype(decorateId);

        // The banner is bound to listBanner while it is still empty; bannerlist fills it later.
        convenientBanner.setPages(
                new CBViewHolderCreator() {
                    @Override
                    public Holder createHolder(View itemView) {
                        return new ImageHolder(itemView);
                    }

                    @Override
                    public int getLayoutId() {
                        return R.layout.layout_banner_view;
                    }
                }, listBanner);
        convenientBanner.setPageIndicator(new int[]{R.mipmap.ic_dot_normal, R.mipmap.ic_dot_pressed});
        //设置指示器的方向
        convenientBanner.setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
        convenientBanner.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Type 0 opens a shop detail by store id alone, type 1 opens the link URL in a web
                // page, and any other type does nothing.
                HomeBannerData banner = listBanner.get(position);
                if (banner.getType() == 0) {
                    startShopDetail(null, null, null, banner.getStoreId());
                } else if (banner.getType() == 1) {
                    startWeb(banner.getLinkUrl());
                }
            }
        });
        // Turns every 6000 ms at first. After a pause, where turning stops, onResume restarts it
        // at 4000 ms.
        if (!convenientBanner.isTurning()) {
            convenientBanner.startTurning(6000);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (convenientBanner != null && !convenientBanner.isTurning()) {
            convenientBanner.startTurning(4000);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (convenientBanner != null) {
            convenientBanner.stopTurning();
        }
    }

    /**
     * Marks the type as checked, then puts that type's shop fragment in the container, replacing
     * any earlier one.
     */
    private void creatpoi(int position) {
        // The row is marked before the fragment swap, so the list's checked state matches the
        // shown shops.
        mAdapter.setCheckedPosition(position);
        // The child fragment manager is used, not the activity's manager.
        final FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
        // The position must be a valid adapter index; the new fragment gets the market id and that
        // type's store type.
        fragmentTransaction.replace(R.id.lin_fragment, DecoratTabShopFragment.newInstance(decorateId, mAdapter.getItem(position).getStoreType()));
        fragmentTransaction.commit();
    }

    @Override
    public void initData() {
        // Banner data arrives later through bannerlist.
        getPresenter().queryDebanner(decorateId);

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
    }

    @Override
    public DecoratTabDetailPresenter createPresenter() {
        return new DecoratTabDetailPresenter(getApp());
    }

    @Override
    public void querdecorattype(List<DecoratDetailType> mdatalist) {
        // A null or empty answer leaves the list and container as they are; a non-empty one
        // replaces the rows, tells the adapter no more pages follow, and selects the first type so
        // the container fills without a tap.
        if (mdatalist != null && mdatalist.size() > 0) {
            mAdapter.setNewData(mdatalist);
            mAdapter.loadMoreEnd(true);
            creatpoi(0);
        }
    }

    @Override
    public void bannerlist(List<HomeBannerData> mbannerlist) {
        // Cleared and refilled in place because the banner holds this same list object; a null
        // argument throws at addAll.
        listBanner.clear();
        listBanner.addAll(mbannerlist);
        //可见数据改变刷新
        convenientBanner.notifyDataSetChanged();
    }

    @Override
    public void BoutiqueShop(List<ShopData> mdatalist) {

    }

    @OnClick({R.id.btn_back, R.id.hometab21, R.id.hometab22, R.id.hometab23, R.id.guid})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.hometab21:
                // Opens the boutique-shop screen for this market with its coordinates.
                startBoutiqueShop(decorateId, lat, lon);
                break;
            case R.id.hometab22:

                // MarketPlanFragment is started as an activity, with the market id and title as
                // extras under "decorateId" and "mtitle".
                Intent mIntent = new Intent(getActivity(), MarketPlanFragment.class);
                Bundle mbundle = new Bundle();
                mbundle.putString("decorateId", decorateId);
                mbundle.putString("mtitle", mtitle);
                mIntent.putExtras(mbundle);
                startActivity(mIntent);
                break;
            case R.id.hometab23:

                // Same extras as the market-plan screen, sent to ExerciseActivity.
                Intent mIntent2 = new Intent(getActivity(), ExerciseActivity.class);
                Bundle mbundle2 = new Bundle();
                mbundle2.putString("decorateId", decorateId);
                mbundle2.putString("mtitle", mtitle);
                mIntent2.putExtras(mbundle2);
                startActivity(mIntent2);
                break;

            case R.id.guid:
                // The guide dialog gets the market's coordinates and name.
                updatedialog(lat, lon, mtitle);
                break;
        }
    }

    /**
     * Banner page holder: initView finds the image view and sets it to crop and fill, and updateUI
     * loads each banner's image URL into it.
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
            // Loads through the application context rather than the fragment.
            ImageLoaderUtils.displaySmallPhoto(MyApp.getInstance(), iv, data.getImgUrl());
        }

    }
}
