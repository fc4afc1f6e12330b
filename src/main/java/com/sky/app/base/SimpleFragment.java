/*
 * Adds the app's status bar styling to SimpleFragmentNoStyle: before the base view setup runs, the
 * status bar is tinted with the primary color.
 */
package com.sky.app.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.flyco.systembar.SystemBarHelper;
import com.sky.app.R;

/**
 * A fragment screen without a presenter, in the app's style (see BaseMvpFragment).
 */
public abstract class SimpleFragment extends SimpleFragmentNoStyle {

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Tints with colorPrimary at alpha 0, and does so before super.onViewCreated so the base
        // setup runs with the tint already applied.
        SystemBarHelper.tintStatusBar(getActivity(), getResources().getColor(R.color.colorPrimary), 0);
        super.onViewCreated(view, savedInstanceState);
    }
}
