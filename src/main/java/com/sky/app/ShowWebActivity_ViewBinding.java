/*
 * Binds ShowWebActivity's mlayout field to the view with that id, searching the window's decor
 * view by default, and clears the field on unbind. findRequiredViewAsType fails when the view is
 * missing or has another type.
 */
package com.sky.app;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ShowWebActivity_ViewBinding implements Unbinder {
  private ShowWebActivity target;

  @UiThread
  public ShowWebActivity_ViewBinding(ShowWebActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShowWebActivity_ViewBinding(ShowWebActivity target, View source) {
    this.target = target;

    target.mlayout = Utils.findRequiredViewAsType(source, R.id.mlayout, "field 'mlayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShowWebActivity target = this.target;
    // Unbinding is allowed once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mlayout = null;
  }
}
