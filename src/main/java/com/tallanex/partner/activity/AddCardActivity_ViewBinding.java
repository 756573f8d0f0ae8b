/*
 * Binds AddCardActivity's fields and its three click targets (the area row, the bank name row and
 * the save button) with Butter Knife. Each of the three is both a field and a listener host, so it
 * is found once, cast into the field and kept here so unbind can detach its listener. unbind then
 * nulls every field and can run only once.
 */
package com.tallanex.partner.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tallanex.partner.R;
import com.tallanex.partner.widget.TopBarView;

public class AddCardActivity_ViewBinding implements Unbinder {
  private AddCardActivity target;

  private View areaView;

  private View cardNameListView;

  private View saveBtnView;

  @UiThread
  public AddCardActivity_ViewBinding(AddCardActivity target) {
    // Defaults the search root to the decor view, so the ids are looked up across the whole
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddCardActivity_ViewBinding(final AddCardActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of the wrong type throws here, at bind time, instead of leaving a
    // null field.
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopBar'", TopBarView.class);
    target.mtv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mtv_name'", TextView.class);
    target.mbank_name = Utils.findRequiredViewAsType(source, R.id.bank_name, "field 'mbank_name'", TextView.class);
    target.etRealName = Utils.findRequiredViewAsType(source, R.id.realName, "field 'etRealName'", EditText.class);
    target.mcardNumOne = Utils.findRequiredViewAsType(source, R.id.cardNumOne, "field 'mcardNumOne'", EditText.class);
    target.marea_province = Utils.findRequiredViewAsType(source, R.id.area_province, "field 'marea_province'", TextView.class);
    target.marea_city = Utils.findRequiredViewAsType(source, R.id.area_city, "field 'marea_city'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_area, "field 'mlayout_area' and method 'area'");
    target.mlayout_area = Utils.castView(view, R.id.layout_area, "field 'mlayout_area'", RelativeLayout.class);
    areaView = view;
    // The layout_area row calls area(), which builds a new area dialog each time; the debouncing
    // listener drops rapid repeated taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.area();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_cardname, "field 'mlayout_cardname' and method 'cardNameList'");
    target.mlayout_cardname = Utils.castView(view, R.id.layout_cardname, "field 'mlayout_cardname'", RelativeLayout.class);
    cardNameListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cardNameList();
      }
    });
    // save() validates the form and sends the request only if every check passes.
    view = Utils.findRequiredView(source, R.id.saveBtn, "field 'msaveBtn' and method 'save'");
    target.msaveBtn = Utils.castView(view, R.id.saveBtn, "field 'msaveBtn'", Button.class);
    saveBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.save();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddCardActivity target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopBar = null;
    target.mtv_name = null;
    target.mbank_name = null;
    target.etRealName = null;
    target.mcardNumOne = null;
    target.marea_province = null;
    target.marea_city = null;
    target.mlayout_area = null;
    target.mlayout_cardname = null;
    target.msaveBtn = null;

    // Detaching the listeners drops their captured reference to the activity.
    areaView.setOnClickListener(null);
    areaView = null;
    cardNameListView.setOnClickListener(null);
    cardNameListView = null;
    saveBtnView.setOnClickListener(null);
    saveBtnView = null;
  }
}
