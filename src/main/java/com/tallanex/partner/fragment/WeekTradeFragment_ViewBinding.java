/*
 * Binds and releases lv_trade for WeekTradeFragment. The constructor looks up the view by id, and
 * unbind clears both the field and the stored target.
 */
package com.tallanex.partner.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tallanex.partner.R;

public class WeekTradeFragment_ViewBinding implements Unbinder {
  private WeekTradeFragment target;

  @UiThread
  public WeekTradeFragment_ViewBinding(WeekTradeFragment target, View source) {
    this.target = target;

    // This fails if the inflated layout has no lv_trade view.
    target.lv_trade = Utils.findRequiredViewAsType(source, R.id.lv_trade, "field 'lv_trade'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WeekTradeFragment target = this.target;
    // Clearing target first makes every later call land here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lv_trade = null;
  }
}
