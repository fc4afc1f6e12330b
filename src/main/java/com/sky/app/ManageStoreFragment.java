/*
 * Hosts the store management screen: a collapsing header with a top picture, above a two-tab pager
 * holding the store info page and the product editing page. initUI creates the empty tab lists and
 * the adapter. initData then fills them and asks the presenter for both the base store info and
 * the full shop info. The full shop info is kept in mdatalist, which sharing depends on. Picking a
 * new top picture sends it to the presenter and shows it on screen once the update succeeds.
 */
package com.sky.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.sky.app.adapter.ReloadViewPagerAdapter;
import com.sky.app.base.BaseMvpFragment;
import com.sky.app.base.UrlConfig;
import com.sky.app.presenter.ManageStorePresenter;
import com.sky.app.util.Constant;
import com.sky.app.util.FileUtil;
import com.sky.app.util.ImageLoaderUtils;
import com.sky.app.view.ManageStoreView;
import com.sky.app.widget.ToastUtils;
import com.sky.information.entity.CityDataOne;
import com.sky.information.entity.DecoratData;
import com.sky.information.entity.StoreBaseInfoData;
import com.sky.information.entity.StoreInfosData;
import com.sky.information.entity.UserInfo;
import com.sky.information.entity.UserInfoSeriable;

import java.util.ArrayList;
import java.util.List;

public class ManageStoreFragment extends BaseMvpFragment<ManageStoreView,ManageStorePresenter>implements ManageStoreView{
    @BindView(R.id.root_layout)
    CoordinatorLayout rootLayout;
    @BindView(R.id.btn_back)
    ImageButton btnBack;
    @BindView(R.id.btn_share)
    ImageButton btnShare;
    @BindView(R.id.tv_mtitle)
    TextView tvMtitle;
    @BindView(R.id.img_top)
    ImageView imgTop;
    @BindView(R.id.add_toppic)
    ImageView add_toppic;
    @BindView(R.id.scrollview)
    CollapsingToolbarLayout scrollview;

    @BindView(R.id.tabs)
    TabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    private ReloadViewPagerAdapter viewPagerFragmentAdapter;
    private List<Fragment>fragmentlist;
    private List<CharSequence>titlelist;
    /**
     * Tab titles; their order decides which page each tab gets in initData.
     */
    String[] tips = {"店铺简介", "编辑商品"};
    public static ManageStoreFragment newInstance() {
        Bundle args = new Bundle();
        ManageStoreFragment fragment = new ManageStoreFragment();
        fragment.setArguments(args);
        return fragment;
    }
    private String storeId,userid;
    @Override
    public int getRootViewId() {
        return R.layout.layout_manage;
    }

