/*
 * Builds the home tab as one RecyclerView made of stacked vlayout section adapters: a banner, a
 * five-column menu grid, a vertical headline scroller, a wide image, a two-column grid, a hot-sale
 * block, and a "guess you like" block with a four-column grid under it. initUI creates the backing
 * lists first, wires each section to its list, then attaches a single DelegateAdapter. initData
 * and pull-to-refresh ask the presenter for data, and the HomeTabView callbacks refill the lists
 * in place and notify the matching adapters. A location client shows the current city and is
 * released in onDestroyView, while a scroll listener fades the top bar as the content moves.
 */
package com.sky.app;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.alibaba.android.vlayout.layout.OnePlusNLayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.anthonycr.grant.PermissionsManager;
import com.anthonycr.grant.PermissionsResultAction;
import com.sky.app.adapter.Addbottomadapter;
import com.sky.app.adapter.BannerAdapter;
import com.sky.app.adapter.BigThingGridAdapter;
import com.sky.app.adapter.CommonBottomTitle;
import com.sky.app.adapter.CommonTitle;
import com.sky.app.adapter.HomeBigGridAdapter;
import com.sky.app.adapter.HomeFourAdapter;
import com.sky.app.adapter.HomePoinAdapter;
import com.sky.app.adapter.HomeTopGridAdapter;
import com.sky.app.adapter.LinetypeAdapter;
import com.sky.app.adapter.OnePlusLikeNAdapter;
import com.sky.app.adapter.OnePlusNAdapter;
import com.sky.app.adapter.SinglePicAdapter;
import com.sky.app.adapter.TipsTitleAdapter;
import com.sky.app.adapter.VerticalScrollAdapter;
import com.sky.app.base.BaseMvpFragmentNoStyle;
import com.sky.app.base.MyApp;
import com.sky.app.location.Locationdata;
import com.sky.app.presenter.HomeTabPresenter;
import com.sky.app.util.ImageLoaderUtils;
import com.sky.app.util.StringHelper;
import com.sky.app.view.HomeTabView;
import com.sky.information.entity.HomeBannerData;
import com.sky.information.entity.HomeBottomData;
import com.sky.information.entity.HomeGoodShopData;
import com.sky.information.entity.HomeGoodThingData;
import com.sky.information.entity.HomeItemData;
import com.sky.information.entity.HomeLikeData;
import com.sky.information.entity.HomeTab1Data;
import com.sky.information.entity.HomeTab2Data;
import com.sky.information.entity.HomeTopLineData;
import com.sky.information.entity.HotSaleData;
import com.sky.information.entity.VersionData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;

/**
 * Fragment that is the view side of HomeTabPresenter; its HomeTabView callbacks are the only
 * places the section lists are refilled after initUI.
 */
public class HomeTab extends BaseMvpFragmentNoStyle<HomeTabView, HomeTabPresenter> implements HomeTabView{

    @BindView(R.id.easyRecyclerView)
    RecyclerView easyRecyclerView;
    @BindView(R.id.swipe_container)
    SwipeRefreshLayout swipeContainer;
    @BindView(R.id.ed_search)
    TextView edSearch;

    @BindView(R.id.poi)
    TextView tv_poi;
    @BindView(R.id.top_bg)
    LinearLayout topBg;
    /**
     * Running vertical scroll offset, built by summing every dy the scroll listener receives; it
     * is never reset, so it tracks the list's total scroll since the view was created.
     */
    private int mDistanceY;

    //顶部轮播
    private List<HomeBannerData> listBanner;
    /**
     * Menu entries for the five-column grid; the grid's bind and click code read items from this
     * field directly, so it is refilled with clear/addAll rather than reassigned.
     */
    List<HomeItemData> mHomefastColumnBeanlist;
    BannerAdapter mBannerView;
    //一栏五
    HomeTopGridAdapter mHomeTopGridAdapter;
    List<HomeGoodThingData> mHomeGoodThingDatalist;
    HomePoinAdapter mHomePoinAdapter;
    //单张图片
    SinglePicAdapter mSinglePicAdapter;
    /**
     * Image URL for the single wide picture section; it is null until queryhomebottom sets it, and
     * the section's bind passes whatever value it holds at bind time.
     */
    String picadc;


