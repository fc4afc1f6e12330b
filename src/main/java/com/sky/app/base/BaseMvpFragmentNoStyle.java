package com.sky.app.base;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sky.app.R;
import com.sky.app.ShowWebActivity;
import com.sky.app.response.BalanceData;
import com.sky.app.util.IntentConstants;
import com.sky.app.widget.ProgressLoadingDialog;
import com.sky.information.entity.MyStoreOrderData;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import me.yokeyword.fragmentation.SupportFragment;

/**
 * A fragment screen: inflates getRootViewId(), binds its views, creates and attaches the presenter
 * (none when createPresenter() gives null), then runs initUI() and initData(). Its navigation
 * helpers open the other screens; a fragment screen is shown by HostActivity, which the helper
 * starts with the screen's IntentConstants id and its arguments as KEY_* extras.
 */
public abstract class BaseMvpFragmentNoStyle<V extends BaseView, P extends BasePresenter<V>> extends SupportFragment {
    protected Context context;
    private P presenter;
    private Unbinder unbinder;
    private ProgressLoadingDialog loadingDialog;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getRootViewId(), container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        presenter = createPresenter();
        if (presenter != null) {
            presenter.attachView((V) this);
        }
        initUI();
        initData();
    }

    @Override
    public void onDestroyView() {
        dismissLoadingDialog();
        if (presenter != null) {
            presenter.detachView();
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroyView();
    }

    public abstract int getRootViewId();

    public abstract void initUI();

    public abstract void initData();

    public abstract P createPresenter();

    public P getPresenter() {
        return presenter;
    }

    public MyApp getApp() {
        return (MyApp) getActivity().getApplication();
    }

    public void showLoadingDialog() {
        if (loadingDialog == null) {
            loadingDialog = new ProgressLoadingDialog(getActivity());
        }
        loadingDialog.show();
    }

    public void dismissLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    /** Closes the screen's host. */
    public void finish() {
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    public void registerEvent(Object subscriber) {
        if (!EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber);
        }
    }

    public void unregisterEvent(Object subscriber) {
        EventBus.getDefault().unregister(subscriber);
    }

    public static void sendEvent(Object event) {
        EventBus.getDefault().post(event);
    }

    /** Refills target in place (adapters keep its reference): appended to when append is true. */
    public <T> void toSetList(List<T> target, List<T> source, boolean append) {
        if (!append) {
            target.clear();
        }
        if (source != null) {
            target.addAll(source);
        }
    }

    /** Tells the user the daily sign-in worked and what it earned. */
    public void setSigndialog(String points) {
        new AlertDialog.Builder(getActivity())
                .setTitle(R.string.sign_success)
                .setMessage(getString(R.string.sign_points, points))
                .setPositiveButton(R.string.ok, null)
                .show();
    }

    /** Offers the map apps that can navigate to the point. */
    public void updatedialog(double lat, double lon, String title) {
        Uri geo = Uri.parse("geo:" + lat + "," + lon + "?q=" + lat + "," + lon + "(" + title + ")");
        startActivity(Intent.createChooser(new Intent(Intent.ACTION_VIEW, geo), title));
    }

    public void startWeb(String url) {
        startActivity(new Intent(getActivity(), ShowWebActivity.class).putExtra("murl", url));
    }

    private Intent screen(int id) {
        return new Intent(getActivity(), HostActivity.class).putExtra(IntentConstants.KEY_FRAGMENT, id);
    }

    private void start(int id) {
        startActivity(screen(id));
    }

    public void startLogins(boolean fromOther) {
        startActivity(screen(IntentConstants.LOGIN_FRAGMENT).putExtra(IntentConstants.KEY_boodoit, fromOther));
    }

    public void startShopDetail(String storeName, String storeImage, String location, String storeId) {
        startActivity(screen(IntentConstants.spdetail_FRAGMENT).putExtra(IntentConstants.KEY_title, storeName)
                .putExtra(IntentConstants.KEY_topimg, storeImage).putExtra(IntentConstants.KEY_location, location)
                .putExtra(IntentConstants.KEY_storeId, storeId));
    }

    public void startproductdetail(String productId) {
        startActivity(screen(IntentConstants.productdetail_FRAGMENT).putExtra(IntentConstants.KEY_product, productId));
    }

    public void startsearch() {
        start(IntentConstants.HOME_SEARCH);
    }

    public void startShopIntroduct(String title, String storeId) {
        startActivity(screen(IntentConstants.shopIntroduct_FRAGMENT).putExtra(IntentConstants.KEY_title, title)
                .putExtra(IntentConstants.KEY_storeId, storeId));
    }

    public void startclassifity(String title, String storeId) {
        startActivity(screen(IntentConstants.spclassifity_FRAGMENT).putExtra(IntentConstants.KEY_title, title)
                .putExtra(IntentConstants.KEY_storeId, storeId));
    }

    public void startclassifityDetail(String title, String storeId, String typeId, String subTypeId) {
        startActivity(screen(IntentConstants.spclassifityList_FRAGMENT).putExtra(IntentConstants.KEY_title, title)
                .putExtra(IntentConstants.KEY_storeId, storeId).putExtra(IntentConstants.KEY_type, typeId)
                .putExtra(IntentConstants.KEY_subtype, subTypeId));
    }

    public void startaddproductshowDetail(String typeId, String typeSubId, boolean canAdd) {
        startActivity(screen(IntentConstants.addproductshowDetail).putExtra(IntentConstants.KEY_type, typeId)
                .putExtra(IntentConstants.KEY_subtype, typeSubId).putExtra(IntentConstants.KEY_boodoit, canAdd));
    }

    public void starttixian(BalanceData balance) {
        startActivity(screen(IntentConstants.function_tixian).putExtra(IntentConstants.KEY_obj, balance));
    }

    public void sureordermuti(List<String> cartIds) {
        startActivity(screen(IntentConstants.SUREORDER_FRAGMENT)
                .putStringArrayListExtra(IntentConstants.KEY_orderlist, new ArrayList<>(cartIds)));
    }

    public void startMyStoreOrderDetail(MyStoreOrderData order) {
        startActivity(screen(IntentConstants.MYMYSTOREORDER_FRAGMENT).putExtra(IntentConstants.KEY_obj, order));
    }

    public void startMyCart() {
        start(IntentConstants.MYCART_FRAGMENT);
    }

    public void startDecoratDetail(String name, String decorateId, String distance, String imageUrl, double lat, double lng) {
        startActivity(screen(IntentConstants.jcscdet_FRAGMENT).putExtra(IntentConstants.KEY_dcrname, name)
                .putExtra(IntentConstants.KEY_dcrid, decorateId).putExtra(IntentConstants.KEY_distance, distance)
                .putExtra(IntentConstants.KEY_topimg, imageUrl).putExtra(IntentConstants.KEY_LAT, lat)
                .putExtra(IntentConstants.KEY_lon, lng));
    }

    public void startBoutiqueShop(String decorateId, double lat, double lon) {
        startActivity(screen(IntentConstants.BoutiqueShop_FRAGMENT).putExtra(IntentConstants.KEY_dcrid, decorateId)
                .putExtra(IntentConstants.KEY_LAT, lat).putExtra(IntentConstants.KEY_lon, lon));
    }

    public void startemploydetail(String id) {
        startActivity(screen(IntentConstants.function_EMPLOYdetail).putExtra(IntentConstants.KEY_id, id));
    }

    public void addnewemploy() {
        start(IntentConstants.function_EMPLOYadd);
    }

    public void addnewemploydetail() {
        start(IntentConstants.function_EMPLOYadddetail);
    }

    public void startfactoryid(String title, String storeType) {
        startActivity(screen(IntentConstants.FACTORYdetail_FRAGMENT).putExtra(IntentConstants.KEY_title, title)
                .putExtra(IntentConstants.KEY_factoryid, storeType));
    }

    public void starttab1() {
        start(IntentConstants.tab1_FRAGMENT);
    }

    public void startfurniture() {
        start(IntentConstants.function_FURNITURE);
    }

    public void startdecoratecompany() {
        start(IntentConstants.function_DECORATECOMPANY);
    }

    public void startdesigner() {
        start(IntentConstants.function_DESIGNER);
    }

    public void startcraftsman() {
        start(IntentConstants.function_CRAFTSMAN);
    }

    public void startadvertising() {
        start(IntentConstants.function_ADVERTISING);
    }

    public void startfactory() {
        start(IntentConstants.FACTORY_FRAGMENT);
    }

    public void startmovecompany() {
        start(IntentConstants.function_MOVECOMPANY);
    }

    public void startgamble() {
        start(IntentConstants.function_GAMBLE);
    }

    public void startDecorat() {
        start(IntentConstants.jcsc_FRAGMENT);
    }

    public void startmoreprod() {
        start(IntentConstants.HOME_MOREGOODPROD);
    }

    public void startmorestore() {
        start(IntentConstants.HOME_MOREGOODSTORE);
    }

    public void startdecoraPath(String areaName, String areaId) {
        startActivity(screen(IntentConstants.areadetail_FRAGMENT).putExtra(IntentConstants.KEY_title, areaName)
                .putExtra(IntentConstants.KEY_areaId, areaId));
    }

    public void startemploy() {
        start(IntentConstants.function_EMPLOY);
    }

    public void startcraftfind() {
        start(IntentConstants.function_EMPCRAFTFIND);
    }

    public void startcraftkefu() {
        start(IntentConstants.function_CRAFTKEFU);
    }

    public void managecrafts() {
        start(IntentConstants.MANAGECRAFTS_FRAGMENT);
    }

    public void registrercrafts() {
        start(IntentConstants.CRAFTSREGISTER_FRAGMENT);
    }

    public void startCollection() {
        start(IntentConstants.COLLECTION_FRAGMENT);
    }

    public void startMyOrder() {
        start(IntentConstants.MYORDER_FRAGMENT);
    }

    public void startStoreOrder() {
        start(IntentConstants.MYSTOREORDER_FRAGMENT);
    }

    public void managestore() {
        start(IntentConstants.MANAGESTORE_FRAGMENT);
    }

    public void storeregister() {
        start(IntentConstants.STOREREGISTER_FRAGMENT);
    }

    public void storeregistercompany() {
        start(IntentConstants.COMPANYREGISTER_FRAGMENT);
    }

    public void managecompany() {
        start(IntentConstants.COMPANYMANAGE_FRAGMENT);
    }

    public void startMyAccount() {
        start(IntentConstants.MYACCOUNT);
    }

    public void startmyset() {
        start(IntentConstants.mysetpage);
    }
}
