/*
 * Binds the register screen's views from a root view into the fields of a RegisterFeagment and
 * sends clicks on the back button, the get-code text and the login layout to its onViewClicked
 * method. The constructor must run before any of those fields are used. unbind reverses every
 * assignment, so the fragment stops holding views after teardown.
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

public class RegisterFeagment_ViewBinding implements Unbinder {
  private RegisterFeagment target;

  /**
   * Each clickable view is kept here as well as in the target, so unbind can still remove its
   * listener after the target reference has been dropped.
   */
  private View viewBtnBack;

  private View viewTvGetyzm;

  private View viewBtnLogion;

  /**
   * Every lookup below is required, so the views must already be inflated under source when this
   * constructor runs.
   */
  @UiThread
  public RegisterFeagment_ViewBinding(final RegisterFeagment target, View source) {
    this.target = target;

    View view;
    // A view missing from source makes this lookup throw, with the quoted text naming the field
    // and method that needed it; castView throws the same way when the view has the wrong type.
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onViewClicked'");
    target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", ImageButton.class);
    viewBtnBack = view;
    // The debouncing listener drops a click that arrives while an earlier one is still pending, so
    // a double tap reaches onViewClicked once. All three clickable views share that one handler,
    // which must tell them apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvYzusername = Utils.findRequiredViewAsType(source, R.id.tv_yzusername, "field 'tvYzusername'", MyEditText.class);
    target.tvYzpassword = Utils.findRequiredViewAsType(source, R.id.tv_yzpassword, "field 'tvYzpassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_getyzm, "field 'tvGetyzm' and method 'onViewClicked'");
    target.tvGetyzm = Utils.castView(view, R.id.tv_getyzm, "field 'tvGetyzm'", TextView.class);
    viewTvGetyzm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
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
    viewBtnLogion = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying and then nulling the target first makes a second unbind throw instead of repeating
    // the work.
    RegisterFeagment target = this.target;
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

    // Clearing the listeners means the views no longer reference the anonymous classes that
    // capture target.
    viewBtnBack.setOnClickListener(null);
    viewBtnBack = null;
    viewTvGetyzm.setOnClickListener(null);
    viewTvGetyzm = null;
    viewBtnLogion.setOnClickListener(null);
    viewBtnLogion = null;
  }
}
