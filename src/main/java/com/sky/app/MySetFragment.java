/*
 * Settings screen that shows the app version and offers logout. Confirming the logout dialog
 * clears the stored login flag, logs out of the JMessage client and posts a MessageNotice event
 * through BaseMvpFragment.sendEvent. It then starts MenuFragment.class as the root of a fresh task
 * and finishes this screen.
 */
package com.sky.app;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import cn.jpush.im.android.api.JMessageClient;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.sky.app.base.BaseMvpFragment;
import com.sky.app.base.MyApp;
import com.sky.app.base.SimpleFragment;
import com.sky.app.util.SharedPreferenceutil;
import com.sky.information.entity.MessageNotice;

public class MySetFragment  extends SimpleFragment {
    @BindView(R.id.btn_back)
    ImageButton btnBack;
    @BindView(R.id.btn_changeaccount)
    TextView btn_changeaccount;
    @BindView(R.id.version)
    TextView version;

    public static MySetFragment newInstance() {
        MySetFragment fragment=new MySetFragment();
        return  fragment;
    }

    @Override
    public int getRootViewId() {
        return R.layout.layout_myset;
    }

    @Override
    public void initUI() {
        // The label reads V followed by the app's version name.
        version.setText("V"+ MyApp.getInstance().getVersionname());
    }

    @Override
    public void initData() {

    }

    @OnClick({R.id.btn_back, R.id.btn_changeaccount})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_changeaccount:
                new MaterialDialog.Builder(getActivity())
                        .title(R.string.dialog_title)
                        .content(getString(R.string.sureexitaccount))
                        .negativeColorRes(R.color.menu_text_normal)
                        .positiveColorRes(R.color.colorPrimary)
                        .positiveText(getString(R.string.sure))
                        .negativeText("取消")
                        .onAny(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                switch (which) {
                                    case POSITIVE:
                                        // Only the positive button logs out; other buttons leave
                                        // the session as it was.
                                        dialog.dismiss();

                                        SharedPreferenceutil.setiflogioned(false);
                                        JMessageClient.logout();
                                        MessageNotice mMessageNotice=new MessageNotice();
                                        BaseMvpFragment.sendEvent(mMessageNotice);
                                        Intent mIntent=new Intent(getActivity(),MenuFragment.class);
                                        // NEW_TASK combined with CLEAR_TASK removes every activity
                                        // in the current task, so Back cannot return to screens
                                        // opened while logged in.
                                        mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                                                Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                        startActivity(mIntent);
                                        finish();
                                        break;
                                }
                            }
                        })
                        .show();
                break;
        }
    }
}
