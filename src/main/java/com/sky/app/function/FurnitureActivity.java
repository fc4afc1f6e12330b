/*
 * Shows an auto-turning image banner, a paged menu of furniture types, and a pull-to-refresh,
 * load-more list of products for the chosen type. initData asks FurniturePresenter for banners and
 * types, and the results arrive through the FurnitureView callbacks. querfurniture groups the
 * types into pages of five, marks the first one selected and calls refresh with its type id.
 * refresh resets pageIndex and requests page 0, and reaching the footer raises pageIndex and
 * requests the next page. typeId and pageIndex are shared by refresh, the menu clicks and the
 * load-more listener, so they describe the list being shown.
 */
package com.sky.app.function;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.bigkoo.convenientbanner.listener.OnPageChangeListener;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.sky.app.R;
import com.sky.app.adapter.FurnitureShopDataAdapter;
import com.sky.app.adapter.MenuItemAdapter;
import com.sky.app.adapter.RvListener;
import com.sky.app.base.BaseMvpFragment;
import com.sky.app.base.MyApp;
import com.sky.app.presenter.FurniturePresenter;
import com.sky.app.response.FutnitureDatail;
import com.sky.app.util.ImageLoaderUtils;
import com.sky.app.view.FurnitureView;
import com.sky.information.entity.FurnitureData;
import com.sky.information.entity.HomeBannerData;
import com.sky.information.entity.LocationSeriable;
import com.sky.jpush.evendata.CommMenuData;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements FurnitureView, so the presenter made in createPresenter can push banners, types and
 * product pages back into these views.
 */
