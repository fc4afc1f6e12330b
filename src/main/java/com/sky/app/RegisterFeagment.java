/*
 * Runs the sign-up screen. The get-code link sends the phone number through LogionPresenter, and
 * the presenter's messageinfo reply starts a 60-second countdown that keeps the link unclickable
 * until it reaches zero. The submit button checks the phone, code, password and confirmation
 * fields in order before calling register, and the register reply shows a toast and closes the
 * screen. Of the LogionView callbacks, only register, messageinfo and onError act; queruserinfo
 * and repass are empty.
 */
package com.sky.app;

import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.systembar.SystemBarHelper;
import com.sky.app.base.BaseMvpFragmentNoStyle;
import com.sky.app.presenter.LogionPresenter;
import com.sky.app.view.LogionView;
import com.sky.app.widget.MyEditText;
import com.sky.app.widget.ToastUtils;
import com.sky.information.entity.UserInfo;

import java.util.Timer;
import java.util.TimerTask;

public class RegisterFeagment extends BaseMvpFragmentNoStyle<LogionView, LogionPresenter> implements LogionView {
    @BindView(R.id.btn_back)
    ImageButton btnBack;
    @BindView(R.id.tv_yzusername)
    MyEditText tvYzusername;
    @BindView(R.id.tv_getyzm)
    TextView tvGetyzm;
    @BindView(R.id.yazhengma)
    LinearLayout yazhengma;
    @BindView(R.id.tv_yzpassword)
    EditText tvYzpassword;
    @BindView(R.id.tv_passwd)
    EditText tvPasswd;
    @BindView(R.id.tv_repasswd)
    EditText tvRepasswd;
    @BindView(R.id.btn_logion)
    LinearLayout btnLogion;
    @BindView(R.id.b_img_progress)
    ProgressBar bImgProgress;
    @BindView(R.id.b_statiu)
    ImageView bStatiu;
    @BindView(R.id.b_tv_logion)
    TextView bTvLogion;
    /**
     * Seconds left before another code can be requested; messageinfo resets it to 60 each time.
     */
    private int recLen = 60;


    @Override
    public int getRootViewId() {
        return R.layout.layout_register;
    }

    public static RegisterFeagment newInstance() {
        Bundle args = new Bundle();
        RegisterFeagment fragment = new RegisterFeagment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initUI() {
        // On API 19 and above the status bar is tinted: colorPrimary on MIUI 6+, Flyme 4+ or API
        // 23+, and gray on other systems.
        if (Build.VERSION.SDK_INT >= 19) {
            if (SystemBarHelper.isMIUI6Later() || SystemBarHelper.isFlyme4Later() || Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                SystemBarHelper.tintStatusBar(getActivity(), getResources().getColor(R.color.colorPrimary), 0);
            } else {
                SystemBarHelper.tintStatusBar(getActivity(), getResources().getColor(R.color.gray), 0);
            }
        }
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
        dismissLoadingDialog();
        // The string concatenation shows the text "null" when the exception has no message.
        ToastUtils.showToast(getActivity(), "" + e.getMessage());
    }

    @Override
    public void queruserinfo(UserInfo mUserInfo) {

    }

    @Override
    public void register(String text) {
        ToastUtils.showToast(getActivity(), "" + text);
        finish();
    }

    @Override
    public void repass(String notice) {

    }

    @Override
    public void messageinfo(String resualt) {
        ToastUtils.showToast(getActivity(), "" + resualt);
        recLen = 60;
        Log.e("timer", "timer:" + timer);
        if (timer != null) {
            timer.cancel();
        }
        timer = new Timer();
        task = new TimerTask() {
            @Override
            public void run() {
                getActivity().runOnUiThread(new Runnable() {// UI thread
                    @Override
                    public void run() {
                        // A tick queued before onDestroy cancelled the timer may run after the
                        // fragment has left its activity.
                        if (getActivity() == null) {
                            return;
                        }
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
        timer.schedule(task, 0, 1000);
        // The link is disabled as soon as the countdown is scheduled and is re-enabled only on the
        // final tick.
        tvGetyzm.setClickable(false);
    }

    /**
     * Shared between messageinfo, which replaces them, and onDestroy, which cancels the timer.
     */
    Timer timer;
    TimerTask task;

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (timer != null) {
            timer.cancel();
        }
    }

    @OnClick({R.id.btn_back, R.id.tv_getyzm, R.id.btn_logion})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.tv_getyzm:
                // Only emptiness is checked here; the phone number's format is not checked.
                if (tvYzusername.getText().length() <= 0) {
                    ToastUtils.showToast(getActivity(), "手机号不可为空！");
                } else {
                    getPresenter().sendmessage(tvYzusername.getText().toString());
                }
                break;
            case R.id.btn_logion:
                // The checks run in order and stop at the first failure with a toast. A mismatched
                // confirmation clears both password fields.
                if (tvYzusername.getText().length() <= 0) {
                    ToastUtils.showToast(getActivity(), "手机号不可为空！");
                } else if (tvYzpassword.getText().length() <= 0) {
                    ToastUtils.showToast(getActivity(), "验证码不能为空！");
                } else if (tvPasswd.getText().length() <= 0) {
                    ToastUtils.showToast(getActivity(), "密码不能为空！");
                } else if (tvRepasswd.getText().length() <= 0) {
                    ToastUtils.showToast(getActivity(), "再次确认密码！");
                } else if (!tvRepasswd.getText().toString().equals(tvPasswd.getText().toString())) {
                    tvPasswd.setText("");
                    tvRepasswd.setText("");
                    ToastUtils.showToast(getActivity(), "两次密码不一致，请重新输入！");
                } else {
                    // The arguments are passed as phone number, password and then verification
                    // code.
                    getPresenter().register(tvYzusername.getText().toString(), tvPasswd.getText().toString(), tvYzpassword.getText().toString());
                }
                break;
            default:
                break;
        }
    }
}
