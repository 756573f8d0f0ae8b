/*
 * Wires DrawRangeActivity's views to its fields and click handlers. Four views are looked up as
 * required views under a root and assigned to the activity. The select-all checkbox and the
 * confirm button get debounced listeners that call iv_select and confirm_range. Those two clicked
 * views are kept so unbind can remove their listeners, and unbind also nulls the four view fields
 * on the activity.
 */
package com.tallanex.partner.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.tallanex.partner.R;
import com.tallanex.partner.widget.TopBarView;

public class DrawRangeActivity_ViewBinding implements Unbinder {
  private DrawRangeActivity target;

  private View ivSelectClickTarget;

  private View confirmRangeClickTarget;

  @UiThread
  public DrawRangeActivity_ViewBinding(DrawRangeActivity target) {
    // Searches from the window's decor view, so the content layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DrawRangeActivity_ViewBinding(final DrawRangeActivity target, View source) {
    this.target = target;

    View view;
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopBar'", TopBarView.class);
    target.lvRange = Utils.findRequiredViewAsType(source, R.id.lv, "field 'lvRange'", PullToRefreshListView.class);
    // The select-all checkbox is both the ivSelectAll field and a click source, so the one lookup
    // serves both.
    view = Utils.findRequiredView(source, R.id.iv_select, "field 'ivSelectAll' and method 'iv_select'");
    target.ivSelectAll = Utils.castView(view, R.id.iv_select, "field 'ivSelectAll'", CheckBox.class);
    ivSelectClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.iv_select();
      }
    });
    target.tvSum = Utils.findRequiredViewAsType(source, R.id.tv_sum, "field 'tvSum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.confirm_range, "method 'confirm_range'");
    confirmRangeClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirm_range();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DrawRangeActivity target = this.target;
    // unbind may run only once; a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopBar = null;
    target.lvRange = null;
    target.ivSelectAll = null;
    target.tvSum = null;

    ivSelectClickTarget.setOnClickListener(null);
    ivSelectClickTarget = null;
    confirmRangeClickTarget.setOnClickListener(null);
    confirmRangeClickTarget = null;
  }
}
