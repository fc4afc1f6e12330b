/*
 * Wires a FreightActivity to its layout: it finds the required back button under a root view,
 * forwards its debounced clicks to target.onViewClicked, and removes the listener and both
 * references on unbind.
 */
package com.sky.app.function;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sky.app.R;

public class FreightActivity_ViewBinding implements Unbinder {
  private FreightActivity target;

  private View view2131755217;

  @UiThread
  public FreightActivity_ViewBinding(FreightActivity target) {
    // Uses the activity window's decor view as the root in which the button is looked up.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FreightActivity_ViewBinding(final FreightActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onViewClicked'");
    view2131755217 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view2131755217.setOnClickListener(null);
    view2131755217 = null;
  }
}
