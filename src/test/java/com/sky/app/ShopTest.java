/*
 * Exercises the shop and product screens reached from the home tab, plus two presenters called
 * directly with stub views. The UI tests start MenuFragment through AppDriver and open either a
 * shop from the banner or a product from a hot-sale cell. They then assert on visible texts,
 * started Intents, toasts, and the collect and cart rows kept by the stub server's store. The last
 * two tests bypass the UI: CatalogueView records what MaterialPresenter delivers, and
 * QuietProductView ignores ShowProductPresenter's callbacks. Both stub views turn onError into a
 * failure, so a failed request cannot pass quietly.
 */
package com.sky.app;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.sky.app.base.HostActivity;
import com.sky.app.base.MyApp;
import com.sky.app.base.UrlConfig;
import com.sky.app.presenter.MaterialPresenter;
import com.sky.app.presenter.ShowProductPresenter;
import com.sky.app.util.IntentConstants;
import com.sky.app.view.MaterialView;
import com.sky.app.view.ShowProductView;
import com.sky.app.response.MaterialCategories;
import com.sky.information.entity.ProductAttrData;
import com.sky.information.entity.ShopDataInfo;
import com.sky.information.entity.ShowShopCommodityData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static com.sky.app.AppDriver.click;
import static com.sky.app.AppDriver.openShopFromBanner;
import static com.sky.app.AppDriver.remember;
import static com.sky.app.AppDriver.text;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

