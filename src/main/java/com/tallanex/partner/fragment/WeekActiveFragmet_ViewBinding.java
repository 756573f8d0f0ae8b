/*
 * Binds and releases lv_active for WeekActiveFragmet. The constructor looks up the view by id, and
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

public class WeekActiveFragmet_ViewBinding implements Unbinder {
  private WeekActiveFragmet target;

  @UiThread
  public WeekActiveFragmet_ViewBinding(WeekActiveFragmet target, View source) {
    this.target = target;

    // This fails if the inflated layout has no lv_active view.
    target.lv_active = Utils.findRequiredViewAsType(source, R.id.lv_active, "field 'lv_active'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WeekActiveFragmet target = this.target;
    // Clearing target first makes every later call land here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lv_active = null;
  }
}