    List<HomeGoodShopData> mHomeGoodShopDatalist;
    HomeBigGridAdapter mHomeBigGridAdapter;
    BigThingGridAdapter mHomeBigThingGridAdapter;
    //四栏四适配
    HomeFourAdapter addfourdapter;
    /**
     * Items for the two-column "more" grid built by addfourlay, refilled by queryhomebottom.
     */
    List<HomeBottomData.MoreBest> homefourdata;
    //热销数据
    List<HotSaleData> mHotSaleData;
    OnePlusNAdapter mOnePlusNAdapter;

    OnePlusLikeNAdapter mOneLikePlusNAdapter;
    //猜你喜欢数据
    List<HomeLikeData> mHomeLikeData;
    //猜你喜欢其余数据
    List<HomeLikeData> mHomeLikeDatatwo;
    /**
     * Grid adapter for the "guess you like" items after the first four; it shows mHomeLikeDatatwo.
     */
    Addbottomadapter addbottomadapter;

    /**
     * Headlines shown by the vertical scroller, refilled by querbottomtab.
     */
    List<HomeTopLineData> mHomeTopLineData;
    VerticalScrollAdapter mVerticalScrollAdapter;
    /**
     * Created in initLocation at the end of initUI, then released and set to null in onDestroyView
     * so a destroyed view is not kept by a running client.
     */
    private AMapLocationClient locationClient = null;
    private AMapLocationClientOption locationOption = null;

    public HomeTab(){}

    /**
     * Factory that attaches an empty argument Bundle; no arguments are read back in this class.
     */
    public static HomeTab newInstance() {
        Bundle args = new Bundle();
        HomeTab fragment = new HomeTab();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getRootViewId() {
        return R.layout.layout_tab1;
    }

    @Override
    public void initUI() {
        // Both result callbacks are empty, so granting or denying permissions changes nothing
        // here; the location client is started later in initUI either way.
        PermissionsManager.getInstance().requestAllManifestPermissionsIfNecessary(getActivity(), new PermissionsResultAction() {
            @Override
            public void onGranted() {
            }

            @Override
            public void onDenied(String permission) {
            }
        });
        // The lists must exist before the add* calls below, because each section adapter is built
        // with one of these lists and its bind code reads the same field; building adapters first
        // would hand them null.
        listBanner=new ArrayList<HomeBannerData>();
        mHomefastColumnBeanlist = new ArrayList<>();
        mHomeGoodShopDatalist = new ArrayList<>();
        mHomeGoodThingDatalist = new ArrayList<>();
        mHomeTopLineData = new ArrayList<>();
        mHomeLikeData = new ArrayList<>();
        mHomeLikeDatatwo = new ArrayList<>();
        homefourdata = new ArrayList<>();
        mHotSaleData = new ArrayList<>();
        VirtualLayoutManager manager = new VirtualLayoutManager(getActivity());

        // Fades the top bar as the list scrolls. For example, if topBg's bottom is 200 px and the
        // total offset reaches 50 px, scale is 0.25 and the bar's alpha becomes 0.75; once the
        // offset passes 200 px the bar is set to GONE. The alpha value computed from 255 is only
        // logged.
        easyRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                mDistanceY = mDistanceY + dy;//总滑动距离
                int toolbarHeight = topBg.getBottom();
                Log.e("xsxs",mDistanceY+"==="+dy+"=="+toolbarHeight);
                if (mDistanceY <= toolbarHeight) {
                    topBg.setVisibility(View.VISIBLE);
                    float scale = (float) mDistanceY / toolbarHeight;
                    float alpha = 255 * scale;
                    topBg.setAlpha(1-scale);
                    Log.e("xsxssss",scale+"====="+alpha);
                } else {
                    topBg.setVisibility(View.GONE);
                }
            }
        });



        // All sections share one layout manager and one view pool; the pool keeps up to 30
        // recycled views of view type 0.
        easyRecyclerView.setLayoutManager(manager);
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        easyRecyclerView.setRecycledViewPool(viewPool);
        viewPool.setMaxRecycledViews(0, 30);

        // The order in which sections are added to this list is the order they appear from top to
        // bottom on screen.
        List<DelegateAdapter.Adapter> adapters = new LinkedList<>();
        // 添加顶部轮播
        mBannerView = new BannerAdapter(getContext(), new LinearLayoutHelper(), listBanner);
        // Banner type 0 opens the shop detail for the banner's store id, and type 1 opens its link
        // in a web page; any other type does nothing on click.
        mBannerView.setOnItemBtnClickOrderListener(new BannerAdapter.OnItemBtnClickListener() {
            @Override
            public void clickBannerItem(HomeBannerData banner) {
                if (banner.getType()==0){
                    startShopDetail(null,null,null,banner.getStoreId());
                }else if (banner.getType()==1){
                    startWeb(banner.getLinkUrl());
                }
            }
        });
        adapters.add(mBannerView);

        // 一栏五
        addgridcolum(adapters);
        // A 1 px divider between the menu grid and the headline scroller; a 20 px one follows the
        // single image.
        addline(adapters,1);
        // 添加竖方向滚动
