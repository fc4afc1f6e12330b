/*
 * Drives the buyer's orders screen through Robolectric, reached from the user tab of a
 * MenuFragment started as a known phone number. Each test opens the Intent that tap starts and
 * inspects the tab pages of the resulting HostActivity. Orders come either from the real cart flow
 * in placeOrderOfHotSale or from order(), which inserts rows straight into the stub server's
 * product_order table. The tests read state from the object order() returns after the app acts, so
 * that object is used as the live stored row. page() selects a tab and returns that pager
 * fragment's view, and texts() flattens it to visible strings; reopening the same Intent builds a
 * fresh screen that reloads from the store.
 */
package com.sky.app;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sky.app.base.HostActivity;
import com.sky.app.util.IntentConstants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static com.sky.app.AppDriver.answerPick;
import static com.sky.app.AppDriver.click;
import static com.sky.app.AppDriver.confirm;
import static com.sky.app.AppDriver.openHotSale;
import static com.sky.app.AppDriver.startAs;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

/**
 * The buyer's orders (by state tab), reviewing a received order, and favourites, each from the
 * user tab. Payments can't succeed here and shipping is the store's, so those states are set in
 * the stub server's store. A tall screen lays every row out.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1200dp")
public class MyOrdersTest {

    /**
     * Tab positions in the orders screen's order. page() uses each value both as the TabLayout
     * index and as the pager adapter position, so they must agree in both places.
     */
    private static final int ALL = 0, UNPAID = 1, UNSHIPPED = 2, UNRECEIVED = 3, TO_REVIEW = 4;

    @Test
    public void anOrderPlacedThroughTheCartIsListedAndCancellingTakesItOutOfUnpaid() {
        MenuFragment menu = startAs("13800000001");
        // Index 0 is the first hot-sale cell. The order it places is the one the test later reads
        // as row 0 of product_order.
        placeOrderOfHotSale(menu, 0);
        // The Intent is kept so the screen can be opened again with the same extras, to check what
        // the server really holds.
        Intent screen = myOrders(menu);
        HostActivity orders = (HostActivity) AppDriver.open(screen);
        // An unpaid order's row carries the shop name, the state label, the product, the quantity,
        // the price and both the cancel and pay buttons.
        assertTrue(texts(page(orders, ALL)).containsAll(asList("美居瓷砖", "待付款", "仿古瓷砖", "x1", "¥ 89.0", "取消订单", "付款")));

        View unpaid = page(orders, UNPAID);
        assertTrue(texts(unpaid).contains("仿古瓷砖"));
        // calcel_order is the layout's own id for the cancel button; confirm() follows every
        // action tap in these tests.
        click(unpaid.findViewById(R.id.calcel_order));
        confirm();
        // The UNPAID page updates in place to show the closed label before any reload.
        assertTrue(texts(unpaid).contains(orders.getString(R.string.orderclose)));
        // Read from the stub store rather than the UI, so the check holds even if the page only
        // redrew locally.
        assertEquals(7, TestApp.server().store().rows("product_order").get(0).getIntValue("state"));

        // A fresh screen shows the order under ALL as closed and no longer under UNPAID. This
        // proves the change persisted on the server.
        orders = (HostActivity) AppDriver.open(screen);
        assertTrue(texts(page(orders, ALL)).contains(orders.getString(R.string.orderclose)));
        assertFalse(texts(page(orders, UNPAID)).contains("仿古瓷砖"));
    }

    @Test
    public void aPaidOrderCanBeRefundedAndAShippedOneReceivedSoItWaitsForItsReview() {
        // Both orders are inserted before the screen opens, so its first load already lists them:
        // product "1" at state 1 and product "2" at state 3.
        JSONObject paid = order(1, "1");
        JSONObject shipped = order(3, "2");
        Intent screen = myOrders(startAs("13800000001"));
        HostActivity orders = (HostActivity) AppDriver.open(screen);

        View unshipped = page(orders, UNSHIPPED);
        // subList(0, 3) pins the row header order: shop name, state label, then product name.
        assertEquals(asList("李记建材", "待发货", "实木复合地板"), texts(unshipped).subList(0, 3));
        click(unshipped.findViewById(R.id.retryback));
        confirm();
        assertTrue(texts(unshipped).contains("退款申请中"));
        // Requesting a refund leaves state 6 on the stored row, while the page shows the
        // refund-in-progress label.
        assertEquals(6, paid.getIntValue("state"));

        View unreceived = page(orders, UNRECEIVED);
        assertTrue(texts(unreceived).contains("防水乳胶漆"));
        click(unreceived.findViewById(R.id.sure));
        confirm();
        // Confirming receipt moves the stored row from 3 to 4.
        assertEquals(4, shipped.getIntValue("state"));

        orders = (HostActivity) AppDriver.open(screen);
        assertFalse(texts(page(orders, UNRECEIVED)).contains("防水乳胶漆"));
        assertTrue(texts(page(orders, TO_REVIEW)).containsAll(asList("防水乳胶漆", "待评价", "评价")));
    }

    @Test
    public void aStepTheOrderHasMovedPastIsRefused() {
        // The screen loads this order as state 0 and lists it as unpaid.
        JSONObject order = order(0, "1");
        HostActivity orders = (HostActivity) AppDriver.open(myOrders(startAs("13800000001")));
        // The stored state changes behind the open screen, so the page is stale when cancel is
        // tapped.
        order.put("state", 1);

        click(page(orders, UNPAID).findViewById(R.id.calcel_order));
        confirm();
        // The cancel is refused with the queryerror toast, and the stored state stays 1 rather
        // than being overwritten.
        assertEquals(orders.getString(R.string.queryerror), ShadowToast.getTextOfLatestToast());
        assertEquals(1, order.getIntValue("state"));
    }

    @Test
    public void aReviewNeedsTextGradeAndEveryStarThenIsStoredAndShownOnTheProduct() throws Exception {
        // A state-4 order of product "1" is what the TO_REVIEW tab lists.
        JSONObject order = order(4, "1");
        Intent screen = myOrders(startAs("13800000001"));
        HostActivity orders = (HostActivity) AppDriver.open(screen);
        click(page(orders, TO_REVIEW).findViewById(R.id.comment));
        // The review form is started for a result. Its Intent is taken here and opened by hand, so
        // the form can be reopened from the same Intent later.
        ShadowActivity.IntentForResult review = shadowOf(orders).getNextStartedActivityForResult();

        Activity form = AppDriver.open(review.intent);
        publish(form);
        // An empty form is refused first for missing text.
        assertEquals(form.getString(R.string.titlenotnull), ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.ed_context)).setText("铺好了，很满意");
        // Text and all three star bars are set, but without a grade the publish is refused with
        // gradlenotnull.
        rate(form, R.id.comment1, R.id.comment2, R.id.comment3);
        publish(form);
        assertEquals(form.getString(R.string.gradlenotnull), ShadowToast.getTextOfLatestToast());

        // A fresh form drops the stars set above, so the next check starts clean.
        form = AppDriver.open(review.intent);
        ((EditText) form.findViewById(R.id.ed_context)).setText("铺好了，很满意");
        click(form.findViewById(R.id.img_good1));
        // With a grade but only two of the three bars rated, publishing is still refused.
        rate(form, R.id.comment1, R.id.comment2);
        publish(form);
        assertEquals(form.getString(R.string.gradlenotnull), ShadowToast.getTextOfLatestToast());
        // Still 2 comments for product "1", so the refused publishes stored nothing. The product
        // page later shows 3 once this review is added.
        assertEquals(2, TestApp.server().store().findAll("comment", "productId", "1").size());

        rate(form, R.id.comment3);
        // A picture is attached before the successful publish; the test later checks its upload
        // URL.
        addPicture(form);
        publish(form);
        assertTrue(form.isFinishing());
        // Publishing finishes the form and moves the stored order from 4 to 8.
        assertEquals(8, order.getIntValue("state"));
        // line(order) is "1" + productId, here "11", which is the key the stored comment refers
        // to.
        JSONObject kept = TestApp.server().store().find("comment", "orderLineId", line(order));
        // grade 1 comes from img_good1, and service 5 from rate() tapping each bar's last star.
        assertEquals(asList("1", "铺好了，很满意", 1, 5, 1), asList(kept.getString("userId"), kept.getString("content"),
                kept.getIntValue("grade"), kept.getIntValue("service"), kept.getIntValue("type")));
        // The picture was uploaded, and the stored link points under the stub server's files/img.
        assertTrue(kept.getJSONArray("pics").getString(0).startsWith(TestApp.server().url("files/img")));

        assertEquals(8888, shadowOf(form).getResultCode());

        // After reopening, the reviewed order has left TO_REVIEW, and ALL shows it with the
        // ordersucc label.
        orders = (HostActivity) AppDriver.open(screen);
        assertFalse(texts(page(orders, TO_REVIEW)).contains("实木复合地板"));
        View all = page(orders, ALL);
        assertTrue(texts(all).contains(orders.getString(R.string.ordersucc)));
        click(all.findViewById(R.id.proddetail));
        List<String> product = texts(AppDriver.follow(orders).getWindow().getDecorView());
        // The product page's review count rose from 2 to 3 and now shows the new text.
        assertTrue(product.containsAll(asList("商品评价(3)", "张三", "铺好了，很满意")));
    }

    @Test
    public void aProductAndAShopCollectedFromTheirPagesAreListedUnderTheirTabsAndOpenThem() {
        MenuFragment menu = startAs("13800000001");
        // Cell 1 is product "1". Collecting it and then its shop fills both favourites tabs.
        Activity product = openHotSale(menu, 1);
        click(product.findViewById(R.id.shoucan));
        click(product.findViewById(R.id.tv_enter_store));
        Activity shop = AppDriver.follow(product);
        click(shop.findViewById(R.id.btn_collection));

        click(menu.findViewById(R.id.bt_collection));
        HostActivity favourites = (HostActivity) AppDriver.follow(menu);
        View products = page(favourites, 0);
        // An exact list, so exactly one product is collected, shown with its price and sales
        // count.
        assertEquals(asList("实木复合地板", "¥168.0", "320人付款"), texts(products));
        click(((RecyclerView) products.findViewById(R.id.rv_list)).getChildAt(0));
        Intent opened = shadowOf(favourites).getNextStartedActivity();
        // Tapping a favourite only starts an Intent: it names the product detail fragment and
        // carries product id "1".
        assertEquals(IntentConstants.productdetail_FRAGMENT, opened.getIntExtra(IntentConstants.KEY_FRAGMENT, 0));
        assertEquals("1", opened.getStringExtra(IntentConstants.KEY_product));

        View shops = page(favourites, 1);
        // Tab 1 lists the shop and its address, and opening it passes store id "2".
        assertEquals(asList("李记建材", "南京市鼓楼区江东北路88号A区12号"), texts(shops));
        click(((RecyclerView) shops.findViewById(R.id.rv_list)).getChildAt(0));
        opened = shadowOf(favourites).getNextStartedActivity();
        assertEquals(IntentConstants.spdetail_FRAGMENT, opened.getIntExtra(IntentConstants.KEY_FRAGMENT, 0));
        assertEquals("2", opened.getStringExtra(IntentConstants.KEY_storeId));
    }

    // ---- helpers --------------------------------------------------------------------------

    /** Puts the hot-sale product (first spec values) in the cart and checks the cart out. */
    private static void placeOrderOfHotSale(MenuFragment menu, int index) {
        // index picks the hot-sale cell, as in openHotSale.
        Activity product = openHotSale(menu, index);
        click(product.findViewById(R.id.addcart));
        ListView specs = ShadowDialog.getLatestDialog().findViewById(R.id.id_listview);
        // Taking the first value of every spec row satisfies the spec sheet, which refuses an
        // incomplete choice (see ShopTest's spec-sheet test).
        for (int i = 0; i < specs.getChildCount(); i++) {
            click(((ViewGroup) specs.getChildAt(i).findViewById(R.id.id_flowlayout)).getChildAt(0));
        }
        click(ShadowDialog.getLatestDialog().findViewById(R.id.dia_addcart));
        click(menu.findViewById(R.id.bt_shopcart));
        Activity cart = AppDriver.follow(menu);
        click(cart.findViewById(R.id.allselect));
        click(cart.findViewById(R.id.tv_settlement));
        // The cart's settle button opens a confirmation screen; its own settle button is what
        // places the order.
        click(AppDriver.follow(cart).findViewById(R.id.tv_settlement));
    }

    /** An order of user 1 (one of the product, at its price) in that state, as checking out makes. */
    private static JSONObject order(int state, String productId) {
        // The product row supplies name, first picture, price and store. The store's name is then
        // looked up so the row looks like one that checkout makes.
        JSONObject p = TestApp.server().store().find("product", "productId", productId);
        JSONObject line = new JSONObject();
        // The line id is "1" + productId, so product "2" gives "12"; line() reads it back.
        line.put("id", "1" + productId);
        line.put("productId", productId);
        line.put("productName", p.getString("productName"));
        line.put("productPic", p.getJSONArray("productPics").getString(0));
        line.put("productNum", 1);
        // One unit only, so the line's price and the order price are both priceNow.
        line.put("productPrice", p.getDoubleValue("priceNow"));
        line.put("orderPrice", p.getDoubleValue("priceNow"));
        JSONObject order = new JSONObject();
        order.put("userId", "1");
        order.put("storeId", p.getString("storeId"));
        order.put("storeName", TestApp.server().store().find("store", "storeId", p.getString("storeId")).getString("storeName"));
        order.put("state", state);
        order.put("lines", new JSONArray(asList((Object) line)));
        // Stored under the "id" key. The returned object is what the tests later read state from.
        return TestApp.server().store().insert("product_order", "id", order);
    }

    private static String line(JSONObject order) {
        return order.getJSONArray("lines").getJSONObject(0).getString("id");
    }

    /** Taps the user tab's row that opens my orders; the screen's Intent. */
    private static Intent myOrders(MenuFragment menu) {
        click(menu.findViewById(R.id.bt_order));
        // The started activity is not launched here; the caller opens the Intent through
        // AppDriver.open.
        return shadowOf(menu).getNextStartedActivity();
    }

    /** Selects the tab and returns its page's view. */
    private static View page(HostActivity screen, int tab) {
        ((TabLayout) screen.findViewById(R.id.tabs)).getTabAt(tab).select();
        // Lets the tab selection reach the pager and its fragment create a view before that view
        // is read.
        idleMainLooper();
        ViewPager pager = screen.findViewById(R.id.view_pager);
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(tab).getView();
    }

    private static List<String> texts(View view) {
        return AppDriver.visibleTexts(view);
    }

    /** Gives each star bar its top score. */
    private static void rate(Activity form, int... bars) {
        for (int bar : bars) {
            ViewGroup stars = form.findViewById(bar);
            // The last child of each star bar is its highest star.
            click(stars.getChildAt(stars.getChildCount() - 1));
        }
    }

    private static void publish(Activity form) {
        click(form.findViewById(R.id.btn_public));
    }

    /** Taps the picture grid's trailing "add" cell and answers the picker with a PNG. */
    private static void addPicture(Activity form) throws Exception {
        GridView grid = form.findViewById(R.id.id_geidview);
        // Position 0 is the "add" cell while the grid holds no picture yet. Idling lets the picker
        // request go out before answerPick replies.
        grid.performItemClick(null, 0, 0);
        idleMainLooper();
        answerPick(form);
        // One picture plus the add cell makes 2.
        assertEquals(2, grid.getAdapter().getCount());
    }
}
