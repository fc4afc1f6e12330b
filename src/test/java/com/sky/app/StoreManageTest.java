/*
 * Tests store owner 2's management screen, opened from the user tab, and checks each change both
 * in the stub server's rows and on the shop's page that openShopFromBanner opens. The helpers find
 * the management screen's child fragments, the sub-type rows of the products tab and their product
 * cells. They read only views that are already laid out. Picture picks are simulated by feeding
 * the picker's started intent back with receiveResult and an Intent whose data is a file URI of a
 * small PNG. Dialog choices go through the dialog's positive button, so each flow runs the same
 * path a tap would.
 */
package com.sky.app;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSONObject;
import com.sky.app.base.HostActivity;
import com.sky.app.base.UrlConfig;
import com.sky.app.widget.RichEditor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static com.sky.app.AppDriver.click;
import static com.sky.app.AppDriver.confirm;
import static com.sky.app.AppDriver.first;
import static com.sky.app.AppDriver.openShopFromBanner;
import static com.sky.app.AppDriver.png;
import static com.sky.app.AppDriver.startAs;
import static com.sky.app.AppDriver.text;
import static com.sky.app.AppDriver.type;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

/**
 * The store owner's management from the user tab's store-management row: the store's information
 * and banner, its sub-types and products, sharing the store. A tall screen lays every row out.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1200dp")
public class StoreManageTest {

    @Test
    public void theStoredInformationShowsAndANewNamePhoneAndBannerShowOnTheShopsPage() throws Exception {
        // The form shows the store's stored fields in order, from name to phone, followed by the
        // save label.
        HostActivity manage = openManagement();
        View form = page(manage, ManageStoreInfo.class).getView();
        assertEquals(asList("李记建材", "十年老店，品质保证", "地板 涂料", "江苏省", "南京市", "鼓楼区", "江东建材市场",
                "南京市鼓楼区江东北路88号A区12号", "13800000002", manage.getString(R.string.manage_save)), AppDriver.visibleTexts(form));

        // The save row tv_addnewaddress sends the typed name and phone, and its success toast must
        // appear before the banner is changed.
        type(form, R.id.store_name, "李记建材旗舰店");
        type(form, R.id.storephone, "13900000009");
        click(form.findViewById(R.id.tv_addnewaddress));
        assertEquals(manage.getString(R.string.updatestoresuccess), ShadowToast.getTextOfLatestToast());
        // The banner button starts a picker; feeding its intent back with the PNG and then idling
        // lets the upload and the store update run.
        click(manage.findViewById(R.id.add_toppic));
        shadowOf(manage).receiveResult(shadowOf(manage).getNextStartedActivity(), Activity.RESULT_OK, picked(manage));
        idleMainLooper();

        JSONObject store = TestApp.server().store().find("store", "storeId", "2");
        String banner = store.getString("storeBestImage");
        // The banner is stored as a path under "files/"; substring(6) drops those six characters,
        // so "files/img1.jpg" gives "img1.jpg", the name the stub keeps the file under.
        assertTrue(banner, banner.startsWith("files/img") && TestApp.server().store().file(banner.substring(6)) != null);
        HostActivity shop = openShopFromBanner();
        assertEquals("李记建材旗舰店", ((TextView) shop.findViewById(R.id.tv_mtitle)).getText().toString());
        // The shop page holds the full URL that the stub builds from the stored path, not the path
        // itself.
        assertEquals(TestApp.server().url(banner), shop.findFragment(StorInfoFragment.class).mdatalist.getStoreBestImage());
        // The call button asks first; confirm accepts, and the started intent must dial the new
        // phone number.
        click(shop.findViewById(R.id.hometag4));
        confirm();
        assertEquals("tel:13900000009", shadowOf(shop).getNextStartedActivity().getDataString());
    }

    @Test
    public void pickingTheProvinceAgainClearsTheLowerPicksAndTheMarketsAreThoseOfTheDistrictPicked() {
        HostActivity manage = openManagement();
        View form = page(manage, ManageStoreInfo.class).getView();

        // Choosing the province again, even the same first entry, must empty the city, district
        // and market.
        choose(form, R.id.storesf, 0);
        assertEquals(asList("", "", ""), asList(text(form, R.id.storecs), text(form, R.id.storeqx), text(form, R.id.storezsc)));
        // The market picker refuses with the pleasews toast until a district is chosen.
        click(form.findViewById(R.id.storezsc));
        assertEquals(manage.getString(R.string.pleasews), ShadowToast.getTextOfLatestToast());
        choose(form, R.id.storecs, 0);
        choose(form, R.id.storeqx, 2);
        choose(form, R.id.storezsc, 1);
        assertEquals(asList("南京市", "建邺区", "南湖灯饰广场"), asList(text(form, R.id.storecs), text(form, R.id.storeqx), text(form, R.id.storezsc)));
        // After saving, the names picked are stored as their ids: city 320100, district 320105 and
        // market 4.
        click(form.findViewById(R.id.tv_addnewaddress));

        JSONObject store = TestApp.server().store().find("store", "storeId", "2");
        assertEquals(asList("320100", "320105", "4"), asList(store.getString("cityId"), store.getString("areaId"), store.getString("decorateId")));
    }

    @Test
    public void beforeAProvinceIsPickedTheCityAndDistrictPickersListThoseOfTheStoredOnes() {
        View form = page(openManagement(), ManageStoreInfo.class).getView();

        // Before any province is chosen, the district picker lists the stored city's districts, so
        // index 2 gives 建邺区; choosing a city afterwards clears the district.
        choose(form, R.id.storeqx, 2);
        assertEquals("建邺区", text(form, R.id.storeqx));
        choose(form, R.id.storecs, 0);
        assertEquals(asList("南京市", ""), asList(text(form, R.id.storecs), text(form, R.id.storeqx)));
    }

    @Test
    public void aNewSubTypeGetsAProductWithPicturesAttributeAndDescriptionThatShowsInItsListAndTheShop() throws Exception {
        HostActivity manage = openManagement();
        View editor = productsTab(manage);
        // A new sub-type is named in an input dialog; its row then ends with an add cell, which
        // clickCell taps when given -1.
        click(editor.findViewById(R.id.addnewtype));
        MaterialDialog name = (MaterialDialog) ShadowDialog.getLatestDialog();
        name.getInputEditText().setText("木门");
        click(name.getActionButton(DialogAction.POSITIVE));
        Intent addIntent = clickCell(manage, row(editor, "木门"), -1);
        Activity add = AppDriver.open(addIntent);

        AdapterView<?> pics = add.findViewById(R.id.id_geidview);
        // Each tap on grid cell i starts a picker, and two rounds leave two pictures, which the
        // stored product must hold.
        for (int i = 0; i < 2; i++) {
            pics.performItemClick(pics.getChildAt(i), i, i);
            shadowOf(add).receiveResult(shadowOf(add).getNextStartedActivity(), Activity.RESULT_OK, picked(add));
            idleMainLooper();
        }
        type(add, R.id.prodname, "实木烤漆门");
        type(add, R.id.prodprice, "1280");
        type(add, R.id.prodnum, "20");
        // The full-width comma separates attribute values, and the server must store 白色 and 胡桃色 as
        // two values under one type.
        type(add, R.id.attrname, "白色，胡桃色");
        click(add.findViewById(R.id.attrtype));
        Dialog types = ShadowDialog.getLatestDialog();
        // The type dialog offers three preset types, but the name typed into enterattrtype is the
        // one that gets stored.
        assertEquals(asList("颜色", "规格", "容量"), AppDriver.visibleTexts(types.findViewById(R.id.rv_list)));
        type(types.getWindow().getDecorView(), R.id.enterattrtype, "颜色款式");
        click(types.findViewById(R.id.btn_ok));
        click(add.findViewById(R.id.addremark));
        Dialog remark = ShadowDialog.getLatestDialog();
        ((RichEditor) remark.findViewById(R.id.et_new_content)).setHtml("<p>环保实木门</p>");
        // The remark is set as HTML, made bold, then given an image from the picker; the stored
        // remark must wrap the paragraph in b tags and append an img tag with a server URL.
        click(remark.findViewById(R.id.action_bold));
        click(remark.findViewById(R.id.action_insert_image));
        shadowOf(add).receiveResult(shadowOf(add).getNextStartedActivity(), Activity.RESULT_OK, picked(add));
        idleMainLooper();
        click(remark.findViewById(R.id.btn_ok));
        click(add.findViewById(R.id.btn_save));

        // Saving finishes the add screen, and its result is handed back to the management screen
        // by hand with the same intent, after which the row must list the product.
        assertTrue(add.isFinishing());
        shadowOf(manage).receiveResult(addIntent, shadowOf(add).getResultCode(), new Intent());
        idleMainLooper();
        JSONObject product = TestApp.server().store().find("product", "productName", "实木烤漆门");
        assertEquals(2, product.getJSONArray("productPics").size());
        assertTrue(product.getString("remark"), product.getString("remark").matches("<b><p>环保实木门</p></b><img src=\"http://.*/files/img\\d\\.jpg\" alt=\"pic\">"));
        assertEquals(asList("白色", "胡桃色"), attrs(product.getString("productId"), "颜色款式"));
        assertTrue(AppDriver.visibleTexts(row(editor, "木门")).contains("实木烤漆门"));
        // tv_more opens the sub-type's full list, which must show the name and the price as
        // 原价¥1280.0.
        click(row(editor, "木门").findViewById(R.id.tv_more));
        assertTrue(AppDriver.visibleTexts(AppDriver.follow(manage).getWindow().getDecorView()).containsAll(asList("实木烤漆门", "原价¥1280.0")));
        assertTrue(AppDriver.visibleTexts(allProducts(openShopFromBanner())).contains("实木烤漆门"));
    }

    @Test
    public void aProductWithoutNameOrPriceIsRefusedWithItsMessage() {
        // The product count is taken first, so the test can show that a refusal leaves the
        // server's rows unchanged.
        int products = TestApp.server().store().rows("product").size();
        HostActivity manage = openManagement();
        Activity add = AppDriver.open(clickCell(manage, row(productsTab(manage), "复合地板"), -1));

        // The checks run in order, the name first and then the price, and each is refused with its
        // label followed by notnull.
        click(add.findViewById(R.id.btn_save));
        assertEquals(add.getString(R.string.prodname) + add.getString(R.string.notnull), ShadowToast.getTextOfLatestToast());
        type(add, R.id.prodname, "复合木地板");
        click(add.findViewById(R.id.btn_save));
        assertEquals(add.getString(R.string.prodprice) + add.getString(R.string.notnull), ShadowToast.getTextOfLatestToast());

        assertFalse(add.isFinishing());
        assertEquals(products, TestApp.server().store().rows("product").size());
    }

    @Test
    public void aProductsNewPriceShowsOnTheShopsPageAndOnceDeletedItIsGone() {
        HostActivity manage = openManagement();
        View editor = productsTab(manage);
        // Cell 1 of the row opens the edit screen for that product, filled with the stored name,
        // price, priceInter and stock count.
        Intent editIntent = clickCell(manage, row(editor, "复合地板"), 1);
        Activity edit = AppDriver.open(editIntent);
        assertEquals(asList("强化复合地板", "98.0", "85.0", "800"), asList(text(edit, R.id.prodname), text(edit, R.id.prodprice),
                text(edit, R.id.priceInter), text(edit, R.id.prodnum)));

        // After the edit screen finishes, its result is fed back as with adding, and the shop page
        // must then show the new price 88.0.
        type(edit, R.id.prodprice, "88");
        click(edit.findViewById(R.id.btn_edit));
        assertEquals(edit.getString(R.string.edit_success), ShadowToast.getTextOfLatestToast());
        assertTrue(edit.isFinishing());
        shadowOf(manage).receiveResult(editIntent, shadowOf(edit).getResultCode(), new Intent());
        idleMainLooper();
        assertTrue(AppDriver.visibleTexts(allProducts(openShopFromBanner())).containsAll(asList("强化复合地板", "原价¥88.0")));

        // The delete button of the second cell removes the edited product after confirm; the row
        // then lists the remaining product and its add cell.
        click(((ViewGroup) row(editor, "复合地板").findViewById(R.id.recyclerView)).getChildAt(1).findViewById(R.id.tv_delete));
        confirm();
        assertEquals(asList("复合地板", "全部商品 >", "实木复合地板", "删除", "添加商品"), AppDriver.visibleTexts(row(editor, "复合地板")));
        assertFalse(AppDriver.visibleTexts(allProducts(openShopFromBanner())).contains("强化复合地板"));
    }

    @Test
    public void aTappedPictureIsReplacedInPlaceAndTheAddCellAppendsOne() throws Exception {
        HostActivity manage = openManagement();
        Activity edit = AppDriver.open(clickCell(manage, row(productsTab(manage), "复合地板"), 1));
        AdapterView<?> pics = edit.findViewById(R.id.id_geidview);

        // Each tap asks for a confirm before the picker starts; the stored list must then hold the
        // first pick at 0, the untouched picture, and the second pick at 2, with four grid cells
        // for three pictures.
        for (int at : new int[] {0, 2}) {
            pics.performItemClick(pics.getChildAt(at), at, at);
            confirm();
            shadowOf(edit).receiveResult(shadowOf(edit).getNextStartedActivity(), Activity.RESULT_OK, picked(edit));
            idleMainLooper();
        }

        List<Object> stored = TestApp.server().store().find("product", "productId", "9").getJSONArray("productPics");
        assertEquals(asList("files/img1.jpg", "files/gray_square.png", "files/img2.jpg"), stored);
        assertEquals(4, pics.getCount());
    }

    @Test
    public void sharingTheStoreHandsItsNameAndLinkToTheChooser() {
        HostActivity manage = openManagement();

        click(manage.findViewById(R.id.btn_share));

        Intent chooser = shadowOf(manage).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the send intent in EXTRA_INTENT, and its text must carry the store
        // name and store_share followed by the store id 2.
        String shared = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(shared, shared.contains("李记建材") && shared.contains(UrlConfig.store_share + "2"));
    }

    @Test
    public void beforeTheStoresInformationIsLoadedSharingAsksToWait() {
        // Deleting store 2's row keeps its information from loading, so the share button must ask
        // the user to wait.
        TestApp.server().store().delete("store", "storeId", "2");
        HostActivity manage = openManagement();

        click(manage.findViewById(R.id.btn_share));

        assertEquals(manage.getString(R.string.wait), ShadowToast.getTextOfLatestToast());
    }

    // ---- helpers --------------------------------------------------------------------------

    /** Store owner 2 opens the user tab's store-management row. */
    private static HostActivity openManagement() {
        // follow returns the activity that the menu's click started, here the management host.
        MenuFragment menu = startAs("13800000002");
        click(menu.findViewById(R.id.bt_shopmanagement));
        return (HostActivity) AppDriver.follow(menu);
    }

    /** The products tab of the management screen. */
    private static View productsTab(HostActivity manage) {
        ((TabLayout) manage.findViewById(R.id.tabs)).getTabAt(1).select();
        // Idling lets the tab's fragment be created before page looks it up.
        idleMainLooper();
        return page(manage, ManageStoreEditProd.class).getView();
    }

    /** The row of the sub-type in the products tab. */
    private static View row(View editor, String subType) {
        RecyclerView rows = first(editor, RecyclerView.class);
        // Only laid-out children are scanned, each title is compared with contentEquals, and a
        // missing row fails the test with the sub-type's name.
        for (int i = 0; i < rows.getChildCount(); i++) {
            TextView title = rows.getChildAt(i).findViewById(R.id.tv_mtitle);
            if (title != null && subType.contentEquals(title.getText())) {
                return rows.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + subType);
    }

    /** Taps the index-th product cell of a row (-1: its "add" cell) and gives the screen it starts. */
    private static Intent clickCell(Activity activity, View row, int index) {
        AdapterView<?> cells = row.findViewById(R.id.recyclerView);
        // -1 picks the last laid-out child, the add cell; with three cells it taps index 2.
        int at = index < 0 ? cells.getChildCount() - 1 : index;
        // The cell index is passed as both position and id, and the started intent is read only
        // after idling.
        cells.performItemClick(cells.getChildAt(at), at, at);
        idleMainLooper();
        return shadowOf(activity).getNextStartedActivity();
    }

    /** The attribute values of the product under the type name. */
    private static List<String> attrs(String productId, String typeName) {
        List<String> names = new ArrayList<>();
        // Keeps the attribute names of the given type, in the order the stub returns the product's
        // attribute rows.
        for (JSONObject a : TestApp.server().store().findAll("product_attr", "productId", productId)) {
            if (typeName.equals(a.getString("attrTypeName"))) {
                names.add(a.getString("attrName"));
            }
        }
        return names;
    }

    private static <T extends Fragment> T page(HostActivity manage, Class<T> type) {
        // Searches ManageStoreFragment's child fragments, so the page must already be added; for
        // the products page this means its tab is selected first.
        for (Fragment f : manage.findFragment(ManageStoreFragment.class).getChildFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** Taps a picker of the store form and chooses its index-th entry. */
    private static void choose(View form, int picker, int index) {
        click(form.findViewById(picker));
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        // The entry is set on the dialog directly, then the positive button applies it as a tap
        // would.
        dialog.setSelectedIndex(index);
        click(dialog.getActionButton(DialogAction.POSITIVE));
    }

    /** The all-products tab of a shop's page. */
    private static View allProducts(HostActivity shop) {
        ((TabLayout) shop.findViewById(R.id.tabs)).getTabAt(1).select();
        idleMainLooper();
        // After tab 1 is selected and the looper has idled, the all-products page is the second
        // child fragment of StorInfoFragment.
        return shop.findFragment(StorInfoFragment.class).getChildFragmentManager().getFragments().get(1).getView();
    }

    /** A small PNG in the app's files, as a gallery would hand it over. */
    private static Intent picked(Activity activity) throws Exception {
        // Uri.fromFile gives a file URI, which is set as the intent's data, where a picker's
        // result is read.
        return new Intent().setData(Uri.fromFile(png(activity, "banner_green.png")));
    }
}
