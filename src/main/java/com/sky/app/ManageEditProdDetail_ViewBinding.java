/*
 * Butterknife binder for the edit-product activity. It finds each required view in the given
 * source, casts it and assigns it to the activity's field. Three views, back, edit and remark,
 * route their clicks to onViewClicked through debouncing listeners. unbind clears the fields and
 * those listeners and may run only once.
 */
package com.sky.app;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sky.app.widget.CusGridView;

public class ManageEditProdDetail_ViewBinding implements Unbinder {
  private ManageEditProdDetail target;

  private View btnBackView;
  private View btnEditView;
  private View addremarkView;

  @UiThread
  public ManageEditProdDetail_ViewBinding(ManageEditProdDetail target) {
    // Without an explicit source view, lookups search the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ManageEditProdDetail_ViewBinding(final ManageEditProdDetail target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description if the id is absent from the layout, so a
    // layout missing a bound view fails at bind time.
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onViewClicked'");
    target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", ImageButton.class);
    // The clickable views are kept so that unbind can detach their listeners.
    btnBackView = view;
    // Debouncing drops repeated clicks that arrive in quick succession, so a double tap cannot
    // save twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_edit, "field 'btn_edit' and method 'onViewClicked'");
    target.btn_edit = Utils.castView(view, R.id.btn_edit, "field 'btn_edit'", TextView.class);
    btnEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.prodname = Utils.findRequiredViewAsType(source, R.id.prodname, "field 'prodname'", EditText.class);
    target.prodprice = Utils.findRequiredViewAsType(source, R.id.prodprice, "field 'prodprice'", EditText.class);
    target.prodnum = Utils.findRequiredViewAsType(source, R.id.prodnum, "field 'prodnum'", EditText.class);
    target.priceInter = Utils.findRequiredViewAsType(source, R.id.priceInter, "field 'priceInter'", EditText.class);
    target.ifSethome = Utils.findRequiredViewAsType(source, R.id.if_sethome, "field 'ifSethome'", CheckBox.class);
    target.ivNumReduce = Utils.findRequiredViewAsType(source, R.id.iv_num_reduce, "field 'ivNumReduce'", CheckBox.class);
    target.idGeidview = Utils.findRequiredViewAsType(source, R.id.id_geidview, "field 'idGeidview'", CusGridView.class);
    view = Utils.findRequiredView(source, R.id.addremark, "field 'addremark' and method 'onViewClicked'");
    target.addremark = Utils.castView(view, R.id.addremark, "field 'addremark'", TextView.class);
    addremarkView = view;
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
    ManageEditProdDetail target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.btn_edit = null;
    target.prodname = null;
    target.prodprice = null;
    target.prodnum = null;
    target.priceInter = null;
    target.ifSethome = null;
    target.ivNumReduce = null;
    target.idGeidview = null;
    target.addremark = null;

    // Detaching the listeners drops their references to the activity held by the views.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    btnEditView.setOnClickListener(null);
    btnEditView = null;
    addremarkView.setOnClickListener(null);
    addremarkView = null;
  }
}
