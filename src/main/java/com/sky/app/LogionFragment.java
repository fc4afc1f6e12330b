/*
 * Login screen fragment that checks the phone plus either a password or an SMS code, hands them to
 * the presenter, and gets the outcome back through the LogionView callbacks. The bycode flag
 * decides which input row is shown and which of doLogion's two last arguments is filled; the other
 * is passed as null. On success queruserinfo stores the user and phone, marks the app logged in,
 * starts the IM login, posts a MessageNotice, sets the result and finishes. When the presenter
 * reports that a code was sent, messageinfo runs a 60-second countdown on a Timer whose ticks
 * update tv_getyzm on the UI thread; onDestroy cancels that timer.
 */
package com.sky.app;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.api.BasicCallback;

import com.sky.app.base.BaseMvpFragmentNoStyle;
import com.sky.app.base.HostActivity;
import com.sky.app.base.UrlConfig;
import com.sky.app.presenter.LogionPresenter;
import com.sky.app.util.IntentConstants;
import com.sky.app.util.SharedPreferenceutil;
import com.sky.app.view.LogionView;
import com.sky.app.widget.MyEditText;
import com.sky.app.widget.ToastUtils;
import com.sky.information.entity.MessageNotice;
import com.sky.information.entity.UserInfo;
import com.sky.information.entity.UserInfoSeriable;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Login screen, opened by startLogins(...). Logs in by phone and password, or (after tv_switch)
 * by phone and SMS code; links to registration and password reset.
 */
public class LogionFragment extends BaseMvpFragmentNoStyle<LogionView, LogionPresenter> implements LogionView {
    @BindView(R.id.tv_yzusername)
    MyEditText tvYzusername;
    @BindView(R.id.tv_passwd)
    EditText tvPasswd;
    @BindView(R.id.yazhengma)
    LinearLayout yazhengma;
    @BindView(R.id.tv_yzpassword)
    EditText tvYzpassword;
    @BindView(R.id.tv_getyzm)
    TextView tvGetyzm;
    @BindView(R.id.tv_switch)
    TextView tvSwitch;
    /** true while the SMS-code row is shown instead of the password. */
    private boolean bycode = false;
    /**
     * Seconds left in the code countdown: reset to 60 for each sent code and decremented once per
     * tick.
     */
    private int recLen = 60;
    /**
     * Package-private so AccountTest can cancel it after each test; it is replaced by a new Timer
     * for each sent code.
     */
    Timer timer;
    TimerTask task;

