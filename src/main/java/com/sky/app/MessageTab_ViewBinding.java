/*
 * Binds MessageTab's three view fields from the inflated layout and sends clicks on the login
 * button to onViewClicked through a debouncing listener. unbind nulls the fields and detaches the
 * listener, and it may run only once.
 */
package com.sky.app;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MessageTab_ViewBinding implements Unbinder {
  private MessageTab target;

  /**
   * Kept so unbind can remove the click listener it installed on this view.
   */
  private View btnLogionView;

  @UiThread
  public MessageTab_ViewBinding(MessageTab target, View source) {
    this.target = target;

    target.tvMtitle = Utils.findRequiredViewAsType(source, R.id.tv_mtitle, "field 'tvMtitle'", TextView.class);
    target.linFragment = Utils.findRequiredViewAsType(source, R.id.lin_fragment, "field 'linFragment'", FrameLayout.class);
    View view;
    // A required lookup: if the id is absent from the layout, Butter Knife throws, using the
    // quoted description in its message.
    view = Utils.findRequiredView(source, R.id.btn_logion, "field 'btn_logion' and method 'onViewClicked'");
    target.btn_logion = Utils.castView(view, R.id.btn_logion, "field 'btn_logion'", TextView.class);
    btnLogionView = view;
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
    MessageTab target = this.target;
    // A second unbind throws because the target reference was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMtitle = null;
    target.linFragment = null;
    target.btn_logion = null;

    // Removing the listener drops the view's reference to the fragment's handler, so the view no
    // longer reaches the fragment.
    btnLogionView.setOnClickListener(null);
    btnLogionView = null;
  }
}
