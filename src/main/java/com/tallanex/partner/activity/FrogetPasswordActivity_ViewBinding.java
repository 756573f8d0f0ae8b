/*
 * Connects a FrogetPasswordActivity to its layout by looking up the top bar, four text boxes and
 * the verification button by ID and storing them in the activity's fields. Clicks on the
 * verification button and the next button go to onLoginClicked and next, each through
 * ButterKnife's DebouncingOnClickListener. The two clickable views are kept here so unbind can
 * detach their listeners and drop every field it filled.
 */
package com.tallanex.partner.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tallanex.partner.R;
import com.tallanex.partner.widget.TopBarView;

public class FrogetPasswordActivity_ViewBinding implements Unbinder {
  /**
   * Activity being filled in; unbind sets it to null, and a second unbind call detects that null.
   */
  private FrogetPasswordActivity target;

  private View view2131165900;

  private View view2131165502;

  @UiThread
  public FrogetPasswordActivity_ViewBinding(FrogetPasswordActivity target) {
    // Uses the window's decor view as the search root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FrogetPasswordActivity_ViewBinding(final FrogetPasswordActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the ID is missing or the view has another type, naming the
    // field in the error text.
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopBar'", TopBarView.class);
    target.mUsernameEdit = Utils.findRequiredViewAsType(source, R.id.usernameEdit, "field 'mUsernameEdit'", EditText.class);
    target.userIdCardEdit = Utils.findRequiredViewAsType(source, R.id.userIdCardEdit, "field 'userIdCardEdit'", EditText.class);
    target.mVerifiedEdit = Utils.findRequiredViewAsType(source, R.id.verifiedEdit, "field 'mVerifiedEdit'", EditText.class);
    target.mAgentNumEdit = Utils.findRequiredViewAsType(source, R.id.agentNumEdit, "field 'mAgentNumEdit'", EditText.class);
    // The verification button is both stored and clickable, so it is found once as a View and then
    // cast to Button.
    view = Utils.findRequiredView(source, R.id.verifiedBtn, "field 'mVerifiedBtn' and method 'onLoginClicked'");
    target.mVerifiedBtn = Utils.castView(view, R.id.verifiedBtn, "field 'mVerifiedBtn'", Button.class);
    view2131165900 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLoginClicked(p0);
      }
    });
    // The next button is never stored in the activity; only its listener is set, so the field
    // below is the only reference unbind can use.
    view = Utils.findRequiredView(source, R.id.nextBtn, "method 'next'");
    view2131165502 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.next(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    FrogetPasswordActivity target = this.target;
    // Guards against a second unbind, which would otherwise hit the cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopBar = null;
    target.mUsernameEdit = null;
    target.userIdCardEdit = null;
    target.mVerifiedEdit = null;
    target.mAgentNumEdit = null;
    target.mVerifiedBtn = null;

    // Listeners are removed before the references are dropped, so later clicks do not reach the
    // activity.
    view2131165900.setOnClickListener(null);
    view2131165900 = null;
    view2131165502.setOnClickListener(null);
    view2131165502 = null;
  }
}