/**
 * Shops and products from the home tab: a shop's page, categories and introduction; a product's
 * page, collecting, the spec sheet, chat and share. A tall screen lays every row out.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1200dp")
public class ShopTest {

    @Test
    public void aShopShowsItsHomeProductsByTypeAndAllProductsAndOpensOne() {
        HostActivity shop = openShopFromBanner();
        // StorInfoFragment hosts the two tab fragments as children; child() finds them by class.
        StorInfoFragment page = shop.findFragment(StorInfoFragment.class);
        assertEquals("李记建材", text(shop, R.id.tv_mtitle));

        List<String> home = AppDriver.visibleTexts(child(page, ShopDetailFragmentTag.class).getView());
        assertTrue(home.containsAll(asList("南京市鼓楼区江东北路88号A区12号", "复合地板", "实木复合地板", "乳胶漆", "防水乳胶漆")));
        // The home tab lists products grouped by type, and one product seen under the all tab is
        // left out here.
        assertFalse(home.contains("强化复合地板"));

        ((TabLayout) shop.findViewById(R.id.tabs)).getTabAt(1).select();
        idleMainLooper();
        // Selecting tab 1 really moves the pager, not just the tab strip.
        assertEquals(1, ((ViewPager) shop.findViewById(R.id.view_pager)).getCurrentItem());
        RecyclerView all = child(page, ShopDetailAllFragmentTag.class).getView().findViewById(R.id.rv_list);
        assertTrue(AppDriver.visibleTexts(all).containsAll(asList("实木复合地板", "防水乳胶漆", "强化复合地板")));

        // Child 3 of the all list is laid out on the tall screen and opens product "9" through a
        // detail Intent.
        click(all.getChildAt(3));
        Intent product = shadowOf(shop).getNextStartedActivity();
        assertEquals(IntentConstants.productdetail_FRAGMENT, product.getIntExtra(IntentConstants.KEY_FRAGMENT, 0));
        assertEquals("9", product.getStringExtra(IntentConstants.KEY_product));
    }

    @Test
    public void theAddressHeaderOfBothTabsOpensTheMapAtTheShopsPoint() {
        HostActivity shop = openShopFromBanner();
        StorInfoFragment page = shop.findFragment(StorInfoFragment.class);
        for (Class<? extends Fragment> tab : asList(ShopDetailFragmentTag.class, ShopDetailAllFragmentTag.class)) {
            RecyclerView list = child(page, tab).getView().findViewById(R.id.rv_list);
            // Earlier starts are cleared so the Intent read below is the one this tab's click
            // made.
            shadowOf(shop).clearNextStartedActivities();
            click(list, "南京市鼓楼区江东北路88号A区12号");
            Intent geo = shadowOf(shop).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
            // The map Intent is wrapped as EXTRA_INTENT and holds a geo URI with the shop's point
            // twice plus its address as a label. Uri.decode lets the label compare as plain text.
            assertEquals("geo:32.0705,118.7455?q=32.0705,118.7455(南京市鼓楼区江东北路88号A区12号)", android.net.Uri.decode(geo.getData().toString()));
        }
    }

    @Test
    public void aShopsSubTypeListsJustItsProductsAndItsTypeAllOfTheType() {
        HostActivity shop = openShopFromBanner();
        click(shop.findViewById(R.id.hometag1));
        Activity types = AppDriver.follow(shop);
        RecyclerView rows = types.findViewById(R.id.rv_list);
        // The type screen's exact text list: an all-categories row, then each type followed by its
        // sub types.
        assertEquals(asList("全部分类", "地板", "复合地板", "涂料", "乳胶漆"), AppDriver.visibleTexts(types.getWindow().getDecorView()));

        click(rows.getChildAt(3));
        Activity subType = AppDriver.follow(types);
        // The sub type's screen shows its title and its one product, with price and sales count.
        assertEquals(asList("乳胶漆", "防水乳胶漆", "¥299.0", "150人付款"), AppDriver.visibleTexts(subType.getWindow().getDecorView()));

        click(rows.getChildAt(0));
        List<String> type = AppDriver.visibleTexts(AppDriver.follow(types).getWindow().getDecorView());
        // Row 0 opens a list of the whole type: both floor products appear, and the paint product
        // does not.
        assertTrue(type.containsAll(asList("地板", "实木复合地板", "强化复合地板")));
        assertFalse(type.contains("防水乳胶漆"));
    }

    @Test
    public void aShopsIntroductionShowsItsSeededFactsAndCreditStars() {
        HostActivity shop = openShopFromBanner();
        click(shop.findViewById(R.id.hometag2));
        Activity intro = AppDriver.follow(shop);

        assertTrue(AppDriver.visibleTexts(intro.getWindow().getDecorView())
                .containsAll(asList("李记建材", "十年老店，品质保证", "地板 涂料", "南京市鼓楼区江东北路88号A区12号")));
        // The credit is drawn as one child per star in the star layout, 4 for this shop.
        assertEquals(4, ((LinearLayout) intro.findViewById(R.id.star)).getChildCount());
    }

    @Test
    public void aShopOwnerSeesThePeerPriceAndTheCollectedFlagsStayUntilCancelled() {
        // This user owns the shop, so the peer price is shown and the original-price view is
        // hidden.
        remember("13800000002");
        Activity product = openHotSale(1);
        assertTrue(AppDriver.visibleTexts(product.getWindow().getDecorView()).containsAll(asList(
                "实木复合地板", "¥168.0", "同行价¥150.0", "1/1", "商品评价(2)", "王五", "地板质量很好，安装师傅也很专业", "李记建材")));
        assertFalse(product.findViewById(R.id.tv_price_m).isShown());

        click(product.findViewById(R.id.shoucan));
        click(product.findViewById(R.id.tv_collection));
        // One collect row for the product and one for the shop.
        assertEquals(2, TestApp.server().store().rows("collect").size());

        // Reopening with the same Intent proves both flags load back from the server.
        Activity again = AppDriver.open(product.getIntent());
        assertEquals(product.getString(R.string.collected), text(again, R.id.tv_collection));
        // showsBackground compares ConstantState, which drawables loaded from the same resource
        // share.
        assertTrue(showsBackground(again.findViewById(R.id.coll_product), R.mipmap.collectioned_big));

        click(again.findViewById(R.id.shoucan));
        assertTrue(showsBackground(again.findViewById(R.id.coll_product), R.mipmap.collection_big));
        List<JSONObject> kept = TestApp.server().store().rows("collect");
        assertEquals(1, kept.size());
        // The remaining row has value "2", the shop's store id, so cancelling the product's
        // collection left the shop's intact.
        assertEquals(asList("2", "2", "2"), asList(kept.get(0).getString("userId"), kept.get(0).getString("type"), kept.get(0).getString("value")));
    }

    @Test
    public void aLoggedOutVisitorSeesTheOriginalPriceAndCollectingAsksForLogin() {
        Activity product = openHotSale(1);
        // With nobody logged in, the original price is shown and the peer-price view is hidden.
        assertEquals("原价 198.0", text(product, R.id.tv_price_m));
        assertFalse(product.findViewById(R.id.tv_Inter).isShown());

        click(product.findViewById(R.id.shoucan));

        // Collecting routes to the login fragment instead, and stores nothing.
        assertEquals(IntentConstants.LOGIN_FRAGMENT, shadowOf(product).getNextStartedActivity().getIntExtra(IntentConstants.KEY_FRAGMENT, 0));
        assertTrue(TestApp.server().store().rows("collect").isEmpty());
    }

    @Test
    public void theSpecSheetWantsEverySpecAndThenStoresTheCartLine() {
        remember("13800000001");
        Activity product = openHotSale(1);
        click(product.findViewById(R.id.addcart));
        Dialog sheet = ShadowDialog.getLatestDialog();
        ListView specs = sheet.findViewById(R.id.id_listview);

        // Only the first spec row gets a value, so adding is refused with pleaseselect and no cart
        // row is made.
        click(tag(specs, 0, 0));
        click(sheet.findViewById(R.id.dia_addcart));
        assertEquals(product.getString(R.string.pleaseselect), ShadowToast.getTextOfLatestToast());
        assertTrue(TestApp.server().store().rows("cart").isEmpty());

        click(tag(specs, 1, 0));
        // bt_add raises the quantity from 1 to 2 before adding.
        click(sheet.findViewById(R.id.bt_add));
        click(sheet.findViewById(R.id.dia_addcart));

        assertEquals(product.getString(R.string.addcartsuccess), ShadowToast.getTextOfLatestToast());
        assertFalse(sheet.isShowing());
        JSONObject line = TestApp.server().store().rows("cart").get(0);
        // The chosen value ids are joined in row order with commas ("1,3"), and so are their
        // names.
        assertEquals(asList("1", "1", "1,3", "原木色,12mm", 2), asList(line.getString("userId"), line.getString("productId"),
                line.getString("attrId"), line.getString("attrName"), line.getIntValue("productNum")));
    }

    @Test
    public void theServiceButtonOpensTheChatWithTheStoresPhone() {
        remember("13800000001");
        Activity product = openHotSale(1);

        // The service button opens the chat screen by class name, with the store's phone as
        // targetId and an empty draft.
        click(product.findViewById(R.id.tag1_kefu));

        Intent chat = shadowOf(product).getNextStartedActivity();
        assertEquals("com.chat.activity.ChatActivity", chat.getComponent().getClassName());
        assertEquals("13800000002", chat.getStringExtra("targetId"));
        assertEquals("", chat.getStringExtra("draft"));
    }

    @Test
    public void whileTheProductCannotLoadEnteringItsStoreAsksToWait() {
        MenuFragment menu = (MenuFragment) AppDriver.start();
        // The server stops after the home tab has loaded, so the product detail never arrives.
        TestApp.server().stop();
        Activity product = AppDriver.openHotSale(menu, 1);
        assertTrue(product.findViewById(R.id.tv_enter_store).isShown());
        // The start that opened the product is cleared, so a null below means entering the store
        // started nothing.
        shadowOf(product).clearNextStartedActivities();

        click(product.findViewById(R.id.tv_enter_store));

        assertEquals(product.getString(R.string.wait), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(product).getNextStartedActivity());
    }

    @Test
    public void sharingAProductHandsItsTitleAndLinkToTheChooser() {
        Activity product = openHotSale(1);

        click(product.findViewById(R.id.btn_share));

        Intent chooser = shadowOf(product).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        String shared = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(shared.contains("实木复合地板"));
        // The shared text names the product and links to pro_share plus product id "1".
        assertTrue(shared.contains(UrlConfig.pro_share + "1"));
    }

    @Test
    public void theCatalogueListsACategoryAcrossShopsNearestFirstPageByPage() {
        MaterialPresenter presenter = new MaterialPresenter(MyApp.getInstance());
        CatalogueView view = new CatalogueView();
        presenter.attachView(view);

        presenter.queryMaterial();
        // The two calls differ only in their second argument, and together they yield three
        // products across shops, nearest first to the given point.
        presenter.queryMaterialDatail(3, 0, 2, 31.95, 118.84);
        presenter.queryMaterialDatailmore(3, 1, 2, 31.95, 118.84);

        assertEquals(asList("地板", "涂料", "家具", "瓷砖", "卫浴"), view.categories);
        assertEquals(asList("整体橱柜", "北欧布艺沙发", "实木餐桌"), view.products);
    }

    @Test
    public void addingTheSameSpecsAgainRaisesTheLinesQuantityAndOtherSpecsMakeANewLine() {
        ShowProductPresenter presenter = new ShowProductPresenter(MyApp.getInstance());
        presenter.attachView(new QuietProductView());

        // addtocart(user, product, spec ids, quantity) is called twice with the same specs, giving
        // one line of 2 + 1 = 3. A third call with other spec ids makes a second line.
        presenter.addtocart("1", "1", "1,3", "2");
        presenter.addtocart("1", "1", "1,3", "1");
        presenter.addtocart("1", "1", "2,3", "1");

        List<JSONObject> lines = TestApp.server().store().rows("cart");
        assertEquals(2, lines.size());
        assertEquals(3, lines.get(0).getIntValue("productNum"));
        assertEquals("胡桃色,12mm", lines.get(1).getString("attrName"));
    }

    // ---- helpers --------------------------------------------------------------------------

    /** The product of the home tab's hot-sale cell (by sales: 0 仿古瓷砖, 1 实木复合地板, ...). */
    private static Activity openHotSale(int index) {
        // AppDriver.start opens the home tab logged out unless remember ran first.
        return AppDriver.openHotSale((MenuFragment) AppDriver.start(), index);
    }

    private static <T extends Fragment> T child(Fragment parent, Class<T> type) {
        for (Fragment f : parent.getChildFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        // Fails the test, naming the missing fragment class, instead of returning null.
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** The tag-th value of the row-th spec type in the spec sheet. */
    private static View tag(ListView specs, int row, int tag) {
        // Each spec row holds its values as children of id_flowlayout.
        return ((ViewGroup) specs.getChildAt(row).findViewById(R.id.id_flowlayout)).getChildAt(tag);
    }

    private static boolean showsBackground(View view, int drawableId) {
        return view.getBackground().getConstantState() == view.getResources().getDrawable(drawableId).getConstantState();
    }

    /**
     * Records what MaterialPresenter delivers. The first-page and load-more callbacks both append
     * to products, so the order is kept across pages.
     */
    private static class CatalogueView implements MaterialView {
        final List<String> categories = new ArrayList<>();
        final List<String> products = new ArrayList<>();

        @Override
        public void quermaterial(List<MaterialCategories.DataBean> dataList) {
            for (MaterialCategories.DataBean c : dataList) {
                categories.add(c.getTypeName());
            }
        }

        @Override
        public void queryShopclassfitydetail(List<ShopDataInfo> dataList) {
            queryShopclassfitydetailmore(dataList);
        }

        @Override
        public void queryShopclassfitydetailmore(List<ShopDataInfo> dataList) {
            for (ShopDataInfo p : dataList) {
                products.add(p.getProductName());
            }
        }

        @Override
        public void showProgress() {
        }

        @Override
        public void onCompleted() {
        }

        @Override
        public void onError(Throwable e) {
            throw new AssertionError(e.getMessage());
        }
    }

    /**
     * Ignores every success callback, since the cart test checks only the stored rows; errors
     * still fail the test.
     */
    private static class QuietProductView implements ShowProductView {
        @Override
        public void queryproductattr(List<ProductAttrData> productAttrDataList) {
        }

        @Override
        public void queryCommodityDeatil(ShowShopCommodityData shopCommodityData) {
        }

        @Override
        public void collectstatiu(String message) {
        }

        @Override
        public void cancelcollectstatiu(String message) {
        }

        @Override
        public void addcartsuccess() {
        }

        @Override
        public void showProgress() {
        }

        @Override
        public void onCompleted() {
        }

        @Override
        public void onError(Throwable e) {
            throw new AssertionError(e.getMessage());
        }
    }
}
