/*
 * Robolectric tests of the home feed. Each test starts the app with AppDriver, clicks a cell found
 * by its view-holder type or a search view, and checks the intent started, the texts of the opened
 * screen, or rows of the stub server. Searches and the update check read the stub store, so a test
 * that needs other data adds rows or edits the version row before starting the screen that queries
 * it. Follow-on screens are reached with AppDriver.follow. The search helpers type into ed_search
 * and click the search button on each search.
 */
package com.sky.app;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.sky.app.adapter.HomeFourAdapter;
import com.sky.app.adapter.HomeTopGridAdapter;
import com.sky.app.adapter.OnePlusLikeNAdapter;
import com.sky.app.adapter.OnePlusNAdapter;
import com.sky.app.util.IntentConstants;
import com.sky.stubserver.Store;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static com.sky.app.AppDriver.cells;
import static com.sky.app.AppDriver.click;
import static com.sky.app.AppDriver.first;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

/**
 * The home feed's targets: its items, the nine menu entries, more products and stores, search
 * with its history, and the update dialog. A tall screen lays every row of the feed out.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2000dp")
public class HomeTest {

    @Test
    public void aHotSaleItemALikedShopAndAWebBannerOpenTheirTargets() {
        MenuFragment menu = (MenuFragment) AppDriver.start();

        // cells collects the item views of the given holder type in feed order; the first hot-sale
        // cell opens product 5, passed as a string extra.
        click(cells(menu, OnePlusNAdapter.OnePlusViewHolder.class).get(0));
        Intent product = shadowOf(menu).getNextStartedActivity();
        assertEquals(IntentConstants.productdetail_FRAGMENT, product.getIntExtra(IntentConstants.KEY_FRAGMENT, 0));
        assertEquals("5", product.getStringExtra(IntentConstants.KEY_product));

        // The second liked-shop cell opens store 2.
        click(cells(menu, OnePlusLikeNAdapter.OnePlusViewHolder.class).get(1));
        Intent shop = shadowOf(menu).getNextStartedActivity();
        assertEquals(IntentConstants.spdetail_FRAGMENT, shop.getIntExtra(IntentConstants.KEY_FRAGMENT, 0));
        assertEquals("2", shop.getStringExtra(IntentConstants.KEY_storeId));

        RecyclerView pages = first(menu.findFragment(HomeTab.class).mBannerView.convenientBanner, RecyclerView.class);
        // scrollToPosition followed by idleMainLooper lays out page 1; without the layout pass,
        // findViewHolderForAdapterPosition could return no holder.
        pages.scrollToPosition(1);
        idleMainLooper();
        click(pages.findViewHolderForAdapterPosition(1).itemView);
        Intent web = shadowOf(menu).getNextStartedActivity();
        assertEquals(ShowWebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(TestApp.server().url("page/activity?id=1"), web.getStringExtra("murl"));
    }

    @Test
    public void theNineMenuEntriesStartTheirScreens() {
        MenuFragment menu = (MenuFragment) AppDriver.start();
        List<Integer> started = new ArrayList<>();

        // Clicks every grid entry in cell order and records the KEY_FRAGMENT of each started
        // intent, defaulting to 0, so a missing extra shows in the list as 0.
        for (View entry : cells(menu, HomeTopGridAdapter.GridHolder.class)) {
            click(entry);
            started.add(shadowOf(menu).getNextStartedActivity().getIntExtra(IntentConstants.KEY_FRAGMENT, 0));
        }

        assertEquals(asList(IntentConstants.tab1_FRAGMENT, IntentConstants.function_FURNITURE, IntentConstants.function_DECORATECOMPANY,
                IntentConstants.function_DESIGNER, IntentConstants.function_CRAFTSMAN, IntentConstants.function_ADVERTISING,
                IntentConstants.FACTORY_FRAGMENT, IntentConstants.function_MOVECOMPANY, IntentConstants.function_GAMBLE), started);
    }

    @Test
    public void theFourBlockListsTheSeededProductsAndShopsAndATapOpensOne() {
        MenuFragment menu = (MenuFragment) AppDriver.start();
        List<View> blocks = cells(menu, HomeFourAdapter.GridHolder.class);

        // Block 1 opens the quality-products list; row 2 of that list is product 3.
        click(blocks.get(1));
        Activity products = AppDriver.follow(menu);
        List<String> shown = AppDriver.visibleTexts(products.getWindow().getDecorView());
        assertTrue(shown.containsAll(asList(menu.getString(R.string.qualitything), "实木复合地板", "¥168.0", "320人付款", "不锈钢水槽", "强化复合地板")));
        click(((RecyclerView) products.findViewById(R.id.rv_list)).getChildAt(2));
        assertEquals("3", shadowOf(products).getNextStartedActivity().getStringExtra(IntentConstants.KEY_product));

        // Block 0 opens the quality-shops list; 金陵家装 is a seeded shop that must not appear there,
        // and row 3 is store 4.
        click(blocks.get(0));
        Activity stores = AppDriver.follow(menu);
        shown = AppDriver.visibleTexts(stores.getWindow().getDecorView());
        assertTrue(shown.containsAll(asList(menu.getString(R.string.qualityshop), "平台商城", "李记建材", "匠心橱柜", "南京市建邺区江东中路200号B座3楼")));
        assertFalse(shown.contains("金陵家装"));
        click(((RecyclerView) stores.findViewById(R.id.rv_list)).getChildAt(3));
        Intent shop = shadowOf(stores).getNextStartedActivity();
        assertEquals(IntentConstants.spdetail_FRAGMENT, shop.getIntExtra(IntentConstants.KEY_FRAGMENT, 0));
        assertEquals("4", shop.getStringExtra(IntentConstants.KEY_storeId));
    }

    @Test
    public void aSearchListsTheMatchingProductsAndShopAndAProductHitOpensIt() {
        Store store = TestApp.server().store();
        // Rows are added before the search screen opens. One store and two of its products, all
        // keyed to storeId 990, match the key 竹.
        store.table("store").add(JSONObject.parseObject("{storeId:'990',storeName:'竹韵家居',type:1,status:'active',mainSale:'竹制品'}"));
        store.table("product").add(JSONObject.parseObject("{productId:'991',productName:'竹地板',saleNum:5,storeId:'990'}"));
        store.table("product").add(JSONObject.parseObject("{productId:'992',productName:'竹凉席',saleNum:7,storeId:'990'}"));
        Activity search = openSearch();

        search(search, "竹");
        RecyclerView hits = search.findViewById(R.id.rv_list);
        // Products come first, each with its sold count, followed by a prod_store header and the
        // matching shop with its main sale.
        assertEquals(asList("竹地板", "已售：5", "竹凉席", "已售：7", search.getString(R.string.prod_store), "竹韵家居", "主营：竹制品"),
                AppDriver.visibleTexts(hits));

        // Child 1 is the second product, 992, because each product takes one row.
        click(hits.getChildAt(1));
        Intent product = shadowOf(search).getNextStartedActivity();
        assertEquals(IntentConstants.productdetail_FRAGMENT, product.getIntExtra(IntentConstants.KEY_FRAGMENT, 0));
        assertEquals("992", product.getStringExtra(IntentConstants.KEY_product));

        // An empty key is refused with the searchcontent toast. The earlier result's 3 adapter
        // items stay, and no empty entry is added to history.
        search(search, "");
        assertEquals(search.getString(R.string.searchcontent), ShadowToast.getTextOfLatestToast());
        assertEquals(3, hits.getAdapter().getItemCount());
        assertFalse(history(search).contains(""));
    }

    @Test
    public void theLastFiveKeysAreOfferedNewestFirstAndATapSearchesAgain() {
        Activity search = openSearch();
        for (String key : asList("地板", "沙发", "橱柜", "水槽", "乳胶漆", "瓷砖")) {
            search(search, key);
        }

        // Reopens the search screen from the same intent; typing into ed_search brings up the
        // history list.
        Activity again = AppDriver.open(search.getIntent());
        ((EditText) again.findViewById(R.id.ed_search)).setText("瓷");
        idleMainLooper();
        // Only the last five keys are kept, newest first, so 地板, the first of the six, is dropped.
        assertEquals(asList("瓷砖", "乳胶漆", "水槽", "橱柜", "沙发"), history(again));

        // History row 1 is 乳胶漆; tapping it runs that search again, and its only hit is 防水乳胶漆 with
        // 150 sold.
        click(((RecyclerView) again.findViewById(R.id.rv_history)).getChildAt(1));
        assertEquals(asList("防水乳胶漆", "已售：150"), AppDriver.visibleTexts(again.findViewById(R.id.rv_list)));
    }

    @Test
    public void aNewerVersionOnTheServerOffersTheUpdateThatOpensItsDownload() {
        // The row is raised before start, because the dialog is expected as soon as start returns.
        setVersion(2);
        MenuFragment menu = (MenuFragment) AppDriver.start();

        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The positive button starts an ACTION_VIEW intent for the download page.
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        idleMainLooper();

        Intent download = shadowOf(menu).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals(TestApp.server().url("page/download?version=1"), download.getDataString());
    }

    @Test
    public void anEqualOrOlderVersionOffersNoUpdate() {
        // The first start uses the seeded version row, the second uses versionNum 0. Shown dialogs
        // accumulate within the test, so the loop checks that neither start offered an update.
        AppDriver.start();
        setVersion(0);
        AppDriver.start();

        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            assertFalse(shown instanceof MaterialDialog);
        }
    }

    // ---- helpers --------------------------------------------------------------------------

    private static Activity openSearch() {
        MenuFragment menu = (MenuFragment) AppDriver.start();
        // Clicking the home screen's ed_search starts the search activity, which follow then
        // opens.
        click(menu.findViewById(R.id.ed_search));
        return AppDriver.follow(menu);
    }

    private static void search(Activity search, String key) {
        ((EditText) search.findViewById(R.id.ed_search)).setText(key);
        // The click goes through even with an empty key, so the screen's own empty-key check is
        // what gets tested.
        click(search.findViewById(R.id.search));
    }

    private static List<String> history(Activity search) {
        return AppDriver.visibleTexts(search.findViewById(R.id.rv_history));
    }

    private static void setVersion(int versionNum) {
        Store store = TestApp.server().store();
        // The first version row is edited in place while holding the store's monitor, so the write
        // doesn't interleave with other code synchronized on the store; later reads of the row see
        // the new versionNum.
        synchronized (store) {
            JSONObject row = store.rows("version").get(0);
            row.put("versionNum", versionNum);
        }
    }
}
