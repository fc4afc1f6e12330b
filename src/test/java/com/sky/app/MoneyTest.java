/*
 * Robolectric tests of the account screens reached from the user tab's bt_account: the balance,
 * the withdrawal form, the card picker and the add-card form. A screen started for a result is
 * opened from its recorded intent. Its result is then copied back with receiveResult, because no
 * real activity stack would return it. Withdrawals and cards are checked in the stub store after
 * each submit.
 */
package com.sky.app;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import static com.sky.app.AppDriver.click;
import static com.sky.app.AppDriver.startAs;
import static com.sky.app.AppDriver.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

/**
 * Money, from UserCenterTab's account row: the balance, withdrawing to a chosen card, bank cards.
 */
@RunWith(RobolectricTestRunner.class)
public class MoneyTest {

    @Test
    public void theBalanceShowsAndAWithdrawalGoesToTheChosenCard() {
        Activity account = openAccount("13800000002");
        assertEquals("¥ 500.0", text(account, R.id.balance_n));

        Activity cash = clickAndFollow(account, R.id.tv_tixian);
        // ed_money shows the whole balance as the amount available to withdraw.
        assertEquals("¥ 500.0", text(cash, R.id.ed_money));
        // An empty amount, one over the balance (500.01 of 500.0) and a bare "." are each refused;
        // "." gets the same toast as an empty field.
        click(cash, R.id.tv_submit);
        assertEquals(cash.getString(R.string.tixiannotnukll), ShadowToast.getTextOfLatestToast());
        ((EditText) cash.findViewById(R.id.tixiansize)).setText("500.01");
        click(cash, R.id.tv_submit);
        assertEquals(cash.getString(R.string.tixinbig), ShadowToast.getTextOfLatestToast());
        ((EditText) cash.findViewById(R.id.tixiansize)).setText(".");
        click(cash, R.id.tv_submit);
        assertEquals(cash.getString(R.string.tixiannotnukll), ShadowToast.getTextOfLatestToast());

        click(cash, R.id.card);
        // The card picker is started for a result; its recorded intent is opened as a separate
        // activity.
        Intent pick = shadowOf(cash).getNextStartedActivityForResult().intent;
        Activity cards = AppDriver.open(pick);
        ((RecyclerView) cards.findViewById(R.id.rv_list)).getChildAt(1).performClick();
        idleMainLooper();
        ShadowActivity picked = shadowOf(cards);
        shadowOf(cash).receiveResult(pick, picked.getResultCode(), picked.getResultIntent());
        assertEquals("招商银行", text(cash, R.id.card));

        ((EditText) cash.findViewById(R.id.tixiansize)).setText("200");
        click(cash, R.id.tv_submit);

        assertEquals(cash.getString(R.string.tixianapplysucc), ShadowToast.getTextOfLatestToast());
        assertTrue(cash.isFinishing());
        JSONObject w = TestApp.server().store().rows("withdrawal").get(0);
        assertEquals("2", w.getString("bankId"));
        assertEquals(200, w.getDoubleValue("withdrawalMoney"), 0);
        // 1.2 of 200 is a 0.6% fee, leaving 200 − 1.2 = 198.8; the user's balance drops from 500
        // to 300.
        assertEquals(1.2, w.getDoubleValue("poundageMoney"), 1e-9);
        assertEquals(198.8, w.getDoubleValue("actualMoney"), 1e-9);
        assertEquals(300, TestApp.server().store().find("user", "userId", "2").getDoubleValue("balance"), 0);
    }

    @Test
    public void aCardIsAddedAfterEachEmptyFieldIsNamedAndShowsInTheList() {
        Activity account = openAccount("13800000001");
        Activity cards = clickAndFollow(account, R.id.bankcard);
        assertEquals(Arrays.asList(cards.getString(R.string.empty_data)), AppDriver.visibleTexts(cards.findViewById(R.id.rv_list)));

        click(cards, R.id.btn_addcard);
        Intent add = shadowOf(cards).getNextStartedActivityForResult().intent;
        Activity form = AppDriver.open(add);
        // The three arrays run in parallel. Each submit names the next empty field's label plus
        // notnull, and the field is then filled, so the loop also pins the validation order.
        int[] fields = {R.id.tv_bankname, R.id.tv_bankaddress, R.id.bankowner, R.id.bankNo};
        int[] labels = {R.string.bankname, R.string.bankaddress, R.string.bankowner, R.string.bankNo};
        String[] values = {"工商银行", "南京鼓楼支行", "张三", "6222020055556666"};
        for (int i = 0; i < fields.length; i++) {
            click(form, R.id.submit);
            assertEquals(form.getString(labels[i]) + form.getString(R.string.notnull), ShadowToast.getTextOfLatestToast());
            ((EditText) form.findViewById(fields[i])).setText(values[i]);
        }
        click(form, R.id.submit);
        assertTrue(form.isFinishing());
        // The form's result is copied back to the card list, which then reloads and shows the new
        // card.
        shadowOf(cards).receiveResult(add, shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());
        idleMainLooper();

        RecyclerView list = cards.findViewById(R.id.rv_list);
        assertEquals(Arrays.asList("工商银行", "储蓄卡", "6222020055556666"), AppDriver.visibleTexts(list));
        JSONObject card = TestApp.server().store().find("bank_card", "bankNo", "6222020055556666");
        assertEquals("1", card.getString("userId"));
        assertEquals("南京鼓楼支行", card.getString("bankNameSub"));
        // A card tapped in the list opened from bankcard doesn't finish the screen, unlike the
        // picker opened from the withdrawal form.
        list.getChildAt(0).performClick();
        idleMainLooper();
        assertFalse(cards.isFinishing());
    }

    @Test
    public void aWithdrawalWithoutAChosenCardIsRefusedWithTheServersMessage() {
        Activity cash = clickAndFollow(openAccount("13800000002"), R.id.tv_tixian);

        ((EditText) cash.findViewById(R.id.tixiansize)).setText("200");
        click(cash, R.id.tv_submit);

        // With no card chosen, the refusal comes from the server's message, and no withdrawal row
        // is written.
        assertEquals("请选择提现银行卡", ShadowToast.getTextOfLatestToast());
        assertFalse(cash.isFinishing());
        assertTrue(TestApp.server().store().rows("withdrawal").isEmpty());
    }

    @Test
    public void withoutABalanceTheWithdrawRowAsksToWait() {
        MenuFragment menu = startAs("13800000002");
        // The server stops after start, so the account screen gets no balance; clearing the
        // recorded starts makes assertNull check only the tap below.
        TestApp.server().stop();
        Activity account = clickAndFollow(menu, R.id.bt_account);
        assertEquals("", text(account, R.id.balance_n));
        shadowOf(account).clearNextStartedActivities();

        click(account, R.id.tv_tixian);

        assertEquals(account.getString(R.string.wait), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(account).getNextStartedActivity());
    }

    private static Activity openAccount(String phone) {
        return clickAndFollow(startAs(phone), R.id.bt_account);
    }

    private static Activity clickAndFollow(Activity screen, int id) {
        // follow opens the activity that screen started from the click.
        click(screen, id);
        return AppDriver.follow(screen);
    }
}
