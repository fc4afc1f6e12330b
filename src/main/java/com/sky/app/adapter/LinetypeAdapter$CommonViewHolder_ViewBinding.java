/*
 * Connects a LinetypeAdapter.CommonViewHolder to its view by finding R.id.mline as a LinearLayout,
 * and sets that field to null on unbind.
 */
package com.sky.app.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sky.app.R;

public class LinetypeAdapter$CommonViewHolder_ViewBinding implements Unbinder {
  private LinetypeAdapter.CommonViewHolder target;

  @UiThread
  public LinetypeAdapter$CommonViewHolder_ViewBinding(LinetypeAdapter.CommonViewHolder target,
      View source) {
    this.target = target;

    // Throws if layout_line_comm lacks mline or if mline is not a LinearLayout.
    target.mline = Utils.findRequiredViewAsType(source, R.id.mline, "field 'mline'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LinetypeAdapter.CommonViewHolder target = this.target;
    // Unbinding twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mline = null;
  }
}
