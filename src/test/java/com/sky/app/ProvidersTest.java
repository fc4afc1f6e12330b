/*
 * Covers provider lists opened from HomeTab's menu or from CraftsmanTab. The lists are checked
 * through AppDriver's names and visible texts, then the profile pages that ShowWebActivity loads
 * into a WebView. The tests assert that page's URL and fetch its HTML from the stub server. The
 * position is pinned to the city centre before every test and cleared after, since the lists are
 * expected nearest first. Share, toast and close are driven by calling the WebView's "control"
 * JavaScript interface object directly, as the page's script would.
 */
package com.sky.app;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.webkit.WebView;

import com.alibaba.fastjson.JSONObject;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.sky.app.base.UrlConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.Arrays;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static com.sky.app.AppDriver.click;
import static com.sky.app.AppDriver.fetch;
import static com.sky.app.AppDriver.first;
import static com.sky.app.AppDriver.fromHomeMenu;
import static com.sky.app.AppDriver.inner;
import static com.sky.app.AppDriver.names;
import static com.sky.app.AppDriver.pages;
import static com.sky.app.AppDriver.remember;
import static com.sky.app.AppDriver.showTab;
import static com.sky.app.AppDriver.startAs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

/**
 * Service providers from HomeTab's menu and CraftsmanTab (companies, designers, craftsmen,
 * cleaning), their profile pages in ShowWebActivity, and sharing from a page.
 */
@RunWith(RobolectricTestRunner.class)
public class ProvidersTest {

    @Before
    public void atTheCityCentre() {
        // Fixed before each test so that distance ordering gives the same list every run.
        AppDriver.atTheCityCentre();
    }

    @After
    public void forgetThePosition() {
        // Cleared after each test so the pinned position does not carry into later tests.
        AppDriver.forgetThePosition();
    }

    @Test
    public void aDecorationCompanyIsFoundByCategoryAndItsProfileOpens() throws IOException {
        Activity screen = fromHomeMenu("装修公司");

        // The company banner has 2 pages.
        assertEquals(2, pages(screen, R.id.convenientBanner));
        // names() returns only the given labels that are shown, in screen order. Here the default
        // category hides the two companies of the other category.
        assertEquals(Arrays.asList("家装", "工装", "金陵家装", "江宁家装"), names(screen, "家装", "工装", "金陵家装", "江宁家装", "河西工装", "新锐装饰"));

        // Switching category swaps the list to that category's single company.
        click(screen, "工装");
        assertEquals(Arrays.asList("家装", "工装", "河西工装"), names(screen, "家装", "工装", "金陵家装", "江宁家装", "河西工装"));

        click(screen, "河西工装");
        WebView page = webView(AppDriver.follow(screen));
        // The profile URL is compy_share, then company id 103, then an empty userId, because
        // nobody is logged in.
        assertEquals(UrlConfig.compy_share + "103&userId=", shadowOf(page).getLastLoadedUrl());
        assertTrue(fetch(shadowOf(page).getLastLoadedUrl()).contains("<h1>河西工装</h1>"));
    }

    @Test
    public void movingCompaniesListNearestFirstAndTheProfileKnowsTheViewer() {
        // Logged in before start, which is why userId=1 ends the URL below.
        remember("13800000001");
        Activity screen = fromHomeMenu("搬家");

        // The labels are passed in the other order, yet the nearer company comes back first. The
        // order comes from the screen, not from the arguments.
        assertEquals(Arrays.asList("蚂蚁搬家", "快运搬家"), names(screen, "快运搬家", "蚂蚁搬家", "金陵家装", "洁净家保洁公司"));

        click(screen, "蚂蚁搬家");
        // Here the Intent is only read: the ShowWebActivity URL travels in its "murl" extra.
        Intent web = shadowOf(screen).getNextStartedActivity();
        assertEquals(UrlConfig.compy_share + "104&userId=1", web.getStringExtra("murl"));
    }

    @Test
    public void designersOfAProfessionListNearestFirstAndTheirProfileOpens() throws IOException {
        Activity screen = fromHomeMenu("设计师");

        assertEquals(1, pages(screen, R.id.convenientBanner));
        // The designers come back in the reverse of the order passed, which is distance order. A
        // craftsman of the same seed never appears here.
        assertEquals(Arrays.asList("室内设计师", "软装设计师", "钱设计", "赵设计"), names(screen, "室内设计师", "软装设计师", "赵设计", "钱设计", "刘师傅"));

        click(screen, "赵设计");
        WebView page = webView(AppDriver.follow(screen));
        String html = fetch(shadowOf(page).getLastLoadedUrl());
        assertTrue(html.contains("<h1>赵设计</h1>"));
        assertTrue(html.contains("室内设计师"));

        // Selecting the other profession hides the first profession's designers.
        click(screen, "软装设计师");
        assertFalse(AppDriver.visibleTexts(screen.getWindow().getDecorView()).contains("钱设计"));
    }

