/*
 * Robolectric tests that open each HomeTab catalogue through AppDriver.fromHomeMenu, read the
 * names its lists show, tap categories and items, and check the screen or Intent that results.
 * Every test starts from the city-centre position and forgets it afterwards, so nearest-first
 * orders stay fixed from test to test. Some tests add rows to the test server's product or
 * furniture_type tables before the screen opens, so that its first load includes them. The
 * products helper reads whichever list sits on top of MaterialActivity's right-hand panel, and the
 * building-materials assertions use it again after each category tap.
 */
package com.sky.app;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.sky.app.util.IntentConstants;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static com.sky.app.AppDriver.click;
import static com.sky.app.AppDriver.fromHomeMenu;
import static com.sky.app.AppDriver.inner;
import static com.sky.app.AppDriver.names;
import static com.sky.app.AppDriver.pages;
import static com.sky.app.AppDriver.remember;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

/**
 * The catalogues of HomeTab's menu: building materials, furniture, factories and advertising,
 * each down to a product or a shop.
 */
@RunWith(RobolectricTestRunner.class)
public class CataloguesTest {

    /**
     * Runs before each test, so every list that sorts by distance measures from the same point.
     */
    @Before
    public void atTheCityCentre() {
        AppDriver.atTheCityCentre();
    }

    /**
     * Clears the position after each test, so a later test does not start with it.
     */
    @After
    public void forgetThePosition() {
        AppDriver.forgetThePosition();
    }

    @Test
    public void buildingMaterialsListEachCategorysProductsAndOneOpens() {
        Activity screen = fromHomeMenu("建材");

        // names takes every candidate name and returns the ones found, in screen order. Here all
        // five categories must appear in exactly this order.
        assertEquals(asList("地板", "涂料", "家具", "瓷砖", "卫浴"), names(screen.findViewById(R.id.out_rec), "地板", "涂料", "家具", "瓷砖", "卫浴"));
        // 仿古瓷砖 belongs to another category. Passing it as a candidate checks that the first
        // category's panel lists its own products and no others.
        assertEquals(asList("实木复合地板", "强化复合地板"), names(products(screen), "实木复合地板", "强化复合地板", "仿古瓷砖"));
        // With no remembered user, prices use the plain ¥ form. The shop-owner test checks the
        // other form.
        assertTrue(AppDriver.visibleTexts(products(screen)).contains("¥168.0"));

        click(screen, "瓷砖");
        assertEquals(asList("仿古瓷砖", "大理石瓷砖"), names(products(screen), "实木复合地板", "仿古瓷砖", "大理石瓷砖"));
        // After the switch the panel must still hold one child: the new list replaces the old one
        // rather than stacking on it, so products reads the right view.
        assertEquals(1, ((ViewGroup) screen.findViewById(R.id.lin_fragment)).getChildCount());

        click(products(screen), "大理石瓷砖");
        // getNextStartedActivity returns the Intent the tap started without running that activity.
        Intent detail = shadowOf(screen).getNextStartedActivity();
        assertEquals(IntentConstants.productdetail_FRAGMENT, detail.getIntExtra(IntentConstants.KEY_FRAGMENT, 0));
        // The product id travels as a string extra. It is 6 for this product in the server data.
        assertEquals("6", detail.getStringExtra(IntentConstants.KEY_product));
        // open starts the detail activity from the captured Intent so its page can be read.
        assertTrue(AppDriver.visibleTexts(AppDriver.open(detail).getWindow().getDecorView()).contains("大理石瓷砖"));
    }

    @Test
    public void aShopOwnerSeesTheOriginalAndThePeerPrice() {
        // Logs in as a shop-owner user, which switches the catalogue to the original price and the
        // peer price.
        remember("13800000002");
        List<String> shown = AppDriver.visibleTexts(products(fromHomeMenu("建材")));
        assertTrue(shown.containsAll(asList("原价¥168.0", "同行价¥150.0")));
        // The plain price must be gone, so the two-price form replaces it rather than being added
        // to it.
        assertFalse(shown.contains("¥168.0"));
    }

    @Test
    public void furnitureTypesListTheirProductsPageByPageAndAnEmptyTypeSaysSo() {
        // Adds 25 beds of type 2 to store 3. %02d pads the number, so the last one is named 儿童床25,
        // which the end of the test looks for.
        for (int i = 1; i <= 25; i++) {
            JSONObject p = new JSONObject();
            p.put("productId", String.valueOf(1000 + i));
            p.put("storeId", "3");
            p.put("furnitureTypeId", 2);
            p.put("productName", String.format("儿童床%02d", i));
            TestApp.server().store().table("product").add(p);
        }
        Activity screen = fromHomeMenu("家具");

        // convenientBanner is a separate banner from menu_banner. Here it must have two pages.
        assertEquals(2, pages(screen, R.id.convenientBanner));
        // The first menu page holds five types, so 茶几, the sixth, is absent.
        assertEquals(asList("沙发", "床", "餐桌", "衣柜", "橱柜"), names(screen.findViewById(R.id.menu_banner), "沙发", "床", "餐桌", "衣柜", "橱柜", "茶几"));
        EasyRecyclerView list = screen.findViewById(R.id.data_rec);
        assertEquals(asList("北欧布艺沙发", "布艺单人沙发"), names(list, "布艺单人沙发", "北欧布艺沙发", "实木双人床"));

        click(screen, "床");
        // inner gives the RecyclerView inside the EasyRecyclerView. Its adapter holds every loaded
        // row, not just the laid-out ones.
        RecyclerArrayAdapter<?> beds = (RecyclerArrayAdapter<?>) inner(list).getAdapter();
        // The first load brings 20 beds. Scrolling to the last item makes the list fetch the next
        // page. 25 added beds plus the one in the server data make 26, so the second page brings
        // the remaining 6.
        assertEquals(20, beds.getCount());
        inner(list).scrollToPosition(beds.getItemCount() - 1);
        idleMainLooper();
        assertEquals(26, beds.getCount());
        // Scrolls again to the new last item so that row is laid out and its text can be read.
        inner(list).scrollToPosition(beds.getItemCount() - 1);
        idleMainLooper();
        assertTrue(AppDriver.visibleTexts(list).contains("儿童床25"));

        click(screen, "衣柜");
        // A type with no products shows the empty_data text and nothing else, so no rows are left
        // over from 床.
        assertEquals(asList(screen.getString(R.string.empty_data)), AppDriver.visibleTexts(list));

        click(screen, "沙发");
        click(list, "布艺单人沙发");
        Intent detail = shadowOf(screen).getNextStartedActivity();
        // 901 is this sofa's productId in the server data.
        assertEquals("901", detail.getStringExtra(IntentConstants.KEY_product));
    }

