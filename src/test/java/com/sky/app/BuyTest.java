/*
 * Tests buying end to end against the stub server: filling a cart from the home tab's hot-sale
 * products, totals, settling into orders, the address book, and the payment screen. Each test logs
 * a user in through AppDriver.startAs and then checks both the screen and the rows the server
 * stored. Results between separately built activities are handed over by hand with receiveResult.
 * Payment answers are replayed: Alipay's answer arrives on other threads and is waited for, and
 * WeChat's answer is built by AppDriver.wechatAnswer.
 */
package com.sky.app;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.sky.app.base.HostActivity;
import com.sky.app.base.MyApp;
import com.sky.app.presenter.MyCenterPresenter;
import com.sky.app.view.MyCenterView;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import static com.sky.app.AppDriver.click;
import static com.sky.app.AppDriver.confirm;
import static com.sky.app.AppDriver.openHotSale;
import static com.sky.app.AppDriver.startAs;
import static com.sky.app.AppDriver.text;
import static com.sky.app.AppDriver.wechatAnswer;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

/**
 * Buying: the cart, confirming an order, delivery addresses and paying (which can't succeed
 * here: Alipay's stand-in answers unpaid, and WeChat's answer is played through the app's
 * WXPayEntryActivity). A tall screen lays every row out.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1200dp")
public class BuyTest {

    @Test
    public void theCartTotalsTheTickedLinesAndSettlingPlacesTheOrder() {
        MenuFragment menu = startAs("13800000001");
        // Hot-sale 0 costs 89.0 and hot-sale 1 costs 168.0, so ticking both lines gives the 257.0
        // checked below.
        addToCart(menu, 0);
        Activity product = addToCart(menu, 1);
        click(product.findViewById(R.id.my_cart));
        HostActivity cart = (HostActivity) AppDriver.follow(product);
        TextView total = cart.findFragment(MyCartFragment.class).price;
        RecyclerView rows = cart.findViewById(R.id.rv_list);
        // The rows show each product with its store, its specs or "无" when it has none, and its
        // unit price.
        assertTrue(AppDriver.visibleTexts(rows).containsAll(asList("仿古瓷砖", "美居瓷砖", "分类：无", "¥ 89.0",
                "实木复合地板", "李记建材", "分类：原木色,12mm", "¥ 168.0")));

        // Settling with nothing ticked only shows a toast.
        click(cart.findViewById(R.id.tv_settlement));
        assertEquals(cart.getString(R.string.pleaseselectpro), ShadowToast.getTextOfLatestToast());

        click(cart.findViewById(R.id.allselect));
        assertEquals("¥ 257.0", total.getText().toString());
        click(rows.getChildAt(0).findViewById(R.id.bt_add));
        assertEquals("¥ 346.0", total.getText().toString());
        ((EditText) rows.getChildAt(0).findViewById(R.id.et_numbers)).setText("");
        click(rows.getChildAt(0).findViewById(R.id.bt_less));
        assertEquals("¥ 257.0", total.getText().toString());
        click(rows.getChildAt(0).findViewById(R.id.bt_add));
        assertEquals("¥ 346.0", total.getText().toString());
        click(rows.getChildAt(1).findViewById(R.id.tv_delete));
        confirm();
        assertEquals("¥ 178.0", total.getText().toString());
        List<JSONObject> lines = TestApp.server().store().rows("cart");
        assertEquals(1, lines.size());
        assertEquals(2, lines.get(0).getIntValue("productNum"));

        // Settling opens the confirm screen with the user's default address and the line at x2.
        click(cart.findViewById(R.id.tv_settlement));
        Activity sure = AppDriver.follow(cart);
        assertTrue(AppDriver.visibleTexts(sure.getWindow().getDecorView()).containsAll(asList(
                "收货人：张三", "13800000001", "南京市鼓楼区中山北路100号", "仿古瓷砖", "x2", "¥ 178.0")));
        ((EditText) sure.findViewById(R.id.leavemessage)).setText("周末送货");
        click(sure.findViewById(R.id.tv_settlement));

        assertEquals(sure.getString(R.string.planceorder), ShadowToast.getTextOfLatestToast());
        JSONObject order = TestApp.server().store().rows("product_order").get(0);
        // Placing the order starts the payment screen with the new order's number and the total as
        // the string "178.0", finishes the confirm screen and empties the server's cart.
        Intent pay = shadowOf(sure).getNextStartedActivity();
        assertEquals(OrderPayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals(order.getString("orderNo"), pay.getStringExtra("orderNo"));
        assertEquals("178.0", pay.getStringExtra("orderprice"));
        assertTrue(sure.isFinishing());
        assertTrue(TestApp.server().store().rows("cart").isEmpty());
        // A new order has state 0, and the note typed in leavemessage is stored as the first
        // line's remark.
        assertEquals(asList(0, "美居瓷砖", "张三"), asList(order.getIntValue("state"), order.getString("storeName"), order.getString("contactName")));
        assertEquals("周末送货", order.getJSONArray("lines").getJSONObject(0).getString("remark"));
    }

    @Test
    public void aLineTickedBeforePullingTheCartToRefreshIsNoLongerSettled() throws Exception {
        MenuFragment menu = startAs("13800000001");
        addToCart(menu, 0);
        click(menu.findViewById(R.id.bt_shopcart));
        HostActivity cart = (HostActivity) AppDriver.follow(menu);
        TextView total = cart.findFragment(MyCartFragment.class).price;
        // Ticks the line through the row's iv_num_reduce, bringing the total to 89.0.
        click(((RecyclerView) cart.findViewById(R.id.rv_list)).getChildAt(0).findViewById(R.id.iv_num_reduce));
        assertEquals("¥ 89.0", total.getText().toString());

        // a pull to refresh: the layout calls its listener once the spinner has settled, in a frame
        // that Robolectric never draws, so the listener is called here
        Field pulled = SwipeRefreshLayout.class.getDeclaredField("mListener");
        pulled.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) pulled.get(cart.findViewById(R.id.swipeLayout))).onRefresh();
        idleMainLooper();
        // After the refresh the reloaded line is no longer ticked, so the total drops to "¥ 0".
        assertEquals("¥ 0", total.getText().toString());
        // Clears the Intents queued so far, so the null check below sees only what the settle tap
        // started.
        shadowOf(cart).clearNextStartedActivities();

        click(cart.findViewById(R.id.tv_settlement));
        assertEquals(cart.getString(R.string.pleaseselectpro), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(cart).getNextStartedActivity());
    }

    @Test
    @Config(qualifiers = "+de-rDE")
    public void inACommaDecimalLocaleTheCartAndTheOrderToConfirmShowTheTotal() {
        // The de-DE locale writes decimals with a comma, and the test expects both totals still
        // shown as "¥ 89.0".
        MenuFragment menu = startAs("13800000001");
        addToCart(menu, 0);
        click(menu.findViewById(R.id.bt_shopcart));
        HostActivity cart = (HostActivity) AppDriver.follow(menu);
        click(((RecyclerView) cart.findViewById(R.id.rv_list)).getChildAt(0).findViewById(R.id.iv_num_reduce));
        assertEquals("¥ 89.0", cart.findFragment(MyCartFragment.class).price.getText().toString());

        click(cart.findViewById(R.id.tv_settlement));
        HostActivity sure = (HostActivity) AppDriver.follow(cart);
        assertEquals("¥ 89.0", sure.findFragment(SureMutiOrderFragment.class).price.getText().toString());
    }

    @Test
    public void addressesAreAddedMadeDefaultEditedAndDeleted() {
        MenuFragment menu = startAs("13800000003");
        click(menu.findViewById(R.id.bt_address));
        Activity book = AppDriver.follow(menu);
        RecyclerView rows = book.findViewById(R.id.rv_list);

        click(book.findViewById(R.id.tv_addnewaddress));
        // The address form is started for a result, so its Intent is the one the result must be
        // delivered against.
        Intent add = shadowOf(book).getNextStartedActivityForResult().intent;
        Activity form = AppDriver.open(add);
        click(form.findViewById(R.id.submit));
        // An empty form is refused with the contact-name label followed by the notnull text.
        assertEquals(form.getString(R.string.tv_contactName) + form.getString(R.string.notnull), ShadowToast.getTextOfLatestToast());
        // Ticks the form's iv_num_reduce box before saving the first address; the defaults check
        // below then expects [true, false].
        click(form.findViewById(R.id.iv_num_reduce));
        submit(book, add, form, "王五", "13900000005", "南京市玄武区珠江路1号");
        click(book.findViewById(R.id.tv_addnewaddress));
        add = shadowOf(book).getNextStartedActivityForResult().intent;
        submit(book, add, AppDriver.open(add), "赵六", "13900000006", "南京市秦淮区夫子庙2号");
        // values reads three texts per row, name then phone then address, so two rows give six
        // entries.
        assertEquals(asList("王五", "13900000005", "南京市玄武区珠江路1号", "赵六", "13900000006", "南京市秦淮区夫子庙2号"), values(rows));
        assertEquals(asList(true, false), defaults(rows));

        // Ticking row 1's box moves the default, both on screen and in the server's isDefault
        // column (0 then 1).
        click(rows.getChildAt(1).findViewById(R.id.iv_num_reduce));
        assertEquals(asList(false, true), defaults(rows));
        assertEquals(asList(0, 1), asList(address("王五").getIntValue("isDefault"), address("赵六").getIntValue("isDefault")));

        // Editing reopens the form with the editnewdata title and the row's values filled in, and
        // saving replaces the address in row 0.
        click(rows.getChildAt(0).findViewById(R.id.add_edit));
        Intent edit = shadowOf(book).getNextStartedActivityForResult().intent;
        form = AppDriver.open(edit);
        assertEquals(form.getString(R.string.editnewdata), text(form, R.id.tv_mtitle));
        assertEquals("王五", text(form, R.id.tv_contactName));
        submit(book, edit, form, "王五", "13900000005", "南京市玄武区珠江路9号");
        assertEquals("南京市玄武区珠江路9号", values(rows).get(2));

        click(rows.getChildAt(0).findViewById(R.id.add_del));
        confirm();
        assertEquals(asList("赵六", "13900000006", "南京市秦淮区夫子庙2号"), values(rows));
        // After the deletion is confirmed, one row is left on screen and one address is stored for
        // userId "3".
        assertEquals(1, TestApp.server().store().findAll("address", "userId", "3").size());
    }

    @Test
    public void inSelectModeATappedAddressGoesToTheOrder() {
        Activity sure = checkout("13800000001", 0);
        click(sure.findViewById(R.id.topinfo));
        // The confirm screen opens the address book for a result, which puts the book in select
        // mode.
        ShadowActivity.IntentForResult pick = shadowOf(sure).getNextStartedActivityForResult();
        Activity book = AppDriver.open(pick.intent);

        // Tapping row 1 finishes the book, and its result is handed back to the confirm screen by
        // hand.
        click(((RecyclerView) book.findViewById(R.id.rv_list)).getChildAt(1));
        assertTrue(book.isFinishing());
        shadowOf(sure).receiveResult(pick.intent, shadowOf(book).getResultCode(), shadowOf(book).getResultIntent());
        idleMainLooper();
        assertEquals("收货人：李四", text(sure, R.id.tv_name));

        click(sure.findViewById(R.id.tv_settlement));
        // The chosen contact is the one stored on the placed order.
        assertEquals("李四", TestApp.server().store().rows("product_order").get(0).getString("contactName"));
    }

    @Test
    public void aCheckoutAcrossStoresIsAnOrderAStoreThatNeitherAlipayNorACancelledWechatPays() throws InterruptedException {
        Activity sure = checkout("13800000001", 0, 1);
        click(sure.findViewById(R.id.tv_settlement));
        List<JSONObject> orders = TestApp.server().store().rows("product_order");
        // Lines from two stores give one order per store, in cart order, and the payment screen
        // gets their numbers joined by a comma with the sum 89 + 168 = 257.
        assertEquals(asList("美居瓷砖", "李记建材"), asList(orders.get(0).getString("storeName"), orders.get(1).getString("storeName")));
        Intent payIntent = shadowOf(sure).getNextStartedActivity();
        assertEquals(orders.get(0).getString("orderNo") + "," + orders.get(1).getString("orderNo"), payIntent.getStringExtra("orderNo"));
        Activity pay = AppDriver.open(payIntent);
        assertEquals("¥257.0", text(pay, R.id.tv_price));

        // Paying with no method chosen only shows the paytypenotnull toast.
        click(pay.findViewById(R.id.btn_pay));
        assertEquals(pay.getString(R.string.paytypenotnull), ShadowToast.getTextOfLatestToast());

        click(pay.findViewById(R.id.zfb_check));
        click(pay.findViewById(R.id.btn_pay));
        // Alipay's answer comes from another thread, so the test polls for up to about two seconds
        // (200 × 10 ms) until the screen finishes.
        for (int i = 0; i < 200 && !pay.isFinishing(); i++) {
            Thread.sleep(10);
            idleMainLooper();
        }
        assertEquals("支付失败，请检查是否安装支付宝！", ShadowToast.getTextOfLatestToast());
        assertTrue(pay.isFinishing());

        pay = AppDriver.open(payIntent);
        click(pay.findViewById(R.id.wx_check));
        click(pay.findViewById(R.id.btn_pay));
        // Replays WeChat's cancel answer into WXPayEntryActivity, which finishes, shows the
        // failure toast and finishes the payment screen too.
        Activity wechat = AppDriver.open(wechatAnswer(pay, BaseResp.ErrCode.ERR_USER_CANCEL));
        assertTrue(wechat.isFinishing());
        assertEquals("支付失败！", ShadowToast.getTextOfLatestToast());
        assertTrue(pay.isFinishing());

        // Neither payment attempt marks an order paid: each keeps state 0, and its payment row
        // keeps paid 0.
        for (JSONObject order : orders) {
            assertEquals(0, order.getIntValue("state"));
            assertEquals(0, TestApp.server().store().find("payment", "orderNo", order.getString("orderNo")).getIntValue("paid"));
        }
    }

    @Test
    public void payingFromAnOrderLineNamesItsOrderWhileItIsUnpaid() {
        click(checkout("13800000001", 0).findViewById(R.id.tv_settlement));
        JSONObject order = TestApp.server().store().rows("product_order").get(0);
        List<String> line = asList(order.getJSONArray("lines").getJSONObject(0).getString("id"));
        List<Object> answers = new ArrayList<>();
        // Calls the presenter directly. A proxy view records the first argument of
        // getordernumbers, or the message of onError, and ignores every other call.
        MyCenterPresenter presenter = new MyCenterPresenter(MyApp.getInstance());
        presenter.attachView((MyCenterView) Proxy.newProxyInstance(MyCenterView.class.getClassLoader(), new Class[]{MyCenterView.class},
                (proxy, method, args) -> {
                    if (method.getName().equals("getordernumbers") || method.getName().equals("onError")) {
                        answers.add(args[0] instanceof Throwable ? ((Throwable) args[0]).getMessage() : args[0]);
                    }
                    return null;
                }));

        // The first request is made while the order is unpaid and answers with its number. The
        // order's state is then set to 1, and the second request answers with the
        // not-awaiting-payment error.
        presenter.getsingleorderNo(line, "1");
        order.put("state", 1);
        presenter.getsingleorderNo(line, "1");

        assertEquals(asList(order.getString("orderNo"), "订单不是待付款状态"), answers);
    }

    // ---- helpers --------------------------------------------------------------------------

    /**
     * Opens the product of the home tab's hot-sale cell (0 仿古瓷砖 without specs, 1 实木复合地板
     * whose first values are taken) and puts one in the cart; returns its page.
     */
    private static Activity addToCart(MenuFragment menu, int index) {
        // Product 0 has no spec rows, so the loop below does nothing for it. Product 1 gets the
        // first value tapped in each spec row.
        Activity product = openHotSale(menu, index);
        click(product.findViewById(R.id.addcart));
        // The spec sheet is the latest dialog, and its ListView holds one row per spec, each with
        // a flow layout of values.
        View sheet = ShadowDialog.getLatestDialog().findViewById(R.id.id_listview);
        for (int i = 0; i < ((ListView) sheet).getChildCount(); i++) {
            click(((ViewGroup) ((ListView) sheet).getChildAt(i).findViewById(R.id.id_flowlayout)).getChildAt(0));
        }
        // Adding from the sheet must end with the addcartsuccess toast.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.dia_addcart));
        assertEquals(product.getString(R.string.addcartsuccess), ShadowToast.getTextOfLatestToast());
        return product;
    }

    /** The user's confirm-order screen for the hot-sale products put in the cart and ticked there. */
    private static Activity checkout(String phone, int... hotSales) {
        // Products are added in the order given, and allselect ticks every line before settling.
        MenuFragment menu = startAs(phone);
        for (int index : hotSales) {
            addToCart(menu, index);
        }
        click(menu.findViewById(R.id.bt_shopcart));
        Activity cart = AppDriver.follow(menu);
        click(cart.findViewById(R.id.allselect));
        click(cart.findViewById(R.id.tv_settlement));
        return AppDriver.follow(cart);
    }

    /** Fills the address form, submits it and hands its result back to the address book. */
    private static void submit(Activity book, Intent request, Activity form, String name, String mobile, String address) {
        ((EditText) form.findViewById(R.id.tv_contactName)).setText(name);
        ((EditText) form.findViewById(R.id.tv_contactMobile)).setText(mobile);
        ((EditText) form.findViewById(R.id.tv_path)).setText(address);
        // Submitting must finish the form before its result is read.
        click(form.findViewById(R.id.submit));
        assertTrue(form.isFinishing());
        // The book and the form were built separately, so the form's result code and Intent are
        // delivered to the book by hand.
        shadowOf(book).receiveResult(request, shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());
        idleMainLooper();
    }

    private static List<String> values(RecyclerView rows) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            for (int id : new int[]{R.id.tv_name, R.id.tv_phone, R.id.tv_address}) {
                out.add(((TextView) rows.getChildAt(i).findViewById(id)).getText().toString());
            }
        }
        return out;
    }

    private static List<Boolean> defaults(RecyclerView rows) {
        List<Boolean> out = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            // Each row's iv_num_reduce CheckBox marks whether that address is the default.
            out.add(((CheckBox) rows.getChildAt(i).findViewById(R.id.iv_num_reduce)).isChecked());
        }
        return out;
    }

    private static JSONObject address(String name) {
        // Looks up the stored address row whose contactName matches.
        return TestApp.server().store().find("address", "contactName", name);
    }
}
