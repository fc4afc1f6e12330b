/*
 * Connects a HomePoinAdapter.PoinCommonViewHolder to its view by finding the three tab layouts by
 * id, and sets them back to null on unbind.
 */
package com.sky.app.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sky.app.R;

public class HomePoinAdapter$PoinCommonViewHolder_ViewBinding implements Unbinder {
  private HomePoinAdapter.PoinCommonViewHolder target;

  @UiThread
  public HomePoinAdapter$PoinCommonViewHolder_ViewBinding(HomePoinAdapter.PoinCommonViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if its id is absent or the view is not a LinearLayout, so the
    // layout_homepoi row must contain all three tabs.
    target.hometab21 = Utils.findRequiredViewAsType(source, R.id.hometab21, "field 'hometab21'", LinearLayout.class);
    target.hometab22 = Utils.findRequiredViewAsType(source, R.id.hometab22, "field 'hometab22'", LinearLayout.class);
    target.hometab23 = Utils.findRequiredViewAsType(source, R.id.hometab23, "field 'hometab23'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomePoinAdapter.PoinCommonViewHolder target = this.target;
    // Guards against a second unbind: target is cleared right after this check, so a repeated call
    // throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.hometab21 = null;
    target.hometab22 = null;
    target.hometab23 = null;
  }
}
