/*
 * Binds the password screen's top bar and two password fields by id and routes clicks on
 * completeBtn to complete(). unbind clears the fields and the listener, and it may run once only.
 */
package com.tallanex.partner.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tallanex.partner.R;
import com.tallanex.partner.widget.TopBarView;

public class RePassWordActivity_ViewBinding implements Unbinder {
  private RePassWordActivity target;

  /**
   * The button has no field on the activity, so this reference is the only way unbind can reach it
   * to remove its listener.
   */
  private View completeBtnView;

  @UiThread
  public RePassWordActivity_ViewBinding(RePassWordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RePassWordActivity_ViewBinding(final RePassWordActivity target, View source) {
    this.target = target;

    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopBar'", TopBarView.class);
    target.mNewpassword = Utils.findRequiredViewAsType(source, R.id.user_newpassword, "field 'mNewpassword'", EditText.class);
    target.mrepassword = Utils.findRequiredViewAsType(source, R.id.user_repassword, "field 'mrepassword'", EditText.class);
    View view;
    // A plain lookup with no cast, since the view is used only to attach the click listener.
    view = Utils.findRequiredView(source, R.id.completeBtn, "method 'complete'");
    completeBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.complete();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RePassWordActivity target = this.target;
    // Throws on a second call, so the listener is never detached twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopBar = null;
    target.mNewpassword = null;
    target.mrepassword = null;

    completeBtnView.setOnClickListener(null);
    completeBtnView = null;
  }
}
