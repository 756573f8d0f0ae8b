/*
 * Binds the three view fields of AuthenticatingActivity. The constructor finds each view by id in
 * the given root and casts it to the field's type, and unbind clears the fields again.
 */
package com.tallanex.partner.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tallanex.partner.R;
import com.tallanex.partner.widget.TopBarView;

public class AuthenticatingActivity_ViewBinding implements Unbinder {
  private AuthenticatingActivity target;

  @UiThread
  public AuthenticatingActivity_ViewBinding(AuthenticatingActivity target) {
    // With no root given, the lookup searches the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AuthenticatingActivity_ViewBinding(AuthenticatingActivity target, View source) {
    this.target = target;

    // A missing view, or one of the wrong type, makes the lookup throw, with the quoted field name
    // in the message.
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopBar'", TopBarView.class);
    target.mtv_username = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'mtv_username'", TextView.class);
    target.mtv_useridcard = Utils.findRequiredViewAsType(source, R.id.tv_useridcard, "field 'mtv_useridcard'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AuthenticatingActivity target = this.target;
    // A second unbind throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopBar = null;
    target.mtv_username = null;
    target.mtv_useridcard = null;
  }
}
