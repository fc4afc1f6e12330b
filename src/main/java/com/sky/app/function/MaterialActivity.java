/*
 * Shows a vertical list of material categories and, for the chosen one, a MaterialRightFragment
 * built from its type id in lin_fragment. initData asks MaterialPresenter for the categories.
 * quermaterial loads them, checks the first and shows its fragment, and a tap on any row goes
 * through the same creatpoi.
 */
package com.sky.app.function;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.sky.app.MaterialRightFragment;
import com.sky.app.R;
import com.sky.app.adapter.MaterialCategoriesAdapter;
import com.sky.app.adapter.RvListener;
import com.sky.app.base.BaseMvpFragment;
import com.sky.app.presenter.MaterialPresenter;
import com.sky.app.response.MaterialCategories;
import com.sky.app.view.MaterialView;
import com.sky.information.entity.ShopDataInfo;

import java.util.List;

/**
 * Description :采购
 */

public class MaterialActivity extends BaseMvpFragment<MaterialView, MaterialPresenter> implements MaterialView {

    @BindView(R.id.out_rec)
    RecyclerView mRecyclerView;
    Context mContext;

    MaterialCategoriesAdapter mLeftAdapter;
    int pageIndex = 0;
    int pageSize = 20;
    private int selectedpoi;

    public static MaterialActivity newInstance() {
        Bundle args = new Bundle();
        MaterialActivity fragment = new MaterialActivity();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getRootViewId() {
        return R.layout.layout_function_material;
    }

    @Override
    public void initUI() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // A row tap goes to creatpoi, which checks the row and swaps the fragment in lin_fragment.
        mLeftAdapter = new MaterialCategoriesAdapter(R.id.out_rec, new RvListener() {
            @Override
            public void onItemClick(int position) {
                creatpoi(position);
            }
        }, getContext());
        mRecyclerView.setAdapter(mLeftAdapter);
    }

    /**
     * Each call puts a new MaterialRightFragment in lin_fragment through the activity's fragment
     * manager, replacing the one shown before.
     */
    private void creatpoi(int position) {
        mLeftAdapter.setCheckedPosition(position);
        FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager()
                .beginTransaction();
        // The category's type id is the only value handed to the new fragment.
        fragmentTransaction.replace(R.id.lin_fragment, MaterialRightFragment.newInstance(mLeftAdapter.getItem(position).getTypeId()));
        fragmentTransaction.commit();
    }

    @Override
    public void initData() {
        // btn_refer also runs this, and quermaterial then returns the selection to the first
        // category.
        getPresenter().queryMaterial();
    }


    @NonNull
    @Override
    public MaterialPresenter createPresenter() {
        return new MaterialPresenter(getApp());
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {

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
                initData();
                break;
        }
    }

    @Override
    public void quermaterial(List<MaterialCategories.DataBean> list) {
        // A null or empty list keeps the old rows and fragment. Otherwise the rows are replaced,
        // and the first category is checked and its fragment shown.
        if (list != null && list.size() > 0) {
            mLeftAdapter.setNewData(list);
            mLeftAdapter.setCheckedPosition(0);
            creatpoi(0);
        }
    }

    @Override
    public void queryShopclassfitydetail(List<ShopDataInfo> list) {

    }

    @Override
    public void queryShopclassfitydetailmore(List<ShopDataInfo> list) {

    }
}
