/*
 * Shows one product's detail page and lets the user act on it. initData asks the presenter for the
 * product, passing a user id only when someone is logged in. The presenter's callback
 * queryCommodityDeatil stores the result in mdatalist and fills the banner, prices, store row,
 * collection icons, first comment and rich-text description. Click handlers read mdatalist and
 * show a "wait" toast while it is still null. Collect and cancel callbacks update both the views
 * and the cached flags, so the next tap flips the action. The attribute dialog gathers one choice
 * per attribute type plus a quantity, then sends them to the presenter's addtocart.
 */
package com.sky.app;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.im.android.api.enums.ConversationType;
import cn.jpush.im.android.api.model.Conversation;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.alibaba.fastjson.JSON;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.bigkoo.convenientbanner.listener.OnPageChangeListener;
import com.chat.activity.ChatActivity;
import com.sky.app.adapter.AttrAdapter;
import com.sky.app.adapter.BannerAdapter;
import com.sky.app.base.BaseMvpFragment;
import com.sky.app.base.MyApp;
import com.sky.app.base.UrlConfig;
import com.sky.app.presenter.ShowProductPresenter;
import com.sky.app.util.ImageLoaderUtils;
import com.sky.app.util.SharedPreferenceutil;
import com.sky.app.view.ShowProductView;
import com.sky.app.widget.CusListView;
import com.sky.app.widget.ToastUtils;
import com.sky.information.entity.CommentInfo;
import com.sky.information.entity.CommodityDetail;
import com.sky.information.entity.ProductAttr;
import com.sky.information.entity.ProductAttrData;
import com.sky.information.entity.ShowShopCommodityData;
import com.sky.information.entity.UserInfo;
import com.sky.information.entity.UserInfoSeriable;
import com.zhy.view.flowlayout.TagFlowLayout;
import com.zzhoujay.richtext.RichText;
import com.zzhoujay.richtext.callback.OnImageClickListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

/**
 * MVP view for the product page; the presenter made in createPresenter calls back into the
 * ShowProductView methods below to drive the UI.
 */
public class ShowProductFragment extends BaseMvpFragment<ShowProductView, ShowProductPresenter> implements ShowProductView {

