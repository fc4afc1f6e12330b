/*
 * Store detail screen: it shows a store's banner, name and two tabs (store home and all products),
 * and offers share, favourite, chat and call actions plus two buttons that pass the title and
 * store id on to other screens. newInstance records the title, image, location and store id, and
 * onCreate restores them from the arguments. initUI builds the tab adapter and asks the presenter
 * for store data; initData then fills the tabs. The StoreInfosData delivered to queryShopInfo is
 * kept in mdatalist and gates share, favourite, chat and call, which only show a wait message
 * until it arrives.
 */
package com.sky.app;

import android.content.Intent;
import android.net.Uri;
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
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.im.android.api.enums.ConversationType;
import cn.jpush.im.android.api.model.Conversation;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.chat.activity.ChatActivity;
import com.sky.app.adapter.ReloadViewPagerAdapter;
import com.sky.app.base.BaseMvpFragment;
import com.sky.app.base.UrlConfig;
import com.sky.app.presenter.StoreInfoPresenter;
import com.sky.app.util.ImageLoaderUtils;
import com.sky.app.util.SharedPreferenceutil;
import com.sky.app.view.StoreInfoView;
import com.sky.app.widget.ToastUtils;
import com.sky.information.entity.StoreInfosData;
import com.sky.information.entity.UserInfo;
import com.sky.information.entity.UserInfoSeriable;

import java.util.ArrayList;
import java.util.List;

public class StorInfoFragment extends BaseMvpFragment<StoreInfoView, StoreInfoPresenter> implements StoreInfoView {

