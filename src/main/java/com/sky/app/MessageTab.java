/*
 * A tab fragment holding a title, a content frame and a login button; a tap on the button calls
 * startLogins(true). It subscribes to the event bus in initUI and unsubscribes in onDestroy. Each
 * MessageNotice event received calls initData, which currently loads nothing.
 */
package com.sky.app;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sky.app.base.SimpleFragmentNoStyle;
import com.sky.information.entity.MessageNotice;

import org.greenrobot.eventbus.Subscribe;

public class MessageTab extends SimpleFragmentNoStyle {


    @BindView(R.id.tv_mtitle)
    TextView tvMtitle;
    @BindView(R.id.lin_fragment)
    FrameLayout linFragment;
    @BindView(R.id.btn_logion)
    TextView btn_logion;

    public static MessageTab newInstance() {
        Bundle args = new Bundle();
        MessageTab fragment = new MessageTab();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getRootViewId() {
        return R.layout.layout_message;
    }

    @Override
    public void initUI() {
        // Paired with unregisterEvent in onDestroy so this fragment receives MessageNotice events
        // only between view setup and destruction.
        registerEvent(this);
    }

    @Override
    public void initData() {

    }

    @Subscribe
    public void onEvent(MessageNotice msg) {
        // Rerunning initData is the event's whole effect, so any reload logic must go in initData.
        initData();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterEvent(this);

    }

    @OnClick(R.id.btn_logion)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_logion:
                startLogins(true);

                break;
            default:
                break;
        }
    }
}
