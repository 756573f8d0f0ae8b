/*
 * Sets HomePayActivity's top bar, image and address text fields from their layout views, and
 * empties them again on unbind.
 */
package com.tallanex.partner.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tallanex.partner.R;
import com.tallanex.partner.widget.TopBarView;

public class HomePayActivity_ViewBinding implements Unbinder {
  private HomePayActivity target;

  @UiThread
  public HomePayActivity_ViewBinding(HomePayActivity target) {
    // Uses the window's decor view as root, so the layout must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomePayActivity_ViewBinding(HomePayActivity target, View source) {
    this.target = target;

    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopBar'", TopBarView.class);
    // The vp id must be an ImageView here; a missing view or another type makes the lookup throw.
    target.vp_home = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp_home'", ImageView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomePayActivity target = this.target;
    // target is nulled before the fields are cleared, so only the first unbind succeeds.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopBar = null;
    target.vp_home = null;
    target.tvAddress = null;
  }
}
