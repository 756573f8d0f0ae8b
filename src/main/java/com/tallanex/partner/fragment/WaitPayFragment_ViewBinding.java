/*
 * Binds the same three ids as the all-orders page, here into WaitPayFragment's fields; unbind
 * drops both its own reference to the fragment and the fragment's references to those views.
 */
package com.tallanex.partner.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tallanex.partner.R;
import com.tallanex.partner.widget.pulltorefreshview.PullToRefreshView;

public class WaitPayFragment_ViewBinding implements Unbinder {
  private WaitPayFragment target;

  /**
   * Must run on the UI thread, with source being the root of the fragment's inflated layout.
   */
  @UiThread
  public WaitPayFragment_ViewBinding(WaitPayFragment target, View source) {
    this.target = target;

    target.commonListviewShow = Utils.findRequiredViewAsType(source, R.id.common_listview_show, "field 'commonListviewShow'", ListView.class);
    target.commonPullRefreshViewShow = Utils.findRequiredViewAsType(source, R.id.common_pull_refresh_view_show, "field 'commonPullRefreshViewShow'", PullToRefreshView.class);
    target.rl_empty = Utils.findRequiredViewAsType(source, R.id.rl_empty, "field 'rl_empty'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WaitPayFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is nulled before the fields so a repeated unbind is caught by the check above.
    this.target = null;

    target.commonListviewShow = null;
    target.commonPullRefreshViewShow = null;
    target.rl_empty = null;
  }
}