    /** fromOther is startLogins' flag (KEY_boodoit), kept in the arguments. */
    public static LogionFragment newInstance(boolean fromOther) {
        // Fragment arguments are restored when the system recreates the fragment, unlike
        // constructor parameters, so the flag is kept here.
        Bundle args = new Bundle();
        args.putBoolean(IntentConstants.KEY_boodoit, fromOther);
        LogionFragment fragment = new LogionFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getRootViewId() {
        return R.layout.layout_logion;
    }

    @Override
    public void initUI() {

    }

    @Override
    public void initData() {

    }

    @Override
    public LogionPresenter createPresenter() {
        return new LogionPresenter(getApp());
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
        // "" + e.getMessage() shows the text "null" for an exception without a message instead of
        // passing null on.
        dismissLoadingDialog();
        ToastUtils.showToast(getActivity(), "" + e.getMessage());
    }

    /**
     * Logged in: keeps the user and the phone SplashActivity logs in with next time, logs into the
     * IM service as SplashActivity does, tells the tabs and closes (with ShowWebActivity's result
     * code for a caller that waits for one).
     */
    @Override
    public void queruserinfo(final UserInfo mUserInfo) {
        // The phone is read from the input field when the result arrives, not taken from the
        // request that produced it.
        String phone = tvYzusername.getText().toString();
        UserInfoSeriable.getInstance().setmUserInfo(mUserInfo);
        UserInfoSeriable.getInstance().setPhone(phone);
        // Saves only after both the user and the phone are set, so the stored copy holds both.
        UserInfoSeriable.SaveShareUSERObject();
        SharedPreferenceutil.setiflogioned(true);
        // The IM login is asynchronous and every account uses the shared password
        // UrlConfig.commpass; this method goes on to notify and finish without waiting, and the
        // callback ignores responseCode, updating the nickname whenever getMyInfo returns a user.
        JMessageClient.login(phone, UrlConfig.commpass, new BasicCallback() {
            @Override
            public void gotResult(int responseCode, String LoginDesc) {
                cn.jpush.im.android.api.model.UserInfo muser = JMessageClient.getMyInfo();
                if (muser != null) {
                    muser.setNickname(mUserInfo.getNickName());
                    // The outcome of the nickname update is ignored.
                    JMessageClient.updateMyInfo(cn.jpush.im.android.api.model.UserInfo.Field.nickname, muser, new BasicCallback() {
                        @Override
                        public void gotResult(int i, String s) {

                        }
                    });
                }
            }
        });
        sendEvent(new MessageNotice());
        // Set before finish() so the caller that started this screen for a result receives
        // gologionBACK.
        getActivity().setResult(ShowWebActivity.gologionBACK);
        finish();
    }

    @Override
    public void register(String qus) {

    }

    @Override
    public void repass(String qus) {

    }

    /** A code was sent: the same 60 s countdown on tv_getyzm as RegisterFeagment. */
    @Override
    public void messageinfo(String resualt) {
        ToastUtils.showToast(getActivity(), "" + resualt);
        recLen = 60;
        // Cancels any running countdown so that only one timer decrements recLen.
        if (timer != null) {
            timer.cancel();
        }
        timer = new Timer();
        task = new TimerTask() {
            @Override
            public void run() {
                // TimerTask runs on the Timer's own thread, and views may only be changed on the
                // UI thread.
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A tick queued before onDestroy cancelled the timer may run after the
                        // fragment has left its activity.
                        if (getActivity() == null) {
                            return;
                        }
                        // Trace: the first tick runs at once and shows "(59s)"; the 60th tick,
                        // about 59 s later, brings recLen to 0, so recLen < 1 restores the label
                        // and makes the button clickable again.
                        recLen--;
                        tvGetyzm.setText("(" + recLen + "s)" + getActivity().getResources().getString(R.string.tryagin));
                        if (recLen < 1) {
                            tvGetyzm.setText(getResources().getString(R.string.get_yzm));
                            tvGetyzm.setClickable(true);
                            if (timer != null) {
                                timer.cancel();
                            }
                        }
                    }
                });
            }
        };
        // Delay 0 and period 1000 ms: one tick per second, starting immediately.
        timer.schedule(task, 0, 1000);
        // Blocks new code requests until the countdown ends.
        tvGetyzm.setClickable(false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // cancel() stops future ticks; a tick already queued on the UI thread is caught by the
        // getActivity() check.
        if (timer != null) {
            timer.cancel();
        }
    }

    private void open(int screen) {
        // HostActivity shows the screen whose id is passed in KEY_FRAGMENT.
        startActivity(new Intent(getActivity(), HostActivity.class).putExtra(IntentConstants.KEY_FRAGMENT, screen));
    }

    @OnClick({R.id.btn_back, R.id.tv_register, R.id.tv_forget, R.id.tv_switch, R.id.tv_getyzm, R.id.btn_logion})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.tv_register:
                open(IntentConstants.REGISTER_FRAGMENT);
                break;
            case R.id.tv_forget:
                open(IntentConstants.RETRIDPASS_FRAGMENT);
                break;
            case R.id.tv_switch:
                bycode = !bycode;
                yazhengma.setVisibility(bycode ? View.VISIBLE : View.GONE);
                tvPasswd.setVisibility(bycode ? View.GONE : View.VISIBLE);
                tvSwitch.setText(bycode ? R.string.logion_bypwd : R.string.logion_bycode);
                break;
            case R.id.tv_getyzm:
                // Only emptiness is checked here; the phone's format is not.
                if (tvYzusername.getText().length() <= 0) {
                    ToastUtils.showToast(getActivity(), "手机号不可为空！");
                } else {
                    getPresenter().sendmessage(tvYzusername.getText().toString());
                }
                break;
            case R.id.btn_logion:
                // Checks run in order: the phone first, then the field of the current mode, so an
                // empty phone is reported even when the password is also empty.
                if (tvYzusername.getText().length() <= 0) {
                    ToastUtils.showToast(getActivity(), "手机号不可为空！");
                } else if (bycode && tvYzpassword.getText().length() <= 0) {
                    ToastUtils.showToast(getActivity(), "验证码不能为空！");
                } else if (!bycode && tvPasswd.getText().length() <= 0) {
                    ToastUtils.showToast(getActivity(), "密码不能为空！");
                } else if (bycode) {
                    getPresenter().doLogion(tvYzusername.getText().toString(), null, tvYzpassword.getText().toString());
                } else {
                    getPresenter().doLogion(tvYzusername.getText().toString(), tvPasswd.getText().toString(), null);
                }
                break;
            default:
                break;
        }
    }
}
