/*
 * Binds and releases the image view of an Addbottomadapter grid holder. The constructor finds the
 * required view by id in the row layout and stores it on the holder, and unbind clears that field
 * again.
 */
package com.sky.app.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sky.app.R;

public class Addbottomadapter$GridHolder_ViewBinding implements Unbinder {
  private Addbottomadapter.GridHolder target;

  @UiThread
  public Addbottomadapter$GridHolder_ViewBinding(Addbottomadapter.GridHolder target, View source) {
    this.target = target;

    target.tv_img = Utils.findRequiredViewAsType(source, R.id.tv_img, "field 'tv_img'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Addbottomadapter.GridHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_img = null;
  }
}
