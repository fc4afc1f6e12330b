/*
 * Hosts five root tab fragments in one container and switches between them with a bottom bar. On
 * first creation it builds the tabs and loads them all with the first one shown; after recreation
 * it takes the instances the fragment manager restored instead. Selecting a tab shows its
 * fragment, hides the previous one and recolors the status bar. Reselecting a tab either pops it
 * back to its root child or, when already at the root, posts a TabSelectedEvent. At the top level
 * the back key needs two presses within two seconds to exit.
 */
package com.sky.app;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.view.KeyEvent;
import android.widget.Toast;

import com.chat.base.ChatListFragment;
import com.flyco.systembar.SystemBarHelper;
import com.sky.app.base.BaseMainFragment;
import com.sky.app.base.BaseMvpFragmentNoStyle;
import com.sky.app.util.TabSelectedEvent;
import com.sky.app.widget.BottomBar;
import com.sky.app.widget.BottomBarTab;

import me.yokeyword.eventbusactivityscope.EventBusActivityScope;
import me.yokeyword.fragmentation.SupportActivity;

public class MenuFragment extends SupportActivity implements BaseMainFragment.OnBackToFirstListener {

    /**
     * Tab indices, used both for mFragments and for bottom bar positions; they line up only
     * because the bar items are added in this same order.
     */
    public static final int FIRST = 0;
    public static final int SECOND = 1;
    public static final int THIRD = 2;
    public static final int FOURE = 3;
    public static final int FIVE = 4;
    /**
     * Indexed by bottom bar position, so onTabSelected can look up the fragment to show and the
     * one to hide directly.
     */
    private BaseMvpFragmentNoStyle[] mFragments = new BaseMvpFragmentNoStyle[5];

