/*
 * Fills the four view fields of a OnePlusViewHolder by looking up each id under the given source
 * view, and clears them again on unbind; Utils.findRequiredView fails with a message naming the
 * field when an id is absent.
 */
package com.sky.app.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sky.app.R;

public class OnePlusNAdapter$OnePlusViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields get set; it becomes null once unbind has run, which is how a second unbind
   * is detected.
   */
  private OnePlusNAdapter.OnePlusViewHolder target;

  @UiThread
  public OnePlusNAdapter$OnePlusViewHolder_ViewBinding(OnePlusNAdapter.OnePlusViewHolder target, View source) {
    this.target = target;

    target.tv_img = Utils.findRequiredViewAsType(source, R.id.tv_img, "field 'tv_img'", ImageView.class);
    target.mriop_view_line_right = Utils.findRequiredView(source, R.id.mriop_view_line_right, "field 'mriop_view_line_right'");
    target.mriop_view_line_top = Utils.findRequiredView(source, R.id.mriop_view_line_top, "field 'mriop_view_line_top'");
    target.mriop_view_line_bottom = Utils.findRequiredView(source, R.id.mriop_view_line_bottom, "field 'mriop_view_line_bottom'");
  }

  @Override
  @CallSuper
  public void unbind() {
    OnePlusNAdapter.OnePlusViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any later unbind call throws instead of nulling the fields a
    // second time.
    this.target = null;

    target.tv_img = null;
    target.mriop_view_line_right = null;
    target.mriop_view_line_top = null;
    target.mriop_view_line_bottom = null;
  }
}
