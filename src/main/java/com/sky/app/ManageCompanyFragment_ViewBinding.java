/*
 * Connects the fragment's annotated fields to views in the inflated layout and routes clicks on
 * the back, submit, banner-add and logo views to onViewClicked. The constructor looks up each
 * view, casts it to the field's type, and for the four clickable views keeps a reference and sets
 * a debounced listener. unbind later nulls the fields, removes those listeners and clears target,
 * so a second unbind throws.
 */
package com.sky.app;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sky.app.widget.CusGridView;

public class ManageCompanyFragment_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind and checked there to detect a repeated unbind.
   */
  private ManageCompanyFragment target;

  /**
   * Held only so unbind can remove the click listener it set.
   */
  private View btnBackView;
  private View btnSubmitView;
  private View addToppicView;
  private View editHeadView;

  @UiThread
  public ManageCompanyFragment_ViewBinding(final ManageCompanyFragment target, View source) {
    this.target = target;

    View view;
    // Fails with an exception when the id is absent from the layout; the text names the field and
    // method for that error message.
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onViewClicked'");
    target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", ImageButton.class);
    btnBackView = view;
    // A debounced listener drops a rapid second tap, so one tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", TextView.class);
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no click binding are looked up and cast in one step and not kept here.
    target.imgTop = Utils.findRequiredViewAsType(source, R.id.img_top, "field 'imgTop'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.add_toppic, "field 'addToppic' and method 'onViewClicked'");
    target.addToppic = Utils.castView(view, R.id.add_toppic, "field 'addToppic'", ImageView.class);
    addToppicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_head, "field 'editHead' and method 'onViewClicked'");
    target.editHead = Utils.castView(view, R.id.edit_head, "field 'editHead'", ImageView.class);
    editHeadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.storenames = Utils.findRequiredViewAsType(source, R.id.storenames, "field 'storenames'", EditText.class);
    target.designIdea = Utils.findRequiredViewAsType(source, R.id.designIdea, "field 'designIdea'", EditText.class);
    target.domainList = Utils.findRequiredViewAsType(source, R.id.domainList, "field 'domainList'", EditText.class);
    target.companyInfo = Utils.findRequiredViewAsType(source, R.id.companyInfo, "field 'companyInfo'", EditText.class);
    target.storeadddetail = Utils.findRequiredViewAsType(source, R.id.storeadddetail, "field 'storeadddetail'", EditText.class);
    target.companyconName = Utils.findRequiredViewAsType(source, R.id.companyconName, "field 'companyconName'", EditText.class);
    target.companymobile = Utils.findRequiredViewAsType(source, R.id.companymobile, "field 'companymobile'", EditText.class);
    target.storezyyw = Utils.findRequiredViewAsType(source, R.id.storezyyw, "field 'storezyyw'", EditText.class);
    target.idGeidview = Utils.findRequiredViewAsType(source, R.id.id_geidview, "field 'idGeidview'", CusGridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ManageCompanyFragment target = this.target;
    // Throws if bindings were already cleared, so unbind may run only once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the fragment drop the views it no longer shows.
    target.btnBack = null;
    target.btnSubmit = null;
    target.imgTop = null;
    target.addToppic = null;
    target.editHead = null;
    target.storenames = null;
    target.designIdea = null;
    target.domainList = null;
    target.companyInfo = null;
    target.storeadddetail = null;
    target.companyconName = null;
    target.companymobile = null;
    target.storezyyw = null;
    target.idGeidview = null;

    // Listeners are removed before the references drop, so old views can no longer call into the
    // fragment.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
    addToppicView.setOnClickListener(null);
    addToppicView = null;
    editHeadView.setOnClickListener(null);
    editHeadView = null;
  }
}