    @Test
    public void anEleventhFurnitureTypeOpensAThirdMenuPageAndListsItsProducts() {
        // Adds types 8 to 11. At five types per menu page, eleven types need three pages.
        for (int i = 8; i <= 11; i++) {
            JSONObject t = new JSONObject();
            t.put("typeId", i);
            t.put("typeName", "类型" + i);
            TestApp.server().store().table("furniture_type").add(t);
        }
        // 屏风 is the only product of type 11, so its list must hold it and no sofa.
        JSONObject p = new JSONObject();
        p.put("productId", "1101");
        p.put("storeId", "3");
        p.put("furnitureTypeId", 11);
        p.put("productName", "屏风");
        TestApp.server().store().table("product").add(p);
        Activity screen = fromHomeMenu("家具");

        assertEquals(3, pages(screen, R.id.menu_banner));
        // Brings the third menu page on screen so that click can find 类型11 there.
        inner(screen.findViewById(R.id.menu_banner)).scrollToPosition(2);
        idleMainLooper();
        click(screen, "类型11");
        assertEquals(asList("屏风"), names(screen.findViewById(R.id.data_rec), "屏风", "北欧布艺沙发"));
    }

    @Test
    public void aFactoryCategoryListsItsFactoriesNearestFirstAndOneOpensItsShop() {
        Activity screen = fromHomeMenu("工厂");
        // The screen's title text must read 工厂 even though it shares MaterialActivity's layout
        // ids.
        assertTrue(AppDriver.visibleTexts(screen.getWindow().getDecorView()).contains("工厂"));
        RecyclerView categories = screen.findViewById(R.id.out_rec);
        // The server data holds three factory categories.
        assertEquals(3, categories.getAdapter().getItemCount());

        // Taps the first category row by position rather than by name. follow then gives the
        // activity that tap started.
        click(categories.getChildAt(0));
        Activity factories = AppDriver.follow(screen);
        assertEquals("家具厂", ((TextView) factories.findViewById(R.id.title)).getText().toString());
        // Factories come nearest first from the city-centre position. 新华家具厂 and 江南建材厂 are
        // candidates that must not appear in this category.
        assertEquals(asList("金陵实木家具厂", "华东家具厂"), names(factories.findViewById(R.id.rv_list), "华东家具厂", "金陵实木家具厂", "新华家具厂", "江南建材厂"));

        click(factories.findViewById(R.id.rv_list), "华东家具厂");
        Activity shop = AppDriver.follow(factories);
        assertEquals("华东家具厂", ((TextView) shop.findViewById(R.id.tv_mtitle)).getText().toString());
    }

    @Test
    public void anAdvertisingCategoryListsItsStoresAndOneOpensItsShop() {
        Activity screen = fromHomeMenu("广告");

        // The advertising screen has a two-page banner, like the furniture screen.
        assertEquals(2, pages(screen, R.id.convenientBanner));
        View list = screen.findViewById(R.id.data_rec);
        // Here rv_list holds the advertising categories and data_rec holds the stores of the
        // selected category.
        assertEquals(asList("户外广告", "门头招牌", "印刷喷绘"), names(screen.findViewById(R.id.rv_list), "户外广告", "门头招牌", "印刷喷绘"));
        assertEquals(asList("金陵户外广告", "星光传媒"), names(list, "星光传媒", "金陵户外广告", "新起点广告", "鼎盛招牌"));

        click(screen, "门头招牌");
        // After the tap, only the stores of 门头招牌 remain.
        assertEquals(asList("鼎盛招牌"), names(list, "星光传媒", "金陵户外广告", "鼎盛招牌"));

        click(list, "鼎盛招牌");
        Activity shop = AppDriver.follow(screen);
        // The shop screen's title must name the store that was tapped.
        assertEquals("鼎盛招牌", ((TextView) shop.findViewById(R.id.tv_mtitle)).getText().toString());
    }

    // ---- helpers --------------------------------------------------------------------------

    /** The product list shown on top in MaterialActivity's right-hand panel. */
    private static View products(Activity screen) {
        // The last child is drawn on top, so it is the list currently shown.
        ViewGroup panel = screen.findViewById(R.id.lin_fragment);
        return panel.getChildAt(panel.getChildCount() - 1);
    }
}
