/*
 * Lists the store's product groups in a vertical EasyRecyclerView, with a header for adding a new
 * group, and lets the owner open, edit or delete products from the rows. Every load goes through
 * the presenter's queryprodlist with the logged-in user's store id. A load runs on first data, on
 * pull-to-refresh, after a group is added, after a delete, and when a launched product screen
 * returns ADDNEWPRODBACK. Results land in queryeditprodlist, while showProgress, onCompleted and
 * onError drive the refresh indicator. Row actions reach the fragment through the adapter's
 * OnSelectListener, wired in initUI.
 */
package com.sky.app;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.text.InputType;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.sky.app.adapter.ShopEditListAdapter;
import com.sky.app.base.BaseMvpFragment;
import com.sky.app.presenter.ManageStoreEditPresenter;
import com.sky.app.view.ManageStoreEditView;
import com.sky.app.widget.SpaceItemDecoration;
import com.sky.app.widget.ToastUtils;
import com.sky.information.entity.ShopEditListData;
import com.sky.information.entity.ShopEditListSubProd;
import com.sky.information.entity.UserInfo;
import com.sky.information.entity.UserInfoSeriable;

import java.util.ArrayList;
import java.util.List;

public class ManageStoreEditProd extends BaseMvpFragment<ManageStoreEditView,ManageStoreEditPresenter>implements ManageStoreEditView {
    @BindView(R.id.easyRecyclerView)
    EasyRecyclerView easyRecyclerView;
    /**
     * ADDNEWPROD is the request code for both product screens started below. ADDNEWPRODBACK is the
     * result code that onActivityResult treats as a reason to reload.
     */
    public static final int ADDNEWPROD=1001, ADDNEWPRODBACK=1002;
    /**
     * Initial backing list handed to the adapter. Later loads replace the adapter's contents
     * through clear and addAll rather than through this field.
     */
    private List<ShopEditListData> mData;
    ShopEditListAdapter mshoplistAdapter;
    public static ManageStoreEditProd newInstance() {
        Bundle args = new Bundle();
        ManageStoreEditProd fragment = new ManageStoreEditProd();
        fragment.setArguments(args);
        return fragment;
    }
    private String storeId,userid;
    @Override
    public int getRootViewId() {
        return R.layout.layout_store_edit_type;
    }

