/*
 * Shows a store's products for one sub-type in a two-column grid, with pull-to-refresh, paging and
 * delete. initUI reads the arguments and the signed-in store, wires the adapter and views, and
 * initData loads page 0 through refresh(). The presenter answers through the view callbacks:
 * queryShopclassfitydetail replaces the list, queryShopclassfitydetailmore appends to it, onError
 * shows the error view and deletesuccess removes a row. Editing and adding run in other screens
 * started with ADDNEWPROD, and the list reloads from page 0 when one returns ADDNEWPRODBACK.
 * pageIndex is shared by refresh and load-more, so refresh resets it.
 */
package com.sky.app;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sky.app.adapter.ShopDetailHomeAllAdapter;
import com.sky.app.base.BaseMvpFragment;
import com.sky.app.presenter.ManageAddProdPresenter;
import com.sky.app.view.ManageAddProdView;
import com.sky.app.widget.SpaceItemNormal;
import com.sky.app.widget.ToastUtils;
import com.sky.information.entity.AttrTypeData;
import com.sky.information.entity.ShopClassfityData;
import com.sky.information.entity.ShopDataInfo;
import com.sky.information.entity.UserInfo;
import com.sky.information.entity.UserInfoSeriable;

import java.util.List;

public class ManageAddProd extends BaseMvpFragment<ManageAddProdView, ManageAddProdPresenter>
        implements ManageAddProdView {


    @BindView(R.id.btn_back)
    ImageButton btnBack;
    @BindView(R.id.tv_mtitle)
    TextView tvMtitle;
    @BindView(R.id.rv_list)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * storeId is set in initUI from the user-info singleton and scopes every product query sent to
     * the presenter.
     */
    private String storeId;
    private String userid;
    private String subTypeId;
    private String typeSubName;
    private boolean canaddprod;

    ShopDetailHomeAllAdapter sectionAdapter;
    private View emptyview;
    private View errorView;

    /**
     * pageIndex is zero-based: refresh sets it to 0 and each load-more adds one first. pageSize is
     * sent as the page length and is also the cutoff for deciding whether more pages exist.
     */
    int pageIndex = 0;
    int pageSize = 20;
    /**
     * ADDNEWPROD is the request code for both the edit and add screens; only a result equal to
     * ADDNEWPRODBACK triggers a reload.
     */
    public static final int ADDNEWPROD = 1001;
    public static final int ADDNEWPRODBACK = 1002;

    @Override
    public int getRootViewId() {
        return R.layout.layout_man_adddetail;
    }

    /**
     * The values go both onto the fields and into the arguments bundle; initUI reads them back
     * from the arguments, so they also hold after the system recreates the fragment.
     */
    public static ManageAddProd newInstance(String typeId, String subTypeId, boolean canaddprod) {
        Bundle args = new Bundle();
        ManageAddProd fragment = new ManageAddProd();
        args.putString("subTypeId", subTypeId);
        args.putBoolean("canaddprod", canaddprod);
        fragment.subTypeId = subTypeId;
        fragment.canaddprod = canaddprod;
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initUI() {
        // When arguments exist they overwrite the fields set in newInstance.
        Bundle args = getArguments();
        if (args != null) {
            subTypeId = args.getString("subTypeId");
            canaddprod = args.getBoolean("canaddprod");
        }

        UserInfo mUserInfo = UserInfoSeriable.getInstance().getmUserInfo();
        storeId = mUserInfo.getStoreId();
        userid = mUserInfo.getUserId();

        tvMtitle.setText(getString(R.string.addprodlist));
        mRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        mRecyclerView.addItemDecoration(new SpaceItemNormal(10));


        // Tapping a product opens the edit screen with its "productId"; the item is looked up by
        // its adapter position at tap time.
        sectionAdapter = new ShopDetailHomeAllAdapter(getActivity());
        sectionAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ShopDataInfo mShopDataInfo = (ShopDataInfo) adapter.getItem(position);

                Intent mIntenta = new Intent(getActivity(), ManageEditProdDetail.class);
                Bundle mbundle = new Bundle();
                mbundle.putString("productId", mShopDataInfo.getProductId());
                mIntenta.putExtras(mbundle);
                startActivityForResult(mIntenta, ADDNEWPROD);
            }
        });
        sectionAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, final View view, final int position) {
                // The long press is consumed by returning true, and the delete runs only after the
                // user confirms.
                new MaterialDialog.Builder(getActivity())
                        .title(R.string.dialog_title)
                        .content(getString(R.string.suredel))
                        .negativeColorRes(R.color.menu_text_normal)
                        .positiveColorRes(R.color.colorPrimary)
                        .positiveText(getString(R.string.delete))
                        .negativeText("取消")
                        .onAny((dialog, which) -> {
                            switch (which) {
                                // Only the positive button acts. The position taken at long-press
                                // time goes to the presenter with the product id and comes back in
                                // deletesuccess to remove that row.
                                case POSITIVE:
                                    dialog.dismiss();
                                    getPresenter().deleteprod(position, ((ShopDataInfo) adapter.getItem(position)).getProductId());
                                    break;
                            }
                        }).show();
                return true;
            }
        });
        sectionAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The index is raised before the request, so after page 0 holds a full 20 items
                // the first load-more asks for page 1.
                pageIndex++;
                //加载更多请求
                getPresenter().queryShopclassfidetailmore(storeId, null, subTypeId, pageIndex, pageSize);
            }
        });
        mRecyclerView.setAdapter(sectionAdapter);


        // Both views are inflated against the list's parent without being attached, so the adapter
        // can later show either one as its empty view.
        errorView = getLayoutInflater().inflate(R.layout.error_view, (ViewGroup) mRecyclerView.getParent(), false);
        emptyview = getLayoutInflater().inflate(R.layout.empty_view, (ViewGroup) mRecyclerView.getParent(), false);

        // Tapping the empty or error view reloads from page 0.
        emptyview.setOnClickListener(v -> refresh());
        errorView.setOnClickListener(v -> refresh());

        //SwipeRefreshLayout 设置的颜色将在下拉刷新进度条旋转时循环出现（最多四种颜色）
        mSwipeRefreshLayout.setColorSchemeResources(R.color.gray);
        // 下拉刷新 监听器
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });

    }

    /**
     * Load-more is switched off while page 0 reloads so a scroll-triggered page request cannot mix
     * into the fresh list; queryShopclassfitydetail turns it back on after a full page.
     */
    private void refresh() {
        pageIndex = 0;
        sectionAdapter.setEnableLoadMore(false);
        getPresenter().queryShopclassfidetail(storeId, null, subTypeId, pageIndex, pageSize);

    }

    @Override
    public void initData() {
        refresh();

    }

    @Override
    public void showProgress() {
        // post defers the change to the view's message queue rather than applying it at once.
        mSwipeRefreshLayout.post(() -> mSwipeRefreshLayout.setRefreshing(true));
    }

    @Override
    public void onCompleted() {
        mSwipeRefreshLayout.post(() -> mSwipeRefreshLayout.setRefreshing(false));
    }

    @Override
    public void onError(Throwable e) {
        // Appending "" turns a null message into the text "null" rather than passing null to the
        // toast.
        ToastUtils.showToast(getActivity(), e.getMessage() + "");
        sectionAdapter.setEmptyView(errorView);
        mSwipeRefreshLayout.post(() -> mSwipeRefreshLayout.setRefreshing(false));
    }

    @Override
    public ManageAddProdPresenter createPresenter() {
        return new ManageAddProdPresenter(getApp());
    }


    @Override
    public void queryShopclassfity(List<ShopClassfityData> mdatalist) {

    }

    @Override
    public void queryShopclassfitydetail(List<ShopDataInfo> mdatalist) {
        // A full page, for example 20 of 20, keeps load-more on. A short page, such as 12, marks
        // the end with loadMoreEnd(true), which hides the end footer, and disables further
        // loading.
        if (mdatalist != null && mdatalist.size() > 0) {
            sectionAdapter.setNewData(mdatalist);

            if (mdatalist.size() < pageSize) {
                sectionAdapter.loadMoreEnd(true);
                sectionAdapter.setEnableLoadMore(false);
            } else {
                sectionAdapter.loadMoreEnd(false);
                sectionAdapter.setEnableLoadMore(true);
            }
        } else {
            // A null or empty result still replaces the data, so old rows vanish and the empty
            // view shows.
            sectionAdapter.setNewData(mdatalist);
            sectionAdapter.setEmptyView(emptyview);
        }
    }

    @Override
    public void queryShopclassfitydetailmore(List<ShopDataInfo> mdatalist) {
        // A short page, such as 7 items, appends them and ends paging with the end footer visible.
        // A full page calls loadMoreComplete so the next scroll can request another page. An empty
        // result stops paging entirely.
        if (mdatalist != null && mdatalist.size() > 0) {
            sectionAdapter.addData(mdatalist);
            if ((mdatalist == null ? 0 : mdatalist.size()) < pageSize) {
                sectionAdapter.loadMoreEnd(false);
            } else {
                sectionAdapter.loadMoreComplete();
            }
        } else {
            sectionAdapter.loadMoreEnd(true);
            sectionAdapter.setEnableLoadMore(false);
        }
    }

    @Override
    public void updateimg(String url) {

    }

    @Override
    public void queryattrtype(List<AttrTypeData> mdatalist) {

    }

    @Override
    public void deletesuccess(int position) {
        // The removed position is the one captured when the delete dialog was opened.
        sectionAdapter.remove(position);
    }

    @Override
    public void insertprodsuccess() {

    }


    @OnClick({R.id.btn_back, R.id.btn_addnew})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            // The add screen gets the current sub-type id as "typeSubId", and its "canaddprod"
            // flag is always false whatever this fragment received.
            case R.id.btn_addnew:
                Intent mIntenta = new Intent(getActivity(), ManageAddProdDetail.class);
                Bundle mbundle = new Bundle();
                mbundle.putString("typeSubId", subTypeId);
                mbundle.putBoolean("canaddprod", false);
                mIntenta.putExtras(mbundle);
                startActivityForResult(mIntenta, ADDNEWPROD);

                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only ADDNEWPROD requests that return ADDNEWPRODBACK reload the list from page 0; any
        // other result leaves the list as it is.
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case ADDNEWPROD:
                if (ADDNEWPRODBACK == resultCode) {
                    initData();
                }
                break;
            default:
                break;
        }
    }
}
