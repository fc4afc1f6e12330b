/*
 * Connects BannerAdapter's own convenientBanner field to a view found by id in the given source
 * view. unbind drops that reference and marks the binding as cleared, so a second call throws.
 */
package com.sky.app.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.sky.app.R;

public class BannerAdapter_ViewBinding implements Unbinder {
  private BannerAdapter target;

  @UiThread
  public BannerAdapter_ViewBinding(BannerAdapter target, View source) {
    this.target = target;

    target.convenientBanner = Utils.findRequiredViewAsType(source, R.id.convenientBanner, "field 'convenientBanner'", ConvenientBanner.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BannerAdapter target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.convenientBanner = null;
  }
}
