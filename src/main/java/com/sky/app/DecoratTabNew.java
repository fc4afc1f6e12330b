/*
 * Shows a pull-to-refresh list of decoration entries near the device's position, filtered by an
 * area picked from a drop-down menu. initData asks the presenter for the area list and starts a
 * location fix. The fix is stored in the LocationSeriable singleton and supplies the latitude and
 * longitude for every list query, while areaId narrows the results to one area. The DecoratView
 * callbacks querdecorat and querdecoratPath fill the list and the menu, and showProgress,
 * onCompleted and onError drive the refresh spinner. Tapping the error view or the empty view
 * restarts location, so either one acts as a retry.
 */
package com.sky.app;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.jude.easyrecyclerview.decoration.DividerDecoration;
import com.sky.app.adapter.DecoratAdapter;
import com.sky.app.adapter.DecoratPathAdapter2;
import com.sky.app.base.BaseMvpFragmentNoStyle;
import com.sky.app.base.MyApp;
import com.sky.app.location.Locationdata;
import com.sky.app.presenter.DecoratPresenter;
import com.sky.app.util.DensityUtil;
import com.sky.app.view.DecoratView;
import com.sky.app.widget.DropDownMenu;
import com.sky.app.widget.SpaceItemNormal;
import com.sky.information.entity.DecoratData;
import com.sky.information.entity.DecoratarepathData;
import com.sky.information.entity.LocationSeriable;

import java.util.List;

