/*
 * Shows a paged list of the current store's orders of one type, with swipe-to-refresh and a
 * load-more footer, and lets the store act on single orders. initUI reads the store id from the
 * cached user info and the type from the arguments, then wires the adapter's listeners; initData
 * starts the first load through refresh. MyStorePresenter answers through the MyStoreView
 * callbacks: querymyorder replaces the rows, querymyordermore appends them, and the success
 * callbacks update the row whose position the action handlers saved in clickpoi. Each order action
 * asks for confirmation in a dialog before it calls the presenter.
 */
package com.sky.app;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.sky.app.adapter.MyStoreOrderAdapter;
import com.sky.app.base.BaseMvpFragment;
import com.sky.app.presenter.MyStorePresenter;
import com.sky.app.view.MyStoreView;
import com.sky.app.widget.SpaceItemNormal;
import com.sky.app.widget.ToastUtils;
import com.sky.information.entity.MyStoreOrderData;
import com.sky.information.entity.UserInfo;
import com.sky.information.entity.UserInfoSeriable;

import java.util.List;

/**
 * The fragment is its own view, so the presenter it creates in createPresenter calls back into the
 * methods below.
 */
public class MyStoreOrderFragment extends BaseMvpFragment<MyStoreView, MyStorePresenter> implements MyStoreView {
    @BindView(R.id.rv_list)
    EasyRecyclerView mRecyclerView;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    /**
     * Order type sent with every page query; newInstance sets it, and initUI restores it from the
     * arguments.
     */
    String typed;

    /**
     * Taken from the cached user info in initUI, then used by every query and by the ship action.
     */
    String storeId;
    MyStoreOrderAdapter sectionAdapter;

    /**
     * Zero-based page number: refresh resets it to 0, and each load-more raises it before
     * querying, so the first load-more asks for page 1.
     */
    int pageIndex = 0;
    /**
     * Rows per page, also used to detect the last page: a page with fewer than 20 rows ends
     * load-more.
     */
    int pageSize = 20;

    private View emptyview;
    private View errorView;

