/*
 * Startup screen that decides where the app goes after launch. initData checks the stored login
 * flag and the saved phone number; with both present it asks the presenter to log in, otherwise it
 * posts the failure message at once. User info delivered to queruserinfo is persisted and then
 * used to log into the JMessage IM service, whose callback posts the success message. mHandler is
 * the single exit: success sets the login flag, failure clears it, and both open MenuFragment and
 * finish this activity.
 */
package com.sky.app;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.util.Log;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.api.BasicCallback;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.FutureTarget;
import com.sky.app.base.BaseMvpActivity;
import com.sky.app.base.UrlConfig;
import com.sky.app.presenter.SplashPresenter;
import com.sky.app.util.Constant;
import com.sky.app.util.FileUtil;
import com.sky.app.util.SharedPreferenceutil;
import com.sky.app.util.ThreadUtil;
import com.sky.app.view.SplashView;
import com.sky.information.entity.MessageNotice;
import com.sky.information.entity.UserInfo;
import com.sky.information.entity.UserInfoSeriable;

import java.io.File;

public class SplashActivity extends BaseMvpActivity<SplashView, SplashPresenter> implements SplashView {

    /**
     * Message codes handled by mHandler; both lead to MenuFragment and differ only in the login
     * flag they store first.
     */
    private static final int DOLOGIONSUCCESS = 1001;
    private static final int DOLOGIONFAILE = 1002;
    /**
     * Built with the no-argument constructor, so it is bound to the looper of the thread that
     * creates the activity; messages posted from IM or presenter callbacks are handled on that
     * thread, where the next activity is started and this one finished.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case DOLOGIONSUCCESS:
                    SharedPreferenceutil.setiflogioned(true);
                    UserInfo info = UserInfoSeriable.getInstance().getmUserInfo();
                    MessageNotice mMessageNotice = new MessageNotice();
                    // Success and failure open the same screen; the two cases differ only in the
                    // flag written just before.
                    Intent mIntent = new Intent(SplashActivity.this, MenuFragment.class);
                    startActivity(mIntent);
                    finish();
                    break;
                case DOLOGIONFAILE:
                    SharedPreferenceutil.setiflogioned(false);
                    Intent mIntents = new Intent(SplashActivity.this, MenuFragment.class);
                    startActivity(mIntents);
                    finish();
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public int getRootViewId() {
        return R.layout.activity_splash;
    }

    @Override
    public void initUI() {

    }

    @Override
    public void initData() {
        if (SharedPreferenceutil.getiflogioned()) {
            //表示登录状态，拉取个人信息
            Log.e("xsxs", (UserInfoSeriable.getInstance() != null) + "==");
            Log.e("xsxs", (UserInfoSeriable.getInstance().getmUserInfo() + "==")
            );
            UserInfo muser = UserInfoSeriable.getInstance().getmUserInfo();
            // The login flag alone is not enough: without a saved phone the flag is reset and the
            // failure path is taken, so the next launch skips the login attempt as well.
            if (UserInfoSeriable.getInstance().getPhone() != null) {
                // The presenter reports back through this view; onError below treats any failure
                // as logged out.
                getPresenter().doLogion(UserInfoSeriable.getInstance().getPhone());
            } else {
                SharedPreferenceutil.setiflogioned(false);
                mHandler.sendEmptyMessage(DOLOGIONFAILE);
            }
        } else {
            //非登陆状态
            mHandler.sendEmptyMessage(DOLOGIONFAILE);
        }
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        // Any error during the login request falls back to the logged-out path instead of leaving
        // the splash screen waiting.
        SharedPreferenceutil.setiflogioned(false);
        mHandler.sendEmptyMessage(DOLOGIONFAILE);
    }

    @Override
    @NonNull
    public SplashPresenter createPresenter() {
        return new SplashPresenter(getApp());
    }

    @Override
    public void queradv() {

    }

    @Override
    public void queruserinfo(UserInfo mUserInfo) {
        // If saving fails, the file named logioninfo under the base path is deleted and the save
        // is tried once more; an exception from that second attempt is not caught here.
        try {
            UserInfoSeriable.getInstance().setmUserInfo(mUserInfo);
            UserInfoSeriable.SaveShareUSERObject();
        } catch (Exception e) {

            e.printStackTrace();

            try {
                FileUtil.delFile(Constant.getbasepath() + "logioninfo");
            } catch (Exception e1) {

                e1.printStackTrace();
            }
            UserInfoSeriable.getInstance().setmUserInfo(mUserInfo);
            UserInfoSeriable.SaveShareUSERObject();
        }
        // The phone number kept in UserInfoSeriable doubles as the IM user name.
        String userid = UserInfoSeriable.getInstance().getPhone();
        dologionjgIm(userid);

    }

    private void dologionIm(String userid) {
    }

    private void dologionjgIm(String username) {

        // Every IM user logs in with the same shared password from UrlConfig, the phone number
        // being the only per-user part.
        JMessageClient.login(username, UrlConfig.commpass, new BasicCallback() {
            @Override
            public void gotResult(int responseCode, String LoginDesc) {
                UserInfo mUserInfo = UserInfoSeriable.getInstance().getmUserInfo();
                cn.jpush.im.android.api.model.UserInfo muser = JMessageClient.getMyInfo();
                // after a failed IM login there is no own user info to update
                if (muser != null) {
                    // Copies the app nickname onto the IM profile; the result of the update is
                    // ignored.
                    muser.setNickname(mUserInfo.getNickName());
                    JMessageClient.updateMyInfo(cn.jpush.im.android.api.model.UserInfo.Field.nickname, muser, new BasicCallback() {
                        @Override
                        public void gotResult(int i, String s) {

                        }
                    });
                }
                // The avatar is fetched on a worker thread because FutureTarget.get blocks until
                // Glide has downloaded the picture to a file; any failure there is printed and the
                // avatar is left as it was.
                ThreadUtil.runInThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            UserInfo mUserInfo = UserInfoSeriable.getInstance().getmUserInfo();
                            FutureTarget<File> target = Glide.with(SplashActivity.this).asFile().load(mUserInfo.getUserPic()).submit();
                            File imageFile = target.get();
                            JMessageClient.updateUserAvatar(imageFile, new BasicCallback() {
                                @Override
                                public void gotResult(int i, String s) {

                                }
                            });
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                // Both outcomes dismiss the loading dialog and post DOLOGIONSUCCESS, so an IM
                // login failure never sends the user down the logged-out path; the avatar upload
                // carries on independently of this.
                if (responseCode == 0) {
                    dismissLoadingDialog();
                    mHandler.sendEmptyMessage(DOLOGIONSUCCESS);
                    Log.e("dologionjgIm", "JMessageClient.login, responseCode = " + responseCode + " ; LoginDesc = " + LoginDesc);
                } else {
                    dismissLoadingDialog();
                    mHandler.sendEmptyMessage(DOLOGIONSUCCESS);
                    //针对IM出错后单独走正常流程
                    Log.e("dologionjgIm", "JMessageClient.login, responseCode = " + responseCode + " ; LoginDesc = " + LoginDesc);
                }
            }
        });
    }
}
