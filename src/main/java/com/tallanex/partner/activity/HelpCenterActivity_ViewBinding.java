/*
 * Connects a HelpCenterActivity to its layout by storing the top bar in the activity and by
 * routing clicks on three entries to merchnatguide, agent_guide and all_qus through ButterKnife's
 * DebouncingOnClickListener. None of the three clickable views is stored in the activity. Each is
 * kept only in a field here so unbind can detach its listener and drop it.
 */
package com.tallanex.partner.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tallanex.partner.R;
import com.tallanex.partner.widget.TopBarView;

public class HelpCenterActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; set to null by unbind, which uses that null to refuse a second call.
   */
  private HelpCenterActivity target;

  private View view2131165480;

  private View view2131165230;

  private View view2131165236;

  @UiThread
  public HelpCenterActivity_ViewBinding(HelpCenterActivity target) {
    // Searches the window's decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HelpCenterActivity_ViewBinding(final HelpCenterActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the topbar ID is missing or is not a TopBarView, and names the field in the error.
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopBar'", TopBarView.class);
    // The three click targets are found as plain Views because only their listeners are needed,
    // not typed fields.
    view = Utils.findRequiredView(source, R.id.merchnatguide, "method 'merchnatguide'");
    view2131165480 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.merchnatguide();
      }
    });
    view = Utils.findRequiredView(source, R.id.agent_guide, "method 'agent_guide'");
    view2131165230 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.agent_guide();
      }
    });
    view = Utils.findRequiredView(source, R.id.all_qus, "method 'all_qus'");
    view2131165236 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.all_qus();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    HelpCenterActivity target = this.target;
    // A second call throws here instead of dereferencing the already-cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopBar = null;

    // Removing each listener before dropping its view stops later clicks from calling into the
    // unbound activity.
    view2131165480.setOnClickListener(null);
    view2131165480 = null;
    view2131165230.setOnClickListener(null);
    view2131165230 = null;
    view2131165236.setOnClickListener(null);
    view2131165236 = null;
  }
}