    /**
     * The type goes into a field and into the Bundle, and every page query passes it on.
     */
    public static MyStoreOrderFragment newInstance(String type) {

        // Keeping the type in the arguments as well lets initUI recover it when the system
        // recreates the fragment through its no-argument constructor, which leaves the field null.
        Bundle args = new Bundle();
        args.putString("type", type);

        MyStoreOrderFragment fragment = new MyStoreOrderFragment();
        fragment.typed = type;
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public int getRootViewId() {
        return R.layout.layout_order;
    }

    @Override
    public void initUI() {
        // Expects a logged-in user's info to be cached here; getStoreId is called on the result
        // without a null check.
        UserInfo mUserInfo = UserInfoSeriable.getInstance().getmUserInfo();
        storeId = mUserInfo.getStoreId();
        if (getArguments() != null) {
            // The field is the default, so a Bundle without the key keeps the value newInstance
            // set.
            typed = getArguments().getString("type", typed);
        }

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.addItemDecoration(new SpaceItemNormal(10));
        sectionAdapter = new MyStoreOrderAdapter(getActivity());
        sectionAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                MyStoreOrderData mMyStoreOrderData = sectionAdapter.getItem(position);
                // Only orders in state 0 open the detail screen on tap; taps on rows in any other
                // state do nothing.
                if (mMyStoreOrderData.getState() == 0) {
                    startMyStoreOrderDetail(mMyStoreOrderData);
                } else if (mMyStoreOrderData.getState() == 1) {

                } else if (mMyStoreOrderData.getState() == 3) {

                } else if (mMyStoreOrderData.getState() == 6) {

                }
            }
        });
        View loadMore = LayoutInflater.from(context).inflate(R.layout.load_more, null);

        sectionAdapter.setMore(loadMore, new RecyclerArrayAdapter.OnMoreListener() {
            @Override
            public void onMoreShow() {
                // The page number goes up before the request, so the presenter receives the page
                // to fetch, not the last one loaded.
                pageIndex++;
                getPresenter().querymyordermore(typed, storeId, pageIndex, pageSize);
            }

            @Override
            public void onMoreClick() {

            }
        });

        sectionAdapter.setOnItemBtnClickOrderListener(new MyStoreOrderAdapter.OnItemBtnClickListener() {

            @Override
            public void storeclick(int position) {
                MyStoreOrderData mMyStoreOrderData = sectionAdapter.getItem(position);
                startShopDetail(mMyStoreOrderData.getStoreName(), null, null, mMyStoreOrderData.getStoreId());
            }

            @Override
            public void productclick(int position) {
                MyStoreOrderData mMyStoreOrderData = sectionAdapter.getItem(position);
                startproductdetail(mMyStoreOrderData.getProductId());
            }

            @Override
            public void oncancelOreder(final int position) {
                // Saves the row for the success callback; it is set as soon as the dialog opens,
                // even if the user then dismisses it.
                clickpoi = position;
                new MaterialDialog.Builder(getActivity())
                        .title(R.string.dialog_title)
                        .content(getString(R.string.surecancel))
                        .negativeColorRes(R.color.menu_text_normal)
                        .positiveColorRes(R.color.colorPrimary)
                        .positiveText(getString(R.string.sure))
                        .negativeText("取消")
                        .onAny(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                // Only the positive button sends a request; any other button
                                // leaves the dialog's default handling and sends nothing.
                                switch (which) {
                                    case POSITIVE:
                                        dialog.dismiss();
                                        MyStoreOrderData mMyStoreOrderData = sectionAdapter.getItem(position);
                                        // Cancelling sends the order's getOrderId value, while
                                        // shipping and both refund actions send getId.
                                        getPresenter().querycancelorder(mMyStoreOrderData.getOrderId());
                                        break;
                                }
                            }
                        })
                        .show();
            }

            @Override
            public void fahuo(final int position) {
                clickpoi = position;
                new MaterialDialog.Builder(getActivity())
                        .title(R.string.dialog_title)
                        .content(getString(R.string.surefahuo))
                        .negativeColorRes(R.color.menu_text_normal)
                        .positiveColorRes(R.color.colorPrimary)
                        .positiveText(getString(R.string.sure))
                        .negativeText("取消")
                        .onAny(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                switch (which) {
                                    case POSITIVE:
                                        dialog.dismiss();
                                        MyStoreOrderData mMyStoreOrderData = sectionAdapter.getItem(position);
                                        // Shipping also sends the store id read in initUI.
                                        getPresenter().fahuo(mMyStoreOrderData.getId(), storeId);
                                        break;
                                }
                            }
                        })
                        .show();
            }

            @Override
            public void oncontactsaler(int position) {

            }

            @Override
            public void seewuliu(int position) {

            }

            @Override
            public void comment(int position) {
            }


            @Override
            public void tuikuan(final int position) {
                clickpoi = position;
                new MaterialDialog.Builder(getActivity())
                        .title(R.string.dialog_title)
                        .content(getString(R.string.suretuikuantitle))
                        .negativeColorRes(R.color.menu_text_normal)
                        .positiveColorRes(R.color.colorPrimary)
                        .positiveText(getString(R.string.sure))
                        .negativeText("取消")
                        .onAny(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                switch (which) {
                                    case POSITIVE:
                                        dialog.dismiss();
                                        MyStoreOrderData mMyStoreOrderData = sectionAdapter.getItem(position);
                                        // On success the presenter calls commtuikuansuccess, which
                                        // sets the saved row to state 2.
                                        getPresenter().tuikuang(mMyStoreOrderData.getId());
                                        break;
                                }
                            }
                        })
                        .show();

            }

            @Override
            public void notuikuan(final int position) {
                clickpoi = position;
                new MaterialDialog.Builder(getActivity())
                        .title(R.string.dialog_title)
                        .content(getString(R.string.unsuretuikuantitle))
                        .negativeColorRes(R.color.menu_text_normal)
                        .positiveColorRes(R.color.colorPrimary)
                        .positiveText(getString(R.string.sure))
                        .negativeText("取消")
                        .onAny(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                switch (which) {
                                    case POSITIVE:
                                        dialog.dismiss();
                                        MyStoreOrderData mMyStoreOrderData = sectionAdapter.getItem(position);
                                        // On success the presenter calls uncommtuikuansuccess,
                                        // which sets the saved row to state 1.
                                        getPresenter().untuikuang(mMyStoreOrderData.getId());
                                        break;
                                }
                            }
                        })
                        .show();
            }
        });
        mRecyclerView.setAdapter(sectionAdapter);

        mSwipeRefreshLayout.setColorSchemeResources(R.color.gray);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pulling down reloads from page 0 and drops the rows loaded so far.
                refresh();
            }
        });
    }

    private void refresh() {
        // Resetting first keeps later load-more requests counting from the new first page.
        pageIndex = 0;
        getPresenter().querymystoreorder(typed, storeId, pageIndex, pageSize);
    }

    @Override
    public void initData() {
        // The first load uses the same path as pull-to-refresh.
        refresh();
    }

    @Override
    public void showProgress() {
        // setRefreshing runs through post, so it happens on the view's UI thread queue and after
        // any pending layout of the refresh layout.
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
        mSwipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                mSwipeRefreshLayout.setRefreshing(false);
            }
        });

        // Shows the list's error view for any failure the presenter reports, whether from a page
        // load or an order action.
        mRecyclerView.showError();
    }

    @Override
    public void querymyorder(List<MyStoreOrderData> morderdata) {
        // Rows are replaced only when the page has data; a null or empty result shows the empty
        // view and leaves the adapter untouched.
        if (morderdata != null && morderdata.size() > 0) {

            sectionAdapter.clear();

            if (morderdata != null && morderdata.size() > 0) {
                sectionAdapter.addAll(morderdata);
                // A full page of 20 leaves load-more on; a page of, say, 7 rows marks the end and
                // stops it.
                if (morderdata.size() < pageSize) {
                    sectionAdapter.stopMore();
                }
            } else {
                sectionAdapter.clear();
            }
        } else {
            mRecyclerView.showEmpty();
        }
    }

    /**
     * Adapter position of the last row an action dialog was opened for; -1 means none yet, and the
     * success callbacks skip their update in that case.
     */
    int clickpoi = -1;

    @Override
    public void querymyordermore(List<MyStoreOrderData> morderdata) {
        // A null page counts as zero rows, and a null or empty page stops load-more.
        int len = morderdata == null ? 0 : morderdata.size();
        // Rows are appended after the existing ones.
        if (morderdata != null && morderdata.size() > 0) {
            sectionAdapter.addAll(morderdata);
            // With len 12 and pageSize 20 this is the last page, so load-more stops.
            if (len < pageSize) {
                sectionAdapter.stopMore();
            }
        }else {
            sectionAdapter.stopMore();
        }
    }

    @Override
    public void cancelordersuccess() {
        // A cancelled order leaves the list, so later rows move up by one position.
        if (clickpoi != -1)
            sectionAdapter.remove(clickpoi);
    }

    @Override
    public void fahuosuccess() {
        if (clickpoi != -1) {
            // A shipped order becomes state 3 in place; notifyItemChanged redraws only that row,
            // with no reload from the server.
            sectionAdapter.getItem(clickpoi).setState(3);
            sectionAdapter.notifyItemChanged(clickpoi);
        }
        // The toast shows on every ship success, even when no row was saved.
        ToastUtils.showToast(getContext(), "发货成功！");
    }

    @Override
    public void commtuikuansuccess() {
        if (clickpoi != -1) {
            // State 2 is set locally after the refund is approved, and the single row is redrawn.
            sectionAdapter.getItem(clickpoi).setState(2);
            sectionAdapter.notifyItemChanged(clickpoi);
        }
    }

    @Override
    public void uncommtuikuansuccess() {
        if (clickpoi != -1) {
            // State 1 is set locally after the refund is refused, and the single row is redrawn.
            sectionAdapter.getItem(clickpoi).setState(1);
            sectionAdapter.notifyItemChanged(clickpoi);
        }
    }

    @Override
    public MyStorePresenter createPresenter() {
        // The presenter is built with the application object from getApp.
        return new MyStorePresenter(getApp());
    }
}
