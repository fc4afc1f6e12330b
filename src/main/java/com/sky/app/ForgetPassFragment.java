/*
 * Password reset screen: the user enters a phone number, requests a verification code, then
 * submits the code with a new password typed twice. The code button calls sendmessage. Its answer
 * comes to messageinfo, which starts a once-per-second countdown on that button and keeps it
 * unclickable until the count ends. The submit button checks the fields in order, then calls
 * retriepass; its answer comes to repass, which calls finish. showProgress, onCompleted and
 * onError drive a loading dialog. messageinfo, its ticks and onDestroy share timer and recLen.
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

public class ForgetPassFragment extends
        BaseMvpFragmentNoStyle<LogionView, LogionPresenter> implements LogionView {
    @BindView(R.id.btn_back)
    ImageButton btnBack;
    @BindView(R.id.tv_yzusername)
    MyEditText tvYzusername;
    @BindView(R.id.tv_yzpassword)
    EditText tvYzpassword;
    @BindView(R.id.tv_getyzm)
    TextView tvGetyzm;
    @BindView(R.id.tv_passwd)
    EditText tvPasswd;
    @BindView(R.id.tv_repasswd)
    EditText tvRepasswd;
    @BindView(R.id.yazhengma)
    LinearLayout yazhengma;
    @BindView(R.id.b_statiu)
    ImageView bStatiu;
    @BindView(R.id.b_img_progress)
    ProgressBar bImgProgress;
    @BindView(R.id.b_tv_logion)
    TextView bTvLogion;
    @BindView(R.id.btn_logion)
    LinearLayout btnLogion;

    @Override
    public int getRootViewId() {
        return R.layout.layout_retripass;
    }

    public static ForgetPassFragment newInstance() {

        Bundle args = new Bundle();
        ForgetPassFragment fragment = new ForgetPassFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initUI() {
        // Status bar tinting is tried only from API 19 up; on older releases the bar is left
        // unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {

            if (SystemBarHelper.isMIUI6Later() || SystemBarHelper.isFlyme4Later() ||
                    Build.VERSION.SDK_INT >= 23) { //android6.0系统之后
                SystemBarHelper.tintStatusBar(getActivity(), getResources().getColor(R.color.colorPrimary), 0);
            } else {//其他系统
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
        // Prefixing "" makes a null message show as "null" rather than failing.
        ToastUtils.showToast(getActivity(), "" + e.getMessage());
    }

    @Override
    public void queruserinfo(UserInfo mUserInfo) {

    }

    @Override
    public void register(String text) {

    }

    @Override
    public void repass(String notice) {
        ToastUtils.showToast(getActivity(), "" + notice);
        finish();
    }

    /**
     * Seconds left on the code button; it counts down by one per tick.
     */
    private int recLen = 60;
    Timer timer;
    TimerTask task;

    @Override
    public void messageinfo(String resualt) {
        ToastUtils.showToast(getActivity(), "" + resualt);
        // Resetting here, and cancelling any running timer first, makes a new code request restart
        // the full countdown, so two countdowns never tick together.
        recLen = 60;
        Log.e("timer", "timer:" + timer);
        if (timer != null) {
            timer.cancel();
        }
        timer = new Timer();
        task = new TimerTask() {
            @Override
            public void run() {
                // TimerTask.run executes on the Timer's own background thread, so view changes are
                // handed to the UI thread.
                getActivity().runOnUiThread(new Runnable() {
                    public void run() {
                        // A tick queued before onDestroy cancelled the timer may run after the
                        // fragment has left its activity.
                        if (getActivity() == null) {
                            return;
                        }
                        // Trace: the first tick fires at once, so the label reads "(59s)" followed
                        // by the retry text. After 59 ticks recLen is 0: the original label
                        // returns, the button is clickable again and the timer stops.
                        recLen--;
                        tvGetyzm.setText("(" + recLen + "s)"
                                + getActivity().getResources().getString(R.string.tryagin));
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
        // Delay 0 and period 1000 ms: the first tick is immediate, then one follows each second.
        timer.schedule(task, 0, 1000);
        tvGetyzm.setClickable(false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops further ticks once the fragment is destroyed.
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
                // Only emptiness is checked here; the number's format is not checked.
                if (tvYzusername.getText().length() <= 0) {
                    ToastUtils.showToast(getActivity(), "手机号不可为空！");
                    break;
                }
                getPresenter().sendmessage(tvYzusername.getText().toString());
                break;
            case R.id.btn_logion:
                // Checks run in order: phone, code, password, confirmation, match. The first
                // failure shows a toast and breaks out, so each click shows at most one message.
                if (tvYzusername.getText().length() <= 0) {
                    ToastUtils.showToast(getActivity(), "手机号不可为空！");
                    break;
                }
                if (tvYzpassword.getText().length() <= 0) {
                    ToastUtils.showToast(getActivity(), "验证码不能为空！");
                    break;
                }
                if (tvPasswd.getText().length() <= 0) {
                    ToastUtils.showToast(getActivity(), "密码不能为空！");
                    break;
                }
                if (tvRepasswd.getText().length() <= 0) {
                    ToastUtils.showToast(getActivity(), "再次确认密码！");
                    break;
                }
                if (!tvRepasswd.getText().toString().equals(tvPasswd.getText().toString())) {
                    // On a mismatch both password fields are cleared so both must be typed again;
                    // the phone and code are kept.
                    tvPasswd.setText("");
                    tvRepasswd.setText("");
                    ToastUtils.showToast(getActivity(), "两次密码不一致，请重新输入！");
                    break;
                }
                // Argument order is phone, new password, then code.
                getPresenter().retriepass(tvYzusername.getText().toString(),
                        tvPasswd.getText().toString(), tvYzpassword.getText().toString());
                break;
        }
    }
}
