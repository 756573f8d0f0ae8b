/*
 * Binds JobFragment's views. The constructor looks up the three profit TextViews and the
 * no_bind_mer view in the inflated layout and routes clicks on no_bind_mer to noBindMer. unbind
 * reverses each of those steps.
 */
package com.tallanex.partner.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tallanex.partner.R;

public class JobFragment_ViewBinding implements Unbinder {
  private JobFragment target;

  private View view2131165503;

  @UiThread
  public JobFragment_ViewBinding(final JobFragment target, View source) {
    this.target = target;

    View view;
    // A required lookup fails when the id is missing or the view is not a TextView; the string
    // names the field in that error.
    target.total_profit = Utils.findRequiredViewAsType(source, R.id.total_profit, "field 'total_profit'", TextView.class);
    target.now_profit = Utils.findRequiredViewAsType(source, R.id.now_profit, "field 'now_profit'", TextView.class);
    target.old_profit = Utils.findRequiredViewAsType(source, R.id.old_profit, "field 'old_profit'", TextView.class);
    view = Utils.findRequiredView(source, R.id.no_bind_mer, "method 'noBindMer'");
    view2131165503 = view;
    // DebouncingOnClickListener ignores clicks that arrive too close together, so a quick double
    // tap calls noBindMer once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.noBindMer();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    JobFragment target = this.target;
    // target is cleared before the fields, so any second call reaches this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.total_profit = null;
    target.now_profit = null;
    target.old_profit = null;

    view2131165503.setOnClickListener(null);
    view2131165503 = null;
  }
}
