/*
 * Robolectric tests that drive the decoration-market tab and one market's page through the app's
 * own views, against a stub server. They check the texts shown, the intents started and the
 * dialogs opened. Each test starts the app with AppDriver and opens the tab with marketsTab. It
 * must then call locate, because no market rows exist until the phone has a fix; openMarket and
 * fragment then reach the market page. The helpers read only rows attached to the list, so what is
 * asserted is the on-screen order. Every click is followed by idleMainLooper so posted work runs
 * before the next assertion.
 */
package com.sky.app;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sky.app.util.IntentConstants;
import com.sky.information.entity.LocationSeriable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static com.sky.app.AppDriver.first;
import static com.sky.app.AppDriver.pause;
import static com.sky.app.AppDriver.showTab;
import static com.sky.app.AppDriver.waitForMarkets;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

/**
 * Job 26: find decoration markets near me or in an area (DecoratTabNew) and explore one
 * (DecoratTabDetail and the screens it opens).
 */
@Config(qualifiers = "w400dp-h1400dp") // tall enough to show every market and store row
@RunWith(RobolectricTestRunner.class)
public class DecorationTest {

    @Test
    public void marketsAreListedNearestFirstAndAnAreaListsOnlyItsOwn() {
        MenuFragment menu = (MenuFragment) AppDriver.start();
        DecoratTabNew tab = marketsTab(menu);
        // locate returns only once markets are listed, so the assertion below sees loaded rows
        // rather than an empty adapter.
        locate(tab);

        // texts reads mtitle then tv_dis for each row, so the expected list alternates name and
        // distance; the rising distances (4.0, 5.3, 7.9, 12.8) pin the nearest-first order.
        assertEquals(Arrays.asList("江东建材市场", "4.0", "南湖灯饰广场", "5.3", "河西家居建材城", "7.9", "江宁装饰城", "12.8"),
                texts(tab.mRecyclerView, R.id.mtitle, R.id.tv_dis));

        // Tapping poi opens the area picker, whose rows are in areaview; the chosen area's name
        // then replaces poi's text.
        tab.poi.performClick();
        idleMainLooper();
        rowWithText(tab.areaview, "建邺区").performClick();
        idleMainLooper();

        assertEquals("建邺区", tab.poi.getText().toString());
        // Only the chosen area's markets remain, still nearest first (5.3 before 7.9).
        assertEquals(Arrays.asList("南湖灯饰广场", "河西家居建材城"), texts(tab.mRecyclerView, R.id.mtitle));

        tab.poi.performClick();
        idleMainLooper();
        rowWithText(tab.areaview, "玄武区").performClick();
        idleMainLooper();
        // An area with no seeded markets leaves a single row showing the empty_data string, not an
        // empty list.
        assertEquals(Arrays.asList(menu.getString(R.string.empty_data)), AppDriver.visibleTexts(tab.mRecyclerView));
    }

    @Test
    public void withoutALocationTheErrorViewShowsAndATapRetries() {
        // a phone never located, whose user refuses the location permission
        LocationSeriable.getInstance().setLat(0);
        LocationSeriable.getInstance().setLng(0);
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        MenuFragment menu = (MenuFragment) AppDriver.start();
        DecoratTabNew tab = marketsTab(menu);
        String error = menu.getString(R.string.queryerror);
        // Polls for up to 20 seconds, because the failed location arrives asynchronously; pause
        // lets other work run between checks, and the assertion after the loop fails if time runs
        // out.
        for (long end = System.nanoTime() + TimeUnit.SECONDS.toNanos(20);
             !AppDriver.visibleTexts(tab.getView()).contains(error) && System.nanoTime() < end; ) {
            pause();
        }
        assertTrue(AppDriver.visibleTexts(tab.getView()).contains(error));
        // The error stands in place of rows; the adapter holds nothing.
        assertTrue(tab.mAdapter.getData().isEmpty());

        // The retry target is the parent of the error text. locate grants the permissions before
        // clicking it, so the retried attempt can get a fix.
        locate(tab, (View) textView(tab.mRecyclerView, error).getParent());

        // After the retry the first market is the same nearest one listed in the first test.
        assertEquals("江东建材市场", tab.mAdapter.getData().get(0).getDecorateName());
    }