addVerticalScroll(adapters);
        // 添加单条网页
        addsingleweb(adapters);
        // 添加line
        addline(adapters,20);
        // 添加四栏四模块
        addfourlay(adapters);
        // 添加热销模块
        addrexiao(adapters);
        // 添加猜你喜欢单条
        addyoulike(adapters);
        // 添加猜你喜欢底部模块
        addbottomlay(adapters);
        // The false argument tells the delegate adapter not to treat item view types as shared
        // across the sub-adapters.
        DelegateAdapter adapter = new DelegateAdapter(manager, false);
        adapter.setAdapters(adapters);
        easyRecyclerView.setAdapter(adapter);


        swipeContainer.setColorSchemeResources(R.color.gray);
        // A refresh reruns the same five data queries as initData but skips the version check, so
        // the update dialog can only come from the first load.
        swipeContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getPresenter().querytopadv();
                getPresenter().querybottomadv();
                getPresenter().queryhotsale();
                getPresenter().querylike();
                getPresenter().querymore();
            }
        });

        initLocation();
    }


    /**
     * Uses the application context so the client does not hold on to the fragment's activity, then
     * starts location with the default options from Locationdata.
     */
    private void initLocation(){
        //初始化client
        locationClient = new AMapLocationClient(MyApp.getInstance().getApplicationContext());
        locationOption = Locationdata.getDefaultOption();
        //设置定位参数
        locationClient.setLocationOption(locationOption);
        locationClient.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation location) {
                if (null != location) {
                    StringBuffer sb = new StringBuffer();

                    //errCode等于0代表定位成功，其他的为定位失败
                    if(location.getErrorCode() == 0){
                        tv_poi.setText(""+location.getCity());
                    }
                } else {
                    Log.e("posi","定位失败！");
                }
            }
        });
        locationClient.startLocation();

    }

    /**
     * The client is released before super.onDestroyView so no location update arrives after the
     * bound views are gone.
     */
    @Override
    public void onDestroyView() {
        Locationdata.release(locationClient);
        locationClient = null;
        super.onDestroyView();
    }


    /**
     * Starts six independent queries; each result goes to its own callback, which refills only its
     * own section, so the order in which results arrive does not matter.
     */
    @Override
    public void initData() {
        getPresenter().querytopadv();
        getPresenter().querybottomadv();
        getPresenter().queryhotsale();
        getPresenter().querylike();
        getPresenter().querymore();
        getPresenter().queryversion();
    }

    @Override
    public void quertoptab(HomeTab1Data mtopdata) {
        // Refills the banner and the menu grid from one response. The banner is notified through
        // convenientBanner only when that view exists, since it may not be bound yet.
        listBanner.clear();
        toSetList(listBanner,mtopdata.getAdvers(),false);
        if (listBanner!=null) {
            if (mBannerView.convenientBanner != null) {
                mBannerView.convenientBanner.notifyDataSetChanged();
            }
        }

mHomefastColumnBeanlist.clear();
        List<HomeItemData> meaus = mtopdata.getMeaus();
        // Sorts the menu ascending by its sort value, comparing instead of subtracting so large
        // values cannot overflow. For example, sort keys 3, 1, 2 become 1, 2, 3, and because
        // Collections.sort is stable, equal keys keep the server order. The server's list itself
        // is reordered.
        Collections.sort(meaus, new Comparator<HomeItemData>() {
            @Override
            public int compare(HomeItemData o1, HomeItemData o2) {
                return o1.getSort()>o2.getSort()?1:o1.getSort()<o2.getSort()?-1:0;
            }
        });
        mHomefastColumnBeanlist.addAll(meaus);
        mHomeTopGridAdapter.notifyDataSetChanged();
    }

    @Override
    public void querbottomtab(HomeTab2Data mbottomdata) {
        // Replaces every headline and lets the vertical scroller rebind.
        mHomeTopLineData.clear();
        mHomeTopLineData.addAll(mbottomdata.getFirstNew());
        mVerticalScrollAdapter.notifyDataSetChanged();
    }

    @Override
    public void versiondata(VersionData mVersionData) {
        // The update dialog is offered only when the server sends a non-empty download URL and a
        // version newer than the installed versionCode.
        if (mVersionData!=null&& StringHelper.notEmpty(mVersionData.getDownloadUrl())) {
            if (mVersionData.getVersionNum() > MyApp.getInstance().getVersionCode()) {
                new MaterialDialog.Builder(getActivity())
                        .title(R.string.dialog_title)
                        .content(mVersionData.getRemark())
                        .negativeColorRes(R.color.menu_text_normal)
                        .positiveColorRes(R.color.colorPrimary)
                        .positiveText(getString(R.string.updatelimt))
                        .negativeText("取消")
                        .onAny(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                // Only the positive button opens the download URL; any other
                                // button reaches no case here.
                                switch (which) {
                                    case POSITIVE:
                                        dialog.dismiss();
                                        // The VIEW intent hands the download URL to whatever app
                                        // can open it; startActivity throws if no app can, and the
                                        // catch keeps that from crashing the fragment.
                                        try {
                                            Intent intent = new Intent();
                                            intent.setAction("android.intent.action.VIEW");
                                            Uri content_url = Uri.parse(mVersionData.getDownloadUrl());
                                            intent.setData(content_url);
                                            startActivity(intent);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        break;
                                }
                            }
                        })
                        .show();
            }
        }
    }

    @Override
    public void queryhotsale(List<HotSaleData> mHotSaleDatas) {
        // A null response keeps the hot-sale data already shown, while an empty list clears the
        // block.
        if (mHotSaleDatas!=null){
            mHotSaleData.clear();
            mHotSaleData.addAll(mHotSaleDatas);
            mOnePlusNAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void queryyouliek(List<HomeLikeData> mHomeLikeDatalist) {
        if (mHomeLikeDatalist!=null) {
            mHomeLikeData.clear();
            mHomeLikeDatatwo.clear();
            // The first four "guess you like" items fill the 1+3 block, and the rest fill the
            // four-column grid below it. For example, 10 items put 4 in the block and 6 in the
            // grid. A shorter response puts all its items in the block and leaves the grid empty.
            int splitAt = Math.min(4, mHomeLikeDatalist.size());
            mHomeLikeData.addAll(mHomeLikeDatalist.subList(0,splitAt));
            mHomeLikeDatatwo.addAll(mHomeLikeDatalist.subList(splitAt,mHomeLikeDatalist.size()));
            // Both adapters are notified because both lists were rebuilt from the same response.
            mOneLikePlusNAdapter.notifyDataSetChanged();
            addbottomadapter.notifyDataSetChanged();
        }
    }

    @Override
    public void queryhomebottom(HomeBottomData mHomeBottomData) {
        // One response feeds two sections: the two-column "more" grid and the URL of the wide
        // image, so both adapters are notified.
        if (mHomeBottomData!=null){
            homefourdata.clear();
            homefourdata.addAll( mHomeBottomData.getMoreBest());
            addfourdapter.notifyDataSetChanged();
            picadc=mHomeBottomData.getAdverUrl();
            mSinglePicAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Five-column grid of menu entries with no gap. The click handler reads the list at click
     * time, so after a refresh it acts on whatever entry now sits at that index. A non-empty link
     * URL wins over the type; types 1 to 9 open their screens, 99 shows a "coming soon" toast, and
     * any other type does nothing.
     */
    private void addgridcolum(List<DelegateAdapter.Adapter> adapters){
        GridLayoutHelper mGridLayoutHelper = new GridLayoutHelper(5);
        //设置边距
        mGridLayoutHelper.setGap(0);
        mGridLayoutHelper.setBgColor(getResources().getColor(R.color.white));
        mHomeTopGridAdapter = new HomeTopGridAdapter(getActivity(), mGridLayoutHelper, mHomefastColumnBeanlist){
            @Override
            public void onBindViewHolder(GridHolder holder, int position) {
                HomeItemData mHomefastColumnBean = mHomefastColumnBeanlist.get(position);
                ImageLoaderUtils.display(getActivity(),holder.ivIcon,mHomefastColumnBean.getImgUrl());
                holder.tvMtitle.setText(mHomefastColumnBean.getMeauName());
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        final HomeItemData mHomefastColumnBean = mHomefastColumnBeanlist.get(position);
                        if (!StringHelper.empty(mHomefastColumnBean.getLinkUrl())){
                            startWeb(mHomefastColumnBean.getLinkUrl());
                        }else {
                            switch (mHomefastColumnBean.getType()){
                                case 1:
                                    starttab1();
                                    break;
                                case 2:
                                    startfurniture();
                                    break;
                                case 3:
                                    startdecoratecompany();
                                    break;
                                case 4:
                                    startdesigner();
                                    break;
                                case 5:
                                    startcraftsman();
                                    break;
                                case 6:
                                    startadvertising();
                                    break;
                                case 7:
                                    startfactory();
                                    break;
                                case 8:
                                    startmovecompany();
                                    break;
                                case 9:
                                    startgamble();
                                    break;
                                case 99:
                                    Toast.makeText(HomeTab.this.context, getString(R.string.morecoomsoon), Toast.LENGTH_SHORT).show();
                                    break;
                            }
                        }
                    }
                });

            }
        };

        adapters.add(mHomeTopGridAdapter);
    }

    /**
     * Single-cell section with three buttons, where the first one opens the decoration screen.
     */
    private void addpoiset(List<DelegateAdapter.Adapter> adapters){
        SingleLayoutHelper singleLayoutHelper=new SingleLayoutHelper();
        mHomePoinAdapter=new HomePoinAdapter(getActivity(),singleLayoutHelper){
            @Override
            public void onBindViewHolder(PoinCommonViewHolder holder, int position) {
                holder.hometab21.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startDecorat();
                    }
                });
                holder.hometab22.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });
                holder.hometab23.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });
            }
        };

        adapters.add(mHomePoinAdapter);
    }

    /**
     * Single image section whose aspect ratio of 6 makes its height about one sixth of its width.
     * It is padded and drawn on white, and binds picadc with a corner value of 4.
     */
    private void addsingleweb(List<DelegateAdapter.Adapter> adapters) {
        SingleLayoutHelper mSingleLayoutHelper = new SingleLayoutHelper();
        mSingleLayoutHelper.setAspectRatio(6f);
        mSingleLayoutHelper.setPadding(50, 20, 50, 30);
        mSingleLayoutHelper.setBgColor(getResources().getColor(R.color.white));
        mSinglePicAdapter = new SinglePicAdapter(getActivity(), mSingleLayoutHelper){
            @Override
            public void onBindViewHolder(CommonViewHolder holder, int position) {
                ImageLoaderUtils.displaycornor(getActivity(),holder.img_bg,picadc,4);
            }
        };
        adapters.add(mSinglePicAdapter);
    }

    /**
     * Adds a one-cell divider whose line height is set to size pixels on every bind; each call
     * creates its own adapter, so the dividers are independent sections.
     */
    private void addline(List<DelegateAdapter.Adapter> adapters,int size){
        LinetypeAdapter mHomePoinAdapter=new LinetypeAdapter(getActivity(),new SingleLayoutHelper()){
            @Override
            public void onBindViewHolder(CommonViewHolder holder, int position) {
                LinearLayout.LayoutParams  linearParams=(LinearLayout.LayoutParams) holder.mline.getLayoutParams();
                linearParams.height=size;
                linearParams.weight=-1;
                holder.mline.setLayoutParams(linearParams);
            }
        };
        adapters.add(mHomePoinAdapter);
    }

    /**
     * Adds a product section made of a title, a two-column grid of product images and names that
     * open product detail by id, and a footer link to the product list.
     */
    private void addgoodthing(List<DelegateAdapter.Adapter> adapters) {
        adapters.add(new CommonTitle(getActivity(),new SingleLayoutHelper()){
            @Override
            public void onBindViewHolder(CommonViewHolder holder, int position) {
                holder.mtitle.setText(getResources().getString(R.string.qualitything));
            }
        });
        GridLayoutHelper mGridLayoutHelper = new GridLayoutHelper(2);
        //设置边距
        mGridLayoutHelper.setMargin(20,0,20,0);
        mGridLayoutHelper.setGap(20);
        mGridLayoutHelper.setBgColor(getResources().getColor(R.color.white));
        mHomeBigThingGridAdapter = new BigThingGridAdapter(getActivity(), mGridLayoutHelper, mHomeGoodThingDatalist) {
            @Override
            public void onBindViewHolder(bigGridHolder holder, int position) {
                HomeGoodThingData mHomeGoodThingData = mHomeGoodThingDatalist.get(position);

                ImageLoaderUtils.display(getActivity(),holder.ivIcon,mHomeGoodThingData.getProductImageUrl());
                holder.tvMtitle.setText(mHomeGoodThingData.getProductName());
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        final HomeGoodThingData mHomeGoodThingData = mHomeGoodThingDatalist.get(position);
                        startproductdetail(mHomeGoodThingData.getProductId());
                    }
                });
            }
        };

        adapters.add(mHomeBigThingGridAdapter);
        adapters.add(new CommonBottomTitle(getActivity(),new SingleLayoutHelper()){
            @Override
            public void onBindViewHolder(CommonBottomViewHolder holder, int position) {
                holder.mrighticon.setText(getString(R.string.morething));
                holder.mrighticon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startmoreprod();
                    }
                });
            }
        });
    }

    /**
     * Two-column grid of images with a 20 px gap and aspect ratio 4.8. The getItemCount guard
     * skips binding when there is nothing to show. On click, type 0 opens the store list, type 1
     * opens the product list, and any other type shows a "coming soon" toast.
     */
    private void addfourlay(List<DelegateAdapter.Adapter> adapters) {
        GridLayoutHelper mGridLayoutHelper = new GridLayoutHelper(2);
        //设置边距
        mGridLayoutHelper.setGap(20);
        mGridLayoutHelper.setAspectRatio(4.8f);
        mGridLayoutHelper.setPadding(50,30,50,30);
        mGridLayoutHelper.setBgColor(getResources().getColor(R.color.white));
        addfourdapter = new HomeFourAdapter(getActivity(), mGridLayoutHelper, homefourdata) {
            @Override
            public void onBindViewHolder(GridHolder holder, int position) {
                if (getItemCount()>0){
                final HomeBottomData.MoreBest mfourdata = homefourdata.get(position);
                ImageLoaderUtils.displayongriy(getActivity(),holder.tv_img,mfourdata.getImgUrl());
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        final HomeBottomData.MoreBest mfourdata = homefourdata.get(position);
                        switch (mfourdata.getType()){
                            case 0:
                                startmorestore();
                                break;
                            case 1:
                                startmoreprod();
                                break;
                            default:
                                Toast.makeText(HomeTab.this.context, getString(R.string.coomsoon), Toast.LENGTH_SHORT).show();
                                break;
                        }
                    }
                });}

            }
        };
        adapters.add(addfourdapter);
    }

    /**
     * Hot-sale area made of a title followed by a one-plus-N block of three cells. The column
     * weights 47, 53, 53 give the large first cell 47 percent of the width, and the other two
     * cells share the remaining 53 percent stacked on the right.
     */
    private void addrexiao(List<DelegateAdapter.Adapter> adapters) {
        adapters.add(new TipsTitleAdapter(getActivity(),new SingleLayoutHelper()){
            @Override
            public void onBindViewHolder(CommonViewHolder holder, int position) {
                holder.tv_mtitle.setText(getString(R.string.tipshot));
            }
        });
        OnePlusNLayoutHelper helper = new OnePlusNLayoutHelper();
        helper.setAspectRatio(1.9f);
        helper.setColWeights(new float[]{47, 53, 53});
        VirtualLayoutManager.LayoutParams lp = new VirtualLayoutManager.LayoutParams(VirtualLayoutManager.LayoutParams.MATCH_PARENT, VirtualLayoutManager.LayoutParams.MATCH_PARENT);
        mOnePlusNAdapter = new OnePlusNAdapter(getContext(), helper, 3,mHotSaleData, lp){
            @Override
            public void onBindViewHolder(OnePlusViewHolder holder, int position) {
                // The first cell shows its right divider and the second its bottom divider,
                // drawing the lines between the three cells.
                if (position==0){
                    holder.mriop_view_line_right.setVisibility(View.VISIBLE);
                }else if (position==1){
                    holder.mriop_view_line_bottom.setVisibility(View.VISIBLE);
                }
                // A cell stays unbound until hot-sale data for its position arrives.
                if (position < mHotSaleData.size()) {
                    final HotSaleData mxHotSaleData = mHotSaleData.get(position);
                    ImageLoaderUtils.displayongriy(getActivity(), holder.tv_img, mxHotSaleData.getImgUrl());
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            // Reads the item again at click time, so the product id comes from the
                            // current list content at this index.
                            final HotSaleData mHotSaleDatas = mHotSaleData.get(position);
                            startproductdetail(mHotSaleDatas.getId());
                        }
                    });
                }
            }
        };
        adapters.add(mOnePlusNAdapter);
    }

    /**
     * "Guess you like" area made of a title and a one-plus-N block of four cells with column
     * weights 41, 59, 30, 30, showing the first four items that queryyouliek splits off.
     */
    private void addyoulike(List<DelegateAdapter.Adapter> adapters) {
        adapters.add(new TipsTitleAdapter(getActivity(),new SingleLayoutHelper()){
            @Override
            public void onBindViewHolder(CommonViewHolder holder, int position) {
                holder.tv_mtitle.setText(getString(R.string.tiplike));
            }
        });
        OnePlusNLayoutHelper helper = new OnePlusNLayoutHelper();
        helper.setAspectRatio(2.1f);
        helper.setColWeights(new float[]{41, 59, 30, 30});
        VirtualLayoutManager.LayoutParams lp = new VirtualLayoutManager.LayoutParams(VirtualLayoutManager.LayoutParams.MATCH_PARENT, VirtualLayoutManager.LayoutParams.MATCH_PARENT);
        mOneLikePlusNAdapter = new OnePlusLikeNAdapter(getContext(), helper, 4,mHomeLikeData, lp){
            @Override
            public void onBindViewHolder(OnePlusViewHolder holder, int position) {
                // Cells 0 and 2 show a right divider and cell 1 a bottom divider, separating the
                // four cells.
                if (position==0){
                    holder.mriop_view_line_right.setVisibility(View.VISIBLE);
                }else if (position==1){
                    holder.mriop_view_line_bottom.setVisibility(View.VISIBLE);
                }else if (position==2){
                    holder.mriop_view_line_right.setVisibility(View.VISIBLE);
                }
                if (position < mHomeLikeData.size()) {
                    final HomeLikeData mxHomeLikeData = mHomeLikeData.get(position);
                    ImageLoaderUtils.displayongriy(getActivity(), holder.tv_img, mxHomeLikeData.getImgUrl());
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            final HomeLikeData mHomeLikeDatas = mHomeLikeData.get(position);
                            // Type 0 opens shop detail and type 1 opens product detail, both by
                            // id; any other type does nothing.
                            if (mHomeLikeDatas.getType()==0){
                                startShopDetail(null,null,null,mHomeLikeDatas.getId());
                            }else if (mHomeLikeDatas.getType()==1){
                                startproductdetail(mHomeLikeDatas.getId());
                            }
                        }
                    });
                }
            }
        };
        adapters.add(mOneLikePlusNAdapter);
    }

    /**
     * Four-column grid on the background color with a gap of 6, aspect ratio 2.5 and top padding
     * 6, showing the "guess you like" items after the first four; the getItemCount guard skips
     * binding when there is nothing to show.
     */
    private void addbottomlay(List<DelegateAdapter.Adapter> adapters) {
        GridLayoutHelper  mGridLayoutHelper = new GridLayoutHelper(4);
        float d = MyApp.getInstance().getResources().getDisplayMetrics().density;
        mGridLayoutHelper.setGap(6);
        mGridLayoutHelper.setAspectRatio(2.5f);
        mGridLayoutHelper.setPaddingTop(6);
        mGridLayoutHelper.setBgColor(getResources().getColor(R.color.bg_color));
        addbottomadapter = new Addbottomadapter(getActivity(), mGridLayoutHelper, mHomeLikeDatatwo){
            @Override
            public void onBindViewHolder(GridHolder holder, int position) {
                if (getItemCount()>0){
                HomeLikeData mHomeLikeData = mHomeLikeDatatwo.get(position);
                ImageLoaderUtils.display(getActivity(),holder.tv_img,mHomeLikeData.getImgUrl());
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        final HomeLikeData mHomeLikeDatas = mHomeLikeDatatwo.get(position);
                        // The same routing as the block above: type 0 opens a shop, type 1 opens a
                        // product, and any other type does nothing.
                        if (mHomeLikeDatas.getType()==0){
                            startShopDetail(null,null,null,mHomeLikeDatas.getId());
                        }else if (mHomeLikeDatas.getType()==1){
                            startproductdetail(mHomeLikeDatas.getId());
                        }
                    }
                });}
            }
        };
        adapters.add(addbottomadapter);
    }

    /**
     * Single-cell headline scroller; binding is left entirely to VerticalScrollAdapter, which gets
     * mHomeTopLineData.
     */
    private void addVerticalScroll(List<DelegateAdapter.Adapter> adapters) {
        SingleLayoutHelper singleLayoutHelper=new SingleLayoutHelper();
        mVerticalScrollAdapter=new VerticalScrollAdapter(getActivity(),singleLayoutHelper,mHomeTopLineData){
            @Override
            public void onBindViewHolder(CommonViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);

            }
        };
        adapters.add(mVerticalScrollAdapter);
    }

    /**
     * Adds a shop section made of a title, a two-column grid of store images and names, and a
     * footer link to the store list. A click passes the store's name, image, location and id to
     * the shop detail screen.
     */
    private void addgoodshop(List<DelegateAdapter.Adapter> adapters) {
        adapters.add(new CommonTitle(getActivity(),new SingleLayoutHelper()){
            @Override
            public void onBindViewHolder(CommonViewHolder holder, int position) {
                holder.mtitle.setText(getResources().getString(R.string.qualityshop));
            }
        });
        GridLayoutHelper mGridLayoutHelper = new GridLayoutHelper(2);
        //设置边距
        mGridLayoutHelper.setMargin(20,0,20,0);
        mGridLayoutHelper.setGap(20);
        mGridLayoutHelper.setBgColor(getResources().getColor(R.color.white));
        mHomeBigGridAdapter = new HomeBigGridAdapter(getActivity(), mGridLayoutHelper, mHomeGoodShopDatalist) {
            @Override
            public void onBindViewHolder(bigGridHolder holder, int position) {
                HomeGoodShopData mHomeGoodShopData = mHomeGoodShopDatalist.get(position);

                ImageLoaderUtils.display(getActivity(),holder.ivIcon,mHomeGoodShopData.getStoreBestImage());
                holder.tvMtitle.setText(mHomeGoodShopData.getStoreName());
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        final HomeGoodShopData mHomeGoodShopData = mHomeGoodShopDatalist.get(position);
                        startShopDetail(mHomeGoodShopData.getStoreName(),mHomeGoodShopData.getStoreBestImage(),
                                mHomeGoodShopData.getLocation(),mHomeGoodShopData.getStoreId());
                    }
                });
            }
        };

        adapters.add(mHomeBigGridAdapter);

        adapters.add(new CommonBottomTitle(getActivity(),new SingleLayoutHelper()){
            @Override
            public void onBindViewHolder(CommonBottomViewHolder holder, int position) {
                holder.mrighticon.setText(getString(R.string.moreshop));
                holder.mrighticon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startmorestore();
                    }
                });
            }
        });
    }

    /**
     * Supplies the presenter that the base fragment uses for getPresenter().
     */
    @Override
    public HomeTabPresenter createPresenter() {
        return new HomeTabPresenter(getApp());
    }

    /**
     * Posting to the SwipeRefreshLayout runs the change on the UI thread after pending layout, so
     * the spinner shows even if this is called before the layout has been measured.
     */
    @Override
    public void showProgress() {
        swipeContainer.post(new Runnable() {
            @Override
            public void run() {
                swipeContainer.setRefreshing(true);
            }
        });

    }

    /**
     * Stops the spinner the same way showProgress starts it.
     */
    @Override
    public void onCompleted() {
        swipeContainer.post(new Runnable() {
            @Override
            public void run() {
                swipeContainer.setRefreshing(false);

            }
        });
    }

    @Override
    public void onError(Throwable e) {
        swipeContainer.post(new Runnable() {
            @Override
            public void run() {
                swipeContainer.setRefreshing(false);

            }
        });
    }


    /**
     * Bound to both the search field and the city label, but only the search field has a case; a
     * click on the city label reaches the default branch and does nothing.
     */
    @OnClick({R.id.ed_search, R.id.poi})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ed_search:
                startsearch();
                break;

            default:
                break;
        }
    }

}
