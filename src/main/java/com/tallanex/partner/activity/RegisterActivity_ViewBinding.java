/*
 * Binds RegisterActivity's layout views to its fields and routes clicks on six views to its
 * handler methods, then undoes all of it in unbind. The constructor finds each view in the given
 * root, casts it and stores it on the target. For clickable views it also keeps the view in a
 * field of this class, so unbind can detach the listener later. Construction must come after the
 * layout is in place, and unbind may run only once.
 */
package com.tallanex.partner.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tallanex.partner.R;
import com.tallanex.partner.widget.TopBarView;

public class RegisterActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null here means the bindings are already gone.
   */
  private RegisterActivity target;

  /**
   * This and the five fields below hold the clickable views only so unbind can remove their
   * listeners.
   */
  private View verifiedBtnView;

  private View tvAgreeView;

  private View tvArguementView;

  private View registerBtnView;

  private View selectHangyeView;

  private View selectStoreView;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // Searches the window's decor view, so the activity's content view must already be set, or the
    // required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    // The find-required helpers throw if the id is absent or the view has another type, and the
    // quoted text names the field in that error.
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopBar'", TopBarView.class);
    target.mUsernameEdit = Utils.findRequiredViewAsType(source, R.id.usernameEdit, "field 'mUsernameEdit'", EditText.class);
    target.mVerifiedEdit = Utils.findRequiredViewAsType(source, R.id.verifiedEdit, "field 'mVerifiedEdit'", EditText.class);
    target.mPasswordOneEdit = Utils.findRequiredViewAsType(source, R.id.passwordOneEdit, "field 'mPasswordOneEdit'", EditText.class);
    // Found once and then cast, so the same view instance backs both the field and the click
    // listener.
    view = Utils.findRequiredView(source, R.id.verifiedBtn, "field 'mVerifiedBtn' and method 'onLoginClicked'");
    target.mVerifiedBtn = Utils.castView(view, R.id.verifiedBtn, "field 'mVerifiedBtn'", Button.class);
    verifiedBtnView = view;
    // ButterKnife's debouncing listener ignores a second click that arrives before the first one
    // has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Only this handler and onRegisterClicked receive the clicked view; pinClick, arguement
        // and the select handlers take no argument.
        target.onLoginClicked(p0);
      }
    });
    target.mPasswordTwoEdit = Utils.findRequiredViewAsType(source, R.id.passwordTwoEdit, "field 'mPasswordTwoEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_agree, "field 'mtv_agree' and method 'pinClick'");
    target.mtv_agree = Utils.castView(view, R.id.tv_agree, "field 'mtv_agree'", TextView.class);
    tvAgreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pinClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_arguement, "field 'mtv_arguement' and method 'arguement'");
    target.mtv_arguement = Utils.castView(view, R.id.tv_arguement, "field 'mtv_arguement'", TextView.class);
    tvArguementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.arguement();
      }
    });
    target.mCheckBox = Utils.findRequiredViewAsType(source, R.id.checkBox, "field 'mCheckBox'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.registerBtn, "field 'regisButton' and method 'onRegisterClicked'");
    target.regisButton = Utils.castView(view, R.id.registerBtn, "field 'regisButton'", Button.class);
    registerBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRegisterClicked(p0);
      }
    });
    target.spSelect01 = Utils.findRequiredViewAsType(source, R.id.sp_select01, "field 'spSelect01'", Spinner.class);
    target.spSelect02 = Utils.findRequiredViewAsType(source, R.id.sp_select02, "field 'spSelect02'", Spinner.class);
    // No target field exists for this view, so only selectHangyeView keeps it, for unbind.
    view = Utils.findRequiredView(source, R.id.select_hangye, "method 'select_hangye'");
    selectHangyeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.select_hangye();
      }
    });
    view = Utils.findRequiredView(source, R.id.select_store, "method 'select_store'");
    selectStoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.select_store();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterActivity target = this.target;
    // A second unbind call fails here instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopBar = null;
    target.mUsernameEdit = null;
    target.mVerifiedEdit = null;
    target.mPasswordOneEdit = null;
    target.mVerifiedBtn = null;
    target.mPasswordTwoEdit = null;
    target.mtv_agree = null;
    target.mtv_arguement = null;
    target.mCheckBox = null;
    target.regisButton = null;
    target.spSelect01 = null;
    target.spSelect02 = null;

    // Listeners are removed before the references are dropped, so a late click can no longer reach
    // the released target.
    verifiedBtnView.setOnClickListener(null);
    verifiedBtnView = null;
    tvAgreeView.setOnClickListener(null);
    tvAgreeView = null;
    tvArguementView.setOnClickListener(null);
    tvArguementView = null;
    registerBtnView.setOnClickListener(null);
    registerBtnView = null;
    selectHangyeView.setOnClickListener(null);
    selectHangyeView = null;
    selectStoreView.setOnClickListener(null);
    selectStoreView = null;
  }
}
