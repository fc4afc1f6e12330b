/*
 * Binds ForgetPassFragment's views and clicks. The constructor looks up each view by id in the
 * inflated layout and stores it in the fragment's field. For the back, code and submit views it
 * also installs a listener that forwards to onViewClicked. unbind clears those fields and the
 * three listeners, and may run only once.
 */
package com.sky.app;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sky.app.widget.MyEditText;

public class ForgetPassFragment_ViewBinding implements Unbinder {
  private ForgetPassFragment target;

  /**
   * The three clickable views are kept here so unbind can remove their listeners after the
   * fragment's fields are cleared.
   */
  private View btnBackView;

  private View tvGetyzmView;

  private View btnLogionView;

  @UiThread
  public ForgetPassFragment_ViewBinding(final ForgetPassFragment target, View source) {
    this.target = target;

    View view;
    // The description names the field and method, and it appears in the error raised when the
    // layout lacks this id.
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onViewClicked'");
    target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", ImageButton.class);
    btnBackView = view;
    // Clicks go through ButterKnife's debouncing listener. It calls doClick, which passes the view
    // to the fragment's switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no click handler are found and cast in one step.
    target.tvYzusername = Utils.findRequiredViewAsType(source, R.id.tv_yzusername, "field 'tvYzusername'", MyEditText.class);
    target.tvYzpassword = Utils.findRequiredViewAsType(source, R.id.tv_yzpassword, "field 'tvYzpassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_getyzm, "field 'tvGetyzm' and method 'onViewClicked'");
    target.tvGetyzm = Utils.castView(view, R.id.tv_getyzm, "field 'tvGetyzm'", TextView.class);
    tvGetyzmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvPasswd = Utils.findRequiredViewAsType(source, R.id.tv_passwd, "field 'tvPasswd'", EditText.class);
    target.tvRepasswd = Utils.findRequiredViewAsType(source, R.id.tv_repasswd, "field 'tvRepasswd'", EditText.class);
    target.yazhengma = Utils.findRequiredViewAsType(source, R.id.yazhengma, "field 'yazhengma'", LinearLayout.class);
    target.bStatiu = Utils.findRequiredViewAsType(source, R.id.b_statiu, "field 'bStatiu'", ImageView.class);
    target.bImgProgress = Utils.findRequiredViewAsType(source, R.id.b_img_progress, "field 'bImgProgress'", ProgressBar.class);
    target.bTvLogion = Utils.findRequiredViewAsType(source, R.id.b_tv_logion, "field 'bTvLogion'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_logion, "field 'btnLogion' and method 'onViewClicked'");
    target.btnLogion = Utils.castView(view, R.id.btn_logion, "field 'btnLogion'", LinearLayout.class);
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
    ForgetPassFragment target = this.target;
    // A second call fails here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.tvYzusername = null;
    target.tvYzpassword = null;
    target.tvGetyzm = null;
    target.tvPasswd = null;
    target.tvRepasswd = null;
    target.yazhengma = null;
    target.bStatiu = null;
    target.bImgProgress = null;
    target.bTvLogion = null;
    target.btnLogion = null;

    // Removing the listeners stops the views from holding the anonymous classes, which reference
    // the fragment.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    tvGetyzmView.setOnClickListener(null);
    tvGetyzmView = null;
    btnLogionView.setOnClickListener(null);
    btnLogionView = null;
  }
}
