/*
 * Shows a customer service screen whose back button closes it and whose call button opens the
 * phone dialer with a fixed number.
 */
package com.sky.app;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sky.app.base.SimpleFragmentNoStyle;

/**
 * 客服
 */
public class CraftKefuFragment extends SimpleFragmentNoStyle {
    @BindView(R.id.btn_back)
    ImageButton btnBack;
    @BindView(R.id.btn_call)
    TextView btnCall;

    /**
     * Created without an arguments bundle.
     */
    public static CraftKefuFragment newInstance() {
        CraftKefuFragment fragment = new CraftKefuFragment();
        return fragment;
    }

    @Override
    public int getRootViewId() {
        return R.layout.layout_craftcontact;
    }

    @Override
    public void initUI() {

    }

    @Override
    public void initData() {

    }

    @OnClick({R.id.btn_back, R.id.btn_call})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_call:
                // The DIAL action only fills the number into the dialer and the user still places
                // the call, so no call permission is required.
                Intent dialIntent = new Intent("android.intent.action.DIAL", Uri.parse("tel:400-000-0000"));
                startActivity(dialIntent);
                break;
        }
    }

}
