/*
 * Profile tab that shows the user's avatar and nickname and a set of entries whose visibility
 * follows the stored user's store status. initData rebuilds this state from the user singleton. It
 * runs again whenever a MessageNotice or ExamineReceiver event arrives, and when the edit-profile
 * screen returns UPDATEIDCARDBACK. Event delivery is bracketed by registerEvent in initUI and
 * unregisterEvent in onDestroy. Every click first requires a login; otherwise it opens the
 * matching screen, shows a coming-soon toast or asks which kind of registration to start.
 */
package com.sky.app;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.sky.app.base.SimpleFragmentNoStyle;
import com.sky.app.util.ImageLoaderUtils;
import com.sky.app.util.SharedPreferenceutil;
import com.sky.app.widget.ToastUtils;
import com.sky.information.entity.MessageNotice;
import com.sky.information.entity.UserInfo;
import com.sky.information.entity.UserInfoSeriable;
import com.sky.jpush.evendata.ExamineReceiver;

import org.greenrobot.eventbus.Subscribe;

public class UserCenterTab extends SimpleFragmentNoStyle {
    @BindView(R.id.iv_head)
    ImageView ivHead;
    @BindView(R.id.my_nikename)
    TextView myNikename;
    @BindView(R.id.bt_vipcenter)
    LinearLayout btVipcenter;
    @BindView(R.id.bt_set)
    LinearLayout btSet;
    @BindView(R.id.bt_account)
    LinearLayout btAccount;
    @BindView(R.id.bt_address)
    LinearLayout btAddress;
    @BindView(R.id.bt_collection)
    LinearLayout btCollection;
    @BindView(R.id.bt_contactservice)
    LinearLayout btContactservice;
    @BindView(R.id.bt_notice)
    LinearLayout btNotice;
    @BindView(R.id.bt_shopcart)
    LinearLayout btShopcart;
    @BindView(R.id.bt_order)
    LinearLayout btOrder;
    @BindView(R.id.bt_appointment)
    LinearLayout bt_appointment;
    @BindView(R.id.bt_shopmanagement)
    LinearLayout btShopmanagement;
    @BindView(R.id.bt_shoporder)
    LinearLayout btShoporder;
    @BindView(R.id.bt_gohaveshop)
    LinearLayout btGohaveshop;
    @BindView(R.id.companymanage)
    LinearLayout companymanage;
    @BindView(R.id.bt_audit)
    LinearLayout bt_audit;
    @BindView(R.id.bt_geren)
    LinearLayout bt_geren;
    @BindView(R.id.shenghestatiu)
    TextView shenghestatiu;


    /**
     * EDITUSERINFO is the request code for editing the profile; UPDATEIDCARDBACK is the result
     * code that triggers a refresh.
     */
    public static final int EDITUSERINFO = 9527;
    public static final int UPDATEIDCARDBACK = 1011;

