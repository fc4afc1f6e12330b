/*
 * Shows an advertising section as a fragment: an auto-turning image banner, a three-column grid of
 * categories, and a paged list of entries for the chosen category. The presenter is asked for data
 * and answers through the AdvertisingView callbacks. initData requests banners and categories.
 * queryadvertising fills the grid and calls refresh(0), which requests page 0 for that category.
 * queryadvertisingdata replaces the list, and each load-more request's answer is appended by
 * queryadvertisingdatamore. The fields selectedpoi and pageIndex tie every follow-up request
 * (load-more, swipe, empty view) to the category and page last loaded.
 */
package com.sky.app.function;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.sky.app.R;
import com.sky.app.adapter.AdvertisingDetailAdapter;
import com.sky.app.adapter.CompanyListAdapter;
import com.sky.app.adapter.RvListener;
import com.sky.app.base.BaseMvpFragment;
import com.sky.app.base.MyApp;
import com.sky.app.presenter.AdvertisingPresenter;
import com.sky.app.response.AdvertisingDetail;
import com.sky.app.response.CompanyList;
import com.sky.app.util.ImageLoaderUtils;
import com.sky.app.view.AdvertisingView;
import com.sky.app.widget.SpaceItemNormal;
import com.sky.information.entity.HomeBannerData;
import com.sky.information.entity.LocationSeriable;

import java.util.ArrayList;
import java.util.List;

