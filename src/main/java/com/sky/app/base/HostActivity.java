/*
 * Turns a screen intent into a fragment. onCreate builds a bare FrameLayout container, reads the
 * KEY_FRAGMENT id, asks screen for a fragment and loads it as the container's root. screen maps
 * each IntentConstants id to one newInstance call and pulls that screen's arguments from the
 * extras by key and type. The navigation helpers in BaseMvpFragmentNoStyle must put exactly those
 * keys with those types. A fragment is loaded only on first creation; a recreated activity keeps
 * the fragment the fragment manager restored.
 */
package com.sky.app.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.FrameLayout;

import com.sky.app.AccountCenter;
import com.sky.app.AddEmployDetail;
import com.sky.app.AddNewEmploy;
import com.sky.app.CashTakeFragment;
import com.sky.app.BoutiqueShopFragment;
import com.sky.app.DecoratPathListFragment;
import com.sky.app.DecoratTab;
import com.sky.app.DecoratTabDetail;
import com.sky.app.CraftFindWorkFragment;
import com.sky.app.CraftKefuFragment;
import com.sky.app.CraftRegisterFragment;
import com.sky.app.DemandDetailFragment;
import com.sky.app.EmployFragment;
import com.sky.app.MyPersoncraftFragment;
import com.sky.app.FactoryFragment;
import com.sky.app.FactoryRightFragment;
import com.sky.app.R;
import com.sky.app.response.BalanceData;
import com.sky.app.ShopClassDetailFragment;
import com.sky.app.ShopClassificatFragment;
import com.sky.app.ShowMyStoreOrderDetail;
import com.sky.app.ShowProductFragment;
import com.sky.app.StorInfoFragment;
import com.sky.app.StoreIntroductFragment;
import com.sky.app.StoreOrderFragment;
import com.sky.app.function.AdvertisingActivity;
import com.sky.app.SureMutiOrderFragment;
import com.sky.app.function.CraftsmanActivity;
import com.sky.app.function.DecorateCompanyActivity;
import com.sky.app.function.DesignerActivity;
import com.sky.app.function.FurnitureActivity;
import com.sky.app.function.GambleActivity;
import com.sky.app.function.MaterialActivity;
import com.sky.app.function.MoveCompanyActivity;
import com.sky.app.ForgetPassFragment;
import com.sky.app.LogionFragment;
import com.sky.app.ManageCompanyFragment;
import com.sky.app.MoreProductFragment;
import com.sky.app.MoreStoreFragment;
import com.sky.app.MyCartFragment;
import com.sky.app.ManageAddProd;
import com.sky.app.ManageStoreAddProduct;
import com.sky.app.ManageStoreFragment;
import com.sky.app.MyCollectionFragment;
import com.sky.app.MyShopOrderFragment;
import com.sky.app.MySetFragment;
import com.sky.app.RegisterCompanyFragment;
import com.sky.app.RegisterFeagment;
import com.sky.app.RegsiterStoreFragment;
import com.sky.app.SearchFragment;
import com.sky.app.RegsiterCraftFragment;
import com.sky.app.util.IntentConstants;
import com.sky.information.entity.MyStoreOrderData;

import me.yokeyword.fragmentation.SupportActivity;
import me.yokeyword.fragmentation.SupportFragment;

/**
 * Shows one fragment screen: the one whose IntentConstants id is the KEY_FRAGMENT extra, made by
 * its newInstance(...) from the KEY_* extras. A screen it does not know closes it again.
 */
