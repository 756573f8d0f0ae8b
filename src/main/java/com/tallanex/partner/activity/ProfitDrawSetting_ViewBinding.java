/*
 * ButterKnife binding for ProfitDrawSetting. It stores the top bar and the lv_profit
 * pull-to-refresh list from the handmark library into the screen. unbind clears both and may run
 * only once.
 */
package com.tallanex.partner.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.tallanex.partner.R;
import com.tallanex.partner.widget.TopBarView;

public class ProfitDrawSetting_ViewBinding implements Unbinder {
  private ProfitDrawSetting target;

  @UiThread
  public ProfitDrawSetting_ViewBinding(ProfitDrawSetting target) {
    // Finds views under the decor view, so the layout must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProfitDrawSetting_ViewBinding(ProfitDrawSetting target, View source) {
    this.target = target;

    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopBar'", TopBarView.class);
    // Checked cast: lv_profit must be a PullToRefreshListView or binding fails with the field
    // name.
    target.lv_profit = Utils.findRequiredViewAsType(source, R.id.lv_profit, "field 'lv_profit'", PullToRefreshListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProfitDrawSetting target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopBar = null;
    target.lv_profit = null;
  }
}
