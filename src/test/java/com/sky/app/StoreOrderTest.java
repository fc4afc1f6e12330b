/*
 * Seeds orders of store 2 straight into the stub server's product_order rows, opens the store's
 * orders as user 2 and checks the pages per state, the detail screen, shipping and refunds.
 * Results are read back from the rows that order returns and from the payment rows. The buyer's
 * side runs through a MyCenterPresenter whose view is a dynamic proxy that records what it
 * receives in buyerAnswers, so the tests read those answers by position in call order. Pages are
 * found by the typed state of each MyStoreOrderFragment, not by tab position.
 */
package com.sky.app;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sky.app.base.HostActivity;
import com.sky.app.base.MyApp;
import com.sky.app.presenter.MyCenterPresenter;
import com.sky.app.view.MyCenterView;
import com.sky.information.entity.MyOrderData;
import com.sky.stubserver.PayApi;
import com.sky.stubserver.Store;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import static com.sky.app.AppDriver.click;
import static com.sky.app.AppDriver.confirm;
import static com.sky.app.AppDriver.inner;
import static com.sky.app.AppDriver.startAs;
import static com.sky.app.AppDriver.text;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

/**
 * The orders of my store (user 2, store 2 李记建材): by state, a new price for an unpaid one,
 * shipping a paid one, agreeing to or refusing a refund. The buyer's steps (user 1) go through
 * the buyer's presenter or, for asking a refund, the order's state on the server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1200dp")
public class StoreOrderTest {

    /**
     * This is an instance field, so JUnit's fresh instance per test starts it empty; buyer()
     * appends to it in call order.
     */
    private final List<Object> buyerAnswers = new ArrayList<>();

    @Test
    public void anUnpaidOrderShowsUnderToPayAndItsNewPriceIsWhatTheBuyerPays() {
        order("1", 1);
        order("2", 0).put("storeId", "3");
        JSONObject unpaid = order("3", 0);
        HostActivity host = storeOrders();
        assertEquals("店铺订单", text(host, R.id.tv_mtitle));
        // Nine state tabs are expected.
        assertEquals(9, ((TabLayout) host.findViewById(R.id.tabs)).getTabCount());
        // A null state selects the all page, where the unpaid row shows the waiting label and the
        // paid row its item count.
        assertEquals(asList("等待买家付款", "共1件商品"), labels(rows(host, null)));
        RecyclerView toPay = rows(host, "0");
        assertEquals(asList("等待买家付款"), labels(toPay));
        assertTrue(AppDriver.visibleTexts(toPay).containsAll(asList("李记建材", "实木复合地板", "分类：原木色,12mm", "¥ 168.0", "x1",
                "收货人：张三", "联系电话：13800000001", "收货地址：南京市鼓楼区中山北路100号")));

        click(toPay.getChildAt(0));
        Activity detail = AppDriver.follow(host);
        assertTrue(AppDriver.visibleTexts(detail.getWindow().getDecorView()).containsAll(asList("修改价格", "收货人:张三", "实木复合地板", "¥ 168.0", "x1")));
        // tv_settlement submits the price typed into the field tv_contactName, and an empty price
        // is refused before anything is sent.
        click(detail.findViewById(R.id.tv_settlement));
        assertEquals("修改后价格不可为空", ShadowToast.getTextOfLatestToast());
        ((EditText) detail.findViewById(R.id.tv_contactName)).setText("88");
        click(detail.findViewById(R.id.tv_settlement));
        assertEquals("价格修改成功！", ShadowToast.getTextOfLatestToast());

        MyCenterPresenter buyer = buyer();
        buyer.querymyorder("0", "1", 0, 20);
        MyOrderData mine = ((List<MyOrderData>) buyerAnswers.get(0)).get(0);
        assertEquals(asList("3", "88.0"), asList(mine.getId(), mine.getOrderPrice()));
        // The second answer is the order number for paying that order, and it must match the
        // seeded order's number.
        buyer.getsingleorderNo(asList(mine.getId()), "1");
        // the pay screen as the buyer's list starts it, with the amount the buyer's order shows
        Activity pay = AppDriver.open(new Intent(host, OrderPayActivity.class)
                .putExtra("orderNo", (String) buyerAnswers.get(1)).putExtra("orderprice", mine.getOrderPrice()));
        assertEquals(asList(unpaid.getString("orderNo"), "¥88.0"), asList(buyerAnswers.get(1), text(pay, R.id.tv_price)));
        // The stored order and its payment row must both now hold 88.0.
        assertEquals(88.0, unpaid.getDoubleValue("orderPrice"), 0);
        assertEquals(88.0, TestApp.server().store().find("payment", "orderNo", unpaid.getString("orderNo")).getDoubleValue("amount"), 0);
    }

    @Test
    public void thePriceOfAnOrderPaidMeanwhileStaysAsItWas() {
        JSONObject order = order("1", 0);
        HostActivity host = storeOrders();
        click(rows(host, "0").getChildAt(0));
        Activity detail = AppDriver.follow(host);
        // The order turns paid on the server after the detail is open, so the change must be
        // refused and the line keeps 168.0.
        order.put("state", 1);
        ((EditText) detail.findViewById(R.id.tv_contactName)).setText("88");
        click(detail.findViewById(R.id.tv_settlement));

        assertNotEquals("价格修改成功！", ShadowToast.getTextOfLatestToast());
        assertEquals(168.0, order.getJSONArray("lines").getJSONObject(0).getDoubleValue("orderPrice"), 0);
    }

    @Test
    public void aPaidOrderIsShippedAwaitsReceiptAndTheBuyerConfirmsIt() {
        JSONObject paid = order("1", 1);
        HostActivity host = storeOrders();
        // Tab 2 holds the page of state "1", the paid orders, which rows looks up by state.
        select(host, 2);
        // fahuo ships after confirm; the row stays on the page, relabelled as awaiting receipt,
        // and the order's state becomes 3.
        click(rows(host, "1").getChildAt(0).findViewById(R.id.fahuo));
        confirm();
        assertEquals("发货成功！", ShadowToast.getTextOfLatestToast());
        assertEquals(asList("待买家收货"), labels(rows(host, "1")));
        assertEquals(3, paid.getIntValue("state"));

        // Tab 4 is the page of state "3", where the shipped order now also shows.
        select(host, 4);
        assertEquals(asList("待买家收货"), labels(rows(host, "3")));
        // Confirming receipt reaches the view as a call without arguments, which is recorded by
        // its name, and the state becomes 4.
        buyer().querycommentorder("1");
        assertEquals(asList("sureordersuccess"), buyerAnswers);
        assertEquals(4, paid.getIntValue("state"));
    }

    @Test
    public void aRefundAskedForIsAgreedOrRefused() {
        // asked for by the buyer: apply_refund moves a paid order to 6 (api.md 7.4)
        JSONObject agreed = order("1", 6);
        JSONObject refused = order("2", 6);
        HostActivity host = storeOrders();
        // Tab 6 is the page of state "6", and both rows show their item count.
        select(host, 6);
        RecyclerView asked = rows(host, "6");
        assertEquals(asList("共1件商品", "共1件商品"), labels(asked));

        // tuikuang on the second row agrees and failetuikuang on the first refuses, each after
        // confirm.
        click(asked.getChildAt(1).findViewById(R.id.tuikuang));
        confirm();
        click(asked.getChildAt(0).findViewById(R.id.failetuikuang));
        confirm();

        // The agreed row is relabelled as refunded and closed with state 2, and the refused row
        // goes back to paid, state 1, with its ship button shown again.
        assertEquals(asList("共1件商品", "已退款，订单关闭"), labels(asked));
        assertTrue(asked.getChildAt(0).findViewById(R.id.fahuo).isShown());
        assertEquals(asList(2, 1), asList(agreed.getIntValue("state"), refused.getIntValue("state")));
    }

    // ---- helpers --------------------------------------------------------------------------

    /** Starts the app as the store owner and opens the store's orders from the user tab. */
    private static HostActivity storeOrders() {
        MenuFragment menu = startAs("13800000002");
        click(menu.findViewById(R.id.bt_shoporder));
        return (HostActivity) AppDriver.follow(menu);
    }

    /**
     * An order of store 2 by user 1 for one 实木复合地板 in that state, as checking out the cart
     * makes it, with its payment (paid unless the order is unpaid); the line has the id given.
     */
    private static JSONObject order(String lineId, int state) {
        Store store = TestApp.server().store();
        // Passing true makes fastjson keep the keys in insertion order.
        JSONObject line = new JSONObject(true);
        line.put("id", lineId);
        line.put("productId", "1");
        line.put("productName", "实木复合地板");
        line.put("productPic", "files/yellow_triangle.png");
        // The attribute ids and names go together, and the list shows the names as 分类：原木色,12mm.
        line.put("attrId", "1,3");
        line.put("attrName", "原木色,12mm");
        line.put("productNum", 1);
        line.put("productPrice", 168.0);
        line.put("orderPrice", 168.0);
        line.put("remark", "");
        JSONObject order = new JSONObject(true);
        order.put("userId", "1");
        order.put("storeId", "2");
        order.put("storeName", "李记建材");
        order.put("addressId", "1");
        order.put("contactName", "张三");
        order.put("contactMobile", "13800000001");
        order.put("address", "南京市鼓楼区中山北路100号");
        order.put("state", state);
        order.put("orderPrice", 168.0);
        order.put("createdAt", System.currentTimeMillis());
        order.put("lines", new JSONArray(asList((Object) line)));
        // PayApi.open creates a payment of 168.0 and gives its orderNo, which the order shares;
        // the payment is marked paid for every state but 0.
        JSONObject payment = PayApi.open(store, 168.0, "李记建材");
        payment.put("paid", state == 0 ? 0 : 1);
        order.put("orderNo", payment.getString("orderNo"));
        // The tests later read state and prices from the row object that insert returns.
        return store.insert("product_order", "id", order);
    }

    /** The buyer's presenter; what reaches its view (the argument, or the name of a call without one) goes to buyerAnswers. */
    private MyCenterPresenter buyer() {
        MyCenterPresenter presenter = new MyCenterPresenter(MyApp.getInstance());
        presenter.attachView((MyCenterView) Proxy.newProxyInstance(MyCenterView.class.getClassLoader(), new Class[]{MyCenterView.class},
                (proxy, method, args) -> {
                    // showProgress and onCompleted are left out, so only results and named
                    // outcomes are recorded.
                    if (!asList("showProgress", "onCompleted").contains(method.getName())) {
                        // A call with arguments records its first argument, and a call without any
                        // records its method name.
                        buyerAnswers.add(args == null ? method.getName() : args[0]);
                    }
                    return null;
                }));
        return presenter;
    }

    private static void select(HostActivity host, int tab) {
        ((TabLayout) host.findViewById(R.id.tabs)).getTabAt(tab).select();
        idleMainLooper();
    }

    /** The rows of the page of that state (null: all). */
    private static RecyclerView rows(HostActivity host, String state) {
        for (Fragment f : host.findFragment(StoreOrderFragment.class).getChildFragmentManager().getFragments()) {
            // String.valueOf turns null into "null" on both sides, so a null state finds the page
            // whose typed is null.
            if (f instanceof MyStoreOrderFragment && String.valueOf(state).equals(String.valueOf(((MyStoreOrderFragment) f).typed))) {
                // inner gives the RecyclerView that sits inside rv_list.
                return inner(f.getView().findViewById(R.id.rv_list));
            }
        }
        throw new AssertionError("no page " + state);
    }

    /** The state label (or item count) of each row shown. */
    private static List<String> labels(RecyclerView rows) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            // tv_allsize shows the state label for some states and the item count for others.
            out.add(((TextView) rows.getChildAt(i).findViewById(R.id.tv_allsize)).getText().toString());
        }
        return out;
    }
}