    @BindView(R.id.btn_back)
    ImageButton btnBack;
    @BindView(R.id.btn_share)
    ImageButton btnShare;
    @BindView(R.id.show_sc)
    ScrollView showSc;
    @BindView(R.id.convenientBanner)
    ConvenientBanner convenientBanner;
    @BindView(R.id.tv_storename)
    TextView tvStorename;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_descript)
    TextView tvDescript;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_Inter)
    TextView tv_Inter;
    @BindView(R.id.tv_price_m)
    TextView tv_price_m;
    @BindView(R.id.buynow)
    TextView buynow;
    @BindView(R.id.addcart)
    TextView addcart;
    @BindView(R.id.tag1_kefu)
    LinearLayout tag1Kefu;
    @BindView(R.id.comm_head)
    ImageView commHead;
    @BindView(R.id.comm_nikename)
    TextView commNikename;
    @BindView(R.id.comm_content)
    TextView commContent;
    @BindView(R.id.check_all_comment)
    TextView checkAllComment;
    @BindView(R.id.bottom_lay)
    LinearLayout bottomLay;
    @BindView(R.id.linearLayout)
    LinearLayout linearLayout;
    @BindView(R.id.banner_poi)
    TextView banner_poi;
    @BindView(R.id.tv_guid)
    TextView tv_guid;
    @BindView(R.id.storehead)
    ImageView storehead;
    @BindView(R.id.tv_selecttips)
    TextView tvSelecttips;
    @BindView(R.id.tv_collection)
    TextView tvCollection;
    @BindView(R.id.tv_enter_store)
    TextView tvEnterStore;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.tv_evaluate_sum)
    TextView tvEvaluateSum;
    @BindView(R.id.coll_product)
    ImageView collProduct;
    @BindView(R.id.booleanshow)
    LinearLayout booleanshow;
    @BindView(R.id.tv_stillnocomment)
    TextView tv_stillnocomment;
    @BindView(R.id.shoucan)
    LinearLayout shoucan;
    @BindView(R.id.dianpu)
    LinearLayout dianpu;
    @BindView(R.id.my_cart)
    ImageButton my_cart;


    /**
     * Set directly by newInstance and also saved in the arguments; initData reads the arguments
     * when this field is null, as when the system rebuilds the fragment with its no-arg
     * constructor.
     */
    String productId;
    /**
     * Null until the first detail callback arrives; every click path that needs product data
     * checks it first.
     */
    ShowShopCommodityData mdatalist;
    /**
     * The same list instance is handed to the banner in initUI, so it is cleared and refilled in
     * place rather than replaced; its first entry also becomes the picture in the attribute
     * dialog.
     */
    private List<String> listBanner;
    BannerAdapter mBannerAdapter;
    CusListView mlistview;
    AttrAdapter mAttrAdapter;
    TagFlowLayout mFlowLayout;
    AlertDialog attrdialog;
    /**
     * Current attribute choices, keyed by attribute type name with the chosen ProductAttr as
     * value; rebuilt each time the dialog opens.
     */
    HashMap<String, Object> selecttag;

    TextView btn_exit_cancel;
    TextView btn_exit_sure;
    /**
     * Quantity field of the attribute dialog, kept as a field because the plus, minus and submit
     * listeners all read it.
     */
    TextView buynum;
    private RichText richText;


    /**
     * Stores the id both on the instance and in the arguments Bundle, so it survives recreation.
     */
    public static ShowProductFragment newInstance(String productId) {
        Bundle args = new Bundle();
        ShowProductFragment fragment = new ShowProductFragment();
        fragment.productId = productId;
        args.putString("productId", productId);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Banner page holder that loads one picture URL into the page's ImageView.
     */
    public class ImageHolder extends Holder<String> {
        private ImageView iv;

        public ImageHolder(View itemView) {
            super(itemView);
        }

        @Override
        protected void initView(View itemView) {
            iv = (ImageView) itemView.findViewById(R.id.ivPost);
            iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }

        @Override
        public void updateUI(String data) {
            // Uses the application context, so the load is not tied to this fragment's views'
            // context.
            ImageLoaderUtils.displaySmallPhoto(MyApp.getInstance(), iv, data);
        }
    }

    @Override
    public int getRootViewId() {
        return R.layout.layout_commodity;
    }

    @Override
    public void initUI() {
        // The list must exist before setPages, which keeps this reference as the banner's data
        // source.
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
                .setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                    }
                })
                .setOnPageChangeListener(new OnPageChangeListener() {
                    @Override
                    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

                    }

                    @Override
                    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

                    }

                    @Override
                    public void onPageSelected(int index) {
                        // Pages are zero-based, so index 0 of three pictures shows "1/3".
                        banner_poi.setText((index + 1) + "/" + listBanner.size());
                    }
                });

        mSwipeRefreshLayout.setColorSchemeResources(R.color.gray);
        // Pull to refresh runs the full detail query again; the result replaces everything through
        // queryCommodityDeatil.
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                initData();
            }
        });
    }

    @Override
    public void initData() {
        // Falls back to the saved argument only when the field was not set directly.
        if (productId == null && getArguments() != null)
            productId = getArguments().getString("productId");
        String userId = null;
        // userId stays null for guests and for logged-in sessions whose cached user info is
        // missing.
        if (SharedPreferenceutil.getiflogioned()) {
            UserInfo mUserInfo = UserInfoSeriable.getInstance().getmUserInfo();
            if (mUserInfo != null)
                userId = mUserInfo.getUserId();
        }
        getPresenter().queryCommodityDetail(productId, userId);
    }

    @Override
    public ShowProductPresenter createPresenter() {
        return new ShowProductPresenter(getApp());
    }

    @Override
    public void showProgress() {
        // Posting queues the change on the view's message queue instead of applying it
        // immediately.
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
        // Appending an empty string turns a null message into the text "null" instead of throwing.
        ToastUtils.showToast(getActivity(), e.getMessage() + "");

    }


    /**
     * True only for a logged-in user whose isStore value is 1; in every case it also switches
     * which price line is visible through showcontroller.
     */
    private boolean canshow() {
        boolean show = false;
        if (SharedPreferenceutil.getiflogioned()) {
            UserInfo mUserInfo = UserInfoSeriable.getInstance().getmUserInfo();
            if (mUserInfo != null && mUserInfo.getIsStore() == 1)
                show = true;
            else
                show = false;
        }
        showcontroller(show);
        return show;
    }

    /**
     * Exactly one of the two secondary price views is visible at a time.
     */
    private void showcontroller(boolean show) {
        if (show) {
            tv_Inter.setVisibility(View.VISIBLE);
            tv_price_m.setVisibility(View.GONE);
        } else {
            tv_Inter.setVisibility(View.GONE);
            tv_price_m.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Presenter callback with the product detail; it stores the data for later clicks and
     * refreshes every part of the page from it.
     */
    @Override
    public void queryCommodityDeatil(ShowShopCommodityData mdatalists) {
        mdatalist = mdatalists;
        // Cleared first so a refresh replaces the pictures instead of appending duplicates.
        listBanner.clear();
        CommodityDetail commodityDetail = mdatalist.getProVo();

        Log.e("mxsize", "title:" + commodityDetail.getProductName() + "\u00A5" + commodityDetail.getPriceNow());
        CommentInfo commentInfo = mdatalist.getComment();

        tvTitle.setText(commodityDetail.getProductName());

        tvPrice.setText("\u00A5" + commodityDetail.getPriceNow());
        // Store users see the peer price (priceInter) struck through; everyone else sees the old
        // price struck through.
        if (canshow()) {
            tv_Inter.setText(getString(R.string.Peerprice) + "\u00A5" + commodityDetail.getPriceInter());
            // setFlags replaces the paint's whole flag set with the strike-through flag alone.
            tv_Inter.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            tv_price_m.setText(getString(R.string.origprice) + " " + commodityDetail.getPriceOld());
            tv_price_m.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中划线
        }
        ImageLoaderUtils.displaycornor(getContext(), storehead, commodityDetail.getStoreLogo(), 4);
        tvStorename.setText(commodityDetail.getStoreName());
        tvEvaluateSum.setText(getString(R.string.totalcomment) + "(" + commodityDetail.getWriteNum() + ")");
        // With at least one review the comment block is shown; with zero, only the "no comment
        // yet" text appears.
        if (commodityDetail.getWriteNum() > 0) {

            booleanshow.setVisibility(View.VISIBLE);
            tv_stillnocomment.setVisibility(View.GONE);
        } else {
            booleanshow.setVisibility(View.GONE);
            tv_stillnocomment.setVisibility(View.VISIBLE);

        }
        listBanner.addAll(commodityDetail.getProductPics());
        // isKeep is the store's collected state, paired with type "2" and the store id;
        // isKeepProduct is the product's, paired with type "1".
        if (commodityDetail.getIsKeep() == 1) {
            tvCollection.setText(getString(R.string.collected));
        } else {
            tvCollection.setText(getString(R.string.collection));
        }
        if (commodityDetail.getIsKeepProduct() == 1) {
            collProduct.setBackground(getResources().getDrawable(R.mipmap.collectioned_big));
        } else {
            collProduct.setBackground(getResources().getDrawable(R.mipmap.collection_big));
        }

        // Four pictures give "1/4"; an empty list shows "0/0".
        if (listBanner.size() > 0)
            banner_poi.setText("1/" + listBanner.size());
        else
            banner_poi.setText("0/0");
        // The banner is told to redraw after the shared list is refilled.
        convenientBanner.notifyDataSetChanged();

        ImageLoaderUtils.display(getContext(), commHead, commentInfo.getUserhead());
        commNikename.setText(commentInfo.getNickName());
        commContent.setText(commentInfo.getContent());
        // Renders the product remark into the description view with an image-click listener
        // attached.
        richText = RichText.from(commodityDetail.getRemark()).imageClick(new OnImageClickListener() {
            @Override
            public void imageClicked(List<String> imageUrls, int position) {
                Calendar calendar = Calendar.getInstance();//获取日期对象
                calendar.get(Calendar.MINUTE);//获取分钟
                calendar.get(Calendar.SECOND);
            }
        }).into(tvDescript);
    }

    /**
     * Collect succeeded: type "2" marks the store, type "1" the product, and any other type
     * changes nothing. Updating the cached flag makes the next tap send a cancel instead.
     */
    @Override
    public void collectstatiu(String type) {
        if (type.equals("2")) {
            tvCollection.setText(getString(R.string.collected));
            mdatalist.getProVo().setIsKeep(1);
        } else if (type.equals("1")) {
            mdatalist.getProVo().setIsKeepProduct(1);
            collProduct.setBackground(getResources().getDrawable(R.mipmap.collectioned_big));
        }

    }

    /**
     * Mirror of collectstatiu: resets the matching cached flag to 0 and restores the uncollected
     * text or icon.
     */
    @Override
    public void cancelcollectstatiu(String type) {
        if (type.equals("2")) {
            tvCollection.setText(getString(R.string.collection));
            mdatalist.getProVo().setIsKeep(0);
        } else if (type.equals("1")) {
            mdatalist.getProVo().setIsKeepProduct(0);
            collProduct.setBackground(getResources().getDrawable(R.mipmap.collection_big));
        }

    }

    /**
     * One handler for all bound buttons. Most branches need login and loaded data, and either send
     * the user to login or show a wait toast.
     */
    @OnClick({R.id.my_cart, R.id.dianpu, R.id.shoucan, R.id.btn_share, R.id.buynow,
            R.id.check_all_comment, R.id.tag1_kefu, R.id.tv_collection, R.id.tv_enter_store,
            R.id.tv_guid, R.id.btn_back, R.id.tv_selecttips, R.id.addcart})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_share:
                if (mdatalist != null)
                    showShare();
                else
                    ToastUtils.showToast(getActivity(), getString(R.string.wait));
                break;
            case R.id.tag1_kefu:
                if (SharedPreferenceutil.getiflogioned()) {
                    UserInfo mUserInfo = UserInfoSeriable.getInstance().getmUserInfo();
                    if (mdatalist != null) {
                        CommodityDetail commodityDetail = mdatalist.getProVo();
                        // The seller's mobile number, turned into text, serves as the chat user
                        // name; the length check skips chat when it is empty.
                        String target = commodityDetail.getMobile() + "";
                        if (target.length() > 0) {
                            Conversation conv = Conversation.createSingleConversation(target);
                            Intent intent = new Intent();
                            intent.putExtra("conv_title", conv.getTitle());
                            // Only single conversations get target id, app key and empty draft
                            // extras; the title is always passed.
                            if (conv.getType() == ConversationType.single) {
                                String targetId = ((cn.jpush.im.android.api.model.UserInfo) conv.getTargetInfo()).getUserName();
                                intent.putExtra("targetId", targetId);
                                intent.putExtra("targetAppKey", conv.getTargetAppKey());
                                intent.putExtra("draft", "");
                            }
                            intent.setClass(getActivity(), ChatActivity.class);
                            getContext().startActivity(intent);
                        }
                    } else
                        ToastUtils.showToast(getActivity(), getString(R.string.wait));
                } else {
                    // Guests are sent to login instead of chat.
                    startLogins(true);
                }
                break;
            case R.id.dianpu:
            case R.id.tv_enter_store:
                if (mdatalist != null) {
                    CommodityDetail commodityDetail = mdatalist.getProVo();
                    startShopDetail(commodityDetail.getStoreName(), null, null, commodityDetail.getStoreId());
                } else
                    ToastUtils.showToast(getActivity(), getString(R.string.wait));
                break;
            case R.id.shoucan: {
                if (SharedPreferenceutil.getiflogioned()) {
                    UserInfo mUserInfo = UserInfoSeriable.getInstance().getmUserInfo();
                    if (mUserInfo == null) {
                        startLogins(true);
                    } else if (mdatalist != null) {
                        CommodityDetail mCommodityDetail = mdatalist.getProVo();
                        // Flag 0 sends a collect request, any other value a cancel, both with type
                        // "1" and the product id; the result arrives in collectstatiu or
                        // cancelcollectstatiu.
                        if (mCommodityDetail.getIsKeepProduct() == 0) {
                            getPresenter().docollect(mUserInfo.getUserId(), "1", mCommodityDetail.getProductId());
                        } else {
                            getPresenter().cancelcollect(mUserInfo.getUserId(), "1", mCommodityDetail.getProductId());
                        }
                    } else {
                        ToastUtils.showToast(getActivity(), getString(R.string.wait));
                    }
                } else {
                    startLogins(true);
                }
            }
            break;
            case R.id.addcart:
            case R.id.buynow:
                if (SharedPreferenceutil.getiflogioned()) {
                    UserInfo mUserInfo = UserInfoSeriable.getInstance().getmUserInfo();
                    if (mdatalist != null) {
                        // Add-to-cart and buy-now both fetch attributes first; the presenter
                        // answers through queryproductattr, which opens the dialog.
                        getPresenter().queryproductattr(productId);
                    } else {
                        ToastUtils.showToast(getActivity(), getString(R.string.wait));
                    }
                } else {
                    startLogins(true);
                }
                break;
            case R.id.tv_guid:
                if (mdatalist != null) {
                    CommodityDetail commodityDetail1 = mdatalist.getProVo();
                    // Passes the store's map latitude, longitude and address to updatedialog.
                    updatedialog(commodityDetail1.getMapLat(), commodityDetail1.getMapLng(), commodityDetail1.getAddress());
                } else
                    ToastUtils.showToast(getActivity(), getString(R.string.wait));
                break;
            case R.id.tv_selecttips:
                if (mdatalist != null) {
                    getPresenter().queryproductattr(productId);
                } else
                    ToastUtils.showToast(getActivity(), getString(R.string.wait));
                break;
            case R.id.tv_collection: {
                if (SharedPreferenceutil.getiflogioned()) {
                    UserInfo mUserInfo = UserInfoSeriable.getInstance().getmUserInfo();
                    if (mUserInfo == null) {
                        startLogins(true);
                    } else if (mdatalist != null) {
                        CommodityDetail mCommodityDetail = mdatalist.getProVo();

                        if (mCommodityDetail.getIsKeep() == 0) {
                            // Store collection uses type "2" with the store id, matching the type
                            // "2" branches of the collect callbacks.
                            getPresenter().docollect(mUserInfo.getUserId(), "2", mCommodityDetail.getStoreId());
                        } else {
                            getPresenter().cancelcollect(mUserInfo.getUserId(), "2", mCommodityDetail.getStoreId());
                        }
                    } else {
                        ToastUtils.showToast(getActivity(), getString(R.string.wait));
                    }
                } else {
                    startLogins(true);
                }
            }
            break;
            case R.id.my_cart:
                // Guests get no response from the cart button.
                if (SharedPreferenceutil.getiflogioned()) {
                    startMyCart();
                }

                break;
        }
    }

    /**
     * Builds the share sheet from the cached product; the title link and page link are both
     * pro_share plus the product id.
     */
    private void showShare() {
        final OnekeyShare oks = new OnekeyShare();
//关闭sso授权
        oks.disableSSOWhenAuthorize();
// title标题
        CommodityDetail mCommodityDetail = mdatalist.getProVo();
        oks.setTitle(mCommodityDetail.getProductName());
// titleUrl是标题的网络链接
        oks.setTitleUrl(UrlConfig.pro_share + mCommodityDetail.getProductId());
// text是分享文本
        oks.setText(mCommodityDetail.getTypeSubName());
// 我们传递的是图片的网络路径
        oks.setImageUrl(mCommodityDetail.getProductPic());
        oks.setUrl(UrlConfig.pro_share + mCommodityDetail.getProductId());
        oks.setSite(getString(R.string.app_name));
        oks.setComment("");
// 启动分享GUI
        oks.show(getActivity());
    }


    @Override
    public void queryproductattr(List<ProductAttrData> attrlist) {
        // Uses the first banner picture as the dialog image, or an empty string when there are no
        // pictures.
        attrdialog(attrlist, listBanner.size() > 0 ? listBanner.get(0) : "");
    }

    /**
     * Add-to-cart success closes the open attribute dialog, if any, before confirming.
     */
    @Override
    public void addcartsuccess() {
        if (attrdialog != null)
            attrdialog.cancel();
        ToastUtils.showToast(getActivity(), getString(R.string.addcartsuccess));
    }

    /**
     * Opens a bottom sheet for choosing attributes and quantity. Its buttons submit only when
     * every attribute type has a choice.
     */
    private void attrdialog(List<ProductAttrData> attrlist, String productpic) {
        // Closes any earlier dialog, so only one attribute sheet is open at a time.
        if (attrdialog != null)
            attrdialog.cancel();
        // Selections start empty on each opening, so choices from a previous dialog never carry
        // over.
        selecttag = new HashMap<>();
        Log.e("attrlist", attrlist.size() + "==" + JSON.toJSONString(attrlist));
        attrdialog = new AlertDialog.Builder(getActivity(), R.style.dialog_bgcolor2)
                .create();
        attrdialog.setCanceledOnTouchOutside(true);
        attrdialog.setCancelable(true);
        // The window content is set after show(), because AlertDialog installs its own layout when
        // shown and would replace a view set earlier.
        attrdialog.show();
        final LayoutInflater inflater = LayoutInflater.from(getActivity());
        final View view = inflater.inflate(R.layout.dialog_product_attr, null);
        //获取和dialog相关联的窗口
        Window localWindow = attrdialog.getWindow();
        //设置对话框出现的位置
        localWindow.setGravity(Gravity.BOTTOM);
        //设置动画效果
        localWindow.setWindowAnimations(R.style.bottom_dialogstyle);
        WindowManager wm = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
        int height = wm.getDefaultDisplay().getHeight();
        int weight = wm.getDefaultDisplay().getWidth();
        // Full screen width and four fifths of the height; a 1080x1920 display gives a 1080x1536
        // sheet.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(weight, height * 4 / 5);
        localWindow.setContentView(view, params);//设置dialog弹出大小
        // Clearing this flag lets the soft keyboard appear for views inside the dialog.
        attrdialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);//取消AlertDialog界面无法弹出系统键盘
        final ImageView dstorehead = (ImageView) view.findViewById(R.id.storehead);
        final TextView tv_price = (TextView) view.findViewById(R.id.tv_price);
        TextView tv_num = (TextView) view.findViewById(R.id.tv_num);
        buynum = (TextView) view.findViewById(R.id.et_numbers);
        TextView dia_addcart = (TextView) view.findViewById(R.id.dia_addcart);
        TextView dia_buyit = (TextView) view.findViewById(R.id.dia_buyit);
        ImageView bt_less = (ImageView) view.findViewById(R.id.bt_less);
        ImageView bt_add = (ImageView) view.findViewById(R.id.bt_add);
        bt_less.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Decrements with a floor of 1: 3 becomes 2, and 1 stays 1.
                int num = Integer.valueOf(buynum.getText().toString());
                buynum.setText((num > 1 ? --num : num) + "");
            }
        });
        bt_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommodityDetail commodityDetail = mdatalist.getProVo();
                int num = Integer.valueOf(buynum.getText().toString());
                // Increments up to the stock count: with allNum 5, a value of 5 stays 5.
                buynum.setText((num < commodityDetail.getAllNum() ? ++num : num) + "");

            }
        });

        ImageLoaderUtils.displaycornor(getContext(), dstorehead, productpic, 4);
        final CommodityDetail commodityDetail = mdatalist.getProVo();
        tv_price.setText("\u00A5" + commodityDetail.getPriceNow());
        tv_num.setText("" + String.format(getString(R.string.Stocknum), commodityDetail.getAllNum() + ""));
        // Quantity always starts at 1, and the cursor is hidden.
        buynum.setText("1");
        buynum.setCursorVisible(false);


        mlistview = (CusListView) view.findViewById(R.id.id_listview);
        mAttrAdapter = new AttrAdapter(getActivity(), R.layout.layout_flowitem, attrlist);
        mlistview.setAdapter(mAttrAdapter);
        // size 0 means the type was deselected, so its key is removed; otherwise the latest choice
        // replaces any earlier one for that type name.
        mAttrAdapter.setOnSelectListener(new AttrAdapter.OnSelectListener() {
            @Override
            public void onSelected(ProductAttr mProductAttr, String name, int size) {
                if (size == 0) {
                    selecttag.remove(name);
                } else {
                    selecttag.put(name, mProductAttr);
                }
            }
        });
        dia_addcart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (SharedPreferenceutil.getiflogioned()) {
                    if (mdatalist != null) {
                        // Keys are type names, so equal sizes mean every type has one choice; with
                        // two types and only a color chosen, 1 != 2 and the user is asked to
                        // select.
                        if (selecttag.size() == attrlist.size()) {
                            String listid = "";
                            // Joins the chosen ids in attrlist order: ids 12 and 34 build
                            // ",12,34", and the leading comma is removed to give "12,34".
                            for (int i = 0; i < attrlist.size(); i++) {
                                ProductAttr mProductAttr = (ProductAttr) selecttag.get(attrlist.get(i).getTypeName());
                                listid += "," + mProductAttr.getProductAttrId();
                            }
                            // With no attribute types the string stays empty, and the substring
                            // step is skipped.
                            if (attrlist.size() > 0) {
                                listid = listid.substring(1, listid.length());
                            }
                            CommodityDetail commodityDetail = mdatalist.getProVo();
                            UserInfo mUserInfo = UserInfoSeriable.getInstance().getmUserInfo();
                            getPresenter().addtocart(mUserInfo.getUserId(), commodityDetail.getProductId(), listid, buynum.getText().toString());
                        } else {
                            ToastUtils.showToast(getActivity(), getString(R.string.pleaseselect));
                        }
                    } else {
                        ToastUtils.showToast(getActivity(), getString(R.string.wait));
                    }
                } else
                    startLogins(true);
            }

        });
        dia_buyit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (SharedPreferenceutil.getiflogioned()) {
                    if (mdatalist != null) {
                        // Buy-now runs the same completeness check and id join as add-to-cart.
                        if (selecttag.size() == attrlist.size()) {
                            String listid = "";
                            for (int i = 0; i < attrlist.size(); i++) {
                                ProductAttr mProductAttr = (ProductAttr) selecttag.get(attrlist.get(i).getTypeName());
                                listid += "," + mProductAttr.getProductAttrId();
                            }
                            if (attrlist.size() > 0) {
                                listid = listid.substring(1, listid.length());
                            }

                            CommodityDetail commodityDetail = mdatalist.getProVo();
                            UserInfo mUserInfo = UserInfoSeriable.getInstance().getmUserInfo();
                            // Buy-now sends the same addtocart request as the add-to-cart button,
                            // with the joined ids and the current quantity.
                            getPresenter().addtocart(mUserInfo.getUserId(), commodityDetail.getProductId(), listid, buynum.getText().toString());
                        } else {
                            ToastUtils.showToast(getActivity(), getString(R.string.pleaseselect));
                        }
                    } else {
                        ToastUtils.showToast(getActivity(), getString(R.string.wait));
                    }
                } else
                    startLogins(true);

            }
        });

    }
}
