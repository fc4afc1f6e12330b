/*
 * Shows a swipe-refreshable list of DecoratData rows for one area id, loaded only after an AMap
 * location request answers. initData starts the first request, and the swipe gesture and taps on
 * the error or empty view each start a new one. The location callback stores good coordinates in
 * the LocationSeriable singleton and then has the presenter query with the saved lat/lng and the
 * area id. Results come back through the DecoratView callbacks: showProgress and onCompleted drive
 * the refresh spinner, onError shows the error view, and querdecorat fills the adapter or shows
 * the empty view. Tapping a row opens the detail screen with that row's name, id, location, image
 * and coordinates.
 */
package com.sky.app;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.sky.app.adapter.DecoratAdapter;
import com.sky.app.base.BaseMvpFragment;
import com.sky.app.base.MyApp;
import com.sky.app.location.Locationdata;
import com.sky.app.presenter.DecoratPresenter;
import com.sky.app.view.DecoratView;
import com.sky.app.widget.SpaceItemNormal;
import com.sky.information.entity.DecoratData;
import com.sky.information.entity.DecoratarepathData;
import com.sky.information.entity.LocationSeriable;

import java.util.List;

public class DecoratPathListFragment extends BaseMvpFragment<DecoratView, DecoratPresenter> implements DecoratView {

    @BindView(R.id.btn_back)
    ImageButton btnBack;
    @BindView(R.id.tv_mtitle)
    TextView tvMtitle;
    @BindView(R.id.rv_list)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Toolbar title, restored from the arguments in initUI.
     */
    private String mtitle;
    /**
     * Sent with every list query and restored from the arguments in initUI.
     */
    private String areaId;
    /**
     * Inflated once in initUI and set as the adapter's empty view when a query fails; a tap
     * restarts the location-then-query path.
     */
    private View errorView;
    /**
     * Inflated once in initUI and set as the adapter's empty view when a query returns no rows; a
     * tap also restarts location.
     */
    private View emptyview;

    DecoratAdapter mAdapter;
    /**
     * Replaced on each initLocation call and released in onDestroy; null before the first request
     * and after destroy.
     */
    private AMapLocationClient locationClient = null;
    private AMapLocationClientOption locationOption = null;

    /**
     * Title and area id are set in fields and also kept in the arguments bundle.
     */
    public static DecoratPathListFragment newInstance(String mtitle, String areaId) {
        Bundle args = new Bundle();
        DecoratPathListFragment fragment = new DecoratPathListFragment();
        args.putString("mtitle", mtitle);
        args.putString("areaId", areaId);
        fragment.mtitle = mtitle;
        fragment.areaId = areaId;
        // initUI reads these keys back, so the values still reach the fragment when the system
        // recreates it without newInstance.
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getRootViewId() {
        return R.layout.layout_show_path_list;
    }

    @Override
    public void initUI() {
        // Argument values override the fields set by newInstance, so they hold after recreation
        // through the no-arg constructor.
        if (getArguments() != null) {
            mtitle = getArguments().getString("mtitle");
            areaId = getArguments().getString("areaId");
        }
        tvMtitle.setText(mtitle);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.addItemDecoration(new SpaceItemNormal(15));
        mAdapter=new DecoratAdapter(getContext());
        mAdapter.openLoadAnimation(1365);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The item is cast to DecoratData, and its location is turned into a String by
                // concatenation before it is passed on.
                DecoratData mDecoratData= (DecoratData) adapter.getItem(position);
                startDecoratDetail(mDecoratData.getDecorateName(), mDecoratData.getDecorateId(),mDecoratData.getLocation()+"", mDecoratData.getImageUrl(), mDecoratData.getMapLat(), mDecoratData.getMapLng());
            }
        });

        mSwipeRefreshLayout.setColorSchemeResources(R.color.gray);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull-to-refresh does not query directly; it asks for a fresh location, and the
                // location callback runs the query.
                initLocation();
            }
        });

        // Inflated against the RecyclerView's parent without attaching it (false), so the adapter
        // can hold it as an empty view.
        errorView=getLayoutInflater().inflate(R.layout.error_view,(ViewGroup)mRecyclerView.getParent(),false);
        emptyview=getLayoutInflater().inflate(R.layout.empty_view,(ViewGroup)mRecyclerView.getParent(),false);
        // The error and empty views both retry the whole location-then-query path, not just the
        // query.
        errorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initLocation();
            }
        });
        emptyview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initLocation();
            }
        });

    }


    /**
     * Every call destroys the previous client and builds a new one with its listener. The list
     * query only runs from the location callback, so nothing loads until a fix (or failure) is
     * reported.
     */
    private void initLocation(){
        Locationdata.release(locationClient);
        //初始化client
        locationClient = new AMapLocationClient(MyApp.getInstance().getApplicationContext());
        //设置定位参数
        locationOption = Locationdata.getDefaultOption();
        // 设置定位参数
        locationClient.setLocationOption(locationOption);
        // 设置定位监听
        locationClient.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation location) {
                if (null != location) {


                    StringBuffer sb = new StringBuffer();
                    //errCode等于0代表定位成功，其他的为定位失败
                    if(location.getErrorCode() == 0){
                        //纬度
                        LocationSeriable.getInstance().setLat(location.getLatitude());
                        //经度
                        LocationSeriable.getInstance().setLng(location.getLongitude());
                        // Saved so a later failed or null fix can still query with the last good
                        // coordinates.
                        LocationSeriable.SaveShareUSERObject();
                        Log.e("posi","定位成功！"+ location.getLatitude()+"=="+ location.getLongitude());

                    }
                } else {
                    Log.e("posi","定位失败！");


                }
                // Any answer, a failed fix or a null location too, queries with the last saved
                // coordinates.
                getPresenter().queryDecorat(LocationSeriable.getInstance().getLat(), LocationSeriable.getInstance().getLng(),areaId);
            }
        });
        // 启动定位
        locationClient.startLocation();
    }
    @Override
    public void initData() {

        // The first load goes through location too, so the list stays empty until the callback
        // fires.
        initLocation();
    }

    @Override
    public void onDestroy() {
        // Stops the current client so no callback queries after the fragment is gone.
        Locationdata.release(locationClient);
        // Cleared so the field no longer points at the released client.
        locationClient = null;
        super.onDestroy();
    }

    @Override
    public void showProgress() {
        // Posted through the view so the change runs on the UI thread, whichever thread the
        // presenter calls from.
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
        // The error view replaces the list whenever the adapter holds no rows.
        mAdapter.setEmptyView(errorView);
        mSwipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                mSwipeRefreshLayout.setRefreshing(false);
            }
        });
    }
    @Override
    public DecoratPresenter createPresenter() {
        return new DecoratPresenter(getApp());
    }
    @Override
    public void querdecorat(List<DecoratData> mdatalist) {
        // A null or empty result clears the list and shows the empty view, whose tap reloads.
        if(mdatalist!=null&&mdatalist.size()>0){
            // Replaces the current rows rather than adding to them.
            mAdapter.setNewData(mdatalist);

        }else {
            mAdapter.setNewData(null);
            mAdapter.setEmptyView(emptyview);
        }

    }

    @Override
    public void querdecoratPath(List<DecoratarepathData> mdatalist) {

    }

    @OnClick({R.id.btn_back, R.id.submit})
    public void onViewClicked(View view) {
        // Only btn_back has a case; any other bound id, such as submit, takes no action.
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
        }
    }
}
