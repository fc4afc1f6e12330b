package com.sky.app.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.FrameLayout;

import com.sky.app.BoutiqueShopFragment;
import com.sky.app.DecoratPathListFragment;
import com.sky.app.DecoratTab;
import com.sky.app.DecoratTabDetail;
import com.sky.app.R;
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
            case IntentConstants.jcscdet_FRAGMENT:
                return DecoratTabDetail.newInstance(extras.getString(IntentConstants.KEY_dcrname),
                        extras.getString(IntentConstants.KEY_dcrid), extras.getString(IntentConstants.KEY_distance),
                        extras.getString(IntentConstants.KEY_topimg), extras.getDouble(IntentConstants.KEY_LAT),
                        extras.getDouble(IntentConstants.KEY_lon));
            case IntentConstants.BoutiqueShop_FRAGMENT:
                return BoutiqueShopFragment.newInstance(extras.getString(IntentConstants.KEY_dcrid),
                        extras.getDouble(IntentConstants.KEY_LAT), extras.getDouble(IntentConstants.KEY_lon));
            case IntentConstants.jcsc_FRAGMENT:
                return DecoratTab.newInstance();
            case IntentConstants.areadetail_FRAGMENT:
                return DecoratPathListFragment.newInstance(extras.getString(IntentConstants.KEY_title),
                        extras.getString(IntentConstants.KEY_areaId));
            default:
                return null;
        }
    }
}
