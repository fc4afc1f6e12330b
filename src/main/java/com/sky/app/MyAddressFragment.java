/*
 * Lists the signed-in user's saved addresses. Each row can be made the default, deleted after a
 * confirmation dialog, or edited in AddAddressFragment. A link opens the same screen to add a new
 * address. When started with the extra "forselect" set to true, a row tap returns that address to
 * the caller instead. initUI reads the user id and builds the adapter before initData issues the
 * first query, so that order is required. The shared state delpoi carries the row chosen for
 * deletion from the dialog to deletesuccess. Adds and edits return through onActivityResult, which
 * reloads the list.
 */
package com.sky.app;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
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
import com.sky.app.adapter.MyAddressAdapter;
import com.sky.app.base.BaseMvpActivity;
import com.sky.app.view.MyAddressPresenter;
import com.sky.app.view.MyAddressView;
import com.sky.app.widget.SpaceItemNormal;
import com.sky.information.entity.AddressData;
import com.sky.information.entity.UserInfo;
import com.sky.information.entity.UserInfoSeriable;

import java.util.ArrayList;
import java.util.List;

public class MyAddressFragment extends BaseMvpActivity<MyAddressView, MyAddressPresenter> implements MyAddressView {

    @BindView(R.id.btn_back)
    ImageButton btnBack;
    @BindView(R.id.tv_mtitle)
    TextView tvMtitle;
    @BindView(R.id.btn_share)
    ImageButton btnShare;
    @BindView(R.id.tv_addnewaddress)
    TextView tvAddnewaddress;
    @BindView(R.id.rv_list)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    private View errorView;
    private View emptyview;
    MyAddressAdapter maddressadapter;
    List<AddressData> maddrlist;
    String userid;
    /**
     * Request code used for both adding and editing, so one onActivityResult branch handles both.
     */
    public static final int ADDADDRESS = 1001;
    /**
     * Result code AddAddressFragment must send back for this screen to reload; any other result
     * code leaves the list as it is.
     */
    public static final int ADDADDRESSRETURN = 1002;
    /**
     * Adapter position of the row whose deletion was last confirmed; -1 until a deletion is
     * confirmed.
     */
    int delpoi = -1;
    /**
     * True only when the caller asked for an address to be picked; it is read once in initUI.
     */
    boolean forselect;

    @Override
    public int getRootViewId() {
        return R.layout.layout_myaddress;
    }