    public static UserCenterTab newInstance() {
        Bundle args = new Bundle();
        UserCenterTab fragment = new UserCenterTab();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getRootViewId() {
        return R.layout.layout_usercenter;
    }


    @Override
    public void initUI() {
        // Registering here and unregistering in onDestroy keeps the two @Subscribe handlers active
        // for the whole life of the fragment view and object.
        registerEvent(this);
    }

    /**
     * Any message notice triggers a full refresh of the header and entry visibility.
     */
    @Subscribe
    public void onEvent(MessageNotice msg) {
        initData();
    }

    /**
     * Review-result events refresh too, so the audit entry and its status text follow the new
     * store state.
     */
    @Subscribe
    public void onEvent(ExamineReceiver msg) {
        initData();
    }

    @Override
    public void initData() {
        // When logged out, only the nickname changes to the not-logged-in text; avatar and entry
        // visibility keep whatever they last showed.
        if (SharedPreferenceutil.getiflogioned()) {
            UserInfo mUserInfo = UserInfoSeriable.getInstance().getmUserInfo();
            if (mUserInfo != null) {
                ImageLoaderUtils.displayRound(getContext(), ivHead, mUserInfo.getUserPic());
                myNikename.setText(mUserInfo.getNickName());
            }
            // With the login flag set but no stored user, nothing beyond this point is updated.
            if (mUserInfo == null) {
                return;
            }

            // isStore picks the layout: 1 shows store orders and store management, 2 shows the
            // audit entry, 3 hides all six rows, 4 shows company management, and any other value
            // shows the open-a-shop entry; bt_geren is hidden in every branch.
            if (mUserInfo.getIsStore() == 1) {
                btShoporder.setVisibility(View.VISIBLE);
                btGohaveshop.setVisibility(View.GONE);
                bt_audit.setVisibility(View.GONE);
                companymanage.setVisibility(View.GONE);
                bt_geren.setVisibility(View.GONE);
                btShopmanagement.setVisibility(View.VISIBLE);
            } else if (mUserInfo.getIsStore() == 2) {
                bt_audit.setVisibility(View.VISIBLE);
                // State 1 shows the under-review text and state 0 the needs-payment text; any
                // other state leaves the previous text in place.
                if (mUserInfo.getState() == 1) {
                    shenghestatiu.setText(getString(R.string.bt_audit));
                } else if (mUserInfo.getState() == 0) {
                    shenghestatiu.setText(getString(R.string.bt_needpay));
                }
                btShoporder.setVisibility(View.GONE);
                btGohaveshop.setVisibility(View.GONE);
                bt_geren.setVisibility(View.GONE);
                companymanage.setVisibility(View.GONE);
                btShopmanagement.setVisibility(View.GONE);

            } else if (mUserInfo.getIsStore() == 3) {
                bt_audit.setVisibility(View.GONE);
                btShoporder.setVisibility(View.GONE);
                bt_geren.setVisibility(View.GONE);
                btGohaveshop.setVisibility(View.GONE);
                btShopmanagement.setVisibility(View.GONE);
                companymanage.setVisibility(View.GONE);
            } else if (mUserInfo.getIsStore() == 4) {
                bt_audit.setVisibility(View.GONE);
                btShoporder.setVisibility(View.GONE);
                companymanage.setVisibility(View.VISIBLE);
                bt_geren.setVisibility(View.GONE);
                btGohaveshop.setVisibility(View.GONE);
                btShopmanagement.setVisibility(View.GONE);
            } else {
                btShoporder.setVisibility(View.GONE);
                bt_audit.setVisibility(View.GONE);
                bt_geren.setVisibility(View.GONE);
                btGohaveshop.setVisibility(View.VISIBLE);
                companymanage.setVisibility(View.GONE);
                btShopmanagement.setVisibility(View.GONE);
            }
        } else {
            myNikename.setText(getString(R.string.no_logion));
        }
    }

    @OnClick({R.id.bt_account, R.id.bt_set, R.id.bt_shopmanagement, R.id.bt_shopcart,
            R.id.bt_contactservice, R.id.bt_address, R.id.bt_appointment, R.id.bt_audit,
            R.id.bt_collection, R.id.bt_geren, R.id.bt_gohaveshop, R.id.bt_vipcenter,
            R.id.bt_shoporder, R.id.bt_notice, R.id.bt_order, R.id.companymanage, R.id.iv_head})
    public void onViewClicked(View view) {
        // The login check comes before the switch, so any click while logged out, the avatar
        // included, goes to login instead.
        if (!SharedPreferenceutil.getiflogioned()) {
            startLogins(true);
        } else {
            switch (view.getId()) {
                case R.id.iv_head:
                    Intent mIntent = new Intent(getActivity(), EditUserActivity.class);
                    startActivityForResult(mIntent, EDITUSERINFO);
                    break;
                case R.id.bt_collection:
                    startCollection();
                    break;
                // Notice, appointment, VIP centre and contact service only show a coming-soon
                // toast.
                case R.id.bt_notice:
                    ToastUtils.showToast(getActivity(), getString(R.string.coomsoon));
                    break;
                case R.id.bt_shopcart:
                    startMyCart();
                    break;
                case R.id.bt_order:
                    startMyOrder();
                    break;
                case R.id.bt_appointment:
                    ToastUtils.showToast(getActivity(), getString(R.string.coomsoon));
                    break;
                case R.id.bt_address:
                    Intent mIntenta = new Intent(getActivity(), MyAddressFragment.class);
                    startActivity(mIntenta);
                    break;
                case R.id.bt_shoporder:
                    startStoreOrder();
                    break;
                case R.id.bt_shopmanagement:
                    managestore();
                    break;
                case R.id.bt_gohaveshop:
                    // Single-choice dialog with index 0 preselected; index 0 starts store
                    // registration and index 1 starts company registration.
                    final String[] selitem = {"店铺", "公司"};
                    new MaterialDialog.Builder(getActivity()).title(R.string.selecttype)
                            .positiveColor(getResources().getColor(R.color.yellow))
                            .widgetColor(getResources().getColor(R.color.yellow))
                            .items(selitem).itemsCallbackSingleChoice(0, new MaterialDialog.ListCallbackSingleChoice() {
                        @Override
                        public boolean onSelection(MaterialDialog dialog, View itemView, int which,
                                                   CharSequence text) {
                            if (which == 0) {
                                storeregister();
                            } else if (which == 1) {
                                storeregistercompany();
                            }
                            // Returning true accepts the chosen item in the dialog.
                            return true;
                        }

                    }).positiveText(R.string.choose).show();
                    break;
                case R.id.companymanage:
                    managecompany();
                    break;
                case R.id.bt_audit:
                    // The stored user is read again at click time, and only isStore 2 acts: state
                    // 1 shows a wait toast, state 0 opens payment with the user's storeId.
                    UserInfo mUserInfo = UserInfoSeriable.getInstance().getmUserInfo();
                    if (mUserInfo.getIsStore() == 2) {
                        if (mUserInfo.getState() == 1) {
                            ToastUtils.showToast(getActivity(), getString(R.string.paywait));
                        } else if (mUserInfo.getState() == 0) {
                            Intent mIntents = new Intent(getActivity(), RegisterPayActivity.class);
                            Bundle mbundle = new Bundle();
                            mbundle.putString("storeId", mUserInfo.getStoreId());
                            mIntents.putExtras(mbundle);
                            startActivity(mIntents);
                        }
                    }
                    break;
                case R.id.bt_account:
                    startMyAccount();
                    break;
                case R.id.bt_vipcenter:
                    ToastUtils.showToast(getActivity(), getString(R.string.coomsoon));
                    break;
                case R.id.bt_contactservice:
                    ToastUtils.showToast(getActivity(), getString(R.string.coomsoon));
                    break;
                case R.id.bt_set:
                    startmyset();
                    break;
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a profile edit that returns UPDATEIDCARDBACK refreshes the tab; other request and
        // result codes are ignored.
        switch (requestCode) {
            case EDITUSERINFO:
                if (UPDATEIDCARDBACK == resultCode) {
                    initData();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unsubscribing here stops events from calling initData after the fragment is destroyed.
        unregisterEvent(this);
    }
}