    @BindView(R.id.btn_back)
    ImageButton btnBack;
    @BindView(R.id.tv_mtitle)
    TextView tvMtitle;
    @BindView(R.id.btn_collection)
    ImageButton btnCollection;
    @BindView(R.id.btn_share)
    ImageButton btnShare;
    @BindView(R.id.img_top)
    ImageView imgTop;
    @BindView(R.id.scrollview)
    CollapsingToolbarLayout scrollview;
    @BindView(R.id.tabs)
    TabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.bottom_lay)
    LinearLayout bottomLay;
    @BindView(R.id.hometag1)
    LinearLayout hometag1;
    @BindView(R.id.hometag2)
    LinearLayout hometag2;
    @BindView(R.id.hometag3)
    LinearLayout hometag3;
    @BindView(R.id.hometag4)
    LinearLayout hometag4;
    @BindView(R.id.root_layout)
    CoordinatorLayout rootLayout;
    /**
     * Initial values from newInstance; location is overwritten by queryShopInfo, but only tabs
     * created after that would see the new value.
     */
    private String mtitle;
    private String img;
    private String location;
    private String storeId;
    /**
     * Backing lists shared with viewPagerFragmentAdapter; initUI creates them empty and initData
     * appends to them, so initData depends on initUI having run first.
     */
    private List<Fragment> fragmentlist;
    private List<CharSequence> titlelist;
    private ReloadViewPagerAdapter viewPagerFragmentAdapter;
    /**
     * Tab titles; index 0 becomes the store home tab and every other index becomes the
     * all-products tab.
     */
    String[] tips = {"店铺首页", "全部商品"};
    /**
     * Set only by queryShopInfo with non-null data; null means the store has not loaded yet.
     */
    StoreInfosData mdatalist;

    /**
     * The values are kept in instance fields and in the Bundle passed to setArguments.
     */
    public static StorInfoFragment newInstance(String mtitle, String img, String location, String storeId) {
        Bundle args = new Bundle();
        StorInfoFragment fragment = new StorInfoFragment();
        fragment.mtitle = mtitle;
        fragment.img = img;
        fragment.location = location;
        fragment.storeId = storeId;
        args.putString("mtitle", mtitle);
        args.putString("img", img);
        args.putString("location", location);
        args.putString("storeId", storeId);
        // Arguments survive the system recreating the fragment, which the direct field assignments
        // above do not.
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reloads the fields from the arguments so that a recreated fragment, built through the
        // no-argument constructor, still has its store id.
        Bundle args = getArguments();
        if (args != null) {
            mtitle = args.getString("mtitle");
            img = args.getString("img");
            location = args.getString("location");
            storeId = args.getString("storeId");
        }
    }


    @Override
    public int getRootViewId() {
        return R.layout.layout_shopdetail;
    }

    @Override
    public void initUI() {
        fragmentlist = new ArrayList<>();
        titlelist = new ArrayList<>();
        tvMtitle.setText(mtitle);
        // Starts with the not-favourited icon and the passed image; queryShopInfo replaces both
        // once data arrives.
        btnCollection.setBackground(getResources().getDrawable(R.mipmap.collection));
        ImageLoaderUtils.display(getContext(), imgTop, img);
        viewPagerFragmentAdapter = new ReloadViewPagerAdapter(getChildFragmentManager(), fragmentlist, titlelist);
        viewPager.setAdapter(viewPagerFragmentAdapter);
        tabLayout.setupWithViewPager(viewPager);
        // A null user id is sent both for guests and when the login flag is set but no user info
        // is stored.
        String userId = null;
        if (SharedPreferenceutil.getiflogioned()) {
            UserInfo mUserInfo = UserInfoSeriable.getInstance().getmUserInfo();
            if (mUserInfo != null) {
                userId = mUserInfo.getUserId();
            }
        }
        getPresenter().queryShopInfo(storeId, userId);
    }

    @Override
    public void initData() {
        // Builds one child fragment per entry in tips, each given the same location and store id,
        // then hands the filled lists to the adapter and refreshes it.
        for (int i = 0; i < tips.length; i++) {
            if (i == 0) {
                fragmentlist.add(ShopDetailFragmentTag.newInstance(location, storeId));
            } else {
                fragmentlist.add(ShopDetailAllFragmentTag.newInstance(location, storeId));
            }
            titlelist.add(tips[i]);
        }
        if (viewPagerFragmentAdapter != null) {
            viewPagerFragmentAdapter.setListTitle(titlelist);
            viewPagerFragmentAdapter.setListData(fragmentlist);
            viewPagerFragmentAdapter.notifyDataSetChanged();
        }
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
        ToastUtils.showToast(getActivity(), e.getMessage());
    }

    @Override
    public void queryShopInfo(StoreInfosData mdatalist) {
        // A null result leaves the screen as initUI set it up. An iskeep of 1 means favourited;
        // any other value shows the plain icon.
        if (mdatalist != null) {
            this.mdatalist = mdatalist;
            ImageLoaderUtils.display(getContext(), imgTop, mdatalist.getStoreBestImage());
            location = mdatalist.getAddress();
            tvMtitle.setText(mdatalist.getStoreName());
            if (mdatalist.getIskeep() == 1) {
                btnCollection.setBackground(getResources().getDrawable(R.mipmap.collectioned));
            } else {
                btnCollection.setBackground(getResources().getDrawable(R.mipmap.collection));
            }
        }
    }

    @Override
    public void collectstatiu() {
        // Called after a successful favourite; the local iskeep is updated too, so the next tap on
        // the button sends a cancel instead.
        if (mdatalist != null) {
            mdatalist.setIskeep(1);
            btnCollection.setBackground(getResources().getDrawable(R.mipmap.collectioned));
        }

    }

    @Override
    public void cancelcollectstatiu() {
        // Mirror of collectstatiu: iskeep becomes 0, so the next tap sends docollect again.
        if (mdatalist != null) {
            mdatalist.setIskeep(0);
            btnCollection.setBackground(getResources().getDrawable(R.mipmap.collection));
        }
    }

    @Override
    @NonNull
    public StoreInfoPresenter createPresenter() {
        return new StoreInfoPresenter(getApp());
    }

    @OnClick({R.id.btn_back, R.id.btn_share, R.id.btn_collection, R.id.hometag1, R.id.hometag2, R.id.hometag3, R.id.hometag4})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_share:
                if (mdatalist != null) {
                    showShare();
                } else {
                    ToastUtils.showToast(getActivity(), getString(R.string.wait));
                }
                break;
            case R.id.btn_collection:
                // Favourite needs both the login flag and stored user info, otherwise login is
                // started. iskeep 0 sends docollect and any other value cancelcollect, both with
                // type 2 and this store id; for example iskeep 0, tap, collectstatiu sets 1, and
                // the next tap cancels.
                if (SharedPreferenceutil.getiflogioned()) {
                    UserInfo mUserInfo = UserInfoSeriable.getInstance().getmUserInfo();
                    if (mUserInfo == null) {
                        startLogins(true);
                    } else if (mdatalist != null) {
                        if (mdatalist.getIskeep() == 0) {
                            getPresenter().docollect(mUserInfo.getUserId(), "2", storeId);
                        } else {
                            getPresenter().cancelcollect(mUserInfo.getUserId(), "2", storeId);
                        }

                    } else {
                        ToastUtils.showToast(getActivity(), getString(R.string.wait));
                    }
                } else {
                    startLogins(true);
                }
                break;
            case R.id.hometag1:
                startclassifity(mtitle, storeId);
                break;
            case R.id.hometag2:
                startShopIntroduct(mtitle, storeId);
                break;
            case R.id.hometag3:
                if (SharedPreferenceutil.getiflogioned()) {
                    if (mdatalist != null) {
                        // The store's mobile number is used as the IM user name of the chat
                        // partner; concatenating with an empty string turns the value into text
                        // before the length check.
                        String target = "" + mdatalist.getMobile();
                        if (target.length() > 0) {
                            Conversation conv = Conversation.createSingleConversation(target);
                            Intent intent = new Intent();
                            intent.putExtra("conv_title", conv.getTitle());
                            // For a single conversation the partner's user name and app key are
                            // passed to ChatActivity, along with an empty draft.
                            if (conv.getType() == ConversationType.single) {
                                String targetId = ((cn.jpush.im.android.api.model.UserInfo) conv.getTargetInfo()).getUserName();
                                intent.putExtra("targetId", targetId);
                                intent.putExtra("targetAppKey", conv.getTargetAppKey());
                                intent.putExtra("draft", "");
                            }
                            intent.setClass(getContext(), ChatActivity.class);
                            getContext().startActivity(intent);
                        }
                    } else {
                        ToastUtils.showToast(getActivity(), getString(R.string.wait));
                    }
                } else {
                    startLogins(true);
                }

                break;
            case R.id.hometag4:
                if (mdatalist != null) {
                    // Confirmation dialog: only the positive button acts, and other buttons do
                    // nothing here. ACTION_DIAL opens the dialer with the store number filled in
                    // and does not place the call itself.
                    new MaterialDialog.Builder(getActivity())
                            .title(R.string.dialog_title)
                            .content(getString(R.string.callnow))
                            .negativeColorRes(R.color.menu_text_normal)
                            .positiveColorRes(R.color.colorPrimary)
                            .positiveText(getString(R.string.call))
                            .negativeText("取消")
                            .onAny(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                    switch (which) {
                                        case POSITIVE:
                                            dialog.dismiss();
                                            Intent dialIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + mdatalist.getMobile()));
                                            startActivity(dialIntent);
                                            break;

                                    }
                                }
                            })
                            .show();
                } else {
                    ToastUtils.showToast(getActivity(), getString(R.string.wait));
                }

                break;
        }
    }

    /**
     * Shares the store through the OnekeyShare dialog, using the store name as title, its main
     * sales text, its logo, and a link built from UrlConfig.store_share plus the store id as both
     * the title link and the page link. It is only called when mdatalist is set.
     */
    private void showShare() {
        OnekeyShare oks = new OnekeyShare();
        oks.disableSSOWhenAuthorize();
        oks.setTitle(mdatalist.getStoreName());
        oks.setTitleUrl(UrlConfig.store_share + mdatalist.getStoreId());
        oks.setText(mdatalist.getMainSale());
//默认商铺logo
        oks.setImageUrl(mdatalist.getStoreLogo());
        oks.setUrl(UrlConfig.store_share + mdatalist.getStoreId());
        oks.setSite(getString(R.string.app_name));
        oks.setComment("");
//启动分享GUI
        oks.show(getActivity());
    }


}
