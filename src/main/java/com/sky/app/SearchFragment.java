/*
 * Runs a keyword search and keeps a persisted history of recent keywords. Each edit of the field
 * updates serckey and reloads the history list. The search button, or a tap on the empty or error
 * view, calls refresh: it hides the keyboard, clears the grid, asks the presenter and records the
 * key. Results come back in searchinfo and show in a two-column grid, where a tap opens a product
 * or a shop. The history list is visible only while the soft keyboard is shown, and tapping an
 * entry reruns that search.
 */
package com.sky.app;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sky.app.adapter.HistoryAdapter;
import com.sky.app.adapter.SearchAdapter;
import com.sky.app.base.BaseMvpFragment;
import com.sky.app.presenter.SearchPresenter;
import com.sky.app.view.SearchView;
import com.sky.app.widget.SoftKeyBoardListener;
import com.sky.app.widget.SpaceItemNormal;
import com.sky.app.widget.ToastUtils;
import com.sky.information.entity.HistorySeriable;
import com.sky.information.entity.SearchInfoData;

import java.util.ArrayList;
import java.util.List;

public class SearchFragment extends BaseMvpFragment<SearchView,SearchPresenter> implements SearchView{


    @BindView(R.id.rv_list)
    RecyclerView mRecyclerView;
    @BindView(R.id.btn_back)
    ImageButton btnBack;
    @BindView(R.id.search)
    TextView search;
    @BindView(R.id.ed_search)
    EditText edSearch;
    private View errorView;
    private View emptyview;
    SearchAdapter searchAdapter;
    /**
     * Current search key, kept in step with the field on every edit and empty when the field is
     * empty; refresh runs only when it is non-empty.
     */
    private String serckey="";
    @BindView(R.id.rv_history)
    RecyclerView rv_history;
    HistoryAdapter mHistoryAdapter;

    public static SearchFragment newInstance() {
        Bundle args = new Bundle();
        SearchFragment fragment = new SearchFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getRootViewId() {
        return R.layout.layout_search;
    }

    @Override
    public void initUI() {
        mRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(),2));
        mRecyclerView.addItemDecoration(new SpaceItemNormal(10));
        searchAdapter = new SearchAdapter(getActivity());
        searchAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                SearchInfoData mSearchInfoData = (SearchInfoData) adapter.getItem(position);
                // Type 1 opens product detail; any other type opens shop detail using only the id.
                if(mSearchInfoData.getType()==1){
                    startproductdetail(mSearchInfoData.getId());
                }else{
                    startShopDetail(null,null,null,mSearchInfoData.getId());
                }

            }
        });
        mRecyclerView.setAdapter(searchAdapter);
        // Both views are inflated against the list's parent without being attached, so they can be
        // handed to the adapter; tapping either retries through refresh.
        errorView = getLayoutInflater().inflate(R.layout.error_view, (ViewGroup) mRecyclerView.getParent(), false);
        emptyview = getLayoutInflater().inflate(R.layout.empty_view, (ViewGroup) mRecyclerView.getParent(), false);

        emptyview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refresh();
            }
        });
        errorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refresh();
            }
        });

        edSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
                Log.e("输入前确认执行该方法", "开始输入");
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                Log.e("输入过程中执行该方法", "文字变化");
                // The history reload reads the persisted list, not the typed text, so it only
                // shows keys stored by earlier searches.
                updatehistory();
                if(edSearch.getText().length()>0){
                    serckey = edSearch.getText().toString();
                }else{
                    serckey ="";
                }
            }
            @Override
            public void afterTextChanged(Editable s) {
                Log.e("xxxxx", "输入结束");
            }
        });

        //历史记录
        rv_history.setLayoutManager(new LinearLayoutManager(getActivity()));
        rv_history.addItemDecoration(new SpaceItemNormal(1));
        mHistoryAdapter = new HistoryAdapter(getActivity());
        mHistoryAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // setText fires onTextChanged, which sets serckey before performClick runs
                // refresh, so the search uses the tapped entry.
                edSearch.setText((CharSequence) adapter.getItem(position));
                search.performClick();
            }
        });
        rv_history.setAdapter(mHistoryAdapter);

        /**
         * 软键盘显示隐藏监听
         */
        SoftKeyBoardListener.setListener(getActivity(), new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                // History shows only while typing: keyboard shown reveals it and keyboard hidden
                // removes it.
                rv_history.setVisibility(View.VISIBLE);
            }
            @Override
            public void keyBoardHide(int height) {
                rv_history.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Puts the newest key at the front and trims the list to its first 5 once the size reaches 5,
     * then persists it. Example: 5 stored plus a new key makes 6, and the oldest is dropped. The
     * same key searched twice is stored twice.
     */
    private void insertdata(String data){

        HistorySeriable.getInstance().getHistorylist().add(0,data);
        if(HistorySeriable.getInstance().getHistorylistsize()>=5){
            List<String> mlist = new ArrayList<>();
            // The sublist is copied into a new list before clear, because a subList reads from the
            // list being cleared.
            mlist.addAll(HistorySeriable.getInstance().getHistorylist().subList(0,5));
            HistorySeriable.getInstance().getHistorylist().clear();
            HistorySeriable.getInstance().getHistorylist().addAll(mlist);
        }
        HistorySeriable.SaveShareUSERObject();

    }
    private void updatehistory(){
        mHistoryAdapter.setNewData(HistorySeriable.getInstance().getHistorylist());
    }

    @Override
    public void initData() {

    }
    /**
     * Steps run in this order: hide the keyboard, empty the grid so old results don't linger,
     * query, then record the key in history.
     */
    private void refresh(){
        if(serckey.length()>0){
            closeSoftKeyInput();
            searchAdapter.setNewData(null);
            getPresenter().searchinfo(serckey);
            insertdata(serckey);
        }else{
            ToastUtils.showToast(getActivity(),getString(R.string.searchcontent));
        }

    }

    @Override
    public void showProgress() {
        showLoadingDialog();
    }

    @Override
    public void onCompleted() {
        dismissLoadingDialog();
    }

    @Override
    public void onError(Throwable e) {
        // Shows the error message; a null message becomes the text "null" through string
        // concatenation.
        ToastUtils.showToast(getActivity(),""+e.getMessage());
        dismissLoadingDialog();
    }

    @Override
    public void searchinfo(List<SearchInfoData> msearchlist) {
        // A null or empty answer shows the empty view over the grid that refresh already cleared;
        // otherwise the results replace the grid data.
        if(msearchlist==null||msearchlist.size()==0){
            searchAdapter.setEmptyView(emptyview);
        }else{
            searchAdapter.setNewData(msearchlist);
        }
    }

    @Override
    public SearchPresenter createPresenter() {
        return new SearchPresenter(getApp());
    }

    @OnClick({R.id.btn_back, R.id.search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.search:
                refresh();
                break;
        }
    }
    private void closeSoftKeyInput(){
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides the keyboard only when the input method reports it is active, using the window
        // token of the currently focused view.
        if(imm.isActive()){
            imm.hideSoftInputFromWindow(getActivity().getCurrentFocus()
                            .getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
    private void openSoftKeyInput(){
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Asks to show the input method only when it reports inactive, using the focused view's
        // window token.
        if (!imm.isActive()){
            imm.showSoftInputFromInputMethod(getActivity().getCurrentFocus()
                            .getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
}