public class AdvertisingActivity extends BaseMvpFragment<AdvertisingView, AdvertisingPresenter> implements AdvertisingView {
    @BindView(R.id.convenientBanner)
    ConvenientBanner convenientBanner;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.rv_list)
    RecyclerView mOutREC;
    @BindView(R.id.data_rec)
    EasyRecyclerView mDataREC;

    /**
     * Grid of categories. The item at selectedpoi supplies the typeExtendId sent with every entry
     * request.
     */
    CompanyListAdapter mLeftAdapter;
    AdvertisingDetailAdapter mRightAdapter;
    private View emptyview;
    List<HomeBannerData> listBanner;
    Context mContext;
    /**
     * Index into mLeftAdapter of the category whose entries are listed. Only refresh assigns it,
     * and only after its bounds check passes.
     */
    private int selectedpoi;

    /**
     * Zero-based page number. refresh resets it to 0, and every load-more increments it before
     * requesting.
     */
    int pageIndex = 0;
    /**
     * Page length, and also the end-of-data test: a page with fewer than 20 items turns load-more
     * off.
     */
    int pageSize = 20;


    /**
     * Builds the fragment with an empty argument Bundle.
     */
    public static AdvertisingActivity newInstance() {
        Bundle args = new Bundle();
        AdvertisingActivity fragment = new AdvertisingActivity();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getRootViewId() {
        return R.layout.layout_function_advertising;
    }

    @Override
    public void initUI() {
        listBanner = new ArrayList<>();
        mOutREC.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        mOutREC.addItemDecoration(new SpaceItemNormal(15));
        // A tap marks the tapped category as checked first, then reloads page 0 for it through
        // refresh.
        mLeftAdapter = new CompanyListAdapter(R.id.out_rec, new RvListener() {
            @Override
            public void onItemClick(int position) {
                AdvertisingActivity.this.mLeftAdapter.setCheckedPosition(position);
                refresh(position);
            }
        }, getContext());
        mOutREC.setAdapter(mLeftAdapter);

        mDataREC.setLayoutManager(new LinearLayoutManager(mContext));
        mRightAdapter = new AdvertisingDetailAdapter(getContext());
        mRightAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // A row tap opens the store detail, passing name, logo, and address and store id
                // converted with String.valueOf.
                AdvertisingDetail.DataBean dataBean = mRightAdapter.getItem(position);
                startShopDetail(dataBean.getStoreName(), dataBean.getStoreLogo(),
                        String.valueOf(dataBean.getAddress()), String.valueOf(dataBean.getStoreId()));
            }
        });
        View loadMore = LayoutInflater.from(context).inflate(R.layout.load_more, null);
        // Fires when the load-more footer comes into view. After a refresh sets page 0, the first
        // footer request asks for page 1, the next for page 2, and so on, always for the category
        // at selectedpoi.
        mRightAdapter.setMore(loadMore, new RecyclerArrayAdapter.OnMoreListener() {
            @Override
            public void onMoreShow() {
                pageIndex = pageIndex + 1;
                getPresenter().queryAdcertisingListmore(mLeftAdapter.getItem(selectedpoi).getTypeExtendId(),
                        pageIndex, pageSize, LocationSeriable.getInstance().getLat(), LocationSeriable.getInstance().getLng());
            }

            @Override
            public void onMoreClick() {
            }
        });
        mDataREC.setAdapter(mRightAdapter);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.gray);
        // Pull-to-refresh reloads page 0 of the current category instead of the whole screen.
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh(selectedpoi);
            }
        });

        // Inflated with the list's parent only for layout params (attachToRoot is false). A tap on
        // it reloads the current category.
        emptyview = getLayoutInflater().inflate(R.layout.empty_view, (ViewGroup) mDataREC.getParent(), false);
        emptyview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refresh(selectedpoi);
            }
        });

        // The banner pages come from listBanner. querybanner refills this same list object in
        // place and then notifies the banner.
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
                        // Type 0 opens a store detail carrying only the store id, type 1 opens the
                        // link in a web page, and any other type does nothing.
                        HomeBannerData banner = listBanner.get(position);
                        if (banner.getType() == 0) {
                            startShopDetail(null, null, null, banner.getStoreId());
                        } else if (banner.getType() == 1) {
                            startWeb(banner.getLinkUrl());
                        }
                    }
                });
        // Starts auto-turning every 6000 ms. onResume only starts turning when it is not already
        // turning, so whichever of the two runs first sets the interval.
        if (!convenientBanner.isTurning()) {
            convenientBanner.startTurning(6000);
        }
    }

    /**
     * Guards against an index past the grid's end. For example, with an empty grid (0 items) a
     * swipe calls refresh(0), which just stops the spinner and keeps the old selection and page.
     * Otherwise the page goes back to 0 before the request.
     */
    private void refresh(int selectedpois) {
        if (selectedpois >= mLeftAdapter.getItemCount()) {
            mSwipeRefreshLayout.setRefreshing(false);
            return;
        }
        pageIndex = 0;
        selectedpoi = selectedpois;
        getPresenter().queryAdcertisingList(mLeftAdapter.getItem(selectedpoi).getTypeExtendId(),
                pageIndex, pageSize, LocationSeriable.getInstance().getLat(), LocationSeriable.getInstance().getLng());
    }

    @Override
    public void initData() {
        // Requests banners and the category list. The answers arrive in querybanner and
        // queryadvertising.
        getPresenter().banner("5");
        getPresenter().queryAdvertising(1);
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
    public AdvertisingPresenter createPresenter() {
        // Builds the presenter from the application object supplied by the base class.
        return new AdvertisingPresenter(getApp());
    }

    @Override
    public void showProgress() {
        showLoadingDialog();
        // Posted to the layout's message queue, so the spinner is switched on from the UI thread
        // after pending layout work.
        mSwipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                mSwipeRefreshLayout.setRefreshing(true);
            }
        });
    }

    @Override
    public void onCompleted() {
        dismissLoadingDialog();
        mSwipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                mSwipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    @Override
    public void onError(Throwable e) {
        // Handled exactly like completion: dialog closed and spinner stopped, with the error
        // itself not shown.
        dismissLoadingDialog();
        mSwipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                mSwipeRefreshLayout.setRefreshing(false);
            }
        });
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
     * btn_refer reruns initData. When categories come back non-empty, the selection returns to the
     * first category and page 0.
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
    public void queryadvertising(List<CompanyList.DataBean> list) {
        // A null or empty answer leaves the previous categories and selection untouched. Otherwise
        // the first category is checked and loaded.
        if (list != null && list.size() > 0) {
            mLeftAdapter.setNewData(list);
            mLeftAdapter.setCheckedPosition(0);
            refresh(0);
        }
    }

    @Override
    public void queryadvertisingdata(List<AdvertisingDetail.DataBean> list) {
        // A fresh first page replaces whatever was listed.
        mRightAdapter.clear();
        if (list != null && list.size() > 0) {
            mRightAdapter.addAll(list);
            // For example, 12 items out of a 20-item page ends paging. A full page of 20 keeps the
            // footer, so the next request may return empty, which the more callback handles.
            if (list.size() < pageSize)
                mRightAdapter.stopMore();
        } else {
            mRightAdapter.clear();
        }
    }

    @Override
    public void queryadvertisingdatamore(List<AdvertisingDetail.DataBean> list) {
        // Extra pages are appended. A null or empty page adds nothing and stops load-more.
        if (list != null && list.size() > 0) {
            mRightAdapter.addAll(list);
            if ((list == null ? 0 : list.size()) < pageSize)
                mRightAdapter.stopMore();
        }else {
            mRightAdapter.stopMore();
        }
    }

}