public class DecoratTabNew extends BaseMvpFragmentNoStyle<DecoratView, DecoratPresenter> implements
        DecoratView {

    @BindView(R.id.poi)
    TextView poi;
    @BindView(R.id.dropDownMenu)
    DropDownMenu mDropDownMenu;
    @BindView(R.id.rv_list)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;


    DecoratAdapter mAdapter;

    private View errorView;
    private View emptyview;

    /**
     * Id of the area picked in the drop-down. It is null until a pick is made, and it is "-1" when
     * the inserted all-areas row is picked, which querydetail turns back into null.
     */
    String areaId;
    /**
     * Drop-down content that initUI builds in code rather than binding from the layout;
     * onViewClicked opens the menu on it.
     */
    RecyclerView areaview;
    DecoratPathAdapter2 sectionAdapter;


    public static DecoratTabNew newInstance() {
        Bundle args = new Bundle();
        DecoratTabNew fragment = new DecoratTabNew();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getRootViewId() {
        return R.layout.layout_showlist_new;
    }

    @Override
    public void initUI() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.addItemDecoration(new SpaceItemNormal(15));
        mAdapter = new DecoratAdapter(getContext());
        mAdapter.openLoadAnimation(1365);
        mRecyclerView.setAdapter(mAdapter);

        //item事件处理
        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                DecoratData mDecoratData = (DecoratData) adapter.getItem(position);
                // The location is concatenated with an empty string so that a String is always
                // passed; a null location becomes the text "null".
                startDecoratDetail(mDecoratData.getDecorateName(),mDecoratData.getDecorateId(),""+mDecoratData.getLocation(),mDecoratData.getImageUrl(),mDecoratData.getMapLat(),mDecoratData.getMapLng());
            }
        });


        mSwipeRefreshLayout.setColorSchemeResources(R.color.gray);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull reloads the area list with the current areaId and the entries with the
                // last stored position, not a new fix, so the current area filter is kept.
                getPresenter().queryDecoratpath(areaId);
                querydetail(LocationSeriable.getInstance().getLat(),LocationSeriable.getInstance().getLng(),areaId);
            }
        });

        // Inflated against the list's parent with attachToRoot false, so it takes that parent's
        // layout params but is attached only when the adapter shows it as its empty view.
        errorView = getLayoutInflater().inflate(R.layout.error_view, (ViewGroup) mRecyclerView.getParent(), false);
        errorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initLocation();
            }
        });
        emptyview = getLayoutInflater().inflate(R.layout.empty_view, (ViewGroup) mRecyclerView.getParent(), false);
        emptyview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initLocation();
            }
        });

        // Area list for the drop-down: white rows divided by half-dip lines converted to pixels
        // for the screen density, with row taps handled by sectionAdapter's listener.
        areaview = new RecyclerView(getContext());
        areaview.setBackgroundColor(getResources().getColor(R.color.white));
        areaview.setLayoutManager(new LinearLayoutManager(getActivity()));
        DividerDecoration itemDecoration = new DividerDecoration(getResources().getColor(R.color.listview_color), DensityUtil.dip2px(getActivity(),0.5f),0,0);
        areaview.addItemDecoration(itemDecoration);
        sectionAdapter = new DecoratPathAdapter2(getActivity());
        sectionAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Picking a row shows its name in poi, remembers its id in areaId, re-queries at
                // the stored position and then closes the menu.
                DecoratarepathData mDecoratarepathData = (DecoratarepathData) adapter.getItem(position);
                poi.setText(mDecoratarepathData.getAreaName());
                areaId = mDecoratarepathData.getAreaId();
                querydetail(LocationSeriable.getInstance().getLat(),LocationSeriable.getInstance().getLng(),areaId);
                mDropDownMenu.closeMenu();
            }
        });
        areaview.setAdapter(sectionAdapter);

        // A centered, empty 20 sp TextView is handed to mDropDownMenu together with areaview.
        TextView contentView = new TextView(getContext());
        contentView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        contentView.setGravity(Gravity.CENTER);
        contentView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        mDropDownMenu.setDropDownMenu(areaview, contentView);
    }

    private AMapLocationClient locationClient = null;
    private AMapLocationClientOption locationOption = null;

    /**
     * Builds a new location client with the default option from Locationdata and starts it; the
     * listener always ends in a list query, using either the new fix or the stored position.
     */
    private void initLocation(){
        // Any client from an earlier call, such as a retry from the error or empty view, goes to
        // Locationdata.release before the field is overwritten.
        Locationdata.release(locationClient);
        //初始化client
        locationClient = new AMapLocationClient(MyApp.getInstance().getApplicationContext());
        locationOption = Locationdata.getDefaultOption();
        //设置定位参数
        locationClient.setLocationOption(locationOption);
        // 设置定位监听
        locationClient.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation location) {
                // A fix counts only when the location is non-null and its error code is 0;
                // anything else takes the else branch.
                if (null != location && location.getErrorCode() == 0) {
                    StringBuffer sb = new StringBuffer();
                    //errCode等于0代表定位成功
                    if (location.getErrorCode() == 0) {
                        LocationSeriable.getInstance().setLat(location.getLatitude());
                        LocationSeriable.getInstance().setLng(location.getLongitude());
                        // Persisted so that later refreshes and area picks, which read
                        // LocationSeriable, use this fix.
                        LocationSeriable.SaveShareUSERObject();
                        Log.e("posi","定位成功！"+location.getLatitude()+"=="+location.getLongitude());
                        // A fresh fix always queries with a null area id, whatever area was picked
                        // earlier.
                        querydetail(location.getLatitude(),location.getLongitude(),null);
                    }
                } else {
                    Log.e("posi","定位失败！");
                    // On failure the list still loads, using whatever position was last stored.
                    querydetail(LocationSeriable.getInstance().getLat(),LocationSeriable.getInstance().getLng(),null);
                }
            }
        });
        locationClient.startLocation();
    }

    /**
     * Maps the all-areas id to null before querying. Example: picking the inserted row (id "-1")
     * sends null, the same as the first load, while an id such as "12" is passed through
     * unchanged.
     */
    private void querydetail(double lat, double lon, String areaId) {
        if("-1".equals(areaId)){
            getPresenter().queryDecorat(lat, lon,null);
        }else {
            getPresenter().queryDecorat(lat, lon,areaId);
        }
    }

    @Override
    public void initData() {
        // The area list is requested with a null id before location starts; the entry list waits
        // for the location callback.
        getPresenter().queryDecoratpath(null);
        initLocation();
    }


    @Override
    public void showProgress() {
        // setRefreshing is posted to the layout's message queue rather than called directly, so it
        // runs after the view has been attached and laid out.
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
        // A failed query shows errorView in place of the list; tapping it re-runs initLocation.
        mAdapter.setEmptyView(errorView);
        mSwipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                mSwipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The client is released when the fragment dies, and the field is cleared so no later code
        // reaches the released client.
        Locationdata.release(locationClient);
        locationClient = null;
    }

    @Override
    public DecoratPresenter createPresenter() {
        return new DecoratPresenter(getApp());
    }


    @Override
    public void querdecorat(List<DecoratData> mdatalist) {
        // A non-empty result replaces the list; null or empty clears it and shows the empty view.
        if (mdatalist != null && mdatalist.size()>0) {
            mAdapter.setNewData(mdatalist);
        }else{
            mAdapter.setNewData(null);
            mAdapter.setEmptyView(emptyview);
        }
    }

    @Override
    public void querdecoratPath(List<DecoratarepathData> mdatalist) {
        // The passed list is changed in place: an all-areas row with id "-1" is inserted at index
        // 0, so row 0 of the menu always clears the filter. On null or empty input nothing is
        // inserted, and the menu shows a newly inflated empty view.
        if (mdatalist != null && mdatalist.size()>0) {
            DecoratarepathData mDecoratarepathData = new DecoratarepathData();
            mDecoratarepathData.setAreaName(getResources().getString(R.string.all));
            mDecoratarepathData.setAreaId("-1");
            mdatalist.add(0,mDecoratarepathData);
            sectionAdapter.setNewData(mdatalist);
        }else{
            sectionAdapter.setEmptyView(getLayoutInflater().inflate(R.layout.empty_view, (ViewGroup) mRecyclerView.getParent(), false));
        }
    }

    @OnClick({R.id.poi})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.poi:
                // The poi label toggles the menu: a tap closes it when it is open and otherwise
                // opens it on areaview.
                if (mDropDownMenu.isShowing()) {
                    mDropDownMenu.closeMenu();
                } else {
                    mDropDownMenu.switchMenu(areaview);
                }
                break;
        }
    }
}
