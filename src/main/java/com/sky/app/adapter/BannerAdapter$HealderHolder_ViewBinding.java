/*
 * Connects a BannerAdapter header holder to its ConvenientBanner. The constructor looks up the
 * required view by id in the row and assigns it to the holder. unbind releases that reference.
 */
package com.sky.app.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.sky.app.R;

public class BannerAdapter$HealderHolder_ViewBinding implements Unbinder {
  private BannerAdapter.HealderHolder target;

  @UiThread
  public BannerAdapter$HealderHolder_ViewBinding(BannerAdapter.HealderHolder target, View source) {
    this.target = target;

    target.convenientBanner = Utils.findRequiredViewAsType(source, R.id.convenientBanner, "field 'convenientBanner'", ConvenientBanner.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BannerAdapter.HealderHolder target = this.target;
    // Clearing target before nulling the field makes a repeated unbind fail with this exception
    // rather than silently pass.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.convenientBanner = null;
  }
}
