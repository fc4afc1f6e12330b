/*
 * Tints the host's status bar before handing on to BaseMvpFragmentNoStyle, so the tint is in place
 * before the presenter, initUI() and initData() run.
 */
package com.sky.app.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.flyco.systembar.SystemBarHelper;
import com.sky.app.R;

/**
 * A fragment screen in the app's style: its host's status bar takes the primary colour.
 */
public abstract class BaseMvpFragment<V extends BaseView, P extends BasePresenter<V>> extends BaseMvpFragmentNoStyle<V, P> {

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        SystemBarHelper.tintStatusBar(getActivity(), getResources().getColor(R.color.colorPrimary), 0);
        super.onViewCreated(view, savedInstanceState);
    }
}
