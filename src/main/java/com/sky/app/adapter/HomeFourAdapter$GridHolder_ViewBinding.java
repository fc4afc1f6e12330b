/*
 * Connects a HomeFourAdapter.GridHolder to its inflated view by finding R.id.tv_img as an
 * ImageView, and clears that link on unbind.
 */
package com.sky.app.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sky.app.R;

public class HomeFourAdapter$GridHolder_ViewBinding implements Unbinder {
  private HomeFourAdapter.GridHolder target;

  @UiThread
  public HomeFourAdapter$GridHolder_ViewBinding(HomeFourAdapter.GridHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not an ImageView, naming
    // the field in the message.
    target.tv_img = Utils.findRequiredViewAsType(source, R.id.tv_img, "field 'tv_img'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFourAdapter.GridHolder target = this.target;
    // A second unbind fails here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_img = null;
  }
}
