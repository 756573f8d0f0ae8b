/*
 * Copies view references from the layout into the fields of AuthenticationAfterActivity and clears
 * them again later. The one-argument constructor searches the activity's window decor view, and
 * the two-argument one searches a given root. Each lookup fails if the id is missing or the view
 * has another type. unbind() may be called only once, and afterwards every view field of the
 * activity is null.
 */
package com.tallanex.partner.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tallanex.partner.R;
import com.tallanex.partner.widget.TopBarView;

public class AuthenticationAfterActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind(), which uses its null value to detect a second call.
   */
  private AuthenticationAfterActivity target;

  @UiThread
  public AuthenticationAfterActivity_ViewBinding(AuthenticationAfterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AuthenticationAfterActivity_ViewBinding(AuthenticationAfterActivity target, View source) {
    this.target = target;

    // The description string names the target field, so a failed lookup reports which field it was
    // meant for.
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopBar'", TopBarView.class);
    target.mtv_username = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'mtv_username'", TextView.class);
    target.miv_state = Utils.findRequiredViewAsType(source, R.id.iv_state, "field 'miv_state'", ImageView.class);
    target.mState = Utils.findRequiredViewAsType(source, R.id.state, "field 'mState'", TextView.class);
    target.mtv_idcardtype = Utils.findRequiredViewAsType(source, R.id.tv_idcardtype, "field 'mtv_idcardtype'", TextView.class);
    target.mtv_useridcard = Utils.findRequiredViewAsType(source, R.id.tv_useridcard, "field 'mtv_useridcard'", TextView.class);
    target.mtv_cardNum = Utils.findRequiredViewAsType(source, R.id.tv_cardNum, "field 'mtv_cardNum'", TextView.class);
    target.mtv_usermail = Utils.findRequiredViewAsType(source, R.id.tv_usermail, "field 'mtv_usermail'", TextView.class);
    target.mll_emil = Utils.findRequiredViewAsType(source, R.id.ll_emil, "field 'mll_emil'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AuthenticationAfterActivity target = this.target;
    // A second unbind() throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopBar = null;
    target.mtv_username = null;
    target.miv_state = null;
    target.mState = null;
    target.mtv_idcardtype = null;
    target.mtv_useridcard = null;
    target.mtv_cardNum = null;
    target.mtv_usermail = null;
    target.mll_emil = null;
  }
}
