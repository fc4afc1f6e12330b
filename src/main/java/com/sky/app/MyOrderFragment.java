/*
 * Lists the user's orders of one type, given through newInstance, in a vertical list with
 * pull-to-refresh and paging when the load-more footer appears. initUI reads the type and user id,
 * registers with EventBus, and wires the row buttons to the product and shop screens, a chat with
 * the seller, confirmation dialogs for cancel, return and receipt, payment, and a comment screen.
 * Each action goes to MyCenterPresenter, whose callbacks (querymyorder, querymyordermore,
 * cancelordersuccess, applyreturnsuccess, sureordersuccess, getordernumbers) update the list or
 * open the next screen. clickpoi and mpayOrderData carry the row an action chose to its later
 * success callback. A MessageNotice event, a confirmed receipt or a comment result of 8888 reloads
 * page 0.
 */
package com.sky.app;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;

import cn.jpush.im.android.api.enums.ConversationType;
import cn.jpush.im.android.api.model.Conversation;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.chat.activity.ChatActivity;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.sky.app.adapter.MyOrderAdapter;
import com.sky.app.base.BaseMvpFragment;
import com.sky.app.presenter.MyCenterPresenter;
import com.sky.app.util.SharedPreferenceutil;
import com.sky.app.view.MyCenterView;
import com.sky.app.widget.SpaceItemNormal;
import com.sky.app.widget.ToastUtils;
import com.sky.information.entity.MessageNotice;
import com.sky.information.entity.MyCatInfoData;
import com.sky.information.entity.MyOrderData;
import com.sky.information.entity.UserInfo;
import com.sky.information.entity.UserInfoSeriable;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MyOrderFragment extends BaseMvpFragment<MyCenterView, MyCenterPresenter> implements MyCenterView {
    /**
     * Request code for the comment screen, matched in onActivityResult.
     */
    public static final int COMMENT=1011;
    @BindView(R.id.rv_list)
    EasyRecyclerView mRecyclerView;

    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    MyOrderAdapter sectionAdapter;

    private View errorView;
    private View emptyview;
    /**
     * Row position of the last cancel or return request, -1 until one is made; read by
     * cancelordersuccess and applyreturnsuccess.
     */
    int clickpoi=-1;
    String userid;
    int pageIndex = 0;
    int pageSize = 20;
    /**
     * Order type sent with every order query; set by newInstance and overwritten from the
     * arguments in initUI.
     */
    String typed;
    /**
     * Row whose pay button was pressed last, kept so that getordernumbers can add its price.
     */
    MyOrderData mpayOrderData;
    /**
     * The type is set straight on the instance field and is also kept in the arguments Bundle.
     */
    public static MyOrderFragment newInstance(String type) {

        Bundle args = new Bundle();
        args.putString("type", type);
        MyOrderFragment fragment = new MyOrderFragment();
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
         // The check stops a second registration when initUI runs again for a new view, because
         // EventBus throws if the same subscriber registers twice; onDestroy unregisters.
         if (!EventBus.getDefault().isRegistered(this)) {
            registerEvent(this);
        }
        if (getArguments() != null) {
            // The argument wins, and the current field value is the default when the key is
            // absent.
            typed = getArguments().getString("type", typed);
        }
        UserInfo mUserInfo = UserInfoSeriable.getInstance().getmUserInfo();
        // getUserId is called straight on the stored user info, so a null result throws here.
        userid = mUserInfo.getUserId();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.addItemDecoration(new SpaceItemNormal(10));

        sectionAdapter = new MyOrderAdapter(getActivity());

        sectionAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                MyOrderData mMyOrderData=sectionAdapter.getItem(position);
                startproductdetail(mMyOrderData.getProductId());
            }
        });
        // The footer is inflated without a parent. Each time it is shown, onMoreShow raises
        // pageIndex and requests that page, and clicking the footer does nothing.
        View loadMore = LayoutInflater.from(context).inflate(R.layout.load_more, null);
        sectionAdapter.setMore(loadMore, new RecyclerArrayAdapter.OnMoreListener() {
            @Override
            public void onMoreShow() {
                pageIndex = pageIndex + 1;
                getPresenter().querymyordermore(typed, userid, pageIndex, pageSize);
            }

            @Override
            public void onMoreClick() {

            }
        });
        sectionAdapter.setOnItemBtnClickOrderListener(new MyOrderAdapter.OnItemBtnClickListener() {
            @Override
            public void storeclick(int position) {
                MyOrderData mMyOrderData=sectionAdapter.getItem(position);
                startShopDetail(mMyOrderData.getStoreName(),null,null,mMyOrderData.getStoreId());
            }

            @Override
            public void productclick(int position) {
                MyOrderData mMyOrderData=sectionAdapter.getItem(position);
                startproductdetail(mMyOrderData.getProductId());
            }

            @Override
            public void oncancelOreder(final int position) {
                // clickpoi records the row for cancelordersuccess, while the dialog itself reads
                // the row through the captured position.
                clickpoi=position;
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
                                // onAny reports every button, but only the positive one sends a
                                // request; the others send nothing.
                                switch (which) {
                                    case POSITIVE:
                                        dialog.dismiss();
                                        MyOrderData  mMyOrderData=sectionAdapter.getItem(position);
                                        getPresenter().querycancelorder(mMyOrderData.getId());
                                        break;
                                }
                            }
                        }).show();
            }

            @Override
            public void oncontactsaler(int position) {
                MyOrderData mMyOrderData=sectionAdapter.getItem(position);
                // The chat opens only when this text is non-empty and SharedPreferenceutil reports
                // a login; otherwise the tap does nothing.
                final String target=""+mMyOrderData.getImMobile();
                if (target.length()>0&&SharedPreferenceutil.getiflogioned()) {
                    final Conversation conv = Conversation.createSingleConversation(target);
                    final Intent intent = new Intent();
                    intent.putExtra("conv_title", conv.getTitle());
                    // The conversation title is always added, but the target user name and app key
                    // are added only for a single conversation.
                    if (conv.getType() == ConversationType.single) {
                        final String targetId = ((cn.jpush.im.android.api.model.UserInfo) conv.getTargetInfo()).getUserName();
                        intent.putExtra("targetId", targetId);
                        intent.putExtra("targetAppKey", conv.getTargetAppKey());
                    }
                    intent.setClass(getActivity(), ChatActivity.class);
                    getContext().startActivity(intent);
                }
            }

            @Override
            public void payitem(int position) {
                MyOrderData  mMyOrderData=sectionAdapter.getItem(position);
                // The order number comes back later through getordernumbers, which receives no
                // row, so the row is kept here for its price.
                mpayOrderData=mMyOrderData;
                List<String> ids = new ArrayList<>();
                // The presenter takes a list of ids, and here it holds only this order's id.
                ids.add(mMyOrderData.getId());
                getPresenter().getsingleorderNo(ids, userid);
            }

            @Override
            public void applyreturn(final int position) {
                // Same flow as cancelling: clickpoi marks the row for applyreturnsuccess, and only
                // the positive button sends the request.
                clickpoi=position;
                new MaterialDialog.Builder(getActivity())
                        .title(R.string.dialog_title)
                        .content(getString(R.string.surepayreturn))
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
                                        MyOrderData  mMyOrderData=sectionAdapter.getItem(position);
                                        getPresenter().applyreturn(mMyOrderData.getId());
                                        break;
                                }
                            }
                        }).show();
            }

            @Override
            public void seewuliu(int position) {

            }

            // Confirming receipt sends querycommentorder; its success arrives at sureordersuccess,
            // which reloads the whole list instead of editing one row.
            @Override
            public void suerorder(final int position) {
                new MaterialDialog.Builder(getActivity())
                        .title(R.string.dialog_title)
                        .content(getString(R.string.sureshouhuo))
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
                                        MyOrderData  mMyOrderData=sectionAdapter.getItem(position);
                                        getPresenter().querycommentorder(mMyOrderData.getId());
                                        break;
                                }
                            }
                        }).show();
            }

            @Override
            public void comment(int position)
            {
                MyOrderData  mMyOrderData=sectionAdapter.getItem(position);
                // Started for a result under COMMENT, so onActivityResult can reload the list
                // after a comment.
                Intent  mintent=new Intent(getContext(), CommentOrderFragment.class);
                Bundle bundle=new Bundle();
                bundle.putString("orderId",mMyOrderData.getId());
                bundle.putString("storeId",mMyOrderData.getStoreId());
                bundle.putString("prodpic",mMyOrderData.getProductPic());
                mintent.putExtras(bundle);
                startActivityForResult(mintent,COMMENT);
            }
        });
        mRecyclerView.setAdapter(sectionAdapter);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.gray);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
              refresh();
            }
        });
    }

    /**
     * Any MessageNotice reloads page 0, whatever its contents.
     */
    @Subscribe
    public void onEvent(MessageNotice msg) {
        refresh();
    }

    /**
     * Resets to page 0 and requests it; querymyorder then replaces the rows.
     */
    private void refresh(){
        pageIndex = 0;
        getPresenter().querymyorder(typed, userid, pageIndex, pageSize);
    }
    @Override
    public void initData() {
        refresh();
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
        // Only the spinner stops and a fixed toast is shown; pageIndex and the rows already listed
        // are kept.
        mSwipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                mSwipeRefreshLayout.setRefreshing(false);
            }
        });
        ToastUtils.showToast(getContext(),getString(R.string.queryerror));
    }

    @Override
    public void querycart(List<MyCatInfoData> mcartdata) {

    }

    @Override
    public void querymyorder(List<MyOrderData> morderdata) {
        // A non-empty first page clears the old rows before adding, so a refresh replaces the
        // list. Fewer than pageSize rows (e.g. 12 of 20) calls stopMore, which ends paging. A null
        // or empty page calls showEmpty and leaves the adapter's rows as they are.
        if (morderdata != null && morderdata.size() > 0) {
            sectionAdapter.clear();
            if (morderdata != null && morderdata.size() > 0) {
                sectionAdapter.addAll(morderdata);
                int size = morderdata == null ? 0 : morderdata.size();
                if (size < pageSize) {
                    sectionAdapter.stopMore();
                }
            } else {
                sectionAdapter.clear();
            }
        } else {
            mRecyclerView.showEmpty();
        }
    }

    @Override
    public void querymyordermore(List<MyOrderData> morderdata) {
        // Appends a later page and calls stopMore when it is short. A null or empty page adds
        // nothing and does not call stopMore.
        if (morderdata != null && morderdata.size() > 0) {
               sectionAdapter.addAll(morderdata);
                int size = morderdata == null ? 0 : morderdata.size();
                if (size < pageSize) {
                    sectionAdapter.stopMore();
                }
        }
    }

    @Override
    public void cancelordersuccess() {
        if(clickpoi!=-1){
            // The row is set to state 7 where it stands, without a reload, and notifyItemChanged
            // redraws it.
            MyOrderData  mMyOrderData=sectionAdapter.getItem(clickpoi);
            mMyOrderData.setState(7);
        }
        sectionAdapter.notifyItemChanged(clickpoi);
    }

    @Override
    public void applyreturnsuccess() {
        if(clickpoi!=-1) {
            // The returned row is set to state 6 and redrawn, but only when a row was recorded.
            MyOrderData mMyOrderData = sectionAdapter.getItem(clickpoi);
            mMyOrderData.setState(6);
            sectionAdapter.notifyItemChanged(clickpoi);
        }
    }

    @Override
    public void sureordersuccess() {
        refresh();
    }

    @Override
    public void getordernumbers(String orderNo) {
        // Opens the payment screen with the order number and, when a pay row was recorded, its
        // price turned into text.
        Intent mIntents=new Intent(getActivity(),OrderPayActivity.class);
        Bundle mbundle=new Bundle();
        mbundle.putString("orderNo",orderNo);
        if(mpayOrderData!=null){
            mbundle.putString("orderprice",""+mpayOrderData.getOrderPrice());
        }
        mIntents.putExtras(mbundle);
        startActivity(mIntents);
    }

    @Override
    public MyCenterPresenter createPresenter() {
        return new MyCenterPresenter(getApp());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registration in initUI, so events stop reaching a destroyed fragment.
        unregisterEvent(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case COMMENT:
                // Only result code 8888 from the comment screen reloads the list; any other result
                // is ignored.
                if (8888 == resultCode) {
                    refresh();
                }
                break;
        }
    }
}
