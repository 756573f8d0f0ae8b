/*
 * Wires AuthenticationBeforeActivity's @BindView fields to views in its layout and routes clicks
 * on four of them to area(), cardNameList(), lianhangNum() and next(). The constructor fills the
 * fields in declaration order. For each clickable view it finds the view once, casts it into the
 * field, remembers it and attaches a DebouncingOnClickListener. unbind() reverses this by nulling
 * every field and then removing the four listeners, and it can run only once.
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

/**
 * Binds fields and click handlers. The numbered fields keep the four clickable views so unbind()
 * can detach their listeners.
 */
public class AuthenticationBeforeActivity_ViewBinding implements Unbinder {
  private AuthenticationBeforeActivity target;

  private View view2131165427;

  private View view2131165430;

  private View view2131165635;

  private View view2131165502;

  @UiThread
  public AuthenticationBeforeActivity_ViewBinding(AuthenticationBeforeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because the anonymous listeners capture it and call its methods on each click.
   */
  @UiThread
  public AuthenticationBeforeActivity_ViewBinding(final AuthenticationBeforeActivity target,
      View source) {
    this.target = target;

    View view;
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopBar'", TopBarView.class);
    target.mUsernameEdit = Utils.findRequiredViewAsType(source, R.id.usernameEdit, "field 'mUsernameEdit'", EditText.class);
    target.mMerchantNameEdit = Utils.findRequiredViewAsType(source, R.id.merchantnameEdit, "field 'mMerchantNameEdit'", EditText.class);
    target.mIdCardEdit = Utils.findRequiredViewAsType(source, R.id.idCardEdit, "field 'mIdCardEdit'", TextView.class);
    target.back_mess = Utils.findRequiredViewAsType(source, R.id.back_mess, "field 'back_mess'", TextView.class);
    target.mUserIdCardEdit = Utils.findRequiredViewAsType(source, R.id.userIdCard, "field 'mUserIdCardEdit'", EditText.class);
    target.mCardNum = Utils.findRequiredViewAsType(source, R.id.cardNum, "field 'mCardNum'", EditText.class);
    target.mBankKey = Utils.findRequiredViewAsType(source, R.id.bank_key, "field 'mBankKey'", EditText.class);
    target.mUserMileEdt = Utils.findRequiredViewAsType(source, R.id.userMileEdt, "field 'mUserMileEdt'", EditText.class);
    target.marea_province = Utils.findRequiredViewAsType(source, R.id.area_province, "field 'marea_province'", TextView.class);
    target.marea_city = Utils.findRequiredViewAsType(source, R.id.area_city, "field 'marea_city'", TextView.class);
    // The view is found untyped first, so the same object serves as the field value after castView
    // and as the stored listener host below.
    view = Utils.findRequiredView(source, R.id.layout_area, "field 'mlayout_area' and method 'area'");
    target.mlayout_area = Utils.castView(view, R.id.layout_area, "field 'mlayout_area'", RelativeLayout.class);
    view2131165427 = view;
    // The debouncing listener filters out rapid repeated taps before doClick runs, so a double tap
    // does not open two area dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.area();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_cardname, "field 'mlayout_cardname' and method 'cardNameList'");
    target.mlayout_cardname = Utils.castView(view, R.id.layout_cardname, "field 'mlayout_cardname'", RelativeLayout.class);
    view2131165430 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cardNameList();
      }
    });
    target.mbank_name = Utils.findRequiredViewAsType(source, R.id.bank_name, "field 'mbank_name'", TextView.class);
    target.mCredit_card = Utils.findRequiredViewAsType(source, R.id.credit_card, "field 'mCredit_card'", EditText.class);
    view = Utils.findRequiredView(source, R.id.search_lianhang, "field 'tv_SearchLisnahng' and method 'lianhangNum'");
    target.tv_SearchLisnahng = Utils.castView(view, R.id.search_lianhang, "field 'tv_SearchLisnahng'", TextView.class);
    view2131165635 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.lianhangNum();
      }
    });
    view = Utils.findRequiredView(source, R.id.nextBtn, "field 'mNextBtn' and method 'next'");
    target.mNextBtn = Utils.castView(view, R.id.nextBtn, "field 'mNextBtn'", Button.class);
    view2131165502 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // next() runs its whole validation chain on each accepted click.
        target.next();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AuthenticationBeforeActivity target = this.target;
    // A second unbind() throws here instead of touching listeners that were already removed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopBar = null;
    target.mUsernameEdit = null;
    target.mMerchantNameEdit = null;
    target.mIdCardEdit = null;
    target.back_mess = null;
    target.mUserIdCardEdit = null;
    target.mCardNum = null;
    target.mBankKey = null;
    target.mUserMileEdt = null;
    target.marea_province = null;
    target.marea_city = null;
    target.mlayout_area = null;
    target.mlayout_cardname = null;
    target.mbank_name = null;
    target.mCredit_card = null;
    target.tv_SearchLisnahng = null;
    target.mNextBtn = null;

    // Clearing the listeners drops the anonymous classes that hold target, so the activity can no
    // longer be reached through these views.
    view2131165427.setOnClickListener(null);
    view2131165427 = null;
    view2131165430.setOnClickListener(null);
    view2131165430 = null;
    view2131165635.setOnClickListener(null);
    view2131165635 = null;
    view2131165502.setOnClickListener(null);
    view2131165502 = null;
  }
}
