/*
 * Shows a designer screen: a banner carousel, a two-column grid of professions and a paged list of
 * people in the selected profession. initData requests banner entries and the profession list.
 * querycraftsman then checks the first profession and calls refresh, which asks for page 0 with
 * the stored location; querycraftsmandatail puts that page into the right-hand adapter. The
 * load-more footer raises pageIndex and requests the next page for the profession in selectedpoi,
 * and querycraftsmandatailmore appends it. selectedpoi and pageIndex are shared by profession
 * clicks, pull-to-refresh, the empty view and load-more.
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
import com.sky.app.adapter.CraftsmanAdapter;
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
import com.sky.app.widget.SpaceItemNormal;
import com.sky.information.entity.CraftsmanData;
import com.sky.information.entity.HomeBannerData;
import com.sky.information.entity.LocationSeriable;
import com.sky.information.entity.UserInfo;
import com.sky.information.entity.UserInfoSeriable;

import java.util.ArrayList;
import java.util.List;

/**
 * 设计师
 */
public class DesignerActivity extends BaseMvpFragment<CraftsmanView, CraftsmanPresenter> implements CraftsmanView {
    @BindView(R.id.rv_list)
    RecyclerView mRecyclerView;
    @BindView(R.id.data_rec)
    EasyRecyclerView mDataRecycleView;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.convenientBanner)
    ConvenientBanner convenientBanner;
    /**
     * mLeftAdapter holds the profession entries in the grid; mRightAdapter holds the people listed
     * for the selected profession and owns the load-more footer.
     */
    CraftsmanAdapter mLeftAdapter;
    CraftsmanDataAdapter mRightAdapter;
    /**
     * The banner keeps a reference to this list from initUI on, and querybanner refills it in
     * place, so it must keep the same object.
     */
    List<HomeBannerData> listBanner;
    Context mContext;
    private View emptyview;
    public static DesignerActivity newInstance() {
        Bundle args = new Bundle();
        DesignerActivity fragment = new DesignerActivity();
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public int getRootViewId() {
        return R.layout.layout_function_designer;
    }

    int professionId = 0;
    double curLongitude = 0.0;
    double curLatitude  = 0.0;
    /**
     * pageIndex is a zero-based page counter that refresh sets to 0 and load-more raises. pageSize
     * is both the requested page length and the threshold below which load-more stops.
     */
    int pageIndex = 0;
    int pageSize = 20;
    /**
     * Stays empty until a logged-in user opens an entry. Once set, nothing shown clears it.
     */
    String userId = "";
    @Override
    public void initUI() {
        listBanner = new ArrayList<>();
        // The stored location is read once here and sent with every detail query.
        curLongitude = LocationSeriable.getInstance().getLng();
        curLatitude = LocationSeriable.getInstance().getLat();

        mRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        mRecyclerView.addItemDecoration(new SpaceItemNormal(15));
        // A profession click checks that cell and reloads page 0 for its position.
        mLeftAdapter = new CraftsmanAdapter(R.id.out_rec,new RvListener() {
            @Override
            public void onItemClick(int position) {
                mLeftAdapter.setCheckedPosition(position);
                refresh(position);
            }
        },getContext());
        mRecyclerView.setAdapter(mLeftAdapter);

        mDataRecycleView.setLayoutManager(new LinearLayoutManager(mContext));
        mRightAdapter = new CraftsmanDataAdapter(getContext());
        mRightAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The item's numeric user id goes into the share address: designer_share + cartid
                // + "&userId=" + userId. For example, item 42 with user "8" ends in "42&userId=8".
                int cartid = mRightAdapter.getItem(position).getUserId();
                if (SharedPreferenceutil.getiflogioned()){
                    UserInfo mUserInfo = UserInfoSeriable.getInstance().getmUserInfo();
                    if (mUserInfo !=null )
                        userId = mUserInfo.getUserId();
                }
                startWeb(UrlConfig.designer_share+cartid+"&userId="+userId);
            }
        });

        View loadMore = LayoutInflater.from(context).inflate(R.layout.load_more, null);
        mRightAdapter.setMore(loadMore, new RecyclerArrayAdapter.OnMoreListener() {
            @Override
            public void onMoreShow() {
                // Raised before the request, so the first load-more after a refresh asks for page
                // 1 of the profession in selectedpoi.
                pageIndex=pageIndex+1;
                getPresenter().queryCraftsmanDatailmore(mLeftAdapter.getItem(selectedpoi).getProfessionId(), curLongitude, curLatitude, pageIndex, pageSize);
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
                // Pull-to-refresh reloads the selected profession from page 0.
                refresh(selectedpoi);
            }
        });
        // Inflated with the list's parent only for layout parameters and not attached here. A tap
        // reloads the selected profession.
        emptyview = getLayoutInflater().inflate(R.layout.empty_view, (ViewGroup) mDataRecycleView.getParent(), false);
        emptyview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refresh(selectedpoi);
            }
        });
        //设置广播视图数据
        convenientBanner.setPages(new CBViewHolderCreator<ImageHolder>() {
            @Override
            public ImageHolder createHolder(View itemView) {
                return new ImageHolder(itemView);
            }

            @Override
            public int getLayoutId() {
                return R.layout.layout_banner_view;
            }
        }, listBanner).setPageIndicator(new int[]{R.mipmap.ic_dot_normal, R.mipmap.ic_dot_pressed})
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL).setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // A type 0 entry opens the store detail for its store id, and a type 1 entry opens
                // its link URL. Other types are ignored.
                HomeBannerData banner = listBanner.get(position);
                if (banner.getType()==0){
                    startShopDetail(null,null,null,banner.getStoreId());
                }else if (banner.getType()==1){
                    startWeb(banner.getLinkUrl());
                }
            }
        });
        // Starts paging every 6000 ms unless the banner is already turning. onResume uses 4000 ms
        // only when it finds paging stopped.
        if (!convenientBanner.isTurning()) {
            convenientBanner.startTurning(6000);
        }
    }

    private void refresh(int selectedpois) {
        // A position past the profession list stops the spinner and sends nothing. For example,
        // pull-to-refresh before professions load gives refresh(0) against a count of 0.
        if (selectedpois >= mLeftAdapter.getItemCount()) {
            mSwipeRefreshLayout.setRefreshing(false);
            return;
        }
        // The page and selection are reset before querying, so later load-more and refresh calls
        // follow this profession.
        pageIndex=0;
        selectedpoi = selectedpois;
        getPresenter().queryCraftsmanDatail(mLeftAdapter.getItem(selectedpois).getProfessionId(), curLongitude, curLatitude, pageIndex, pageSize);
    }

    /**
     * The position of the selected profession. Only refresh writes it; load-more, pull-to-refresh
     * and the empty view read it.
     */
    private int selectedpoi;

    /**
     * Banner page holder: initView finds the image view and sets center-crop, and updateUI loads
     * each entry's image URL.
     */
    public  class ImageHolder  extends Holder<HomeBannerData> {
        private ImageView iv;
        public ImageHolder (View itemView) {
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
        // Paging stops while paused and restarts in onResume.
        super.onPause();
        //停止翻页
        if (convenientBanner != null) {
            convenientBanner.stopTurning();
        }
    }

    @Override
    public void initData() {
        // Requests banner entries with argument "4" and the profession list with argument 2. The
        // results arrive through querybanner and querycraftsman.
        getPresenter().banner("4");
        getPresenter().queryCraftsman(2);
    }

    @NonNull
    @Override
    public CraftsmanPresenter createPresenter() {
        return new CraftsmanPresenter(getApp());
    }

    @Override
    public void showProgress() {
        // View.post applies the spinner change on the UI thread, whichever thread the presenter
        // reports from.
        mSwipeRefreshLayout.post(new Runnable() {
            public void run() {
                mSwipeRefreshLayout.setRefreshing(true);
            }
        });
    }

    @Override
    public void onCompleted() {
        mSwipeRefreshLayout.post(new Runnable() {
            public void run() {
                mSwipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    @Override
    public void onError(Throwable e) {
        // An error only hides the spinner; both lists keep what they show.
        mSwipeRefreshLayout.post(new Runnable() {
            public void run() {
                mSwipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    /**
     * Back closes the screen and search opens the search screen. btn_refer reruns initData, which
     * reloads banners and professions and then page 0 of the first profession.
     */
    @OnClick({R.id.btn_back,R.id.btn_search,R.id.btn_refer})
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
        // Contents are replaced in place because the banner holds this list object; the notify
        // call redraws the pages.
        listBanner.clear();
        listBanner.addAll(bannerdata);
        convenientBanner.notifyDataSetChanged();
    }

    /**
     * The view interface also declares the company callbacks; this screen leaves both bodies
     * empty.
     */
    @Override
    public void quercompany(List<Company.DataBean> list) {

    }

    @Override
    public void quercompanymore(List<Company.DataBean> list) {

    }

    @Override
    public void querycraftsman(List<CraftsmanData> list) {
        // A null or empty profession list keeps the current grid and loads nothing. Otherwise the
        // first profession is checked and its page 0 is requested.
        if (list!=null && list.size()>0){
            mLeftAdapter.setNewData(list);
            mLeftAdapter.setCheckedPosition(0);
            refresh(0);
        }
    }

    @Override
    public void querycraftsmandatail(List<CraftsmanDatail.DataBean> list) {
        // Clearing first makes page 0 replace the earlier results. A short page, for example 12 <
        // 20, stops load-more, while a full page of 20 leaves it active.
        mRightAdapter.clear();
        if (list!=null&&list.size()>0){
            mRightAdapter.addAll(list);
            if (list.size()<pageSize){
                mRightAdapter.stopMore();
            }
        }else {
            mRightAdapter.clear();
        }
    }

    @Override
    public void querycraftsmandatailmore(List<CraftsmanDatail.DataBean> list) {
        // An empty or null page adds nothing and calls stopMore.
        if (list!=null&&list.size()>0){
            mRightAdapter.addAll(list);
            int size = list==null ? 0:list.size();
            // For example, 5 appended items give 5 < 20, so load-more stops. Another full page of
            // 20 keeps it running.
            if (size<pageSize){
                mRightAdapter.stopMore();
            }
        }else {
            mRightAdapter.stopMore();
        }
    }
}
