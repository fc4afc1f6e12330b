/*
 * Launches the app under Robolectric through AppDriver.start and checks what MenuFragment's tabs
 * show and which screens they start, against the stub server that TestApp.server() exposes. Tests
 * that need a logged-in user call remember with a phone number before starting, so the launch logs
 * that user in again; the other tests see the logged-out screens. Every click is followed by an
 * idle main looper, so the posted work has run before the started intent or the latest toast is
 * read. Some tests change the server's rows, or stop the server, to steer what the app is told.
 */
package com.sky.app;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.chat.base.ChatListFragment;
import com.sky.app.base.HostActivity;
import com.sky.app.util.IntentConstants;
import com.sky.app.util.SharedPreferenceutil;
import com.sky.information.entity.DecoratData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import cn.jpush.im.android.api.JMessageClient;

import static com.sky.app.AppDriver.first;
import static com.sky.app.AppDriver.remember;
import static com.sky.app.AppDriver.showTab;
import static com.sky.app.AppDriver.waitForMarkets;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

/**
 * The app from its launcher: SplashActivity opens MenuFragment with its five tabs.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void withoutARememberedUserTheHomeFeedShowsAndRowsAskForLogin() {
        // The cast relies on the launch ending on MenuFragment; if it ends anywhere else the test
        // fails with a ClassCastException.
        MenuFragment menu = (MenuFragment) AppDriver.start();

        HomeTab home = menu.findFragment(HomeTab.class);
        List<String> texts = AppDriver.visibleTexts(home.getView());
        // All nine category labels of the home feed must be among the texts that visibleTexts
        // collects from its view, in any order.
        assertTrue(texts.containsAll(java.util.Arrays.asList("建材", "家具", "装修公司", "设计师", "找工匠", "广告", "工厂", "搬家", "保洁")));
        // The first hot-sale entry is read from the fragment's field, so the server's first item
        // must have id 5.
        assertEquals("5", home.mHotSaleData.get(0).getId());

        ConvenientBanner banner = home.mBannerView.convenientBanner;
        // The banner's pages are the first RecyclerView found inside the banner view, and three
        // items means three banner entries.
        RecyclerView pages = first(banner, RecyclerView.class);
        assertEquals(3, pages.getAdapter().getItemCount());
        // Clicking the first laid-out page posts the navigation; idleMainLooper runs it before the
        // started intent is read.
        pages.getChildAt(0).performClick();
        idleMainLooper();
        Intent shop = shadowOf(menu).getNextStartedActivity();
        // The page opens the shop-detail fragment inside a host screen and passes store id 2 as a
        // string extra.
        assertEquals(IntentConstants.spdetail_FRAGMENT, shop.getIntExtra(IntentConstants.KEY_FRAGMENT, 0));
        assertEquals("2", shop.getStringExtra(IntentConstants.KEY_storeId));

        // Tab index 4 is the user tab; showTab selects it and returns its fragment as the class
        // given.
        UserCenterTab me = showTab(menu, 4, UserCenterTab.class);
        assertTrue(AppDriver.visibleTexts(me.getView()).contains(menu.getString(R.string.no_logion)));
        // While logged out, the order row starts HostActivity on the login fragment instead of the
        // orders.
        me.getView().findViewById(R.id.bt_order).performClick();
        idleMainLooper();
        Intent login = shadowOf(menu).getNextStartedActivity();
        assertEquals(HostActivity.class.getName(), login.getComponent().getClassName());
        assertEquals(IntentConstants.LOGIN_FRAGMENT, login.getIntExtra(IntentConstants.KEY_FRAGMENT, 0));
    }

    @Test
    public void aRememberedUserIsLoggedInAgainWithTheServersUser() {
        // The phone number is stored as the remembered user before launch, so startup logs in
        // again with it.
        remember("13800000002");

        MenuFragment menu = (MenuFragment) AppDriver.start();

        UserCenterTab me = showTab(menu, 4, UserCenterTab.class);
        // The name shown and the store-management row come from the server's user, and the chat
        // client is logged in under the same phone number.
        assertTrue(AppDriver.visibleTexts(me.getView()).contains("李老板"));
        assertTrue(me.getView().findViewById(R.id.bt_shopmanagement).isShown());
        assertEquals("13800000002", JMessageClient.getMyInfo().getUserName());
    }

    @Test
    public void withTheServerDownTheAppStillOpensLoggedOut() {
        remember("13800000002");
        // With the server stopped before launch the login fails, yet the app must still reach
        // MenuFragment and leave the logged-in flag false.
        TestApp.server().stop();

        Activity screen = AppDriver.start();

        assertTrue(screen instanceof MenuFragment);
        assertFalse(SharedPreferenceutil.getiflogioned());
    }

    @Test
    public void aRememberedUserSeesEachTabWithItsOwnContent() {
        remember("13800000001");
        Application app = RuntimeEnvironment.getApplication();
        // Location is granted before launch so the markets tab can ask for a position;
        // waitForMarkets then hands it 32.06, 118.78 and waits for the list.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        MenuFragment menu = (MenuFragment) AppDriver.start();

        CraftsmanTab crafts = showTab(menu, 1, CraftsmanTab.class);
        assertEquals(3, crafts.listBanner.size());

        DecoratTabNew markets = showTab(menu, 2, DecoratTabNew.class);
        List<DecoratData> shown = waitForMarkets(markets, 32.06, 118.78);
        // The first and last markets are checked in the order the server lists them for that
        // point.
        assertEquals("江东建材市场", shown.get(0).getDecorateName());
        assertEquals("江宁装饰城", shown.get(shown.size() - 1).getDecorateName());

        ChatListFragment chats = showTab(menu, 3, ChatListFragment.class);
        assertTrue(AppDriver.visibleTexts(chats.getView()).contains(menu.getString(R.string.no_conversation)));

        UserCenterTab me = showTab(menu, 4, UserCenterTab.class);
        assertTrue(AppDriver.visibleTexts(me.getView()).contains("张三"));

        // Going back to tab 0 must make the home tab the visible one and hide the user tab, as
        // isSupportVisible reports.
        HomeTab home = showTab(menu, 0, HomeTab.class);
        assertTrue(AppDriver.visibleTexts(home.getView()).contains("建材"));
        assertTrue(home.isSupportVisible());
        assertFalse(me.isSupportVisible());
    }

    @Test
    public void aLoggedInUserSignsInOnceADay() {
        remember("13800000001");
        MenuFragment menu = (MenuFragment) AppDriver.start();
        CraftsmanTab crafts = showTab(menu, 1, CraftsmanTab.class);
        View signed = crafts.getView().findViewById(R.id.signed);
        // The signed mark starts hidden for this user.
        assertFalse(signed.isShown());

        // The first press signs in and shows the mark; a second press on the same day only toasts
        // the signed text.
        crafts.getView().findViewById(R.id.btn_04).performClick();
        idleMainLooper();
        assertTrue(signed.isShown());

        crafts.getView().findViewById(R.id.btn_04).performClick();
        idleMainLooper();
        assertEquals(menu.getString(R.string.signed), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aRefusalFromTheServerReachesTheScreenWithItsMessage() {
        remember("13800000001");
        MenuFragment menu = (MenuFragment) AppDriver.start();
        CraftsmanTab crafts = showTab(menu, 1, CraftsmanTab.class);
        // Setting the first user row's lastSignDate to today makes the server refuse, so the toast
        // must carry the server's message and the mark stays hidden.
        TestApp.server().store().rows("user").get(0).put("lastSignDate", java.time.LocalDate.now().toString());

        crafts.getView().findViewById(R.id.btn_04).performClick();
        idleMainLooper();

        assertEquals("今日已签到", ShadowToast.getTextOfLatestToast());
        assertFalse(crafts.getView().findViewById(R.id.signed).isShown());
    }

    @Test
    public void theBackKeyLeavesOnlyOnASecondPressWithinTwoSeconds() throws InterruptedException {
        MenuFragment menu = (MenuFragment) AppDriver.start();

        // A first back press only toasts the exit hint and keeps the activity open.
        menu.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(menu.getString(R.string.app_exit_info), ShadowToast.getTextOfLatestToast());
        assertFalse(menu.isFinishing());

        // A 2100 ms wait passes the two-second window, so the next press counts as a first press
        // again and toasts instead of finishing; reset clears the old toast so the assertion sees
        // the new one.
        Thread.sleep(2100);
        ShadowToast.reset();
        menu.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(menu.getString(R.string.app_exit_info), ShadowToast.getTextOfLatestToast());
        assertFalse(menu.isFinishing());
    }
}
