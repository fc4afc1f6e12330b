/*
 * Robolectric tests of merchant registration and the company profile. Each test starts as a seeded
 * user, chosen by phone number with startAs, and opens a form from the user tab. It drives pickers
 * and fields through AppDriver and checks toasts, started intents and the rows written to the stub
 * store. The forms check fields in a fixed order, so the tests fill one field at a time and submit
 * in between to read the next required-field toast. Payment tests open RegisterPayActivity from
 * its intent, feed a WeChat answer back through wechatAnswer, and read the outcome from the
 * store's payment and user rows.
 */
package com.sky.app;

import android.app.Activity;
import android.content.Intent;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSONObject;
import com.sky.stubserver.Store;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.sky.app.AppDriver.click;
import static com.sky.app.AppDriver.confirm;
import static com.sky.app.AppDriver.pick;
import static com.sky.app.AppDriver.startAs;
import static com.sky.app.AppDriver.text;
import static com.sky.app.AppDriver.type;
import static com.sky.app.AppDriver.wechatAnswer;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

/**
 * Merchants from UserCenterTab: registering a shop or a company, paying the admission fee (which
 * can't succeed here) and editing the company profile.
 */
@RunWith(RobolectricTestRunner.class)
public class MerchantTest {

    @Test
    public void aFullShopFormIsStoredPendingAndPayingLaterLeavesTheAuditRowAskingForTheFee() throws Exception {
        MenuFragment menu = startAs("13800000001");
        Activity form = openShop(menu, "店铺");
        // Dependent pickers refuse to open before their parent is chosen: the district needs the
        // levels above it, and the category needs an industry.
        click(form, R.id.storeqx);
        assertEquals("请先选择上一级地区", ShadowToast.getTextOfLatestToast());
        click(form, R.id.hangyetype);
        assertEquals("请先选择所属行业", ShadowToast.getTextOfLatestToast());

        // Each submitShows names the first field still missing, so the whole sequence pins the
        // order in which the form validates.
        submitShows(form, "店铺名称不能为空");
        type(form, R.id.storenames, "鼓楼地板行");
        submitShows(form, "店铺类型不能为空");
        choose(form, R.id.storetype, "个人商家");
        submitShows(form, "所属行业不能为空");
        choose(form, R.id.behangye, "建材");
        choose(form, R.id.hangyetype, "地板");
        submitShows(form, "省份不能为空");
        choose(form, R.id.storesf, "江苏省");
        submitShows(form, "城市不能为空");
        choose(form, R.id.storecs, "南京市");
        submitShows(form, "区县不能为空");
        choose(form, R.id.storeqx, "鼓楼区");
        choose(form, R.id.storezsc, "江东建材市场");
        submitShows(form, "联系电话不能为空");
        type(form, R.id.storephone, "13800000001");
        submitShows(form, "请上传营业执照");
        // pick sets an image on the given view; the licence is asked for before the logo.
        pick(form, R.id.addstorelicense);
        submitShows(form, "请上传店铺Logo");
        pick(form, R.id.edit_head);
        click(form, R.id.bt_nextstep);

        JSONObject shop = TestApp.server().store().find("store", "storeName", "鼓楼地板行");
        // The fields are joined into one string so a mismatch shows all of them at once: status,
        // type, professionId, storeType, areaId, decorateId and feePaid, as the stub store holds
        // them.
        assertEquals("pending 1 1 131 320106 1 0", String.join(" ", shop.getString("status"), shop.getString("type"),
                shop.getString("professionId"), shop.getString("storeType"), shop.getString("areaId"), shop.getString("decorateId"), shop.getString("feePaid")));
        assertStored(shop.getString("licenceUrl"));
        JSONObject user = TestApp.server().store().find("user", "userId", "1");
        // The user row is updated alongside the store: isStore 2, state 0, and storeId pointing at
        // the new shop.
        assertEquals("2 0 " + shop.getString("storeId"), user.getString("isStore") + " " + user.getString("state") + " " + user.getString("storeId"));

        // After the shop is stored, a dialog offers to pay now. Its negative button defers
        // payment, finishes the form, and the menu then shows the audit row with the awaiting-fee
        // text instead of the open-shop row.
        MaterialDialog pay = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("立即支付", pay.getActionButton(DialogAction.POSITIVE).getText().toString());
        click(pay.getActionButton(DialogAction.NEGATIVE));
        assertTrue(form.isFinishing());
        assertTrue(menu.findViewById(R.id.bt_audit).isShown());
        assertFalse(menu.findViewById(R.id.bt_gohaveshop).isShown());
        assertEquals("待缴费（点击缴纳入驻费）", text(menu, R.id.shenghestatiu));
    }

