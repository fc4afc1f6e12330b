/*
 * A pull-to-refresh list of decoration projects near the user. Every load, whether from initData,
 * a pull, or a tap on the error or empty view, goes through initLocation. That method starts a new
 * location request, and its callback asks the presenter for projects at the fresh coordinates or,
 * on failure, at the last saved ones. Results come back in querdecorat, and failures in onError
 * put the error view in place. showProgress and onCompleted drive the refresh spinner, and
 * onDestroy releases the location client.
 */
package com.sky.app;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.sky.app.adapter.DecoratAdapter;
import com.sky.app.base.BaseMvpFragmentNoStyle;
import com.sky.app.base.MyApp;
import com.sky.app.location.Locationdata;
import com.sky.app.presenter.DecoratPresenter;
import com.sky.app.view.DecoratView;
import com.sky.app.widget.SpaceItemNormal;
import com.sky.information.entity.DecoratData;
import com.sky.information.entity.DecoratarepathData;
import com.sky.information.entity.LocationSeriable;

import java.util.List;

public class DecoratListFragment extends BaseMvpFragmentNoStyle<DecoratView, DecoratPresenter> implements DecoratView {
    @BindView(R.id.rv_list)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    DecoratAdapter mAdapter;
    private View errorView;
    private View emptyview;

    public static DecoratListFragment newInstance() {
        Bundle args = new Bundle();
        DecoratListFragment fragment = new DecoratListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getRootViewId() {
        return R.layout.layout_showlist;
    }

    @Override
    public void initUI() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.addItemDecoration(new SpaceItemNormal(15));
        mAdapter = new DecoratAdapter(getContext());

        mAdapter.openLoadAnimation(1365);
        mRecyclerView.setAdapter(mAdapter);

        // Opening a detail passes the project's name, id, location text, image and map
        // coordinates; getLocation is turned into text by joining it to an empty string.
        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                DecoratData mDecoratData = (DecoratData) adapter.getItem(position);
                startDecoratDetail(mDecoratData.getDecorateName(),
                        mDecoratData.getDecorateId(), "" + mDecoratData.getLocation(), mDecoratData.getImageUrl(),
                        mDecoratData.getMapLat(), mDecoratData.getMapLng());
            }
        });
        mSwipeRefreshLayout.setColorSchemeResources(R.color.gray);
        // A pull does not query directly but requests a new location first, so each refresh uses
        // current coordinates.
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                initLocation();
            }
        });

        // Both views are inflated against the list's parent without being attached, so the adapter
        // can show them as its empty view; tapping either one reloads the same way a pull does.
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
    }

    private AMapLocationClient locationClient = null;
    private AMapLocationClientOption locationOption = null;

    /**
     * Hands any previous client to Locationdata.release before making a new one, so repeated
     * refreshes replace the client instead of stacking them. onDestroy relies on the field to
     * release the last one.
     */
    private void initLocation() {
        Locationdata.release(locationClient);
        locationClient = new AMapLocationClient(MyApp.getInstance().getApplicationContext());
        //设置定位参数
        locationOption = Locationdata.getDefaultOption();

        locationClient.setLocationOption(locationOption);
// 设置定位监听
        locationClient.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation location) {
                // Error code 0 means a usable fix: the coordinates are saved to LocationSeriable
                // first, so other screens such as craftsman registration read them later, and then
                // the query uses them.
                if (location != null && location.getErrorCode() == 0) {
                    StringBuffer sb = new StringBuffer();

                    LocationSeriable.getInstance().setLat(location.getLatitude());
                    LocationSeriable.getInstance().setLng(location.getLongitude());
                    LocationSeriable.SaveShareUSERObject();
                    Log.e("posi", "定位成功！" + location.getLatitude() + "==" + location.getLongitude());
                    getPresenter().queryDecorat(location.getLatitude(), location.getLongitude(), null);
                } else {
                    Log.e("posi", "定位失败！");
                    // On a null or failed fix the list still loads, using the last saved
                    // coordinates, so a location failure does not leave the screen empty.
                    getPresenter().queryDecorat(LocationSeriable.getInstance().getLat(), LocationSeriable.getInstance().getLng(), null);
                }
            }
        });
//启动定位
        locationClient.startLocation();
    }


    @Override
    public void initData() {
        initLocation();
    }

    /**
     * Releases the client before the superclass teardown, and clears the field so it no longer
     * points to the released client.
     */
    @Override
    public void onDestroy() {
        Locationdata.release(locationClient);
        locationClient = null;
        super.onDestroy();
    }

    @Override
    public void showProgress() {
        // Posted to the view's message queue so the spinner change runs on the UI thread after any
        // pending layout, which also lets it show when a load starts during initial setup.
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
        // The error view replaces the empty view, so a failed load shows a tap-to-retry view
        // instead of the empty state.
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
        // A null or empty result clears any earlier items and shows the empty view.
        if (mdatalist != null && mdatalist.size() > 0) {
            mAdapter.setNewData(mdatalist);
        } else {
            mAdapter.setNewData(null);
            mAdapter.setEmptyView(emptyview);
        }
    }

    @Override
    public void querdecoratPath(List<DecoratarepathData> mdatalist) {
    }

}
