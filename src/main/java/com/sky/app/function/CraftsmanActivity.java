/*
 * Shows a craftsman section as a fragment: an auto-turning image banner, a swipeable menu whose
 * pages hold up to five profession categories each, and a paged list of craftsmen for the chosen
 * category. initData requests categories and banners from the presenter. querycraftsman groups the
 * categories into menu pages, selects the first, and calls refresh with its profession id. refresh
 * requests page 0, and querycraftsmandatail replaces the list with it. Load-more appends later
 * pages through querycraftsmandatailmore. typeId and pageIndex are shared by the menu, swipe,
 * empty view and load-more so that every request targets the category and page last refreshed.
 * Coordinates are read once in initUI and reused for every list request.
 */
package com.sky.app.function;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.bigkoo.convenientbanner.listener.OnPageChangeListener;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.sky.app.R;
import com.sky.app.adapter.CraftsItemAdapter;
import com.sky.app.adapter.CraftsmanDataAdapter;
import com.sky.app.adapter.RvListener;
import com.sky.app.base.BaseMvpFragment;
import com.sky.app.base.MyApp;
import com.sky.app.base.UrlConfig;
import com.sky.app.presenter.CraftsmanPresenter;
import com.sky.app.response.Company;
import com.sky.app.response.CraftsmanDatail;
import com.sky.app.util.ImageLoaderUtils;
import com.sky.app.util.SharedPreferenceutil;
import com.sky.app.view.CraftsmanView;
import com.sky.app.widget.SpaceItemColor;
import com.sky.information.entity.CommCraftsData;
import com.sky.information.entity.CraftsmanData;
import com.sky.information.entity.HomeBannerData;
import com.sky.information.entity.LocationSeriable;
import com.sky.information.entity.UserInfo;
import com.sky.information.entity.UserInfoSeriable;

import java.util.ArrayList;
import java.util.List;