    @Test
    public void craftsmenOfAProfessionPageOnScrollingAndAnotherProfessionShowsItsOwn() {
        // 25 extra craftsmen in profession "1", each 0.01 degrees further north, so they sort
        // after the seeded one in numbered order.
        for (int i = 1; i <= 25; i++) {
            JSONObject c = new JSONObject();
            c.put("userId", String.valueOf(200 + i));
            c.put("professionId", "1");
            c.put("name", String.format("水电%02d", i));
            c.put("mapLat", 32.06 + i * 0.01);
            c.put("mapLng", 118.78);
            c.put("status", "active");
            TestApp.server().store().table("craftsman").add(c);
        }
        MenuFragment menu = (MenuFragment) AppDriver.start();
        // Tab 1 is CraftsmanTab; btn_01 opens profession "1".
        showTab(menu, 1, CraftsmanTab.class);
        click(menu, R.id.btn_01);
        Activity screen = AppDriver.follow(menu);

        assertEquals(1, pages(screen, R.id.convenientBanner));
        EasyRecyclerView list = screen.findViewById(R.id.data_rec);
        RecyclerArrayAdapter<?> people = (RecyclerArrayAdapter<?>) inner(list).getAdapter();
        // The first page holds 20 rows.
        assertEquals(20, people.getCount());
        assertTrue(AppDriver.visibleTexts(list).contains("刘师傅"));

        // Scrolling to the end loads the next page: 25 added plus 1 seeded craftsman makes 26.
        list.scrollToPosition(people.getItemCount() - 1);
        idleMainLooper();
        assertEquals(26, people.getCount());
        // A second scroll brings the farthest one, number 25, into view.
        list.scrollToPosition(people.getItemCount() - 1);
        idleMainLooper();
        assertTrue(AppDriver.visibleTexts(list).contains("水电25"));

        click(screen, "木工");
        // The other profession lists only its own single craftsman, and none of the added ones.
        assertEquals(Arrays.asList("陈师傅"), names(list, "刘师傅", "陈师傅", "水电01"));
    }

    @Test
    public void cleaningShowsWorkersOrCompaniesByCategory() {
        Activity screen = fromHomeMenu("保洁");

        assertEquals(1, pages(screen, R.id.convenientBanner));
        // The default cleaning category lists individual workers, not companies.
        assertEquals(Arrays.asList("日常保洁", "保洁公司", "孙阿姨"), names(screen, "日常保洁", "保洁公司", "孙阿姨", "洁净家保洁公司"));

        click(screen, "保洁公司");
        assertTrue(AppDriver.visibleTexts(screen.getWindow().getDecorView()).contains("洁净家保洁公司"));
        click(screen, "洁净家保洁公司");
        // The company profile carries id 106 and, with nobody logged in, an empty userId.
        assertEquals(UrlConfig.compy_share + "106&userId=", shadowOf(screen).getNextStartedActivity().getStringExtra("murl"));
    }

    @Test
    public void aPagesShareLinkReachesTheShareChooserAndClosingFinishes() throws IOException {
        Activity screen = fromHomeMenu("装修公司");
        click(screen, "金陵家装");
        Activity web = AppDriver.follow(screen);
        WebView page = webView(web);
        // The capture is the object literal the page assigns to share, which the page passes to
        // intent_share after JSON.stringify.
        Matcher share = Pattern.compile("var share = (\\{.*\\});").matcher(fetch(shadowOf(page).getLastLoadedUrl()));
        assertTrue(share.find());
        assertTrue(fetch(shadowOf(page).getLastLoadedUrl()).contains("control.intent_share(JSON.stringify(share))"));
        ShowWebActivity.AndroidInterface control = (ShowWebActivity.AndroidInterface) shadowOf(page).getJavascriptInterface("control");

        // Calling the interface as the page would ends in a chooser wrapping the share Intent,
        // with the page's title and link.
        control.intent_share(share.group(1));
        Intent chooser = shadowOf(web).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("金陵家装", send.getStringExtra(Intent.EXTRA_TITLE));
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains(UrlConfig.compy_share + "101"));

        control.callAndroid("已分享");
        // Idling lets the toast from callAndroid show before it is read.
        idleMainLooper();
        assertEquals("已分享", ShadowToast.getTextOfLatestToast());

        control.closeView();
        assertTrue(web.isFinishing());
    }

    @Test
    public void theAgreementOpensFromTheAdmissionPaymentWithItsShareLink() throws IOException {
        JSONObject user = TestApp.server().store().find("user", "userId", "1");
        // With isStore 2 and state 0 on user "1", the user tab's bt_audit leads to the admission
        // payment screen.
        user.put("isStore", 2);
        user.put("state", 0);
        MenuFragment menu = startAs("13800000001");
        click(menu, R.id.bt_audit);
        Activity pay = AppDriver.follow(menu);

        click(pay, R.id.xieyi);
        WebView page = webView(AppDriver.follow(pay));
        assertEquals(UrlConfig.xieyi_path, shadowOf(page).getLastLoadedUrl());
        // The agreement page also embeds a share call, just like the profile pages.
        String html = fetch(UrlConfig.xieyi_path);
        assertTrue(html.contains("<title>支付协议</title>"));
        assertTrue(html.contains("control.intent_share("));
    }

    @Test
    public void theBackKeyGoesBackInThePageHistoryBeforeItCloses() {
        Activity screen = fromHomeMenu("装修公司");
        click(screen, "金陵家装");
        Activity web = AppDriver.follow(screen);
        WebView page = webView(web);
        // Two history entries give the WebView something to go back to.
        shadowOf(page).pushEntryToHistory(shadowOf(page).getLastLoadedUrl());
        page.loadUrl(UrlConfig.store_share + "2");
        shadowOf(page).pushEntryToHistory(UrlConfig.store_share + "2");

        // The first back key goes back once in the WebView and leaves the activity open.
        web.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(1, shadowOf(page).getGoBackInvocations());
        assertFalse(web.isFinishing());

        // With no history left, the second back key finishes the activity.
        web.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(web.isFinishing());
    }

    private static WebView webView(Activity web) {
        // The first WebView found in the activity's view tree.
        return first(web.getWindow().getDecorView(), WebView.class);
    }
}