    private BottomBar mBottomBar;
    /**
     * Time of the last back press that showed the exit prompt; starting at 0 makes the first press
     * always show the prompt.
     */
    private long exitTime = 0;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_menu);
        // A HomeTab found in the fragment manager means the activity is being recreated with its
        // fragments restored, so new instances must not be added again.
        BaseMvpFragmentNoStyle firstFragment = findFragment(HomeTab.class);
        // Colored for position 0 because the first tab is the one shown initially.
        setStatusBarColor(0);
        if (firstFragment == null) {
            mFragments[FIRST] = HomeTab.newInstance();
            mFragments[SECOND] = CraftsmanTab.newInstance();
            mFragments[THIRD] = DecoratTabNew.newInstance();
            mFragments[FOURE] = ChatListFragment.newInstance();
            mFragments[FIVE] = UserCenterTab.newInstance();

            // Adds all five fragments to the container in one call, showing only the one at index
            // FIRST.
            loadMultipleRootFragment(R.id.fl_container, FIRST, mFragments[FIRST],
                    mFragments[SECOND],
                    mFragments[THIRD],
                    mFragments[FOURE],
                    mFragments[FIVE]);
        } else {
            // 这里库已经做了Fragment恢复,所有不需要额外的处理了, 不会出现重叠问题
            // 这里我们需要拿到mFragments的引用,也可以通过getChildFragmentManager.getFragments()自行进行判断查找(效率更高些)
            mFragments[FIRST] = firstFragment;
            mFragments[SECOND] = findFragment(CraftsmanTab.class);
            mFragments[THIRD] = findFragment(DecoratTabNew.class);
            mFragments[FOURE] = findFragment(ChatListFragment.class);
            mFragments[FIVE] = findFragment(UserCenterTab.class);
        }

        initView();
    }

    private void initView() {
        mBottomBar = (BottomBar) findViewById(R.id.bottomBar);
        // Item order defines the positions 0 to 4 passed to the tab listener; reordering these
        // calls without reordering mFragments would show the wrong fragment for a tab.
        mBottomBar
                .addItem(new BottomBarTab(this, R.drawable.menu_tab1, getString(R.string.menu_tab1)))
                .addItem(new BottomBarTab(this, R.drawable.menu_tabnew, getString(R.string.menu_tab5)))
                .addItem(new BottomBarTab(this, R.drawable.menu_tab2, getString(R.string.menu_tab2)))
                .addItem(new BottomBarTab(this, R.drawable.menu_tab3, getString(R.string.menu_tab3)))
                .addItem(new BottomBarTab(this, R.drawable.menu_tab4, getString(R.string.menu_tab4)));

        mBottomBar.setOnTabSelectedListener(new BottomBar.OnTabSelectedListener() {
            @Override
            public void onTabSelected(int position, int prePosition) {
                setStatusBarColor(position);
                // Shows the chosen tab's fragment and hides the previously selected one, so all
                // five stay loaded and keep their state.
                showHideFragment(mFragments[position], mFragments[prePosition]);


            }

            @Override
            public void onTabUnselected(int position) {

            }

            @Override
            public void onTabReselected(int position) {
                BaseMvpFragmentNoStyle currentFragment = mFragments[position];
                // Entries in the tab's own child back stack; 1 means only its root child is
                // present, more means a page was opened inside the tab.
                int count = currentFragment.getChildFragmentManager().getBackStackEntryCount();

                // 如果不在该类别Fragment的主页,则回到主页;
                if (count > 1) {
                    if (currentFragment instanceof HomeTab) {
                        // The false argument keeps the HomeTab entry itself and pops only what was
                        // stacked above it; the same applies to each branch below.
                        currentFragment.popToChild(HomeTab.class, false);
                    } else if (currentFragment instanceof CraftsmanTab) {
                        currentFragment.popToChild(CraftsmanTab.class, false);
                    } else if (currentFragment instanceof ChatListFragment) {
                        currentFragment.popToChild(ChatListFragment.class, false);
                    } else if (currentFragment instanceof DecoratTabNew) {
                        currentFragment.popToChild(DecoratTabNew.class, false);

                    } else if (currentFragment instanceof UserCenterTab) {
                        currentFragment.popToChild(UserCenterTab.class, false);

                    }

                    // Returning here means a reselect that pops pages does not also post the reset
                    // event.
                    return;
                }

                // 这里推荐使用EventBus来实现 -> 解耦
                if (count == 1) {
                    // 主要为了交互: 重选tab 重置Fragment
                    EventBusActivityScope.getDefault(MenuFragment.this).post(new TabSelectedEvent(position));
                }
            }
        });
    }

    @Override
    public void onBackPressedSupport() {
        // More than one activity-level back stack entry means a pushed page is on top, so it is
        // popped; otherwise the activity finishes with its exit transition.
        if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
            pop();
        } else {
            ActivityCompat.finishAfterTransition(this);
        }
    }

    /**
     * 设置状态栏颜色
     */
    private void setStatusBarColor(int position) {
        // Only position FIVE can get a non-gray bar: colorPrimary on MIUI 6+, Flyme 4+ or Android
        // M and up, white on other devices. Every other tab is gray in all three branches, and
        // below KitKat nothing is tinted.
        if (position == FIVE) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                if (SystemBarHelper.isMIUI6Later() || SystemBarHelper.isFlyme4Later()) {
                    SystemBarHelper.tintStatusBar(this, getResources().getColor(R.color.colorPrimary), 0);
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    SystemBarHelper.tintStatusBar(this, getResources().getColor(R.color.colorPrimary), 0);
                } else {
                    SystemBarHelper.tintStatusBar(this, getResources().getColor(R.color.white), 0);
                }
            }
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                if (SystemBarHelper.isMIUI6Later() || SystemBarHelper.isFlyme4Later()) {
                    SystemBarHelper.tintStatusBar(this, getResources().getColor(R.color.gray), 0);
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    SystemBarHelper.tintStatusBar(this, getResources().getColor(R.color.gray), 0);
                } else {
                    SystemBarHelper.tintStatusBar(this, getResources().getColor(R.color.gray), 0);
                }
            }
        }

    }

    @Override
    public void onBackToFirstFragment() {
        // Moving the bar back to position 0 returns the user to the first tab.
        mBottomBar.setCurrentItem(0);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Handled only when at most one back stack entry exists, so back presses inside pushed
        // pages still reach the normal back handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN
                && getSupportFragmentManager().getBackStackEntryCount() <= 1) { // 按下返回键
            // For example, a first press at 0 ms shows the prompt; a second press 1500 ms later
            // exits, but one 2500 ms later only shows the prompt again and restarts the window.
            if ((System.currentTimeMillis() - exitTime) > 2000) { // 两次按下间隔超过两秒
                Toast.makeText(getApplicationContext(), getString(R.string.app_exit_info), Toast.LENGTH_SHORT)
                        .show(); // 提示是否退出
                exitTime = System.currentTimeMillis();
            } else {
                finish();
                System.exit(0);
            }
            return true; // 让系统不再处理
        }
        return super.onKeyDown(keyCode, event); // 让系统处理
    }

}
