/*
 * Connects UpdatePswActivity's annotated fields and click handlers to its layout. The constructor
 * looks up each view by id, assigns it to the activity, and hooks the code button to
 * onLoginClicked and the save button to save. unbind reverses this by nulling every field and
 * listener, and it may run only once.
 */
package com.tallanex.partner.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tallanex.partner.R;
import com.tallanex.partner.widget.TopBarView;

public class UpdatePswActivity_ViewBinding implements Unbinder {
  private UpdatePswActivity target;

  /**
   * Kept so that unbind can detach the listeners. The save button has no field on the activity, so
   * this is its only reference.
   */
  private View verifiedBtnView;

  private View saveBtnView;

  @UiThread
  public UpdatePswActivity_ViewBinding(UpdatePswActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the whole content view.
    // That view must be set before binding, which is why onCreate calls setContentView first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpdatePswActivity_ViewBinding(final UpdatePswActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails when the id is missing or has another type. The quoted text
    // names the field in that error.
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopBar'", TopBarView.class);
    target.mobilephone = Utils.findRequiredViewAsType(source, R.id.mobilephone, "field 'mobilephone'", EditText.class);
    target.corporationId = Utils.findRequiredViewAsType(source, R.id.corporationId, "field 'corporationId'", EditText.class);
    target.mVerifiedEdit = Utils.findRequiredViewAsType(source, R.id.verifiedEdit, "field 'mVerifiedEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.verifiedBtn, "field 'mVerifiedBtn' and method 'onLoginClicked'");
    target.mVerifiedBtn = Utils.castView(view, R.id.verifiedBtn, "field 'mVerifiedBtn'", Button.class);
    verifiedBtnView = view;
    // DebouncingOnClickListener drops rapid repeat taps, so a double tap does not fire two code
    // requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLoginClicked(p0);
      }
    });
    target.agent_num = Utils.findRequiredViewAsType(source, R.id.agent_num, "field 'agent_num'", TextView.class);
    view = Utils.findRequiredView(source, R.id.saveBtn, "method 'save'");
    saveBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.save(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UpdatePswActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopBar = null;
    target.mobilephone = null;
    target.corporationId = null;
    target.mVerifiedEdit = null;
    target.mVerifiedBtn = null;
    target.agent_num = null;

    // Clearing the listeners stops the views from holding references back to the activity.
    verifiedBtnView.setOnClickListener(null);
    verifiedBtnView = null;
    saveBtnView.setOnClickListener(null);
    saveBtnView = null;
  }
}