    @Test
    public void aMarketShowsItsStoreTypesTheFirstTypesStoresAndItsBanner() {
        MenuFragment menu = (MenuFragment) AppDriver.start();
        DecoratTabNew tab = marketsTab(menu);
        locate(tab);
        // openMarket checks that the intent targets the market page, then returns the activity it
        // opened; the page itself is a support fragment inside that host.
        Activity host = openMarket(menu, tab);
        DecoratTabDetail market = fragment(host, DecoratTabDetail.class);

        // containsAll is used because the page shows other texts too; the list showed 4.0 for this
        // market, and here it appears with two decimals and a unit.
        assertTrue(AppDriver.visibleTexts(market.getView()).containsAll(Arrays.asList("江东建材市场", "4.02 Km")));
        assertEquals(Arrays.asList("地板", "瓷砖"), texts(market.mRecyclerView, R.id.tv_sort));
        // With no store type chosen yet, the top store list belongs to the first type, 地板, read as
        // alternating name and distance.
        assertEquals(Arrays.asList("安居地板", "3.9", "江东实木地板", "4.0"), storesShown(market, R.id.typename, R.id.tv_dis));
        // The banner is counted through its inner RecyclerView, which holds two pages.
        assertEquals(2, first(market.convenientBanner, RecyclerView.class).getAdapter().getItemCount());

        // Choosing 瓷砖 stacks a new store list over the earlier one; topStoreList reads the newest,
        // so only that type's stores are counted.
        rowWithText(market.mRecyclerView, "瓷砖").performClick();
        idleMainLooper();
        assertEquals(Arrays.asList("佳美瓷砖"), storesShown(market, R.id.typename));

        rowWithText(topStoreList(market), "佳美瓷砖").performClick();
        idleMainLooper();
        // The store row starts the shop screen with spdetail_FRAGMENT and the store's id as a
        // string extra.
        Intent shop = shadowOf(host).getNextStartedActivity();
        assertEquals(IntentConstants.spdetail_FRAGMENT, shop.getIntExtra(IntentConstants.KEY_FRAGMENT, 0));
        assertEquals("132", shop.getStringExtra(IntentConstants.KEY_storeId));

        // guid starts a chooser; the geo intent it wraps is read from EXTRA_INTENT.
        market.guid.performClick();
        idleMainLooper();
        Intent chooser = shadowOf(host).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent geo = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // Uri.decode turns the encoded market name back into text so the whole URI compares as a
        // string; the query repeats the market's coordinates with its name in parentheses.
        assertEquals("geo:32.07,118.745?q=32.07,118.745(江东建材市场)", android.net.Uri.decode(geo.getData().toString()));
    }

    @Test
    public void aMarketsBoutiqueShopsPlansAndActivitiesListTheSeededOnes() {
        MenuFragment menu = (MenuFragment) AppDriver.start();
        DecoratTabNew tab = marketsTab(menu);
        locate(tab);
        Activity host = openMarket(menu, tab);
        DecoratTabDetail market = fragment(host, DecoratTabDetail.class);

        market.hometab21.performClick();
        idleMainLooper();
        // AppDriver.follow opens the activity that host started; the boutique list is a fragment
        // inside it.
        BoutiqueShopFragment best = fragment(AppDriver.follow(host), BoutiqueShopFragment.class);
        assertEquals(Arrays.asList("江东实木地板", "李记建材", "安居地板"), texts(best.mRecyclerView, R.id.typename));

        market.hometab22.performClick();
        idleMainLooper();
        MarketPlanFragment plans = (MarketPlanFragment) AppDriver.follow(host);
        assertEquals("江东建材市场平面图", plans.tvMtitle.getText().toString());
        // Plan images are stub-server URLs, compared as the adapter's whole data list, in order.
        assertEquals(Arrays.asList(TestApp.server().url("files/gray_square.png"), TestApp.server().url("files/navy_square.png")),
                plans.mAdapter.getData());
        // tap sends real touch events, since these screens react to touches on the list; tapping
        // the second image shows a dialog.
        tap(plans.mRecyclerView, 1);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        market.hometab23.performClick();
        idleMainLooper();
        ExerciseActivity activities = (ExerciseActivity) AppDriver.follow(host);
        assertEquals(Arrays.asList("地板节满减", "瓷砖特卖周"), texts(activities.mRecyclerView, R.id.tv_title));
        // The second activity opens ShowWebActivity, with murl pointing at id=2 on the stub
        // server.
        tap(activities.mRecyclerView, 1);
        Intent page = shadowOf(activities).getNextStartedActivity();
        assertEquals(ShowWebActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(TestApp.server().url("page/activity?id=2"), page.getStringExtra("murl"));
    }

    private static DecoratTabNew marketsTab(MenuFragment menu) {
        // The markets screen is tab index 2 of the menu; showTab returns it cast to DecoratTabNew.
        return showTab(menu, 2, DecoratTabNew.class);
    }

    private static void locate(DecoratTabNew tab) {
        // With no retry view, locate only grants the permissions and waits.
        locate(tab, null);
    }

    /**
     * Lets the app locate the phone at 32.06, 118.78 (permission granted, GPS fixes fed to the
     * real AMap library, which moves them to its map datum: 32.0580, 118.7852, the point the
     * distances are measured from) until the markets are listed; tapping retry first when given.
     */
    private static void locate(DecoratTabNew tab, View retry) {
        // The grant comes before the retry click, so the retried location request already has
        // permission when it runs.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        if (retry != null) {
            retry.performClick();
            idleMainLooper();
        }
        waitForMarkets(tab, 32.06, 118.78);
    }