    @Override
    public void initUI() {
        UserInfo mUserInfo = UserInfoSeriable.getInstance().getmUserInfo();
        storeId =mUserInfo.getStoreId();
        userid =mUserInfo.getUserId();
        mData = new ArrayList();
        easyRecyclerView.addItemDecoration(new SpaceItemDecoration(10));
        easyRecyclerView.setRefreshingColorResources(R.color.gray);
        mshoplistAdapter=new  ShopEditListAdapter(context,mData);
        // The header is added once here; its view comes from HeaderView and holds the add-group
        // button.
        mshoplistAdapter.addHeader(new HeaderView());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context,
                LinearLayoutManager.VERTICAL,false);
        easyRecyclerView.setLayoutManager(linearLayoutManager);
        easyRecyclerView.setAdapter(mshoplistAdapter);
        mshoplistAdapter.setOnchildclickListener(new ShopEditListAdapter.OnSelectListener() {
            @Override
            public void typeclick(String typeSubId) {
                startaddproductshowDetail(null,typeSubId,false);
            }

            @Override
            public void editselect(ShopEditListSubProd mShopDataInfo) {
                // Opens the edit screen for one product, identified by the productId extra; its
                // result comes back under ADDNEWPROD.
                Intent mIntenta=new Intent(getContext(),ManageEditProdDetail.class);
                Bundle mbundle=new Bundle();
                mbundle.putString("productId",mShopDataInfo.getProductId());
                mIntenta.putExtras(mbundle);
                startActivityForResult(mIntenta,ADDNEWPROD);
            }

            @Override
            public void onSelected(ShopEditListSubProd mShopDataInfo) {
                Log.e("typeSubId","typeSubId:"+mShopDataInfo.getTypeSubId());
                // Opens the add-product screen for the row's sub id with canaddprod set to false.
                // It reuses the same request code, so a matching result triggers the same reload.
                Intent mIntenta=new Intent(getContext(),ManageAddProdDetail.class);
                Bundle mbundle=new Bundle();
                mbundle.putString("typeSubId",mShopDataInfo.getTypeSubId());
                mbundle.putBoolean("canaddprod",false);
                mIntenta.putExtras(mbundle);
                startActivityForResult(mIntenta,ADDNEWPROD);
            }

            @Override
            public void deleteprod(final String productId) {
                // Asks for confirmation before deleting. The presenter call is made only for the
                // positive button, and deletesuccess then reloads the whole list.
                new MaterialDialog.Builder(getActivity())
                        .title(R.string.dialog_title)
                        .content(getString(R.string.suredel))
                        .negativeColorRes(R.color.menu_text_normal)
                        .positiveColorRes(R.color.colorPrimary)
                        .positiveText(getString(R.string.delete))
                        .negativeText("取消")
                        .onAny(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                // Any other button falls through the switch, and no delete request
                                // is sent.
                                switch (which) {
                                    case POSITIVE:
                                        dialog.dismiss();
                                        getPresenter().deleteprod(productId);
                                        break;
                                }
                            }
                        })
                        .show();
            }
        });
        easyRecyclerView.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getPresenter().queryprodlist(storeId);
            }
        });
    }

    @Override
    public void initData() {
        getPresenter().queryprodlist(storeId);
    }

    @Override
    public void showProgress() {
        // Posted to the view's UI-thread queue, like its counterparts in onCompleted and onError.
        easyRecyclerView.post(new Runnable() {
            @Override
            public void run() {
                easyRecyclerView.setRefreshing(true);
            }
        });
    }

    @Override
    public void onCompleted() {
        easyRecyclerView.post(new Runnable() {
            @Override
            public void run() {
                easyRecyclerView.setRefreshing(false);

            }
        });
    }

    @Override
    public void onError(Throwable e) {
        ToastUtils.showToast(getActivity(),""+e.getMessage());
        easyRecyclerView.post(new Runnable() {
            @Override
            public void run() {
                easyRecyclerView.setRefreshing(false);
            }
        });
        // Besides stopping the spinner, the list switches to its error state.
        easyRecyclerView.showError();
    }
    @Override
    public void queryeditprodlist(List<ShopEditListData> mdatalist) {
        // A null or empty result skips the whole block, so the previous rows stay on screen.
        if (mdatalist!=null&&mdatalist.size()>0){
            // Clearing before addAll replaces the rows rather than appending to them, so repeated
            // reloads never duplicate entries.
            mshoplistAdapter.clear();
            mshoplistAdapter.addAll(mdatalist);
            // The view field is set to null when the bindings are cleared, hence the check before
            // scrolling back to the top.
            if (easyRecyclerView!=null){
                easyRecyclerView.scrollToPosition(0);
            }
            refreshView();
        }
    }

    @Override
    public void addtypesus(String typeid) {
        getPresenter().queryprodlist(storeId);
    }

    @Override
    public void deletesuccess(int poi) {
        getPresenter().queryprodlist(storeId);
    }
    public void refreshView(){
        mshoplistAdapter.notifyDataSetChanged();
        if (easyRecyclerView!=null){
            easyRecyclerView.scrollToPosition(0);
        }
    }
    @Override
    public ManageStoreEditPresenter createPresenter() {
        return new ManageStoreEditPresenter(getApp());
    }
    /**
     * Header item for the adapter: it builds the add-group button and its input dialog. onBindView
     * has nothing to refresh because the header content is fixed.
     */
    public class HeaderView implements RecyclerArrayAdapter.ItemView{

        @Override
        public View onCreateView(ViewGroup parent) {
            View v= LayoutInflater.from(context).inflate(R.layout.layout_editprodhead, null);
            TextView addnewtype= (TextView) v.findViewById(R.id.addnewtype);
            addnewtype.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Asks for the new group name. inputRange limits it to 2 to 14 characters, and
                    // the false argument to input rejects an empty entry. The text is sent with
                    // storeId to addstoresubtype, whose success callback addtypesus reloads the
                    // list.
                    new MaterialDialog.Builder(getContext())
                            .title(R.string.dialog_title)
                            .content(R.string.addnewtype)
                            .positiveColor(getResources().getColor(R.color.yellow))
                            .inputType( InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PERSON_NAME | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES)
                            .inputRange(2, 14)
                            .positiveText(R.string.submit)
                            .input( "", "", false, new MaterialDialog.InputCallback() {
                                @Override
                                public void onInput(@NonNull MaterialDialog dialog, CharSequence input) {
                                    getPresenter().addstoresubtype(storeId, input.toString());
                                }
                            }).show();
                }
            });
            return v;
        }

        @Override
        public void onBindView(View headerView) {

        }
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only ADDNEWPROD results that come back as ADDNEWPRODBACK cause a reload; cancels and
        // other codes leave the list as it is.
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode){
            case ADDNEWPROD: {
                if (ADDNEWPRODBACK == resultCode) {
                    getPresenter().queryprodlist(storeId);
                }
            }
            break;
        }
    }
}
