/*
 * Binds the worker fragment's swipe layout and list fields to the views with those ids in the
 * inflated root, and sets them back to null on unbind. findRequiredViewAsType throws if a view is
 * missing or has the wrong type.
 */
package com.sky.app;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jude.easyrecyclerview.EasyRecyclerView;

public class GambleWorkerFragment_ViewBinding implements Unbinder {
  private GambleWorkerFragment target;

  @UiThread
  public GambleWorkerFragment_ViewBinding(GambleWorkerFragment target, View source) {
    this.target = target;

    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mDataRecycleView = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mDataRecycleView'", EasyRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GambleWorkerFragment target = this.target;
    // Unbinding twice throws here, because the first call nulls target before it clears the
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeRefreshLayout = null;
    target.mDataRecycleView = null;
  }
}