    @Override
    public void initUI() {
        UserInfo mUserInfo = UserInfoSeriable.getInstance().getmUserInfo();
        storeId =mUserInfo.getStoreId();
        userid =mUserInfo.getUserId();
        fragmentlist=new ArrayList<>();
        titlelist=new ArrayList<>();
        tvMtitle.setText(getString(R.string.managemystore));
       // The adapter is built over the still-empty lists, so the pager and tabs can be wired now
       // and filled later in initData.
       viewPagerFragmentAdapter=new ReloadViewPagerAdapter(getChildFragmentManager(),fragmentlist,titlelist);
        viewPager.setAdapter(viewPagerFragmentAdapter);
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public void initData() {
        // Index 0 gets the store info page and every other index gets the product edit page. With
        // the two titles, this yields the info tab followed by the edit tab.
        for (int i = 0; i < tips.length; i++) {
            if (i==0){
                fragmentlist.add(ManageStoreInfo.newInstance());
            }else {
                fragmentlist.add(ManageStoreEditProd.newInstance());
            }
           titlelist.add(tips[i]);
        }
        // Guarded because the adapter exists only after initUI. The filled lists are passed again
        // before notifying, so the pager picks up the new pages.
        if (viewPagerFragmentAdapter!=null) {
            viewPagerFragmentAdapter.setListTitle(titlelist);
            viewPagerFragmentAdapter.setListData(fragmentlist);
            viewPagerFragmentAdapter.notifyDataSetChanged();
        }
        // These are two separate requests, and each reply loads imgTop, so whichever arrives last
        // decides the picture shown.
        getPresenter().querybasestoreInfo(storeId);
        getPresenter().queryShopInfo(storeId,userid);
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
        ToastUtils.showToast(getActivity(),e.getMessage());
    }
    StoreInfosData mdatalist;
    private String mtitle;
    private String img;
    private String location;
    @Override
    public void queryShopInfo(StoreInfosData mdatalist) {
        // A null reply keeps the previous data. Until a non-null reply arrives, the share button
        // only shows a wait message.
        if (mdatalist!=null) {
            this.mdatalist=mdatalist;
            ImageLoaderUtils.display(getContext(), imgTop,mdatalist.getStoreBestImage());
            location=mdatalist.getLocation();
        }
    }
    @Override
    public void queryShopInfoBase(StoreBaseInfoData mStoreBaseInfoData) {
        if (mStoreBaseInfoData!=null) {
            ImageLoaderUtils.displayongriy(getContext(), imgTop,mStoreBaseInfoData.getStoreBestImage());
        }
    }
    /**
     * Crop output path of the last picked top picture; it is shown on imgTop once
     * updatedatesuccess reports the update.
     */
    String topimg;
    @Override
    public void updatedatesuccess() {
        ToastUtils.showToast(getActivity(),getString(R.string.updatestoresuccess));
        ImageLoaderUtils.displayonfill(getContext(),imgTop,topimg);
    }

    @Override
    public void querycity(List<CityDataOne> citylist) {

    }

    @Override
    public void querdecorat(List<DecoratData> mdatalist) {

    }

    @NonNull
    @Override
    public ManageStorePresenter createPresenter() {
        return new ManageStorePresenter(getApp());
    }
    @OnClick({R.id.btn_back, R.id.btn_share,R.id.add_toppic})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.add_toppic:
                // Picks a single image from the gallery or camera, cropped freely from a 16:9
                // starting ratio and then compressed. The pick comes back in onActivityResult
                // under CHOOSE_REQUEST.
                PictureSelector.create(this)
                        .openGallery(PictureMimeType.ofImage())
                        .theme(R.style.picture_white_style)
                        .maxSelectNum(1)
                        .imageSpanCount(3)
                        .selectionMode(PictureConfig.SINGLE)
                        .previewImage(true)
                        .isCamera(true)
                        .isZoomAnim(true)
                        .sizeMultiplier(0.5f)
                        .setOutputCameraPath(Constant.getimgpath())
                        .enableCrop(true)
                        .compress(true)
                        .compressMode(PictureConfig.SYSTEM_COMPRESS_MODE)
                        .glideOverride(160, 160)
                        .withAspectRatio(16, 9)
                        .freeStyleCropEnabled(true)
                        .circleDimmedLayer(false)
                        .showCropFrame(true)
                        .showCropGrid(true)
                        .openClickSound(false)
                        .previewEggs(true)
                        .cropCompressQuality(90)
                        .rotateEnabled(true)
                        .scaleEnabled(true)
                        .forResult(PictureConfig.CHOOSE_REQUEST);
                break;
            case R.id.btn_share:
                // Sharing needs the store name, id, sale text and logo from mdatalist, so it is
                // blocked until queryShopInfo has stored that data.
                if (mdatalist!=null){
                    showShare();
                }else {
                    ToastUtils.showToast(getActivity(),getString(R.string.wait));
                }

                break;
        }
    }
    /**
     * Builds the share sheet from mdatalist; the title link and the content link are the same
     * store share address followed by the store id.
     */
    private void showShare() {
        OnekeyShare oks = new OnekeyShare();
        // 关闭sso授权
        oks.disableSSOWhenAuthorize();
        // title标题，微信、QQ和QQ空间等平台使用
        oks.setTitle(mdatalist.getStoreName());
        oks.setTitleUrl(UrlConfig.store_share+mdatalist.getStoreId()); // 点击分享内容跳转的链接
        oks.setText(mdatalist.getMainSale()); //商品内容
        oks.setImageUrl(mdatalist.getStoreLogo());//店铺图标
        oks.setUrl(UrlConfig.store_share+mdatalist.getStoreId()); //分享内容跳转的链接
        oks.setSite(getString(R.string.app_name));
        oks.setComment("");

        // 启动分享GUI
        oks.show(getActivity());
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful picks are handled; a cancelled picker returns a different result code
        // and is ignored.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:  //调用相册返回
                    List<LocalMedia> selectPaths = PictureSelector.obtainMultipleResult(data);
                    // The cut path is used because cropping is enabled above. The image is
                    // converted by FileUtil.getImgStr and sent with storeId as the only non-null
                    // fields, with every other store field passed as null.
                    if (selectPaths.size()>0){
                         topimg=selectPaths.get(0).getCutPath();
                        getPresenter().updatestoreinfo(storeId,null, null, null, null,FileUtil.getImgStr(topimg), null, null, null,null, null,null,null,null);
                    }
                    break;
            }
        }
    }
}
