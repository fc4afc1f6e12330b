/*
 * Attaches the title TextView to a CommonTitle view holder and later releases it. The constructor
 * finds the view by id in the row and stores it on the holder, and unbind clears that reference.
 */
package com.sky.app.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sky.app.R;

public class CommonTitle$CommonViewHolder_ViewBinding implements Unbinder {
  private CommonTitle.CommonViewHolder target;

  @UiThread
  public CommonTitle$CommonViewHolder_ViewBinding(CommonTitle.CommonViewHolder target,
      View source) {
    this.target = target;

    target.mtitle = Utils.findRequiredViewAsType(source, R.id.mtitle, "field 'mtitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommonTitle.CommonViewHolder target = this.target;
    // Unbinding twice fails here, because the first call already set the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mtitle = null;
  }
}
