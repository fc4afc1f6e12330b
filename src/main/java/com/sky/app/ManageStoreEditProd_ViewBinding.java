/*
 * Binds ManageStoreEditProd's easyRecyclerView field to the required view with that id in the
 * given root, failing if the view is missing or of another type. unbind clears both the field and
 * the target, so a second unbind throws IllegalStateException.
 */
package com.sky.app;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jude.easyrecyclerview.EasyRecyclerView;

public class ManageStoreEditProd_ViewBinding implements Unbinder {
  private ManageStoreEditProd target;

  @UiThread
  public ManageStoreEditProd_ViewBinding(ManageStoreEditProd target, View source) {
    this.target = target;

    target.easyRecyclerView = Utils.findRequiredViewAsType(source, R.id.easyRecyclerView, "field 'easyRecyclerView'", EasyRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ManageStoreEditProd target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.easyRecyclerView = null;
  }
}