    /** Taps the first market (江东建材市场) and opens the market page it starts. */
    private static Activity openMarket(MenuFragment menu, DecoratTabNew tab) {
        // Position 0 is the first attached row, which the nearest-first order makes the nearest
        // market.
        tap(tab.mRecyclerView, 0);
        Intent detail = shadowOf(menu).getNextStartedActivity();
        // Checking the target here makes a wrong intent fail now, rather than later as a missing
        // fragment.
        assertEquals(IntentConstants.jcscdet_FRAGMENT, detail.getIntExtra(IntentConstants.KEY_FRAGMENT, 0));
        return AppDriver.open(detail);
    }

    /**
     * Returns the first attached support fragment of the given type. host must be a
     * FragmentActivity or the cast fails, and a page that isn't there fails as an assertion naming
     * the type.
     */
    private static <T extends Fragment> T fragment(Activity host, Class<T> type) {
        for (Fragment f : ((FragmentActivity) host).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError(type.getSimpleName() + " is not shown");
    }

    /** The store list of the type chosen last (each choice adds its list over the earlier ones). */
    private static RecyclerView topStoreList(DecoratTabDetail market) {
        ViewGroup stores = market.linFragment;
        // Index childCount - 1 is the newest list; with a single child, before any choice, it is
        // the first type's list.
        return (RecyclerView) stores.getChildAt(stores.getChildCount() - 1).findViewById(R.id.rv_list);
    }

    private static List<String> storesShown(DecoratTabDetail market, int... ids) {
        return texts(topStoreList(market), ids);
    }

    /** Taps the row at position as a finger does (the screens watch touches on the list). */
    private static void tap(RecyclerView list, int position) {
        // getChildAt counts attached rows, so position is an on-screen position, not an adapter
        // position; this holds only while every row is laid out, which the tall screen qualifier
        // provides.
        View row = list.getChildAt(position);
        // The centre of the row, in the list's coordinates, which is the frame dispatchTouchEvent
        // expects.
        float x = row.getLeft() + row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // A DOWN and an UP 50 ms apart at the same point read as a tap; both go through the list,
        // so its touch handling sees them rather than only the row's click listener.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        idleMainLooper();
    }

    /** The texts of the given views of each shown row, row by row. */
    private static List<String> texts(RecyclerView list, int... ids) {
        List<String> texts = new ArrayList<>();
        // Only attached rows are read. An id missing from a row is skipped, so rows of different
        // layouts can be mixed in one list.
        for (int i = 0; i < list.getChildCount(); i++) {
            for (int id : ids) {
                View v = list.getChildAt(i).findViewById(id);
                if (v != null) {
                    // Each given id must be a TextView, or the cast fails.
                    texts.add(((TextView) v).getText().toString());
                }
            }
        }
        return texts;
    }

    /**
     * Returns the first attached row whose visible texts contain text exactly; if none does, it
     * fails as an assertion.
     */
    private static View rowWithText(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (AppDriver.visibleTexts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row shows " + text);
    }

    /**
     * Depth-first search from root; returns the first TextView whose text equals text exactly, or
     * null when none does.
     */
    private static TextView textView(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        // The type check inside the loop condition ends the loop at once for a view that isn't a
        // ViewGroup.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            TextView found = textView(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
