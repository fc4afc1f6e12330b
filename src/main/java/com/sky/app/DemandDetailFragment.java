/*
 * Shows one EmployDetailData record: a rotating picture banner, title, start day, address, phone,
 * profession, state and work description. initData asks the presenter for the record by id.
 * queryemploydetail fills the banner list and the text views and keeps the record in
 * mEmployDetailData, which the call and message buttons need; until it arrives both buttons do
 * nothing. Banner turning is started in initUI and onResume and stopped in onPause.
 */
package com.sky.app;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.im.android.api.enums.ConversationType;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.UserInfo;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.chat.activity.ChatActivity;
import com.sky.app.base.BaseMvpFragment;
import com.sky.app.base.MyApp;
import com.sky.app.presenter.EmployPresenter;
import com.sky.app.util.ImageLoaderUtils;
import com.sky.app.util.SharedPreferenceutil;
import com.sky.app.view.EmployView;
import com.sky.app.widget.ToastUtils;
import com.sky.information.entity.Craftsdatabean;
import com.sky.information.entity.EmployData;
import com.sky.information.entity.EmployDetailData;
import com.sky.information.entity.MyEmployData;

import java.util.ArrayList;
import java.util.List;

public class DemandDetailFragment extends BaseMvpFragment<EmployView, EmployPresenter> implements
        EmployView {
    @BindView(R.id.btn_back)
    ImageButton btnBack;
    @BindView(R.id.ed_title)
    TextView edTitle;
    @BindView(R.id.ed_time)
    TextView edTime;
    @BindView(R.id.ed_address)
    TextView edAddress;
    @BindView(R.id.ed_phone)
    TextView edPhone;
    @BindView(R.id.employ_professionName)
    TextView employProfessionName;
    @BindView(R.id.employ_statiu)
    TextView employStatiu;
    @BindView(R.id.e_context)
    TextView eContext;
    @BindView(R.id.btn_call)
    TextView btnCall;


    String id;
    @BindView(R.id.messageno)
    LinearLayout messageno;


    EmployDetailData mEmployDetailData;

    @BindView(R.id.convenientBanner)
    ConvenientBanner convenientBanner;

    /**
     * Backing list handed to the banner in initUI; queryemploydetail refills this same instance in
     * place before notifying the banner.
     */
    List<String> listBanner;

    /**
     * The id is kept in a field and in the arguments, and read by initData to query the detail.
     */
    public static DemandDetailFragment newInstance(String ids) {
        Bundle args = new Bundle();
        args.putString("id", ids);
        DemandDetailFragment fragment = new DemandDetailFragment();
        fragment.id = ids;
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getRootViewId() {
        return R.layout.layout_demanddetail;
    }

    @Override
    public void initUI() {
        listBanner = new ArrayList<>();
        convenientBanner.setPages(new CBViewHolderCreator() {
            @Override
            public Holder createHolder(View itemView) {
                return new ImageHolder(itemView);
            }

            @Override
            public int getLayoutId() {
                return R.layout.layout_banner_view;
            }
        }, listBanner)
                //设置两个点图片作为翻页指示器
                .setPageIndicator(new int[]{R.mipmap.ic_dot_normal, R.mipmap.ic_dot_pressed})
                //设置指示器的方向
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                .setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                    }
                });
        // Starts turning every 6000 ms. onResume starts turning only when the banner is stopped,
        // so it leaves this interval alone while it runs; after onPause stops it, resumes turn
        // every 4000 ms.
        if (!convenientBanner.isTurning()) {
            convenientBanner.startTurning(6000);
        }
    }

    @Override
    public void initData() {
        // newInstance sets the field, but after the system recreates the fragment only the
        // arguments survive, so the id is read back from them.
        if (id == null && getArguments() != null) {
            id = getArguments().getString("id");
        }
        getPresenter().queryemploydetail(id);
    }


    @Override
    public EmployPresenter createPresenter() {
        return new EmployPresenter(getApp());
    }

    @Override
    public void showProgress() {
        showLoadingDialog();
    }

    @Override
    public void onCompleted() {
        dismissLoadingDialog();
    }

    @Override
    public void onError(Throwable e) {
        // The exception message is shown as a toast before the loading dialog is dismissed.
        ToastUtils.showToast(getContext(),e.getMessage());
        dismissLoadingDialog();
    }

    /**
     * Callbacks of EmployView that this detail screen does not use are left empty.
     */
    @Override
    public void queryemploy(List<EmployData> list) {

    }

    @Override
    public void queryemploymore(List<EmployData> list) {

    }

    @Override
    public void querymyemploy(List<MyEmployData> list) {

    }

    @Override
    public void querymyemploymore(List<MyEmployData> list) {

    }

    @Override
    public void delbase(boolean succ) {

    }

    @Override
    public void pushsuccess() {

    }

    @Override
    public void querycraftdetail(List<Craftsdatabean> citylist) {

    }

    @Override
    public void queryemploydetail(EmployDetailData mEmployDetailDatas) {
        mEmployDetailData = mEmployDetailDatas;
        // The list is cleared before the record's pictures are added, so a repeated query replaces
        // the banner pages instead of appending to them.
        listBanner.clear();
        listBanner.addAll(mEmployDetailData.getAllPics());
        if (convenientBanner != null) {
            convenientBanner.notifyDataSetChanged();
        }
        // Title, time, profession and state use ":" as the separator, while address and phone are
        // appended straight to their labels.
        edTitle.setText(getString(R.string.employ_title)+":"+mEmployDetailData.getTitle());
        edTime.setText(getString(R.string.time)+":"+mEmployDetailData.getStartDay());
        edAddress.setText(getString(R.string.eaddress)+mEmployDetailData.getAddress());
        edPhone.setText(getString(R.string.emphone)+mEmployDetailData.getMobile());
        employProfessionName.setText(getString(R.string.employ_type)+":"+mEmployDetailData.getProfessionName());
        // State 0 picks the first literal and any other value picks the second.
        employStatiu.setText(getString(R.string.employ_statiu)+":"+(mEmployDetailData.getState()==0?"招人中":"已结束"));
        eContext.setText(mEmployDetailData.getWorkDetail());
    }

    @OnClick({R.id.btn_back, R.id.btn_call, R.id.messageno})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_call:
                // Both buttons need the loaded record; a tap before queryemploydetail has run does
                // nothing.
                if (mEmployDetailData != null) {
                    // ACTION_DIAL opens the dialer with the number filled in and needs no call
                    // permission; the user still places the call.
                    Intent dialIntent =
                            new Intent("android.intent.action.DIAL", Uri.parse("tel:" +
                                    mEmployDetailData.getMobile()));
                    startActivity(dialIntent);
                }

                break;
            case R.id.messageno:
                if (mEmployDetailData != null) {
                    // The mobile number, turned into a String, is the JMessage user name of the
                    // chat target.
                    String target = ""+mEmployDetailData.getMobile();
                    if (target.length() > 0) {
                        // The chat opens only when getiflogioned returns true; otherwise the tap
                        // does nothing.
                        if(SharedPreferenceutil.getiflogioned()){
                            Conversation conv = Conversation.createSingleConversation(target);
                            Intent intent = new Intent();
                            intent.putExtra("conv_title", conv.getTitle());
                            // For a single conversation, ChatActivity receives the target's user
                            // name, its app key and an empty draft, along with the title.
                            if (conv.getType() == ConversationType.single) {
                                String targetId = ((UserInfo) conv.getTargetInfo()).getUserName();
                                intent.putExtra("targetId", targetId);
                                intent.putExtra("targetAppKey", conv.getTargetAppKey());
                                intent.putExtra("draft", "");
                            }
                            intent.setClass(getActivity(), ChatActivity.class);
                            getContext().startActivity(intent);
                        }

                    }

                }

                break;
        }
    }

    /**
     * 轮播图
     */
    public class ImageHolder extends Holder<String> {
        /**
         * Set in initView from the banner page layout and cropped to fill; updateUI loads each
         * listBanner URL into it.
         */
        private ImageView iv;

        public ImageHolder(View itemView) {
            super(itemView);
        }

        @Override
        protected void initView(View itemView) {
            iv = itemView.findViewById(R.id.ivPost);

            iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }

        @Override
        public void updateUI(String data) {
            // Images load through the application instance rather than the fragment's context.
            ImageLoaderUtils.displaySmallPhoto(MyApp.getInstance(), iv, data);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        //开始自动翻页
        if (convenientBanner != null && !convenientBanner.isTurning()) {
            convenientBanner.startTurning(4000);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        //停止翻页
        if (convenientBanner != null) {
            // Stopped on pause so the banner does not keep paging while the fragment is not in the
            // foreground.
            convenientBanner.stopTurning();
        }
    }
}
