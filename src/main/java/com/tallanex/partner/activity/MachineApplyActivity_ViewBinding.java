/*
 * ButterKnife binding for MachineApplyActivity that stores its top bar and product grid into the
 * activity's fields. It has no click bindings, so unbind only clears those two fields and refuses
 * a second call.
 */
package com.tallanex.partner.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tallanex.partner.R;
import com.tallanex.partner.widget.TopBarView;

public class MachineApplyActivity_ViewBinding implements Unbinder {
  private MachineApplyActivity target;

  @UiThread
  public MachineApplyActivity_ViewBinding(MachineApplyActivity target) {
    // Roots the lookup at the decor view, so it must run after setContentView, as the activity
    // does.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MachineApplyActivity_ViewBinding(MachineApplyActivity target, View source) {
    this.target = target;

    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopBar'", TopBarView.class);
    // Fails with an exception naming grid_pos if that id is absent or is not a GridView.
    target.grid_pos = Utils.findRequiredViewAsType(source, R.id.grid_pos, "field 'grid_pos'", GridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MachineApplyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopBar = null;
    target.grid_pos = null;
  }
}