public class CraftsmanActivity extends BaseMvpFragment<CraftsmanView, CraftsmanPresenter> implements CraftsmanView {
    @BindView(R.id.menu_banner)
    ConvenientBanner menuBanner;
    @BindView(R.id.convenientBanner)
    ConvenientBanner convenientBanner;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.data_rec)
    EasyRecyclerView mDataRecycleView;

    /**
     * Craftsman list. Its rows open a share page in a web view.
     */
    CraftsmanDataAdapter mRightAdapter;
    private View emptyview;
    List<HomeBannerData> listBanner;
    Context mContext;

    /**
     * One element per menu page, each holding up to five CraftsmanData. querycraftsman fills it,
     * and resetdata walks it to clear selection across all pages.
     */
    List<CommCraftsData> menudatalist;
    /**
     * Profession id of the category being listed. It keeps its default of 0 until the menu or
     * querycraftsman calls refresh.
     */
    private int typeId;
    /**
     * Captured once in initUI from LocationSeriable. Later location changes are not seen until
     * initUI runs again.
     */
    double curLongitude = 0.0d;
    double curLatitude = 0.0d;

    int pageIndex = 0;
    int pageSize = 20;
    /**
     * Sent in the share URL. It is filled only when logged in with non-null user info, and
     * otherwise keeps its previous value.
     */
    String userId = "";


    public static CraftsmanActivity newInstance() {
        Bundle args = new Bundle();
        CraftsmanActivity fragment = new CraftsmanActivity();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getRootViewId() {
        return R.layout.layout_function_craftsman;
    }

    @Override
    public void initUI() {
        listBanner = new ArrayList<>();
        menudatalist = new ArrayList<>();
        curLongitude = LocationSeriable.getInstance().getLng();
        curLatitude = LocationSeriable.getInstance().getLat();

        mDataRecycleView.setLayoutManager(new LinearLayoutManager(mContext));
        mDataRecycleView.addItemDecoration(new SpaceItemColor(2, getResources().getColor(R.color.bg_color2), 5));
        mRightAdapter = new CraftsmanDataAdapter(getContext());
        mRightAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Builds the share URL from designer_share, the craftsman's user id and userId.
                // For example, craftsman 42 and user "7" give designer_share followed by
                // "42&userId=7".
                int cartid = mRightAdapter.getItem(position).getUserId();
                if (SharedPreferenceutil.getiflogioned()) {
                    UserInfo mUserInfo = UserInfoSeriable.getInstance().getmUserInfo();
                    if (mUserInfo != null) {
                        userId = mUserInfo.getUserId();
                    }
                }
                startWeb(UrlConfig.designer_share + cartid + "&userId=" + userId);
            }
        });
        View loadMore = LayoutInflater.from(context).inflate(R.layout.load_more, null);
        mRightAdapter.setMore(loadMore, new RecyclerArrayAdapter.OnMoreListener() {
            @Override
            public void onMoreShow() {
                // Increments the page before requesting, so the request after a refresh asks for
                // page 1 of typeId with the same stored coordinates.
                pageIndex = pageIndex + 1;
                getPresenter().queryCraftsmanDatailmore(typeId, curLongitude, curLatitude, pageIndex, pageSize);
            }

            @Override
            public void onMoreClick() {
            }
        });
        mDataRecycleView.setAdapter(mRightAdapter);

        mSwipeRefreshLayout.setColorSchemeResources(R.color.gray);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh reloads page 0 of the current profession.
                refresh(typeId);
            }
        });

        // Inflated against the list's parent only for layout params (attachToRoot is false). A tap
        // reloads the current profession.
        emptyview = getLayoutInflater().inflate(R.layout.empty_view, (ViewGroup) mDataRecycleView.getParent(), false);
        emptyview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refresh(typeId);
            }
        });

        // The banner reads listBanner, which querybanner refills in place before notifying.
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
                //设置指示器的方向
                .setPageIndicator(new int[]{R.mipmap.ic_dot_normal, R.mipmap.ic_dot_pressed})
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                .setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        HomeBannerData banner = listBanner.get(position);
                        if (banner.getType() == 0) {
                            startShopDetail(null, null, null, banner.getStoreId());
                        } else if (banner.getType() == 1) {
                            startWeb(banner.getLinkUrl());
                        }
                    }
                });
        // Starts turning every 6000 ms. onResume only starts turning when it is not already
        // turning, so whichever runs first sets the interval.
        if (!convenientBanner.isTurning()) {
            convenientBanner.startTurning(6000);
        }

        //Menu的显示
        menuBanner.setPages(new CBViewHolderCreator() {
            // Each menu page is drawn by a MenuHolder from one CommCraftsData. Nothing here starts
            // auto-turning for this banner.
            @Override
            public Holder createHolder(View itemView) {
                return new MenuHolder(itemView);
            }

            @Override
            public int getLayoutId() {
                return R.layout.layout_menu_view;
            }
        }, menudatalist)
                .setPageIndicator(new int[]{R.mipmap.ic_dotw_normal, R.mipmap.ic_dotw_pressed})
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                .setOnPageChangeListener(new OnPageChangeListener() {
                    @Override
                    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                        // Re-notifies the menu on every scroll-state change, so a page redrawn
                        // after a swipe reflects the selection flags set while another page was
                        // showing.
                        CraftsmanActivity.this.menuBanner.notifyDataSetChanged();
                    }

                    @Override
                    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

                    }

                    @Override
                    public void onPageSelected(int index) {
                    }
                });
        menuBanner.buildDrawingCache(false);

    }

    /**
     * Unlike a bounds-checked refresh, this always resets to page 0, stores the id and requests,
     * even when the id is the default 0.
     */
    private void refresh(int ProfessionId) {
        pageIndex = 0;
        typeId = ProfessionId;
        getPresenter().queryCraftsmanDatail(typeId, curLongitude, curLatitude, pageIndex, pageSize);
    }

    @Override
    public void initData() {
        // Requests categories and banners. The answers arrive in querycraftsman and querybanner.
        getPresenter().queryCraftsman(1);
        getPresenter().banner("7");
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
            convenientBanner.stopTurning();
        }
    }


    @NonNull
    @Override
    public CraftsmanPresenter createPresenter() {
        return new CraftsmanPresenter(getApp());
    }

    @Override
    public void showProgress() {
        // Only the swipe spinner marks loading here; no loading dialog is shown.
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
    }


    //Menu item
    public class MenuHolder extends Holder<CommCraftsData> {
        RecyclerView mRecyclerMenu;
        CraftsItemAdapter mMenuItemAdapter;

        public MenuHolder(View itemView) {
            super(itemView);
        }

        @Override
        protected void initView(View itemView) {
            mRecyclerMenu = (RecyclerView) itemView.findViewById(R.id.rv_list);
        }

        @Override
        public void updateUI(CommCraftsData data) {
            // Each bind builds a new five-column grid and adapter for the page. The five columns
            // match the groups of five made by querycraftsman.
            mRecyclerMenu.setLayoutManager(new GridLayoutManager(getActivity(), 5));
            mMenuItemAdapter = new CraftsItemAdapter(getContext(), new RvListener() {
                @Override
                public void onItemClick(int position) {
                    // A tap clears every page's selection, marks the tapped item, redraws this
                    // page's grid, and loads page 0 for its profession. Other pages show the
                    // cleared flags once they are redrawn.
                    CraftsmanData mCraftsmanData = mMenuItemAdapter.getItem(position);
                    if (mCraftsmanData != null) {
                        resetdata();
                        mCraftsmanData.setSelected(true);
                        mMenuItemAdapter.notifyDataSetChanged();
                        refresh(mCraftsmanData.getProfessionId());
                    }
                }
            });
            ((SimpleItemAnimator) mRecyclerMenu.getItemAnimator()).setSupportsChangeAnimations(false);
            mRecyclerMenu.setAdapter(mMenuItemAdapter);
            // Feeds this page's group of categories, including their current selected flags, to
            // the grid.
            mMenuItemAdapter.setNewData(data.getDataliest());
        }

        /**
         * The selected flags live on the CraftsmanData objects themselves, so clearing them
         * through menudatalist reaches every page's items.
         */
        private void resetdata() {
            for (int i = 0; i < menudatalist.size(); i++) {
                CommCraftsData mCommCraftsData = menudatalist.get(i);
                for (int x = 0; x < mCommCraftsData.getDataliest().size(); x++) {
                    mCommCraftsData.getDataliest().get(x).setSelected(false);
                }
            }
        }
    }

    //轮播图Holder
    public class ImageHolder extends Holder<HomeBannerData> {
        private ImageView iv;

        public ImageHolder(View itemView) {
            super(itemView);
        }

        @Override
        protected void initView(View itemView) {
            iv = (ImageView) itemView.findViewById(R.id.ivPost);
            // Crops each banner image to fill its view.
            iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }

        @Override
        public void updateUI(HomeBannerData data) {
            ImageLoaderUtils.displaySmallPhoto(MyApp.getInstance(), iv, data.getImgUrl());
        }
    }


    /**
     * btn_refer reruns initData. When categories come back non-empty, the menu is rebuilt with the
     * first category selected.
     */
    @OnClick({R.id.btn_back, R.id.btn_search, R.id.btn_refer})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_search:
                startsearch();
                break;
            case R.id.btn_refer:
                initData();
                break;
        }
    }

    @Override
    public void querybanner(List<HomeBannerData> bannerdata) {
        // Replaces the banner contents rather than appending.
        listBanner.clear();
        listBanner.addAll(bannerdata);
        convenientBanner.notifyDataSetChanged();
    }

    @Override
    public void querycraftsman(List<CraftsmanData> list) {
        // A null or empty answer changes nothing. Otherwise the menu is rebuilt from scratch.
        // Tracing 12 categories: at i=0 page A starts, and 1 to 4 join it. At i=5, A is added and
        // page B starts. At i=10, B is added and page C starts. At i=11, the last index, C is
        // added. This gives pages of 5, 5 and 2.
        if (list != null && list.size() > 0) {
            menudatalist.clear();
            CommCraftsData mCommCraftsData = null;

            // Group the categories into menu pages of five
            for (int i = 0; i < list.size(); i++) {
                // Every fifth index starts a new page. The page being built is added first, except
                // at index 0 where none exists yet.
                if (i % 5 == 0) {
                    if (i != 0) {
                        if (mCommCraftsData != null) {
                            menudatalist.add(mCommCraftsData);
                        }
                    }

                    mCommCraftsData = new CommCraftsData();
                    CraftsmanData mCraftsmanData = list.get(i);
                    if (i == 0) {
                        // Preselects the first category, matching the refresh on list.get(0)
                        // below.
                        mCraftsmanData.setSelected(true);
                    }
                    mCommCraftsData.getDataliest().add(mCraftsmanData);
                    // Covers a final page of one item, such as a list of 1 or 6 categories.
                    if (i == list.size() - 1) {
                        //最后一条数据
                        menudatalist.add(mCommCraftsData);
                    }
                } else {
                    if (mCommCraftsData != null) {
                        mCommCraftsData.getDataliest().add(list.get(i));
                    }
                    // Adds the last partial or full page, for example index 4 when there are
                    // exactly 5 categories.
                    if (i == list.size() - 1) {
                        //最后一条数据
                        if (mCommCraftsData != null) {
                            menudatalist.add(mCommCraftsData);
                        }
                    }
                }

            }
            menuBanner.notifyDataSetChanged();

            // Loads page 0 for the first category once the menu is built.
            refresh(list.get(0).getProfessionId());
        }
    }

    @Override
    public void querycraftsmandatail(List<CraftsmanDatail.DataBean> list) {
        // A fresh first page replaces whatever was listed.
        mRightAdapter.clear();
        if (list != null && list.size() > 0) {
            mRightAdapter.addAll(list);
            // For example, 12 items against a page size of 20 ends paging. A full page keeps the
            // footer, and an empty later page is handled by the more callback.
            if (list.size() < pageSize) {
                mRightAdapter.stopMore();
            }
        } else {
            mRightAdapter.clear();
        }
    }

    @Override
    public void querycraftsmandatailmore(List<CraftsmanDatail.DataBean> list) {
        // Extra pages are appended. A null or empty page adds nothing and stops load-more.
        if (list != null && list.size() > 0) {
            mRightAdapter.addAll(list);
            if ((list == null ? 0 : list.size()) < pageSize)
                mRightAdapter.stopMore();
        }else {
            mRightAdapter.stopMore();
        }
    }

    @Override
    public void quercompany(List<Company.DataBean> list) {

    }

    @Override
    public void quercompanymore(List<Company.DataBean> list) {

    }
}
