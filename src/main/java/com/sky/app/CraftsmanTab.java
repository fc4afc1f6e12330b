/*
 * The craftsman home tab: an auto-scrolling advert banner above six entry buttons, two of them set
 * by the stored user's state. initUI binds the banner to listBanner, and initData asks the
 * presenter for adverts, which arrive in querycraftsadv and refill that same list. showstatiu
 * reads the saved user to set the signed badge and the fifth button; it runs at start-up, on each
 * MessageNotice and so after a craftsman registration. Sign-in and the craftsman centre need a
 * logged-in user and otherwise open the login screen.
 */
package com.sky.app;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.sky.app.base.BaseMvpFragmentNoStyle;
import com.sky.app.base.MyApp;
import com.sky.app.base.UrlConfig;
import com.sky.app.presenter.CraftsmanNewPresenter;
import com.sky.app.response.CartfadvData;
import com.sky.app.util.ImageLoaderUtils;
import com.sky.app.util.SharedPreferenceutil;
import com.sky.app.view.CraftsmanNewView;
import com.sky.app.widget.ToastUtils;
import com.sky.information.entity.MessageNotice;
import com.sky.information.entity.UserInfo;
import com.sky.information.entity.UserInfoSeriable;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class CraftsmanTab extends BaseMvpFragmentNoStyle<CraftsmanNewView, CraftsmanNewPresenter> implements CraftsmanNewView {

    @BindView(R.id.btoom_lay)
    LinearLayout btoom_lay;


    @BindView(R.id.btn_01)
    RelativeLayout btn01;
    @BindView(R.id.btn_02)
    RelativeLayout btn02;
    @BindView(R.id.btn_03)
    RelativeLayout btn03;
    @BindView(R.id.btn_04)
    RelativeLayout btn04;
    @BindView(R.id.btn_05)
    RelativeLayout btn05;
    @BindView(R.id.btn_06)
    RelativeLayout btn06;
    @BindView(R.id.tab5name)
    TextView tab5name;
    @BindView(R.id.tab5desc)
    TextView tab5desc;
    @BindView(R.id.convenientBanner)
    ConvenientBanner convenientBanner;
    /**
     * The banner keeps a reference to this list instance, so querycraftsadv must change it in
     * place rather than replace it, or the banner would keep showing the old pages.
     */
    List<CartfadvData> listBanner;

    public static CraftsmanTab newInstance() {
        CraftsmanTab fragment = new CraftsmanTab();
        return fragment;
    }

    @BindView(R.id.signed)
    ImageView signed;

    /**
     * Rebuilds the badge and fifth button from the saved user each time a MessageNotice arrives,
     * such as the one sent after a craftsman registration.
     */
    @Subscribe
    public void onEvent(MessageNotice msg) {
        showstatiu();
    }

    @Override
    public int getRootViewId() {
        return R.layout.layout_layouttab;
    }

    @Override
    public void initUI() {
        // Registered here and unregistered in onDestroy, so notices are received for the
        // fragment's whole lifetime.
        registerEvent(this);

        listBanner = new ArrayList<>();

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
                }, listBanner)
                .setPageIndicator(new int[]{R.mipmap.ic_dot_normal, R.mipmap.ic_dot_pressed})
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                .setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        // position is a banner page index, and it matches listBanner because the
                        // banner was built over this same list.
                        CartfadvData banner = listBanner.get(position);
                        if (SharedPreferenceutil.getiflogioned()) {
                            UserInfo mUserInfo = UserInfoSeriable.getInstance().getmUserInfo();
                            if (mUserInfo != null)
                                userId = mUserInfo.getUserId();
                        }
                        // The URL joins the advert owner's id with the viewer's id. When no user
                        // is logged in, the userId field keeps whatever it held before.
                        startWeb(UrlConfig.designer_share + banner.getUserId() + "&userId=" + userId);
                    }
                });

        // Starts the first rotation at 6000 ms; onResume later restarts it at 4000 ms if it has
        // stopped.
        if (!convenientBanner.isTurning()) {
            convenientBanner.startTurning(6000);
        }
        showstatiu();
    }

    /**
     * Does nothing unless a user is logged in and stored; otherwise the badge and button keep
     * their layout defaults.
     */
    private void showstatiu() {
        if (SharedPreferenceutil.getiflogioned()) {
            UserInfo mUserInfo = UserInfoSeriable.getInstance().getmUserInfo();
            if (mUserInfo != null) {
                if (mUserInfo.getIsSign() == 0)
                    signed.setVisibility(View.GONE);
                else
                    signed.setVisibility(View.VISIBLE);

                int isstore = mUserInfo.getIsStore();
                // isStore 1, 2 or 4 hides the fifth button, 3 (the value set after registration)
                // shows the craftsman-centre texts, and any other value shows the register texts.
                if (isstore == 1 || isstore == 2 || isstore == 4) {
                    btn05.setVisibility(View.GONE);
                } else {
                    if (isstore == 3) {
                        btn05.setVisibility(View.VISIBLE);
                        tab5name.setText(getString(R.string.craft_tab5car));
                        tab5desc.setText(getString(R.string.craft_tab5ccar));
                    } else {
                        btn05.setVisibility(View.VISIBLE);
                        tab5name.setText(getString(R.string.craft_tab5));
                        tab5desc.setText(getString(R.string.craft_tab5c));
                    }
                }
            }

        }
    }

    /**
     * Set only by a banner click while a user is logged in; read when the advert URL is built.
     */
    String userId;

    @Override
    public void initData() {
        getPresenter().querycarftadv();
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
        dismissLoadingDialog();
    }

    @Override
    public void querycraftsadv(List<CartfadvData> mCartfadvData) {
        Log.e("querycarftadv:", "==----=" + JSON.toJSONString(mCartfadvData));
        // Refills the list the banner already holds and then notifies it, so the banner picks up
        // the new pages.
        listBanner.clear();
        listBanner.addAll(mCartfadvData);
        if (convenientBanner != null)
            convenientBanner.notifyDataSetChanged();
        Log.e("querycarftadv:", "==----=" + convenientBanner.getChildCount());
    }

    /**
     * Called after a successful sign-in request. It updates the badge and also saves IsSign 1 on
     * the stored user, so later showstatiu calls and the sign button see the day as signed without
     * a new request.
     */
    @Override
    public void sign(String sign) {
        setSigndialog("1");
        signed.setVisibility(View.VISIBLE);
        UserInfoSeriable.getInstance().getmUserInfo().setIsSign(1);
        UserInfoSeriable.SaveShareUSERObject();
    }

    @Override
    public CraftsmanNewPresenter createPresenter() {
        return new CraftsmanNewPresenter(getApp());
    }


    @OnClick({R.id.btn_01, R.id.btn_02, R.id.btn_03, R.id.btn_04, R.id.btn_05, R.id.btn_06})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_01://成为师傅
                startcraftsman();
                break;
            case R.id.btn_02://雇佣
                startemploy();
                break;
            case R.id.btn_03://查找材料
                startcraftfind();
                break;
            // Already signed (IsSign 1) only shows a toast; otherwise the user's id goes to the
            // presenter; logged-out users are sent to login.
            case R.id.btn_04://签到
                if (SharedPreferenceutil.getiflogioned()) {
                    UserInfo mUserInfo = UserInfoSeriable.getInstance().getmUserInfo();
                    if (mUserInfo != null) {
                        if (mUserInfo.getIsSign() == 1) {//已签到
                            ToastUtils.showToast(getContext(), getString(R.string.signed));
                        } else
                            getPresenter().sign(mUserInfo.getUserId());
                    }
                } else startLogins(true);
                break;
            case R.id.btn_05://师傅中心
                if (SharedPreferenceutil.getiflogioned()) {
                    UserInfo mUserInfo = UserInfoSeriable.getInstance().getmUserInfo();
                    if (mUserInfo != null) {
                        int isstore = mUserInfo.getIsStore();
                        // Mirrors showstatiu: 1, 2 or 4 hide the bottom layout, 3 opens management
                        // of an existing craftsman, and any other value opens registration.
                        if (isstore == 1 || isstore == 2 || isstore == 4) {
                            btoom_lay.setVisibility(View.GONE);
                        } else {
                            if (isstore == 3)
                                managecrafts();
                            else registrercrafts();
                        }


                    }
                } else startLogins(true);
                break;
            case R.id.btn_06:
                startcraftkefu();
                break;
        }
    }


    /**
     * Restarts rotation after onPause stopped it; the null check covers a resume before the views
     * are bound.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (convenientBanner != null)
            if (!convenientBanner.isTurning())
                convenientBanner.startTurning(4000);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (convenientBanner != null)
            convenientBanner.stopTurning();
    }

    /**
     * Banner page holder: initView finds and crops the image view once, and updateUI loads each
     * advert's picture into it.
     */
    public class ImageHolder extends Holder<CartfadvData> {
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
        public void updateUI(CartfadvData data) {
            ImageLoaderUtils.displaySmallPhoto(MyApp.getInstance(), iv, data.getUserPic());
        }
    }

    /**
     * Pairs with registerEvent in initUI.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterEvent(this);
    }
}
