package com.sky.app.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.FrameLayout;

import com.sky.app.ForgetPassFragment;
import com.sky.app.LogionFragment;
import com.sky.app.MySetFragment;
import com.sky.app.R;
import com.sky.app.RegisterFeagment;
import com.sky.app.util.IntentConstants;

import me.yokeyword.fragmentation.SupportActivity;
import me.yokeyword.fragmentation.SupportFragment;

/**
 * Shows one fragment screen: the one whose IntentConstants id is the KEY_FRAGMENT extra, made by
 * its newInstance(...) from the KEY_* extras. A screen it does not know closes it again.
 */
public class HostActivity extends SupportActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        container.setId(R.id.host_container);
        setContentView(container);
        if (savedInstanceState != null) {
            return;
        }
        SupportFragment screen = screen(getIntent().getIntExtra(IntentConstants.KEY_FRAGMENT, -1), getIntent().getExtras());
        if (screen == null) {
            finish();
            return;
        }
        loadRootFragment(container.getId(), screen);
    }

    private static SupportFragment screen(int id, Bundle extras) {
        switch (id) {
            case IntentConstants.LOGIN_FRAGMENT:
                return LogionFragment.newInstance(extras.getBoolean(IntentConstants.KEY_boodoit));
            case IntentConstants.REGISTER_FRAGMENT:
                return RegisterFeagment.newInstance();
            case IntentConstants.RETRIDPASS_FRAGMENT:
                return ForgetPassFragment.newInstance();
            case IntentConstants.mysetpage:
                return MySetFragment.newInstance();
            default:
                return null;
        }
    }
}