    @Test
    public void aCompanyFormTakesTheExtensionsOfItsTypeAndPayingNowOpensTheFeeOfTheNewCompany() throws Exception {
        MenuFragment menu = startAs("13800000001");
        Activity form = openShop(menu, "公司");
        // The type-detail picker refuses to open before a company type is chosen.
        click(form, R.id.compytypedetail);
        assertEquals("公司类型不能为空", ShadowToast.getTextOfLatestToast());
        choose(form, R.id.compytype, "装修公司");
        choose(form, R.id.compytypedetail, "工装");
        // Changing the company type clears the detail chosen for the previous type, so the detail
        // must be chosen again from the new type's list.
        choose(form, R.id.compytype, "广告公司");
        assertEquals("", text(form, R.id.compytypedetail));
        submitShows(form, "店铺名称不能为空");
        type(form, R.id.storenames, "鼓楼广告");
        type(form, R.id.designIdea, "醒目");
        submitShows(form, "业务类型不能为空");
        choose(form, R.id.compytypedetail, "门头招牌");
        type(form, R.id.domainList, "南京");
        type(form, R.id.companyInfo, "专做门头");
        choose(form, R.id.storesf, "江苏省");
        choose(form, R.id.storecs, "南京市");
        choose(form, R.id.storeqx, "鼓楼区");
        type(form, R.id.storeadddetail, "中山路9号");
        type(form, R.id.companyconName, "钱经理");
        type(form, R.id.companymobile, "13900000009");
        type(form, R.id.storezyyw, "招牌 灯箱");
        choose(form, R.id.behangye, "家居");
        choose(form, R.id.hangyetype, "灯饰");
        // A company also needs a storefront image; it is asked for before the licence.
        submitShows(form, "门店图片不能为空");
        pick(form, R.id.add_toppic);
        pick(form, R.id.edit_head);
        submitShows(form, "请上传营业执照");
        pick(form, R.id.addstorelicense);
        click(form, R.id.bt_nextstep);

        JSONObject company = TestApp.server().store().find("store", "storeName", "鼓楼广告");
        // status, type, companyTypeId, typeExtendId, storeType and contactMobile are joined into
        // one string, as the stub store holds them.
        assertEquals("pending 4 1 92 133 13900000009", String.join(" ", company.getString("status"), company.getString("type"),
                company.getString("companyTypeId"), company.getString("typeExtendId"), company.getString("storeType"), company.getString("contactMobile")));
        assertStored(company.getString("storeBestImage"));
        assertEquals("2", TestApp.server().store().find("user", "userId", "1").getString("isStore"));

        // This time confirm presses pay-now, which starts RegisterPayActivity for the new storeId
        // and finishes the form.
        confirm();
        Intent pay = shadowOf(form).getNextStartedActivity();
        assertEquals(RegisterPayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals(company.getString("storeId"), pay.getStringExtra("storeId"));
        assertTrue(form.isFinishing());
    }

    @Test
    public void theAdmissionFeeShowsFromTheAuditRowAndNeitherAlipayNorACancelledWechatPaysIt() throws Exception {
        // User 152 is seeded as awaiting the admission fee, so the audit row already shows that
        // state.
        MenuFragment menu = startAs("13800000152");
        assertEquals("待缴费（点击缴纳入驻费）", text(menu, R.id.shenghestatiu));
        click(menu.findViewById(R.id.bt_audit));
        Intent payIntent = shadowOf(menu).getNextStartedActivity();
        Activity pay = AppDriver.open(payIntent);
        assertEquals("¥2000.00", text(pay, R.id.tv_price));
        assertEquals("城南瓷砖", text(pay, R.id.tv_pay_tips));

        // redtext is tapped first, as in the WeChat attempt below; paying with no method chosen is
        // refused with a toast.
        click(pay, R.id.redtext);
        click(pay, R.id.btn_pay);
        assertEquals("请选择支付方式", ShadowToast.getTextOfLatestToast());
        click(pay, R.id.zfb_check);
        click(pay, R.id.btn_pay);
        // The Alipay failure arrives asynchronously. The loop polls up to 200 times, 10 ms apart,
        // running posted work each time, until the page finishes.
        for (int i = 0; i < 200 && !pay.isFinishing(); i++) {
            Thread.sleep(10);
            idleMainLooper();
        }
        assertEquals("支付失败，请检查是否安装支付宝！", ShadowToast.getTextOfLatestToast());
        assertTrue(pay.isFinishing());

        // The second attempt uses a fresh page opened from the same intent, since the first one
        // has finished.
        pay = AppDriver.open(payIntent);
        click(pay, R.id.redtext);
        click(pay, R.id.wx_check);
        click(pay, R.id.btn_pay);
        // wechatAnswer delivers a user-cancelled result to the WeChat callback; both the screen it
        // returns and the pay page finish.
        assertTrue(AppDriver.open(wechatAnswer(pay, BaseResp.ErrCode.ERR_USER_CANCEL)).isFinishing());
        assertTrue(pay.isFinishing());

        Store store = TestApp.server().store();
        // Each attempt left one payment row for store 152 and 2000.0, and both are unpaid, so the
        // user's state stays 0 and the audit text is unchanged.
        assertEquals(2, store.rows("payment").size());
        for (JSONObject p : store.rows("payment")) {
            assertEquals("152 2000.0 0", p.getString("storeId") + " " + p.getString("amount") + " " + p.getString("paid"));
        }
        assertEquals("0", store.find("user", "userId", "152").getString("state"));
        assertEquals("待缴费（点击缴纳入驻费）", text(menu, R.id.shenghestatiu));
    }

    @Test
    public void theCompanyProfileShowsItsFieldsSavesAChangeAndRefusesAnEmptyRequiredField() {
        MenuFragment menu = startAs("13800000151");
        Activity profile = openCompany(menu);
        assertEquals("秦淮装饰 实用 温馨 老房翻新", text(profile, R.id.storenames) + " " + text(profile, R.id.designIdea) + " " + text(profile, R.id.storezyyw));

        type(profile, R.id.designIdea, "现代 简约");
        // Emptying domainList is neither refused nor saved: the reopened profile still shows the
        // stored 秦淮区.
        type(profile, R.id.domainList, "");
        click(profile, R.id.btn_submit);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        Activity again = openCompany(menu);
        assertEquals("现代 简约 秦淮区", text(again, R.id.designIdea) + " " + text(again, R.id.domainList));

        // The first profile instance is edited again. An empty companyInfo is refused, and the
        // stored value is left untouched.
        type(profile, R.id.companyInfo, "");
        click(profile, R.id.btn_submit);
        assertEquals("公司简介不能为空", ShadowToast.getTextOfLatestToast());
        assertEquals("二十年老房改造经验。", TestApp.server().store().find("store", "storeId", "151").getString("companyInfo"));
    }

    // ---- helpers --------------------------------------------------------------------------

    /** The open-a-shop row, then "店铺" or "公司": the registration form. */
    private static Activity openShop(MenuFragment menu, String kind) {
        // bt_gohaveshop opens a choice of 店铺 or 公司; choosing one starts the form that follow
        // returns.
        click(menu.findViewById(R.id.bt_gohaveshop));
        AppDriver.choose(kind);
        return AppDriver.follow(menu);
    }

    private static Activity openCompany(MenuFragment menu) {
        click(menu.findViewById(R.id.companymanage));
        return AppDriver.follow(menu);
    }

    private static void submitShows(Activity form, String message) {
        click(form, R.id.bt_nextstep);
        assertEquals(message, ShadowToast.getTextOfLatestToast());
    }

    /** Taps a picker of the form and picks the item. */
    private static void choose(Activity form, int picker, String item) {
        click(form, picker);
        AppDriver.choose(item);
        assertEquals(item, text(form, picker));
    }

    /** The stored picture is a file the server keeps. */
    private static void assertStored(String path) {
        // Stored picture paths carry a files/ prefix, and the rest is the name the stub store
        // files them under; the path doubles as the failure message.
        assertNotNull(path, TestApp.server().store().file(path.substring("files/".length())));
    }
}