public class HostActivity extends SupportActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The container gets a fixed resource id because, after recreation, the fragment manager
        // finds a restored fragment's container by that id.
        FrameLayout container = new FrameLayout(this);
        container.setId(R.id.host_container);
        setContentView(container);
        // On recreation the loaded screen has already been restored, so loading another would
        // stack a second copy.
        if (savedInstanceState != null) {
            return;
        }
        // A missing KEY_FRAGMENT reads as -1. getExtras() can only be null when that extra is
        // missing too, so a case that reads extras never meets a null bundle unless some id equals
        // -1.
        SupportFragment screen = screen(getIntent().getIntExtra(IntentConstants.KEY_FRAGMENT, -1), getIntent().getExtras());
        // An unknown id closes the host at once rather than leaving an empty container.
        if (screen == null) {
            finish();
            return;
        }
        // loadRootFragment installs screen as the bottom fragment of this activity, inside the
        // container.
        loadRootFragment(container.getId(), screen);
    }

    /**
     * Case labels must be distinct compile-time constants, so each IntentConstants id used here is
     * a unique int, and a duplicate stops the build. Absent keys read as defaults: getString and
     * getSerializable give null, getBoolean gives false and getDouble gives 0.0. Those defaults go
     * into newInstance unchanged.
     */
    private static SupportFragment screen(int id, Bundle extras) {
        switch (id) {
            case IntentConstants.MYACCOUNT:
                return AccountCenter.newInstance();
            case IntentConstants.function_tixian:
                // The cast expects the extra to have been put as a BalanceData, as starttixian
                // does; a missing extra passes null.
                return CashTakeFragment.newInstance((BalanceData) extras.getSerializable(IntentConstants.KEY_obj));
            case IntentConstants.spdetail_FRAGMENT:
                // The argument order must match the parameter order of
                // StorInfoFragment.newInstance: title, image, location, store id.
                return StorInfoFragment.newInstance(extras.getString(IntentConstants.KEY_title), extras.getString(IntentConstants.KEY_topimg),
                        extras.getString(IntentConstants.KEY_location), extras.getString(IntentConstants.KEY_storeId));
            case IntentConstants.spclassifity_FRAGMENT:
                return ShopClassificatFragment.newInstance(extras.getString(IntentConstants.KEY_title), extras.getString(IntentConstants.KEY_storeId));
            case IntentConstants.spclassifityList_FRAGMENT:
                return ShopClassDetailFragment.newInstance(extras.getString(IntentConstants.KEY_title), extras.getString(IntentConstants.KEY_storeId),
                        extras.getString(IntentConstants.KEY_type), extras.getString(IntentConstants.KEY_subtype));
            case IntentConstants.shopIntroduct_FRAGMENT:
                return StoreIntroductFragment.newInstance(extras.getString(IntentConstants.KEY_title), extras.getString(IntentConstants.KEY_storeId));
            case IntentConstants.productdetail_FRAGMENT:
                return ShowProductFragment.newInstance(extras.getString(IntentConstants.KEY_product));
            case IntentConstants.function_DECORATECOMPANY:
                // Classes named *Activity are handled like any other case: their newInstance()
                // returns a SupportFragment that runs inside this host.
                return DecorateCompanyActivity.newInstance();
            case IntentConstants.function_MOVECOMPANY:
                return MoveCompanyActivity.newInstance();
            case IntentConstants.function_DESIGNER:
                return DesignerActivity.newInstance();
            case IntentConstants.function_CRAFTSMAN:
                return CraftsmanActivity.newInstance();
            case IntentConstants.function_GAMBLE:
                return GambleActivity.newInstance();
            case IntentConstants.LOGIN_FRAGMENT:
                // getBoolean gives false when KEY_boodoit is absent.
                return LogionFragment.newInstance(extras.getBoolean(IntentConstants.KEY_boodoit));
            case IntentConstants.REGISTER_FRAGMENT:
                return RegisterFeagment.newInstance();
            case IntentConstants.RETRIDPASS_FRAGMENT:
                return ForgetPassFragment.newInstance();
            case IntentConstants.mysetpage:
                return MySetFragment.newInstance();
            case IntentConstants.jcscdet_FRAGMENT:
                // KEY_LAT and KEY_lon are read with getDouble, so they must be put as doubles or
                // they arrive as 0.0.
                return DecoratTabDetail.newInstance(extras.getString(IntentConstants.KEY_dcrname),
                        extras.getString(IntentConstants.KEY_dcrid), extras.getString(IntentConstants.KEY_distance),
                        extras.getString(IntentConstants.KEY_topimg), extras.getDouble(IntentConstants.KEY_LAT),
                        extras.getDouble(IntentConstants.KEY_lon));
            case IntentConstants.BoutiqueShop_FRAGMENT:
                return BoutiqueShopFragment.newInstance(extras.getString(IntentConstants.KEY_dcrid),
                        extras.getDouble(IntentConstants.KEY_LAT), extras.getDouble(IntentConstants.KEY_lon));
            case IntentConstants.jcsc_FRAGMENT:
                return DecoratTab.newInstance();
            case IntentConstants.areadetail_FRAGMENT:
                return DecoratPathListFragment.newInstance(extras.getString(IntentConstants.KEY_title),
                        extras.getString(IntentConstants.KEY_areaId));
            case IntentConstants.HOME_MOREGOODPROD:
                return MoreProductFragment.newInstance();
            case IntentConstants.HOME_MOREGOODSTORE:
                return MoreStoreFragment.newInstance();
            case IntentConstants.HOME_SEARCH:
                return SearchFragment.newInstance();
            case IntentConstants.function_EMPLOY:
                return EmployFragment.newInstance();
            case IntentConstants.function_EMPLOYdetail:
                return DemandDetailFragment.newInstance(extras.getString(IntentConstants.KEY_id));
            case IntentConstants.function_EMPLOYadd:
                return AddNewEmploy.newInstance();
            case IntentConstants.function_EMPLOYadddetail:
                return AddEmployDetail.newInstance();
            case IntentConstants.function_EMPCRAFTFIND:
                return CraftFindWorkFragment.newInstance();
            case IntentConstants.CRAFTSREGISTER_FRAGMENT:
                return RegsiterCraftFragment.newInstance();
            // function_Registeter and CRAFTSREGISTER_FRAGMENT lead to different classes:
            // CraftRegisterFragment and RegsiterCraftFragment.
            case IntentConstants.function_Registeter:
                return CraftRegisterFragment.newInstance();
            case IntentConstants.MANAGECRAFTS_FRAGMENT:
                return MyPersoncraftFragment.newInstance();
            case IntentConstants.function_CRAFTKEFU:
                return CraftKefuFragment.newInstance();
            case IntentConstants.tab1_FRAGMENT:
                return MaterialActivity.newInstance();
            case IntentConstants.function_FURNITURE:
                return FurnitureActivity.newInstance();
            case IntentConstants.FACTORY_FRAGMENT:
                return FactoryFragment.newInstance();
            case IntentConstants.FACTORYdetail_FRAGMENT:
                return FactoryRightFragment.newInstance(extras.getString(IntentConstants.KEY_title), extras.getString(IntentConstants.KEY_factoryid));
            case IntentConstants.function_ADVERTISING:
                return AdvertisingActivity.newInstance();
            case IntentConstants.MYCART_FRAGMENT:
                return MyCartFragment.newInstance();
            case IntentConstants.SUREORDER_FRAGMENT:
                // getStringArrayList gives null when the list is missing; sureordermuti always
                // puts one.
                return SureMutiOrderFragment.newInstance(extras.getStringArrayList(IntentConstants.KEY_orderlist));
            case IntentConstants.MANAGESTORE_FRAGMENT:
                return ManageStoreFragment.newInstance();
            case IntentConstants.addproductshowDetail:
                // KEY_boodoit here carries the canAdd flag from startaddproductshowDetail, not the
                // login flag.
                return ManageAddProd.newInstance(extras.getString(IntentConstants.KEY_type),
                        extras.getString(IntentConstants.KEY_subtype), extras.getBoolean(IntentConstants.KEY_boodoit));
            case IntentConstants.addproduct:
                return ManageStoreAddProduct.newInstance();
            case IntentConstants.MYORDER_FRAGMENT:
                return MyShopOrderFragment.newInstance();
            case IntentConstants.COLLECTION_FRAGMENT:
                return MyCollectionFragment.newInstance();
            case IntentConstants.MYSTOREORDER_FRAGMENT:
                return StoreOrderFragment.newInstance();
            case IntentConstants.MYMYSTOREORDER_FRAGMENT:
                // The cast expects the object put by startMyStoreOrderDetail; a missing extra
                // passes null.
                return ShowMyStoreOrderDetail.newInstance((MyStoreOrderData) extras.getSerializable(IntentConstants.KEY_obj));
            case IntentConstants.STOREREGISTER_FRAGMENT:
                return RegsiterStoreFragment.newInstance();
            case IntentConstants.COMPANYREGISTER_FRAGMENT:
                return RegisterCompanyFragment.newInstance();
            case IntentConstants.COMPANYMANAGE_FRAGMENT:
                return ManageCompanyFragment.newInstance();
            default:
                // Unknown ids end here, including -1 for a missing extra, and onCreate then
                // finishes.
                return null;
        }
    }
}