    @Override
    public void initUI() {
        Bundle mbundle = getIntent().getExtras();
        // With no extras at all the screen runs in plain list mode; with extras but no "forselect"
        // key, getBoolean also yields false.
        if (mbundle != null) {
            forselect = mbundle.getBoolean("forselect");
        } else {
            forselect = false;
        }
        maddrlist = new ArrayList<>();
        tvMtitle.setText(getString(R.string.my_address));
        // Assumes a signed-in user: the singleton's user info is dereferenced with no null check,
        // and its id is used by every later query.
        UserInfo mUserInfo = UserInfoSeriable.getInstance().getmUserInfo();
        userid = mUserInfo.getUserId();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new SpaceItemNormal(10));
        // The adapter starts on an empty list; later results replace it through setNewData.
        maddressadapter = new MyAddressAdapter(this, maddrlist);
        mRecyclerView.setAdapter(maddressadapter);
        maddressadapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Outside selection mode a row tap does nothing.
                if (forselect) {
                    AddressData mAddressData = maddressadapter.getItem(position);
                    // The incoming intent is reused as the result intent, with the chosen address
                    // added under "selectdata" and sent with result code 1006.
                    Intent data = getIntent();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("selectdata", mAddressData);
                    data.putExtras(bundle);
                    setResult(1006, data);
                    finish();
                }
            }
        });
        maddressadapter.setOnSelectListener(new MyAddressAdapter.OnSelectListener() {
            @Override
            public void onSelected(int position) {
                AddressData mAddressData = maddressadapter.getItem(position);
                // Re-sends the row's own id, name, mobile and address with the last argument fixed
                // at 1; editsuccess then reloads the list.
                getPresenter().editaddress(mAddressData.getId(), userid, mAddressData.getContactName(), mAddressData.getContactMobile(), mAddressData.getAddress(), 1);
            }
        });
        maddressadapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(final BaseQuickAdapter adapter, View view, final int position) {
                // Read here for the edit branch; the delete branch reads the item again inside the
                // dialog callback.
                AddressData mAddressData = (AddressData) adapter.getItem(position);
                switch (view.getId()) {
                    case R.id.add_del:
                        new MaterialDialog.Builder(MyAddressFragment.this)
                                .title(R.string.dialog_title)
                                .content(getString(R.string.suredel))
                                .negativeColorRes(R.color.menu_text_normal)
                                .positiveColorRes(R.color.colorPrimary)
                                .positiveText(getString(R.string.delete))
                                .negativeText("取消")
                                .onAny(new MaterialDialog.SingleButtonCallback() {
                                    @Override
                                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                        // Only the positive button acts; any other button falls
                                        // through the switch without a request.
                                        switch (which) {
                                            case POSITIVE:
                                                dialog.dismiss();
                                                // The position is captured when the user confirms,
                                                // so deletesuccess removes the row that was at this
                                                // index then.
                                                delpoi = position;
                                                AddressData mAddressData = (AddressData) adapter.getItem(position);
                                                // The row's current default flag is sent along with
                                                // its id and the user id.
                                                getPresenter().deladdress(mAddressData.getId(), userid, mAddressData.getIsDefault());
                                                break;
                                        }
                                    }
                                })
                                .show();

                        break;
                    case R.id.add_edit:
                        // Opens the add/edit screen with every field of the row in extras;
                        // AddAddressFragment is started for a result so a successful save reloads
                        // the list here.
                        Intent mIntent = new Intent(MyAddressFragment.this, AddAddressFragment.class);
                        Bundle mbundle = new Bundle();
                        mbundle.putString("id", mAddressData.getId());
                        mbundle.putString("userId", mAddressData.getUserId());
                        mbundle.putString("contactName", mAddressData.getContactName());
                        mbundle.putString("contactMobile", mAddressData.getContactMobile());
                        mbundle.putString("address", mAddressData.getAddress());
                        mbundle.putInt("isDefault", mAddressData.getIsDefault());
                        mIntent.putExtras(mbundle);
                        startActivityForResult(mIntent, ADDADDRESS);
                        break;
                }
            }
        });
        // Inflated against the RecyclerView's parent without attaching, so the adapter can show
        // them in place of rows.
        errorView = getLayoutInflater().inflate(R.layout.error_view, (ViewGroup) mRecyclerView.getParent(), false);
        emptyview=getLayoutInflater().inflate(R.layout.empty_view, (ViewGroup) mRecyclerView.getParent(), false);
        errorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refresh();
            }
        });
        emptyview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refresh();
            }
        });
        mSwipeRefreshLayout.setColorSchemeResources(R.color.gray);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
    }

    @Override
    public void initData() {
        refresh();
    }

    /**
     * Depends on userid having been set in initUI.
     */
    private void refresh() {
        getPresenter().queryaddress(userid);
    }


    @Override
    public void showProgress() {
        mSwipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                mSwipeRefreshLayout.setRefreshing(true);
            }
        });
    }

    @Override
    public void onCompleted() {
        mSwipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                mSwipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    @Override
    public void onError(Throwable e) {
        // Posting queues the spinner change on the view's message queue, so it runs on the UI
        // thread after pending layout work.
        mSwipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                mSwipeRefreshLayout.setRefreshing(false);
            }
        });
        // The error view is shown only while the adapter holds no rows, so rows from an earlier
        // load stay visible after a failure.
        maddressadapter.setEmptyView(errorView);
    }

    @Override
    public void queraddress(List<AddressData> maddrlist) {
        // A null or empty result clears the rows already in the adapter and shows the empty view.
        if (maddrlist != null && maddrlist.size() > 0) {
            maddressadapter.setNewData(maddrlist);
        }else{
            maddressadapter.setNewData(null);
            maddressadapter.setEmptyView(emptyview);
        }
    }

    @Override
    public void addsuccess() {

    }

    @Override
    public void editsuccess() {
        // Reloads the whole list through the presenter rather than updating the one changed row.
        refresh();
    }

    @Override
    public void deletesuccess() {
        // Removes the row at the stored position locally without a reload. For example, confirming
        // delete on the third row sets delpoi to 2, and this call removes index 2.
        maddressadapter.remove(delpoi);
    }

    @Override
    public MyAddressPresenter createPresenter() {
        return new MyAddressPresenter(getApp());
    }

    @OnClick({R.id.btn_back, R.id.tv_addnewaddress})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.tv_addnewaddress:
                // Starts the add screen with no extras and the same request code as an edit, so a
                // saved new address also triggers a reload.
                Intent mIntent = new Intent(this, AddAddressFragment.class);
                startActivityForResult(mIntent, ADDADDRESS);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For example, an edit that returns 1002 under request 1001 calls initData and requeries;
        // a back press returning a different code changes nothing.
        switch (requestCode) {
            case ADDADDRESS:
                if (ADDADDRESSRETURN == resultCode) {
                    initData();
                }
                break;
        }
    }
}
