/*
 * Binds the view holder's image view and three line views to their ids in the inflated row, then
 * clears them on unbind. The constructor looks each view up in the source view and assigns it to
 * the holder's public fields. findRequiredView fails with the quoted field name when an id is
 * absent. unbind works only once.
 */
package com.sky.app.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sky.app.R;

public class OnePlusLikeNAdapter$OnePlusViewHolder_ViewBinding implements Unbinder {
  private OnePlusLikeNAdapter.OnePlusViewHolder target;

  @UiThread
  public OnePlusLikeNAdapter$OnePlusViewHolder_ViewBinding(
      OnePlusLikeNAdapter.OnePlusViewHolder target, View source) {
    this.target = target;

    // The found view is also cast to ImageView, and the lookup fails if the view is another type.
    target.tv_img = Utils.findRequiredViewAsType(source, R.id.tv_img, "field 'tv_img'", ImageView.class);
    target.mriop_view_line_right = Utils.findRequiredView(source, R.id.mriop_view_line_right, "field 'mriop_view_line_right'");
    target.mriop_view_line_top = Utils.findRequiredView(source, R.id.mriop_view_line_top, "field 'mriop_view_line_top'");
    target.mriop_view_line_bottom = Utils.findRequiredView(source, R.id.mriop_view_line_bottom, "field 'mriop_view_line_bottom'");
  }

  @Override
  @CallSuper
  public void unbind() {
    OnePlusLikeNAdapter.OnePlusViewHolder target = this.target;
    // A second unbind finds the target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference before nulling the fields keeps this binding from holding the holder.
    this.target = null;

    target.tv_img = null;
    target.mriop_view_line_right = null;
    target.mriop_view_line_top = null;
    target.mriop_view_line_bottom = null;
  }
}