public class FurnitureActivity extends BaseMvpFragment<FurnitureView, FurniturePresenter> implements FurnitureView {
    @BindView(R.id.convenientBanner)
    ConvenientBanner convenientBanner;
    @BindView(R.id.menu_banner)
    ConvenientBanner menuBanner;
    @BindView(R.id.data_rec)
    EasyRecyclerView mDataRecycleView;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.root_layout)
    CoordinatorLayout rootLayout;
    Context mContext;
    @BindView(R.id.btn_search)
    ImageButton btn_search;
    /**
     * These lists are handed to the two banners in initUI. The callbacks clear and refill them in
     * place and then notify, rather than assigning new lists.
     */
    List<HomeBannerData> listBanner;
    List<CommMenuData> menudatalist;

    /**
     * Zero-based page number: refresh sets it to 0, and each load-more raises it by one before
     * requesting. pageSize is also the end-of-data test, so a returned page with fewer than 20
     * rows stops load-more.
     */
    int pageIndex = 0;
    int pageSize = 20;

    private View errorView;
    private View emptyview;

    /**
     * The type whose products are listed. Only refresh writes it, and load-more, swipe refresh and
     * the empty-view tap read it again.
     */
    private int typeId;
    FurnitureShopDataAdapter mRightAdapter;

    Unbinder unbinder;
    @BindView(R.id.lin_fragment)
    FrameLayout lin_fragment;

    public static FurnitureActivity newInstance() {
        Bundle args = new Bundle();
        FurnitureActivity fragment = new FurnitureActivity();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getRootViewId() {
        return R.layout.layout_function_furniture;
    }

    @Override
    public void initUI() {
        listBanner = new ArrayList<>();
        menudatalist = new ArrayList<>();
        mDataRecycleView.setLayoutManager(new LinearLayoutManager(mContext));
        mRightAdapter = new FurnitureShopDataAdapter(getContext());
        mRightAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                FutnitureDatail.DataBean info = mRightAdapter.getItem(position);
                // Opens the product detail for the tapped row, passing its product id as a string.
                startproductdetail("" + info.getProductId());
            }
        });
        View loadMore = LayoutInflater.from(context).inflate(R.layout.load_more, null);
        mRightAdapter.setMore(loadMore, new RecyclerArrayAdapter.OnMoreListener() {
            @Override
            public void onMoreShow() {
                // Incremented before the request, so after refresh has loaded page 0 the first
                // footer show asks for page 1, then 2, and so on.
                pageIndex++;
                // Uses the same arguments as refresh except for the page number, but goes through
                // the "more" request.
                getPresenter().queryFurnitureDatailMore(
                        0,
                        typeId,
                        0,
                        LocationSeriable.getInstance().getLat(),
                        LocationSeriable.getInstance().getLng(),
                        pageIndex,
                        pageSize);
            }

            @Override
            public void onMoreClick() {
            }
        });
        mDataRecycleView.setAdapter(mRightAdapter);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.gray);
        // A swipe reloads page 0 of the current type and drops the pages fetched so far.
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh(typeId);
            }
        });

        // Inflated against the recycler's parent with attachToRoot false, so the views get that
        // parent's layout params without being added to it.
        errorView = getLayoutInflater().inflate(R.layout.error_view, (ViewGroup) mDataRecycleView.getParent(), false);
        emptyview = getLayoutInflater().inflate(R.layout.empty_view, (ViewGroup) mDataRecycleView.getParent(), false);
        // Tapping the empty view retries the first page of the current type.
        emptyview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refresh(typeId);
            }
        });
        mDataRecycleView.setEmptyView(emptyview);
        convenientBanner.setPages(new CBViewHolderCreator() {
            @Override
            public com.bigkoo.convenientbanner.holder.Holder createHolder(View itemView) {
                return new ImageHolder(itemView);
            }

            @Override
            public int getLayoutId() {
                return R.layout.layout_banner_view;
            }
        }, listBanner).setPageIndicator(new int[]{R.mipmap.ic_dot_normal, R.mipmap.ic_dot_pressed})
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                .setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        // Banner type 0 opens the store by its id, type 1 opens its link in a web
                        // page, and any other type does nothing.
                        HomeBannerData banner = listBanner.get(position);
                        if (banner.getType() == 0) {
                            startShopDetail(null, null, null, banner.getStoreId());
                        } else if (banner.getType() == 1) {
                            startWeb(banner.getLinkUrl());
                        }
                    }
                });
        //开始自动翻页
        if (!convenientBanner.isTurning()) {
            // The isTurning check avoids restarting a banner that is already turning. This first
            // start uses a 6000 ms interval, while onResume restarts at 4000 ms if turning has
            // stopped.
            convenientBanner.startTurning(6000);
        }

        //设置滚动监听
        menuBanner.setPages(new CBViewHolderCreator() {
            @Override
            public com.bigkoo.convenientbanner.holder.Holder createHolder(View itemView) {
                return new MenuHolder(itemView);
            }

            @Override
            public int getLayoutId() {
                return R.layout.layout_menu_view;
            }
        }, menudatalist).setPageIndicator(new int[]{R.mipmap.ic_dotw_normal, R.mipmap.ic_dotw_pressed})
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                .setOnPageChangeListener(new OnPageChangeListener() {
                    @Override
                    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                        // Every scroll state change rebinds the menu pages. A type click clears
                        // the selection on all pages but notifies only the clicked page's adapter,
                        // and this rebind lets the other pages drop their stale highlight.
                        menuBanner.notifyDataSetChanged();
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
     * Resets pageIndex and stores the new type before the request, so a later load-more continues
     * with page 1 of this type, not of the previous one.
     */
    private void refresh(int typeIds) {
        pageIndex = 0;
        typeId = typeIds;
        getPresenter().queryFurnitureDatail(
                0,
                typeId,
                0,
                LocationSeriable.getInstance().getLat(),
                LocationSeriable.getInstance().getLng(),
                pageIndex,
                pageSize);
    }

    @Override
    public void initData() {
        // Also runs on every btn_refer tap. Products are not requested here; they follow once
        // querfurniture gets a non-empty type list.
        getPresenter().banner("2");
        getPresenter().queryFurniture();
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
            // Turning stays stopped while the screen is paused and starts again in onResume.
            convenientBanner.stopTurning();
        }
    }

    @NonNull
    @Override
    public FurniturePresenter createPresenter() {
        return new FurniturePresenter(getApp());
    }

    @Override
    public void showProgress() {
        // Posting through the view queues setRefreshing on the UI thread, so the spinner can be
        // shown even when this is called during setup.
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
        // A failure only stops the spinner; the list keeps what it showed before.
        mSwipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                mSwipeRefreshLayout.setRefreshing(false);
            }
        });

    }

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
                // Reloads banners and types. querfurniture then moves the selection back to the
                // first type and refreshes its products.
                initData();
                break;
        }
    }

    @Override
    public void querybanner(List<HomeBannerData> bannerdata) {
        // Replaces the banner entries in place, so the list handed to setPages stays the one that
        // is shown.
        listBanner.clear();
        listBanner.addAll(bannerdata);
        convenientBanner.notifyDataSetChanged();
    }

    @Override
    public void querfurniture(List<FurnitureData> list) {
        // Groups the types into pages of five. An index divisible by 5 closes the previous page
        // and starts a new one, and the last index closes whatever page is open. With 12 types,
        // i=5 closes items 0-4, i=10 closes items 5-9 and i=11 closes items 10-11, giving pages of
        // 5, 5 and 2. A null or empty list changes nothing and loads no products.
        if (list != null && list.size() > 0) {
            menudatalist.clear();
            CommMenuData mCommMenuData = null;
            for (int i = 0; i < list.size(); i++) {
                if (i % 5 == 0) {
                    if (i == 0) {
                    } else {
                        if (mCommMenuData != null)
                            menudatalist.add(mCommMenuData);
                    }
                    mCommMenuData = new CommMenuData();
                    FurnitureData mFurnitureData = list.get(i);
                    if (i == 0) {
                        // Only the first type starts out selected, matching the refresh below that
                        // loads its products.
                        mFurnitureData.setSelected(true);
                    }
                    mCommMenuData.getDataliest().add(mFurnitureData);
                    // A last type that opens its own page (e.g. the 11th) is stored here.
                    if (i == list.size() - 1) {
                        menudatalist.add(mCommMenuData);
                    }
                } else {
                    if (mCommMenuData != null)
                        mCommMenuData.getDataliest().add(list.get(i));
                    if (i == list.size() - 1 && mCommMenuData != null) {
                        menudatalist.add(mCommMenuData);
                    }
                }
            }
            menuBanner.notifyDataSetChanged();
            // Loads page 0 for the first type.
            refresh(list.get(0).getTypeId());
        }
    }

    @Override
    public void queryShopclassfitydetail(List<FutnitureDatail.DataBean> list) {
        // Clearing first makes a refresh replace the rows rather than append to them. A full page
        // of 20 keeps the load-more footer, while 13 rows means there is no more data and stops
        // it. A null or empty result shows the empty view.
        mRightAdapter.clear();
        if (list != null && list.size() > 0) {
            mRightAdapter.addAll(list);
            if (list.size() < pageSize) {
                mRightAdapter.stopMore();
            }
        } else {
            mRightAdapter.clear();
            mDataRecycleView.showEmpty();
        }
    }

    @Override
    public void queryShopclassfitydetailmore(List<FutnitureDatail.DataBean> list) {
        // Appends the next page. A null or empty page leaves the list unchanged and stops the
        // footer.
        if (list != null && list.size() > 0) {
            mRightAdapter.addAll(list);
            // 20 rows leave the footer active for another fetch; 7 rows stop it.
            if ((list == null ? 0 : list.size()) < pageSize) {
                mRightAdapter.stopMore();
            }
        }else {
            mRightAdapter.stopMore();
        }
    }

    /**
     * Holder for one banner page: initView finds the ImageView once per holder, and updateUI loads
     * each entry's image URL into it.
     */
    public class ImageHolder extends Holder<HomeBannerData> {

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
        public void updateUI(HomeBannerData data) {
            ImageLoaderUtils.displaySmallPhoto(MyApp.getInstance(), iv, data.getImgUrl());
        }
    }

    /**
     * Holder for one CommMenuData page, showing up to five types in a 5-column grid.
     */
    public class MenuHolder extends Holder<CommMenuData> {
        RecyclerView mRecyclerMenu;
        MenuItemAdapter mMenuItemAdapter;

        public MenuHolder(View itemView) {
            super(itemView);
        }

        @Override
        protected void initView(View itemView) {
            mRecyclerMenu = (RecyclerView) itemView.findViewById(R.id.rv_list);
        }

        @Override
        public void updateUI(CommMenuData data) {
            // Each bind builds a fresh layout manager and adapter, and the click listener below
            // reads from the adapter made in that same bind.
            mRecyclerMenu.setLayoutManager(new GridLayoutManager(getActivity(), 5));
            mMenuItemAdapter = new MenuItemAdapter(getContext(), new RvListener() {
                @Override
                public void onItemClick(int position) {
                    FurnitureData mFurnitureData = mMenuItemAdapter.getItem(position);
                    if (mFurnitureData != null) {
                        // resetdata clears the flag on every type on every page, so only one type
                        // stays selected. The clicked type is then marked, this page is redrawn,
                        // and its products load from page 0.
                        resetdata();
                        mFurnitureData.setSelected(true);
                        mMenuItemAdapter.notifyDataSetChanged();
                        refresh(mFurnitureData.getTypeId());
                    }
                }
            });
            ((SimpleItemAnimator) mRecyclerMenu.getItemAnimator()).setSupportsChangeAnimations(false);
            mRecyclerMenu.setAdapter(mMenuItemAdapter);
            // Passes the page's own FurnitureData objects, the same ones whose selection flags
            // resetdata and querfurniture change.
            mMenuItemAdapter.setNewData(data.getDataliest());
        }

        /**
         * Walks every page in menudatalist, not just this holder's page, and sets each type's
         * selected flag to false.
         */
        private void resetdata() {
            for (int i = 0; i < menudatalist.size(); i++) {
                CommMenuData mCommMenuData = menudatalist.get(i);
                for (int x = 0; x < mCommMenuData.getDataliest().size(); x++) {
                    mCommMenuData.getDataliest().get(x).setSelected(false);
                }
            }
        }

    }
}
